package com.ralnenix.event;

//删除工作消息返回
public class DeleteWorkMsgEvent {
    private String responseBody;

    public DeleteWorkMsgEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
