package com.ralnenix.event;

//保存工作消息返回
public class SaveWorkEvent {
    private String responseBody;

    public SaveWorkEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
