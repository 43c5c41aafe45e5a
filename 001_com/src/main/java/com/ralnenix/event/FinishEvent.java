package com.ralnenix.event;

//关闭页面（空值：登录成功）
public class FinishEvent {
    private String finish;

    public FinishEvent(String finish) {
        this.finish = finish;
    }

    public String getFinish() {
        return finish;
    }
}
