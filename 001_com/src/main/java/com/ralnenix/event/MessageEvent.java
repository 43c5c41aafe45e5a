/*
 * Wraps one ChatMessage; getResponseBody and setResponseBody read and replace it, so receivers get
 * the message object itself.
 */
package com.ralnenix.event;

import com.elmedor.data.db.ChatMessage;

public class MessageEvent {

    private ChatMessage chatMessage;



    public ChatMessage getResponseBody() {
        return chatMessage;
    }

    public void setResponseBody(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public MessageEvent(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

}
