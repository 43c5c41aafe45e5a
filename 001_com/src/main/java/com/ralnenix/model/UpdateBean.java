package com.ralnenix.model;

//版本更新
public class UpdateBean extends BaseBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String apkVersion;
        private String content;
        private String fileUrl;
        private int isForceUpdate;

        public String getApkVersion() {
            return apkVersion;
        }

        public String getContent() {
            return content;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getIsForceUpdate() {
            return isForceUpdate;
        }
    }
}
