package com.ralnenix.event;

//个人信息返回
public class MyInfoEvent {
    private String responseBody;

    public MyInfoEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
