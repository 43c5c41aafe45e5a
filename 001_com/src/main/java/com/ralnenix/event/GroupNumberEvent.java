/*
 * Wraps a list of strings; getResponseBody and setResponseBody read and replace that same list
 * reference, first given to the constructor.
 */
package com.ralnenix.event;

import java.util.ArrayList;

public class GroupNumberEvent {
    private ArrayList<String> userList;

    public ArrayList<String> getResponseBody() {
        return userList;
    }

    public void setResponseBody(ArrayList<String> user) {
        userList = user;
    }



    public GroupNumberEvent(ArrayList<String> user) {
        userList = user;
    }

}
