/*
 * Response type from BaseBean whose content is a single GroupInfo rather than a list.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class GroupDetails extends BaseBean  implements Serializable {
    private GroupInfo content;

    public GroupInfo getContent() {
        return content;
    }

    public void setContent(GroupInfo content) {
        this.content = content;
    }
}
