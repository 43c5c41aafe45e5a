package com.ralnenix.model;

//登录信息，保存在 loginBean
public class LoginData extends BaseBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String userId;
        private String realName;
        private String phoneNum;
        private String token;
        private String imToken;
        private String companyName;
        private String meetingCode;
        private String downloadUrl;
        private String invitationInfo;

        public String getUserId() {
            return userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getToken() {
            return token;
        }

        public String getImToken() {
            return imToken;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getMeetingCode() {
            return meetingCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getInvitationInfo() {
            return invitationInfo;
        }
    }
}
