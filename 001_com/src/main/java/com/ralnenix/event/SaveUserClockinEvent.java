package com.ralnenix.event;

//打卡返回
public class SaveUserClockinEvent {
    private String responseBody;

    public SaveUserClockinEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
