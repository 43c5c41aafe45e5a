package com.elmedor.data.db;

import android.text.TextUtils;

import com.elmedor.data.CategoryId;
import com.elmedor.data.FileContent;
import com.elmedor.data.MSGTYPE;

import java.io.Serializable;

/**
 * One chat message. Plain fields only, so it travels as Serializable in intents and as Gson JSON.
 * parentID is the conversation it belongs to (the peer, or the discussion id). sendStatus:
 * 1 sending/receiving, 2 done, 3 failed. readStatus of a received message: 5 unread, 4 read.
 */
public class ChatMessage implements Serializable {

    private String msgid = "";
    private CategoryId categoryId = CategoryId.PERSONAL;
    private MSGTYPE msgType;
    private String senderId = "";
    private String targetId = "";
    private String parentID = "";
    private String nickName = "";
    private String content = "";
    private String extMessage = "";
    private String path = "";
    private String thumbnail = "";
    // the app's part of a file description (fileType, width, height, content)
    private String fileContent = "";
    // the whole file description (FileMsg JSON with url) once the attachment is on the file server
    private String fileMsg = "";
    private CustomMsg customMsg;
    private LocationMapMsg locationMapMsg;
    private boolean isFromMyself;
    private int sendStatus;
    private int readStatus;
    private long sendTime;

    public String getMsgid() {
        return msgid == null ? "" : msgid;
    }

    public ChatMessage setMsgid(String msgid) {
        this.msgid = msgid;
        return this;
    }

    public CategoryId getCategoryId() {
        return categoryId;
    }

    public ChatMessage setCategoryId(CategoryId categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public MSGTYPE getMsgType() {
        return msgType;
    }

    public ChatMessage setMsgType(MSGTYPE msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getSenderId() {
        return senderId == null ? "" : senderId;
    }

    public ChatMessage setSenderId(String senderId) {
        this.senderId = senderId;
        return this;
    }

    public String getTargetId() {
        return targetId == null ? "" : targetId;
    }

    public ChatMessage setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public String getParentID() {
        return parentID == null ? "" : parentID;
    }

    public ChatMessage setParentID(String parentID) {
        this.parentID = parentID;
        return this;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public ChatMessage setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public ChatMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public String getExtMessage() {
        return extMessage == null ? "" : extMessage;
    }

    public ChatMessage setExtMessage(String extMessage) {
        this.extMessage = extMessage;
        return this;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public ChatMessage setPath(String path) {
        this.path = path;
        return this;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public ChatMessage setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public ChatMessage setFileContent(String fileContent) {
        this.fileContent = fileContent;
        return this;
    }

    /**
     * The file description: the one sent or received, or else one built from the local path and
     * the file content. Null for messages without a file.
     */
    public FileMsg getFileMsg() {
        if (!TextUtils.isEmpty(fileMsg)) {
            return FileMsg.toFileMsg(fileMsg);
        }
        if (msgType == MSGTYPE.MSG_DATA_FILE || msgType == MSGTYPE.MSG_DATA_IMAGE
                || msgType == MSGTYPE.MSG_DATA_VOICE || msgType == MSGTYPE.MSG_DATA_VIDEO) {
            String text = !TextUtils.isEmpty(fileContent) ? fileContent : getContent();
            return FileMsg.toFileMsg(FileContent.toPcContent(getPath(), text));
        }
        return null;
    }

    public String getFileMsgJson() {
        return fileMsg == null ? "" : fileMsg;
    }

    public ChatMessage setFileMsgJson(String fileMsg) {
        this.fileMsg = fileMsg;
        return this;
    }

    public String getFileContent() {
        return fileContent == null ? "" : fileContent;
    }

    public CustomMsg getCustomMsg() {
        return customMsg;
    }

    public ChatMessage setCustomMsg(CustomMsg customMsg) {
        this.customMsg = customMsg;
        return this;
    }

    public LocationMapMsg getLocationMapMsg() {
        return locationMapMsg;
    }

    public ChatMessage setLocationMapMsg(LocationMapMsg locationMapMsg) {
        this.locationMapMsg = locationMapMsg;
        return this;
    }

    public boolean getIsFromMyself() {
        return isFromMyself;
    }

    public ChatMessage setIsFromMyself(boolean isFromMyself) {
        this.isFromMyself = isFromMyself;
        return this;
    }

    public ChatMessage setFromMyself(boolean isFromMyself) {
        this.isFromMyself = isFromMyself;
        return this;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public ChatMessage setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
        return this;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public ChatMessage setReadStatus(int readStatus) {
        this.readStatus = readStatus;
        return this;
    }

    /**
     * Marks a received voice message as played (4) and keeps that in the database.
     */
    public ChatMessage setVoiceReadStatus(int readStatus) {
        this.readStatus = readStatus;
        if (!TextUtils.isEmpty(msgid)) {
            DatabaseManager.getInstance().updateReadStatus(msgid, readStatus);
        }
        return this;
    }

    public long getSendTime() {
        return sendTime;
    }

    public ChatMessage setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }
}
