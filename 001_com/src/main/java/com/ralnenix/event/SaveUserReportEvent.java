package com.ralnenix.event;

//举报图片上传返回
public class SaveUserReportEvent {
    private String responseBody;

    public SaveUserReportEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
