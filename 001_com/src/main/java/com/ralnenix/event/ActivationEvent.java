package com.ralnenix.event;

//激活数据（orderCode 11）
public class ActivationEvent {
    private String data;

    public ActivationEvent(String data) {
        this.data = data;
    }
}
