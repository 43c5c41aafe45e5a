package com.ralnenix.event;

//头像返回
public class UserAvatarEvent {
    private String responseBody;

    public UserAvatarEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
