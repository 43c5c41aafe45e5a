package com.ralnenix.model;

//工作通知 type 3 为审批，content 为 ApprovalMessage 的 json
public class ApprovalNotice {

    private String id;
    private String userId;
    private String applyId;
    private String type;
    private String content;
    private String isDeal;
    private String progressId;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(String isDeal) {
        this.isDeal = isDeal;
    }

    //下一级审批人的通知带审批进度 id
    public String getProgressId() {
        return progressId;
    }

    //同一条通知 id 相同，去重用
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApprovalNotice)) return false;
        return id != null && id.equals(((ApprovalNotice) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
