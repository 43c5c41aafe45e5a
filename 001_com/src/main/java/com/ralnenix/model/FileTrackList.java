package com.ralnenix.model;

import java.util.List;

//文件轨迹
public class FileTrackList extends BaseBean {

    private List<Track> content;

    public List<Track> getContent() {
        return content;
    }

    public static class Track {

        private String id;
        private String userId;
        private String realName;
        private String receiveId;
        private String receiveName;
        private String receiveTime;
        private String isRecall;
        private String withdrawId;
        private String withdrawName;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getIsRecall() {
            return isRecall;
        }

        public void setIsRecall(String isRecall) {
            this.isRecall = isRecall;
        }

        public String getWithdrawId() {
            return withdrawId;
        }

        public void setWithdrawId(String withdrawId) {
            this.withdrawId = withdrawId;
        }

        public String getWithdrawName() {
            return withdrawName;
        }

        public void setWithdrawName(String withdrawName) {
            this.withdrawName = withdrawName;
        }
    }
}
