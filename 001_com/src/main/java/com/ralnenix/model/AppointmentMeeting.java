/*
 * Carries a meeting record and its participant list as public fields, with no accessors or checks.
 * Each nested class also implements Serializable, as Java serialization of the content graph
 * requires.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class AppointmentMeeting extends BaseBean implements Serializable {

    public ContentBean content;

    public static class ContentBean implements Serializable{

        /**
         * Either field may be null, since nothing here initializes them.
         */
        public VideoMeetingBean videoMeeting;
        public List<MeetingUserListBean> meetingUserList;

        public static class VideoMeetingBean implements Serializable{
            public String createtime;
            public String endTime;
            public String id;
            public String meetingCode;
            public String meetingName;
            public String meetingPwd;
            public String place;
            public String startTime;
            public int status;
            public String theme;
            public int type;
            public String updatetime;
            public String userId;
        }

        public static class MeetingUserListBean implements Serializable{

            /**
             * endTime, initiationTime and leavReason are typed Object, so readers must check the
             * runtime type before casting. The meeting times in VideoMeetingBean are plain
             * Strings.
             */
            public Object endTime;
            public String id;
            public Object initiationTime;
            public int isJoinMeeting;
            public Object leavReason;
            public String mettingId;
            public int status;
            public String userId;
        }
    }

}
