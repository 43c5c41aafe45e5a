package com.ralnenix.event;

//修改预约会议返回
public class UpdateScheduleMeetingEvent {
    private String responseBody;

    public UpdateScheduleMeetingEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
