package com.ralnenix.model;

//文件发送轨迹的撤回状态：userId 发送人，receiveId 接收人，isRecall "1" 已撤回
public class RecallFileBean {

    private String id;
    private String userId;
    private String realName;
    private String receiveId;
    private String receiveName;
    private String receiveTime;
    private String isRecall;
    private String withdrawName;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getIsRecall() {
        return isRecall;
    }

    public String getWithdrawName() {
        return withdrawName;
    }
}
