/*
 * Response type from BaseBean carrying a list of ExtractBean items. The getter returns the stored
 * list itself, which is null unless set or deserialized.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class ExtractListBean extends BaseBean implements Serializable {

    private List<ExtractBean> content;

    public List<ExtractBean> getContent() {
        return content;
    }

    public void setContent(List<ExtractBean> content) {
        this.content = content;
    }
}
