package com.ralnenix.event;

//上传压缩文件返回
public class AddZipFileEvent {
    private String responseBody;

    public AddZipFileEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
