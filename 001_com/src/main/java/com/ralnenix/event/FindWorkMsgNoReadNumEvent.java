package com.ralnenix.event;

//工作通知未读数返回
public class FindWorkMsgNoReadNumEvent {
    private String responseBody;

    public FindWorkMsgNoReadNumEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
