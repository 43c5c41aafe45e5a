package com.ralnenix.event;

//对讲添加成员返回
public class AddMeetingMemberEvent {
    private String responseBody;

    public AddMeetingMemberEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
