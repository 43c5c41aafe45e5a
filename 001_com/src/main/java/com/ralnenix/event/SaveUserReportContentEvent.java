package com.ralnenix.event;

//举报内容提交返回
public class SaveUserReportContentEvent {
    private String responseBody;

    public SaveUserReportContentEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
