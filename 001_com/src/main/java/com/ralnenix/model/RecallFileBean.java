package com.ralnenix.model;

public class RecallFileBean {
}
