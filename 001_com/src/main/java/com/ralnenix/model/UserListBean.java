package com.ralnenix.model;

import java.io.Serializable;

//人员
public class UserListBean implements Serializable {

    private String userId;
    private String realName;
    private String phoneNum;
    private String sex;
    private String brithday;
    private String groupNames;
    private String position;
    private String attenceStatus;
    private String attenceStartTime;
    private String attenceEndTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getSex() {
        return sex;
    }

    public String getBrithday() {
        return brithday;
    }

    public String getGroupNames() {
        return groupNames;
    }

    public String getPosition() {
        return position;
    }

    public String getAttenceStatus() {
        return attenceStatus;
    }

    public String getAttenceStartTime() {
        return attenceStartTime;
    }

    public String getAttenceEndTime() {
        return attenceEndTime;
    }
}
