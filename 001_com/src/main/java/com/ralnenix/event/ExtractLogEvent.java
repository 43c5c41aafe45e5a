package com.ralnenix.event;

//提取记录返回
public class ExtractLogEvent {
    private String responseBody;

    public ExtractLogEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
