package com.ralnenix.model;

//黑白名单人员
public class BlackWhiteBean {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
