/*
 * Response type from BaseBean whose content is a single ApprovalMessage rather than a list.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class WorkMsgNoReadNum extends BaseBean implements Serializable {

    private ApprovalMessage content;

    public ApprovalMessage getContent() {
        return content;
    }

    public void setContent(ApprovalMessage content) {
        this.content = content;
    }
}
