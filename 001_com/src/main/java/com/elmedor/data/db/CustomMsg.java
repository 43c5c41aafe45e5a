package com.elmedor.data.db;

import java.io.Serializable;

/**
 * Body of a custom message (MSG_DATA_CUSTOMMSG), Base64 text chosen by the app.
 */
public class CustomMsg implements Serializable {

    private String content = "";

    public CustomMsg(String content) {
        this.content = content;
    }

    public String getContent() {
        return content == null ? "" : content;
    }
}
