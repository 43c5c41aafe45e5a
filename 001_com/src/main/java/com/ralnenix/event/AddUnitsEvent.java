package com.ralnenix.event;

//添加单位返回
public class AddUnitsEvent {
    private String responseBody;

    public AddUnitsEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
