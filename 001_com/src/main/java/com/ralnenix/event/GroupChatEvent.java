package com.ralnenix.event;

//讨论组搜索返回
public class GroupChatEvent {
    private String responseBody;

    public GroupChatEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
