package com.ralnenix.model;

import java.util.List;

//讨论组
public class GroupChat {

    private String discussCode;
    private String discussName;
    private List<UserListBean> userList;

    public String getDiscussCode() {
        return discussCode;
    }

    public String getDiscussName() {
        return discussName;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }
}
