/*
 * Pairs an event name with a string response body; the String constants are the event names a
 * receiver can compare with getEvent, and only the body can be replaced later, through
 * setResponseBody.
 */
package com.ralnenix.event;

public class MeetingDetailEvent {
    private String responseBody;
    private String event;
    public static final String ADD = "add"; 
    public static final String DELETE = "delete"; 
    public static final String DETAIL = "meetingDetail";
    public static final String DETAIL2 = "meetingUserList";
    public static final String DELETE_MEETING_USER = "deleteMeetingUser";
    public static final String DELETE_MEETING_USER_FAIL = "deleteMeetingUserFail";
    public static final String DELETE_MEETING = "deleteMeeting";
    public static final String TOP = "top";
    public static final String CHANGE = "changeMeetingName";

    public String getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Null fields print as the text null inside the quotes, e.g.
     * MeetingDetailEvent{responseBody='null', event='top'}.
     */
    @Override
    public String toString() {
        return "MeetingDetailEvent{" +
                "responseBody='" + responseBody + '\'' +
                ", event='" + event + '\'' +
                '}';
    }

    /**
     * Takes the event name first and the body second.
     */
    public MeetingDetailEvent(String event, String responseBody) {
        this.event = event;
        this.responseBody = responseBody;
    }

}
