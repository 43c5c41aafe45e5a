package com.elmedor.data.db;

import com.elmedor.data.CategoryId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One conversation of the logged-in user. The fields are a snapshot (the setters change only this
 * object); the message methods read and write the user's database.
 */
public class ConversationInfo implements Serializable {

    private String targetId = "";
    private CategoryId categoryId = CategoryId.PERSONAL;
    private String conversationTitle = "";
    // preview of the newest message, as the list shows it
    private String draftMsg = "";
    private boolean isTop;
    private long lastTime;

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public CategoryId getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(CategoryId categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The ordinal of a CategoryId.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = CategoryId.values()[categoryId];
    }

    public String getConversationTitle() {
        return conversationTitle == null ? "" : conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public String getDraftMsg() {
        return draftMsg == null ? "" : draftMsg;
    }

    public void setDraftMsg(String draftMsg) {
        this.draftMsg = draftMsg;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Every message, oldest first; empty when there is none.
     */
    public List<ChatMessage> getAllMessage() {
        return DatabaseManager.getInstance().getMessages(getTargetId(), 0, -1);
    }

    /**
     * Skips the start newest messages and returns up to count messages before them, oldest first.
     * Null when the conversation has no message at all.
     */
    public List<ChatMessage> getLastestMessages(int start, int count) {
        if (DatabaseManager.getInstance().countMessages(getTargetId()) == 0) {
            return null;
        }
        return DatabaseManager.getInstance().getMessages(getTargetId(), start, count);
    }

    public int getUnreadCount() {
        return DatabaseManager.getInstance().countUnread(getTargetId());
    }

    public boolean clearMessagesUnreadStatus() {
        return DatabaseManager.getInstance().clearUnread(getTargetId());
    }

    /**
     * Deletes the given messages (by msgid; repeats are harmless); true when any was deleted.
     */
    public boolean deleteMessages(List<ChatMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return false;
        }
        List<String> ids = new ArrayList<String>();
        for (ChatMessage message : messages) {
            ids.add(message.getMsgid());
        }
        return DatabaseManager.getInstance().deleteMessages(ids) > 0;
    }
}
