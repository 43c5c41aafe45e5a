/*
 * Bundles an authority type string with a list of UserListBean users; getters and setters work on
 * the same fields, and the stored list is the caller's own reference, so edits made to it
 * afterwards are visible here.
 */
package com.ralnenix.event;

import com.ralnenix.model.UserListBean;

import java.util.List;

public class FileAuthorityEvent {
    private String authorityType;
    private List<UserListBean> list;

    public List<UserListBean> getList() {
        return list;
    }

    public void setList(List<UserListBean> list) {
        this.list = list;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public FileAuthorityEvent(String authorityType ,List<UserListBean> list) {
            this.authorityType = authorityType;
        this.list=list;
    }

}
