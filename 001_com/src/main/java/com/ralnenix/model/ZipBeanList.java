/*
 * Response type from BaseBean carrying a list of ZipBean items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class ZipBeanList extends BaseBean implements Serializable {

    private List<ZipBean> content;

    public List<ZipBean> getContent() {
        return content;
    }

    public void setContent(List<ZipBean> content) {
        this.content = content;
    }
}
