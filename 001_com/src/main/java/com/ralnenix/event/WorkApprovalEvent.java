package com.ralnenix.event;

//我的申请返回
public class WorkApprovalEvent {
    private String responseBody;

    public WorkApprovalEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
