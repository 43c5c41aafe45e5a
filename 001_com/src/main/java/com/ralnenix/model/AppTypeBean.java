package com.ralnenix.model;

public class AppTypeBean {
}
