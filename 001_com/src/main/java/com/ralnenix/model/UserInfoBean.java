/*
 * Response type from BaseBean whose content is a single UserListBean holding one user's data.
 */
package com.ralnenix.model;

import java.io.Serializable;

public class UserInfoBean extends BaseBean implements Serializable {
    private UserListBean content;

    public UserListBean getContent() {
        return content;
    }

    public void setContent(UserListBean content) {
        this.content = content;
    }
}
