/*
 * Serializable set of five meeting toggles covering display and audio, each a boolean that starts
 * false. The fields are public and also have getter and setter pairs, so code can read or write
 * them either way with the same result.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class MeetingSet implements Serializable {
    public boolean definition_set;//清晰度设置
    public boolean preview_set;//预览视频设置
    public boolean priority_display;//优先显示设置
    public boolean howl;//防啸叫
    public boolean chat_bubble;//会议1v1直播显示聊天框、气泡、图标、
    /**
     * The getters use the is prefix that JavaBeans expects for boolean properties, and they keep
     * the underscore names of the fields.
     */
    public boolean isDefinition_set() {
        return definition_set;
    }

    public void setDefinition_set(boolean definition_set) {
        this.definition_set = definition_set;
    }

    public boolean isPreview_set() {
        return preview_set;
    }

    public void setPreview_set(boolean preview_set) {
        this.preview_set = preview_set;
    }

    public boolean isPriority_display() {
        return priority_display;
    }

    public void setPriority_display(boolean priority_display) {
        this.priority_display = priority_display;
    }

    public boolean isHowl() {
        return howl;
    }

    public void setHowl(boolean howl) {
        this.howl = howl;
    }

    public boolean isChat_bubble() {
        return chat_bubble;
    }

    public void setChat_bubble(boolean chat_bubble) {
        this.chat_bubble = chat_bubble;
    }
}
