package com.ralnenix.event;

//打卡图片上传返回
public class ClockinImgUploadEvent {
    private String responseBody;

    public ClockinImgUploadEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
