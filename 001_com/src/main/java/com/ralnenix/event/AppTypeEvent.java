package com.ralnenix.event;

//应用类型返回
public class AppTypeEvent {
    private String responseBody;

    public AppTypeEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
