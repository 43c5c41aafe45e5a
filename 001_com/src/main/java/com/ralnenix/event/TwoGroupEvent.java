package com.ralnenix.event;

//体验单位列表返回
public class TwoGroupEvent {
    private String responseBody;

    public TwoGroupEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
