package com.ralnenix.event;

//注册返回
public class RegisterEvent {
    private String responseBody;

    public RegisterEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
