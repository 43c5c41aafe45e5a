package com.ralnenix.event;

//创建对讲返回
public class CreateMeetingEvent {
    private String responseBody;

    public CreateMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
