package com.ralnenix.event;

//更新工作消息返回
public class UpdateWorkEvent {
    private String responseBody;

    public UpdateWorkEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
