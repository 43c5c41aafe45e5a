package com.ralnenix.event;

//撤回文件返回
public class FileWithdrawEvent {
    private String responseBody;

    public FileWithdrawEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
