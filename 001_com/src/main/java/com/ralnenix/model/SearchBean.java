package com.ralnenix.model;

import java.util.List;

//搜索联系人和讨论组
public class SearchBean extends BaseBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private List<UserListBean> userList;
        private List<GroupChat> discussGroupList;

        public List<UserListBean> getUserList() {
            return userList;
        }

        public List<GroupChat> getDiscussGroupList() {
            return discussGroupList;
        }
    }
}
