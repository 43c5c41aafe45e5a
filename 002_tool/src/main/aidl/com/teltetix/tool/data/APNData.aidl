package com.teltetix.tool.data;

parcelable APNData;
