package com.ralnenix.event;

//选择对讲返回
public class ChooseMeetingEvent {
    private String responseBody;

    public ChooseMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
