/*
 * Groups a list of ChatMessage records with a type text and a title to form one merged message for
 * the chat view. The constructor sets all three values, and getters and setters expose them.
 */
package com.ralnenix.model;

import com.elmedor.data.db.ChatMessage;

import java.util.List;

//聊天界面显示的合并消息
public class MergeMessage {
    private List<ChatMessage> messageList; //消息记录集合
    private String MergeMessageType; //群聊消息或私聊记录
    private String MergeMessageTitle; //消息标题
    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through getMessageList.
     */
    public MergeMessage(List<ChatMessage> messageList, String mergeMessageType,String title){
        this.messageList = messageList;
        this.MergeMessageType = mergeMessageType;
        this.MergeMessageTitle = title;
    }
    public List<ChatMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ChatMessage> messageList) {
        this.messageList = messageList;
    }

    public String getMergeMessageType() {
        return MergeMessageType;
    }

    public void setMergeMessageType(String mergeMessageType) {
        this.MergeMessageType = mergeMessageType;
    }

    public String getMergeMessageTitle() {
        return MergeMessageTitle;
    }

    public void setMergeMessageTitle(String mergeMessageTitle) {
        this.MergeMessageTitle = mergeMessageTitle;
    }
}
