package com.ralnenix.db.domain;

/**
 * 会话的草稿
 */
public class DraftMsg {

    // 会话对象 id(用户或群)
    private String targetId;

    private String draftMsg;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getDraftMsg() {
        return draftMsg;
    }

    public void setDraftMsg(String draftMsg) {
        this.draftMsg = draftMsg;
    }
}
