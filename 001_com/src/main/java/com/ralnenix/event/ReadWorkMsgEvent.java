package com.ralnenix.event;

//工作消息已读返回
public class ReadWorkMsgEvent {
    private String responseBody;

    public ReadWorkMsgEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
