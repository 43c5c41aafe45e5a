/*
 * Holds a response with a numeric code, a message, a total count and a list of channel entries.
 * Each entry carries ids, create and update times, an integer status, channel and meeting names
 * and a phone number.
 */
package com.ralnenix.model;

import java.util.List;

public class ChoiceChannelBean {
    public int code;
    public String msg;
    public int totalElements;
    public List<Content> content;

    /**
     * Content is a non-static inner class, so each instance is tied to an enclosing
     * ChoiceChannelBean.
     */
    public class Content {
        public String id;
        public String createtime;
        public String updatetime;
        public int status;
        public String channelName;
        public String meetingId;
        public String meetingName;
        public String phoneNum;

        @Override
        public String toString() {
            return "Content{" +
                    "id='" + id + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", status=" + status +
                    ", channelName='" + channelName + '\'' +
                    ", meetingId='" + meetingId + '\'' +
                    ", meetingName='" + meetingName + '\'' +
                    ", phoneNum='" + phoneNum + '\'' +
                    '}';
        }
    }
}
