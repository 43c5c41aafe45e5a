package com.ralnenix.event;

//工作通知列表返回
public class FindWorkMsgListEvent {
    private String responseBody;

    public FindWorkMsgListEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
