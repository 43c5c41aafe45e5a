package com.ralnenix.event;

//对讲列表返回
public class GetMeetingListEvent {
    private String responseBody;

    public GetMeetingListEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
