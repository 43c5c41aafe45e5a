package com.ralnenix.event;

//登录返回
public class LoginEvent {
    private String responseBody;

    public LoginEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
