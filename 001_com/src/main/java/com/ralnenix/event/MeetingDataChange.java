/*
 * Pairs an int code with a message string, both public and set by the constructor.
 */
package com.ralnenix.event;

public class MeetingDataChange {
    public int code;
    public String msg;
    public MeetingDataChange(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
