package com.ralnenix.event;

//修改个人信息返回
public class SetMyInfoEvent {
    private String responseBody;

    public SetMyInfoEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
