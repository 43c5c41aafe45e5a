package com.ralnenix.event;

//上传头像返回
public class ChangeHeadIconEvent {
    private String responseBody;

    public ChangeHeadIconEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
