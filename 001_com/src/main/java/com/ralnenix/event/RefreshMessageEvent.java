package com.ralnenix.event;

import com.elmedor.data.db.ChatMessage;

//消息发送后刷新
public class RefreshMessageEvent {
    private String refresh;
    private ChatMessage chatMessage;

    public RefreshMessageEvent(String refresh, ChatMessage chatMessage) {
        this.refresh = refresh;
        this.chatMessage = chatMessage;
    }
}
