package com.ralnenix.event;

//会议详情返回
public class FindVideoMeetingDetailEvent {
    private String responseBody;

    public FindVideoMeetingDetailEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
