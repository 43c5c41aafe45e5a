/*
 * Response type from BaseBean carrying a list of GroupInfo items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class GroupBean extends BaseBean implements Serializable {


    private List<GroupInfo> content;

    public List<GroupInfo> getContent() {
        return content;
    }

    public void setContent(List<GroupInfo> content) {
        this.content = content;
    }
}
