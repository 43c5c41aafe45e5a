package com.teltetix.tool.bean;

/**
 * Posted on EventBus when the device admin is activated ("true").
 */
public class MainEvent {
    private String message;

    public MainEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
