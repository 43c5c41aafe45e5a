package com.ralnenix.event;

//检查更新返回（设置、关于）
public class CheckUpdateEvent {
    private String responseBody;

    public CheckUpdateEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
