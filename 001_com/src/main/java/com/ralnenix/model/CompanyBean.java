package com.ralnenix.model;

//水印设置
public class CompanyBean extends BaseBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private int contactStatus;

        public int getContactStatus() {
            return contactStatus;
        }
    }
}
