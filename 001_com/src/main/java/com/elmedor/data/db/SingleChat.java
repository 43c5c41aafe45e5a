package com.elmedor.data.db;

import com.elmedor.data.CategoryId;

/**
 * A one-to-one message. IMManager.sendmessage sends it to the discussion instead when its target
 * is a discussion id.
 */
public class SingleChat extends ChatMessage {

    public SingleChat() {
        setCategoryId(CategoryId.PERSONAL);
    }
}
