package com.ralnenix.event;

//会议列表返回
public class FindVideoMeetingListEvent {
    private String responseBody;

    public FindVideoMeetingListEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
