package com.ralnenix.event;

//注销账号返回
public class UnregisterUserAccountEvent {
    private String responseBody;

    public UnregisterUserAccountEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
