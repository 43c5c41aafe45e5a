/*
 * Wraps a list of ApprovalNotice entries; content is package-private, so same-package code can
 * bypass the accessors.
 */
package com.ralnenix.model;

import java.util.List;

public class ApprovalNoticeList extends BaseBean {
    List<ApprovalNotice> content;

    public List<ApprovalNotice> getContent() {
        return content;
    }

    public void setContent(List<ApprovalNotice> content) {
        this.content = content;
    }
}
