/*
 * Response type from BaseBean carrying a list of UserListBean items; the getter returns the stored
 * list, which is null until filled.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class UserAppBean extends BaseBean implements Serializable {

    private List<UserListBean> content;


    public List<UserListBean> getContent() {
        return content;
    }

    public void setContent(List<UserListBean> content) {
        this.content = content;
    }
}
