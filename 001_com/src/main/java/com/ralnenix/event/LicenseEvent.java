package com.ralnenix.event;

//授权校验返回
public class LicenseEvent {
    private String responseBody;

    public LicenseEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
