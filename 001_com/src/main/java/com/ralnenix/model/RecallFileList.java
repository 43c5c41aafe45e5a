/*
 * Response type from BaseBean carrying a list of RecallFileBean items; the getter returns the
 * stored list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class RecallFileList extends BaseBean implements Serializable {

    private List<RecallFileBean> content;

    public List<RecallFileBean> getContent() {
        return content;
    }

    public void setContent(List<RecallFileBean> content) {
        this.content = content;
    }
}
