package com.ralnenix.event;

//校验单位码返回
public class CheckGroupCodeEvent {
    private String responseBody;

    public CheckGroupCodeEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
