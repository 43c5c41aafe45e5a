package com.ralnenix.model;

public class AppBean {
}
