package com.ralnenix.event;

//批量撤回文件返回
public class FileRecallByTrackIdsEvent {
    private String responseBody;

    public FileRecallByTrackIdsEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
