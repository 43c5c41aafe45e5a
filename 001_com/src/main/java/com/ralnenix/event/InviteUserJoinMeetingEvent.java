package com.ralnenix.event;

//邀请参会返回
public class InviteUserJoinMeetingEvent {
    private String responseBody;

    public InviteUserJoinMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
