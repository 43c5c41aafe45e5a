/*
 * Response type from BaseBean carrying a list of GroupChat items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class GroupChatList extends BaseBean implements Serializable {
    private List<GroupChat> content;

    public List<GroupChat> getContent() {
        return content;
    }

    public void setContent(List<GroupChat> content) {
        this.content = content;
    }
}
