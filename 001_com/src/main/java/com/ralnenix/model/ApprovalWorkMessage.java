package com.ralnenix.model;

//审批工作消息
public class ApprovalWorkMessage {

    private String source;
    private String url;

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }
}
