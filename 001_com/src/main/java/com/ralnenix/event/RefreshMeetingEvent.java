package com.ralnenix.event;

//刷新会议（收到会议邀请）
public class RefreshMeetingEvent {
    private String refresh;

    public RefreshMeetingEvent(String refresh) {
        this.refresh = refresh;
    }
}
