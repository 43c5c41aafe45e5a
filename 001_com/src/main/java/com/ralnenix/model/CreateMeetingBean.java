/*
 * Response shape with a code, a message, a count and one content object that holds the created
 * item's ids, times, phone number and creator; its status is text, not a number.
 */
package com.ralnenix.model;

/**
 * 创建录播 广播后返回的bean
 */

public class CreateMeetingBean {

    public int code;
    public String msg;
    public int totalElements;
    public Content content;
    public  class Content{
        public String id;
        public String meetingName;
        public String createtime;
        public String updatetime;
        public String phoneNum;
        public String channelId;
        public String status;
        public String createUserId;
    }
}
