/*
 * Response with a code, a message, a total count and a list of intercom items. Each item holds
 * ids, times, a phone number, a meeting name, a channel id, its creator, and integer status, top
 * and chatingNum values.
 */
package com.ralnenix.model;

import java.util.List;

public class IntercomStartBean {


    public int code;
    public String msg;
    public int totalElements;
    public List<Item> content;

    /**
     * Item is a non-static inner class, so each instance is tied to an enclosing
     * IntercomStartBean.
     */
    public class Item {

       public String id;
        public String createtime;
        public String updatetime;
        public String phoneNum;
        public String meetingName;
        public String channelId;
        public String createUserId;
        public int status;
        public int top;
        public int chatingNum;
        @Override
        public String toString() {
            // chatingNum is not part of the printed text, so log output from toString does not
            // show it.
            return "Item{" +
                    "id='" + id + '\'' +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", phoneNum='" + phoneNum + '\'' +
                    ", meetingName='" + meetingName + '\'' +
                    ", channelId='" + channelId + '\'' +
                    ", createUserId='" + createUserId + '\'' +
                    ", status=" + status +
                    ", top=" + top +
                    '}';
        }
    }
}
