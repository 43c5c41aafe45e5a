package com.ralnenix.event;

//工作台列表返回
public class WorkListEvent {
    private String responseBody;

    public WorkListEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
