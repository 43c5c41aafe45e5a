package com.ralnenix.model;

import java.util.List;

//审批、通知消息（聊天消息和透传消息的 json）
public class ApprovalMessage {

    private String title;
    private String url;
    private String type;
    private boolean onlyNotice;
    private List<UserListBean> receiver;
    private String source;
    private String topic;
    private String topicColor;
    private String status;
    private String remark;
    private String content;
    private String sendId;
    private boolean hasMsg;
    private String approvalUrl;
    private String isApprove;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOnlyNotice() {
        return onlyNotice;
    }

    public void setOnlyNotice(boolean onlyNotice) {
        this.onlyNotice = onlyNotice;
    }

    public List<UserListBean> getReceiver() {
        return receiver;
    }

    public void setReceiver(List<UserListBean> receiver) {
        this.receiver = receiver;
    }

    public String getSource() {
        return source;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicColor() {
        return topicColor;
    }

    public void setTopicColor(String topicColor) {
        this.topicColor = topicColor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public boolean getHasMsg() {
        return hasMsg;
    }

    public String getApprovalUrl() {
        return approvalUrl;
    }

    public void setIsApprove(String isApprove) {
        this.isApprove = isApprove;
    }
}
