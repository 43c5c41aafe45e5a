package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

//文件属性
public class FileAttrBean extends BaseBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {

        private String userId;
        private String realName;
        private int type;
        private int extractType;
        private String timingDel;
        private String timingDefinition;
        private int isDestroy;
        private List<FileBlackWhitePoListBean> fileBlackWhitePoList;
        private List<FileBlackWhitePoListBean> fileExtractPoList;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public int getType() {
            return type;
        }

        public int getExtractType() {
            return extractType;
        }

        public String getTimingDel() {
            return timingDel;
        }

        public String getTimingDefinition() {
            return timingDefinition;
        }

        public int getIsDestroy() {
            return isDestroy;
        }

        public List<FileBlackWhitePoListBean> getFileBlackWhitePoList() {
            return fileBlackWhitePoList;
        }

        public List<FileBlackWhitePoListBean> getFileExtractPoList() {
            return fileExtractPoList;
        }

        public static class FileBlackWhitePoListBean implements Serializable {

            private String userId;
            private String realName;
            private int type;

            public String getUserId() {
                return userId;
            }

            public String getRealName() {
                return realName;
            }

            public int getType() {
                return type;
            }
        }
    }
}
