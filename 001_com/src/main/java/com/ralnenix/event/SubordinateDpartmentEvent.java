package com.ralnenix.event;

//部门人员返回
public class SubordinateDpartmentEvent {
    private String responseBody;

    public SubordinateDpartmentEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
