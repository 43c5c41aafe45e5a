package com.ralnenix.model;

//工作台角标数
public class DynamicStatus {

    private String content;

    public String getContent() {
        return content;
    }
}
