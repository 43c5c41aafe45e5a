package com.ralnenix.event;

//提交返回（安全问题、修改密码）
public class SubmitEvent {
    private String responseBody;

    public SubmitEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
