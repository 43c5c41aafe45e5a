/*
 * Response type from BaseBean whose content is a single ZipBean rather than a list.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class UpZipReturn extends BaseBean implements Serializable {

    private ZipBean content;

    public ZipBean getContent() {
        return content;
    }

    public void setContent(ZipBean content) {
        this.content = content;
    }

}
