package com.ralnenix.event;

//我的日志返回
public class WorkLogEvent {
    private String responseBody;

    public WorkLogEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
