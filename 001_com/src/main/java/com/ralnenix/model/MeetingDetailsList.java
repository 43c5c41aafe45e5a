package com.ralnenix.model;

import java.util.List;

//会议详情
public class MeetingDetailsList {

    public String id;
    public String meetingCode;
    public String theme;
    public String place;
    public String meetingName;
    public String startTime;
    public String endTime;
    public String createtime;
    public int status;
    public int type;
    public String userId;
    public List<MeetingDetails> videoMeetingUserPoList;

    public String getUserId() {
        return userId;
    }
}
