package com.ralnenix.model;

//创建讨论组的成员
public class GroupUser {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
