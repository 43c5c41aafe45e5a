package com.ralnenix.model;

//工作日志消息
public class WorkLogBean {

    private String workLogType;

    public String getWorkLogType() {
        return workLogType;
    }
}
