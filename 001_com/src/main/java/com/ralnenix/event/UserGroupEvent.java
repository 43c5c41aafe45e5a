package com.ralnenix.event;

//我的群组返回
public class UserGroupEvent {
    private String responseBody;

    public UserGroupEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
