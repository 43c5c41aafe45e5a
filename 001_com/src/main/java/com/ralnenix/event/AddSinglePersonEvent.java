package com.ralnenix.event;

//选中单个联系人
public class AddSinglePersonEvent {
    private String userId;

    public AddSinglePersonEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
