package com.ralnenix.event;

//保存提取记录返回
public class SaveExtractLogEvent {
    private String responseBody;

    public SaveExtractLogEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
