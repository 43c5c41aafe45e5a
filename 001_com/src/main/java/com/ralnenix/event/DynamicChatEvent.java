package com.ralnenix.event;

//带appId的请求返回（地址配置、工作台角标）
public class DynamicChatEvent {
    private String responseBody;
    private String appId;

    public DynamicChatEvent(String responseBody, String appId) {
        this.responseBody = responseBody;
        this.appId = appId;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getAppID() {
        return appId;
    }
}
