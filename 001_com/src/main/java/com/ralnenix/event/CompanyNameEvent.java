package com.ralnenix.event;

//公司名称返回
public class CompanyNameEvent {
    private String responseBody;

    public CompanyNameEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
