package com.ralnenix.event;

//检查企业文件返回
public class CheckFileByIdEvent {
    private String responseBody;

    public CheckFileByIdEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
