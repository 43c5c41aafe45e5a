/*
 * Response type from BaseBean carrying a list of WorkBean items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class WorkList extends BaseBean implements Serializable {


    private List<WorkBean> content;


    public List<WorkBean> getContent() {
        return content;
    }

    public void setContent(List<WorkBean> content) {
        this.content = content;
    }
}
