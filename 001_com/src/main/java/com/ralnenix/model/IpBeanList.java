/*
 * Response type from BaseBean whose content is a single IpBean; it does not implement
 * Serializable.
 */
package com.ralnenix.model;

public class IpBeanList extends BaseBean {
    private IpBean content;

    public IpBean getContent() {
        return content;
    }

    public void setContent(IpBean content) {
        this.content = content;
    }
}
