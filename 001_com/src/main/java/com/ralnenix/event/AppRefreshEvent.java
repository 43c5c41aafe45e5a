package com.ralnenix.event;

//应用安装或卸载
public class AppRefreshEvent {
    private String refresh;

    public AppRefreshEvent(String refresh) {
        this.refresh = refresh;
    }
}
