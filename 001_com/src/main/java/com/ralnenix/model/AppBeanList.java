/*
 * Extends BaseBean with a content list of AppBean; the setter stores the given list reference as
 * is, null included.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class AppBeanList extends BaseBean implements Serializable {
    private List<AppBean> content;

    public List<AppBean> getContent() {
        return content;
    }

    public void setContent(List<AppBean> content) {
        this.content = content;
    }
}
