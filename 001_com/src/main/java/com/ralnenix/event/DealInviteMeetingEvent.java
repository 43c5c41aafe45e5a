package com.ralnenix.event;

//处理会议邀请返回
public class DealInviteMeetingEvent {
    private String responseBody;

    public DealInviteMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
