package com.ralnenix.event;

//安全服务已连接
public class HideEvent {
    private String hide;

    public HideEvent(String hide) {
        this.hide = hide;
    }
}
