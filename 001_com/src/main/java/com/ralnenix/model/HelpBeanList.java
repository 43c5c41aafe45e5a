/*
 * Response type from BaseBean carrying a list of HelpBean items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class HelpBeanList extends BaseBean implements Serializable {

    private List<HelpBean> content;

    public List<HelpBean> getContent() {
        return content;
    }

    public void setContent(List<HelpBean> content) {
        this.content = content;
    }
}
