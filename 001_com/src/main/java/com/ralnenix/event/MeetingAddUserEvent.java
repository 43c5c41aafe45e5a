package com.ralnenix.event;

import java.util.ArrayList;
import java.util.List;

//添加参会人员
public class MeetingAddUserEvent {
    private String type;
    private ArrayList<String> list;

    public MeetingAddUserEvent(String type, ArrayList<String> list) {
        this.type = type;
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
