/*
 * Serializable response listing intercom users. Each Item is a static nested class, so it can be
 * built without an outer instance and serializes on its own.
 */
package com.ralnenix.model;

import java.io.Serializable;
import java.util.List;

public class IntercomUser implements Serializable {

    /**
     * VIEW_USER and VIEW_ADD are the two type values declared for items.
     */
    public static int VIEW_USER = 0;
    public static int VIEW_ADD = 1;

    public int code;
    public String msg;
    public int totalElements;
    public List<Item> content;


    public static class Item implements Serializable {
        /**
         * A new item starts with type VIEW_USER, which is 0.
         */
        public int type = VIEW_USER;
        public String userId;
        public String realName;
        public String avatar;
        public int status;
        public String meetingName;


        @Override
        public String toString() {
            // The status field is printed under the label state.
            return "Item{" +
                    "type=" + type +
                    ", userId='" + userId + '\'' +
                    ", realName='" + realName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", state=" + status +
                    ", meetingName='" + meetingName + '\'' +
                    '}';
        }
    }


}
