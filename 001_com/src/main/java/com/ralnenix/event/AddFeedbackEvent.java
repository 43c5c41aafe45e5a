package com.ralnenix.event;

//意见反馈返回
public class AddFeedbackEvent {
    private String responseBody;

    public AddFeedbackEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
