package com.ralnenix.event;

//刷新聊天（阅后即焚删除后）
public class RefreshChatEvent {
    private String refresh;

    public RefreshChatEvent(String refresh) {
        this.refresh = refresh;
    }
}
