package com.ralnenix.event;

//加入或退出会议返回
public class JoinOrExitMeetingEvent {
    private String responseBody;

    public JoinOrExitMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
