/*
 * Response type from BaseBean carrying a list of EnterpriseBean items. The getter returns the
 * stored list itself, which is null unless set or deserialized.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class EnterpriseListBean extends BaseBean implements Serializable {
    private List<EnterpriseBean> content;

    public List<EnterpriseBean> getContent() {
        return content;
    }

    public void setContent(List<EnterpriseBean> content) {
        this.content = content;
    }
}
