package com.ralnenix.event;

//审批详情返回
public class ApproveApplyFindByIdEvent {
    private String responseBody;

    public ApproveApplyFindByIdEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
