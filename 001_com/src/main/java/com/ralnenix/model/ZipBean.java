package com.ralnenix.model;

public class ZipBean {
}
