package com.ralnenix.event;

//应用列表返回
public class AppListEvent {
    private String responseBody;

    public AppListEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
