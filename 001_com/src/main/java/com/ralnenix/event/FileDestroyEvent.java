package com.ralnenix.event;

//文件销毁返回
public class FileDestroyEvent {
    private String responseBody;

    public FileDestroyEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
