package com.ralnenix.event;

//频道列表返回
public class ChoiceChannelEvent {
    private String responseBody;

    public ChoiceChannelEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
