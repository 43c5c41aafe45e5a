package com.ralnenix.event;

//审批进度更新返回
public class ApproveApplyUpdateEvent {
    private String responseBody;

    public ApproveApplyUpdateEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
