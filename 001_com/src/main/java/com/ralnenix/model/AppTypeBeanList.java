/*
 * Extends BaseBean with a content list of AppTypeBean; the setter stores the given list reference
 * as is, null included.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class AppTypeBeanList extends BaseBean implements Serializable {
    private List<AppTypeBean> content;

    public List<AppTypeBean> getContent() {
        return content;
    }

    public void setContent(List<AppTypeBean> content) {
        this.content = content;
    }
}
