package com.ralnenix.event;

//选择频道返回
public class ChooseChannelEvent {
    private String responseBody;

    public ChooseChannelEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
