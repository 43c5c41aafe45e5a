package com.ralnenix.event;

//水印设置返回
public class FindByCompanyEvent {
    private String responseBody;

    public FindByCompanyEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
