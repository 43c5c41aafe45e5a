/*
 * Pairs an int code with a free-form string data; the eleven constants, numbered 1 to 11 without
 * gaps, name the code values a receiver can switch on.
 */
package com.ralnenix.event;

public class IntercomMainEvent {
    public int code;
    public String data;
    public static final int FINISH_MAIN = 1 ;
    public static final int OPEN_FLOAT_DIALOG = 2 ;
    public static final int FINISH_FLOAT_DIALOG = 3 ;
    public static final int MEETING_PEOPLE_COUNT = 4 ;
    public static final int DELETE_MEETING = 5 ;
    public static final int DELETE_MEETING_USER_ID = 6 ;
    public static final int START_MAIN = 7 ;
    public static final int FINISH_AUDIO_CONVERSE_ACTIVITY = 8 ;
    public static final int FINISH_VIDEO_CONVERSE_ACTIVITY = 9 ;
    public static final int CHANGE_MEETING_NAME = 10 ;
    public static final int RECALL = 11 ;

    /**
     * Neither argument is checked, so code may hold a value outside the constants and data may be
     * null.
     */
    public IntercomMainEvent(int code, String data) {
        this.code = code;
        this.data = data;
    }

}
