/*
 * Response type from BaseBean carrying a list of MeetingBean items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class MeetingBeanList extends BaseBean implements Serializable {

  private List<MeetingBean> content;

    public List<MeetingBean> getContent() {
        return content;
    }

    public void setContent(List<MeetingBean> content) {
        this.content = content;
    }
}
