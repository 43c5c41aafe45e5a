package com.ralnenix.model;

//会议
public class MeetingBean {

    private String id;
    private String realName;
    private String meetingName;
    private String createtime;
    private String meetingCode;
    private String userId;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getMeetingCode() {
        return meetingCode;
    }

    public String getUserId() {
        return userId;
    }
}
