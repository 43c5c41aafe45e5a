package com.ralnenix.event;

//用户信息返回
public class UserInfoEvent {
    private String responseBody;
    private String type;

    public UserInfoEvent(String responseBody, String type) {
        this.responseBody = responseBody;
        this.type = type;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getType() {
        return type;
    }
}
