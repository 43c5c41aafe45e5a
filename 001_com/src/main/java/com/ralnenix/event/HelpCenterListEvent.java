package com.ralnenix.event;

//帮助中心返回
public class HelpCenterListEvent {
    private String responseBody;

    public HelpCenterListEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
