package com.ralnenix.event;

//审批人返回
public class UserApproveEvent {
    private String responseBody;

    public UserApproveEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
