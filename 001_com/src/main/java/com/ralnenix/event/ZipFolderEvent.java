package com.ralnenix.event;

//压缩文件夹列表返回
public class ZipFolderEvent {
    private String responseBody;

    public ZipFolderEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
