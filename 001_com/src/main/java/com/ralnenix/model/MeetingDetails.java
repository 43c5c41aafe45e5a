package com.ralnenix.model;

//参会人员 isJoinMeeting：0 不参加，1 请假，2 参加，3 待回复
public class MeetingDetails {

    public String id;
    public String userId;
    public String realName;
    public int isJoinMeeting;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }
}
