package com.ralnenix.event;

//预约会议返回
public class ScheduleMeetingEvent {
    private String responseBody;

    public ScheduleMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
