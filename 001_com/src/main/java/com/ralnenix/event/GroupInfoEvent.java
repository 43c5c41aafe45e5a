package com.ralnenix.event;

//讨论组详情返回
public class GroupInfoEvent {
    private String responseBody;
    private String type;

    public GroupInfoEvent(String responseBody, String type) {
        this.responseBody = responseBody;
        this.type = type;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getType() {
        return type;
    }
}
