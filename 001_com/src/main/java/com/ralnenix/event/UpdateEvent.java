package com.ralnenix.event;

//自动更新返回（登录页）
public class UpdateEvent {
    private String responseBody;

    public UpdateEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
