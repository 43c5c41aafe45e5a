package com.ralnenix.event;

//结束会议返回
public class EndMeetingEvent {
    private String responseBody;

    public EndMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
