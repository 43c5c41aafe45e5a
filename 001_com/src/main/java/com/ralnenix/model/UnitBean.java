package com.ralnenix.model;

import java.io.Serializable;

//单位
public class UnitBean implements Serializable {

    private String groupName;
    private String groupCode;
    private String userNum;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getUserNum() {
        return userNum;
    }
}
