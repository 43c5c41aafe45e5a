/*
 * Serializable record of a recalled message: the id of its conversation info, the recall time and
 * the recalled content, each with a getter and setter.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class RecallMessage implements Serializable {
    private String conversationInfoId;
    /**
     * recallTime is a long and stays 0 until it is set.
     */
    private long recallTime;
    private String recallContent;

    public String getConversationInfoId() {
        return conversationInfoId;
    }

    public void setConversationInfoId(String conversationInfoId) {
        this.conversationInfoId = conversationInfoId;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public void setRecallTime(long recallTime) {
        this.recallTime = recallTime;
    }

    public String getRecallContent() {
        return recallContent;
    }

    public void setRecallContent(String recallContent) {
        this.recallContent = recallContent;
    }
}
