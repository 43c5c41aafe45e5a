package com.ralnenix.event;

//移出会议返回
public class KickOutExitMeetingEvent {
    private String responseBody;

    public KickOutExitMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
