package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

//部门
public class GroupInfo implements Serializable {

    private String groupId;
    private String groupName;
    private String logo;
    private String userNum;
    private List<UserListBean> userList;
    private List<UserListBean> userAllList;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLogo() {
        return logo;
    }

    public String getUserNum() {
        return userNum;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public List<UserListBean> getUserAllList() {
        return userAllList;
    }
}
