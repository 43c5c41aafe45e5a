package com.ralnenix.event;

//文件属性返回
public class FileDetailsEvent {
    private String responseBody;

    public FileDetailsEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
