package com.ralnenix.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//网页选人、打卡的参数
public class WebAddUser implements Serializable {

    private ArrayList<String> ids;
    private ArrayList<String> idsConst;
    private int num;
    private String callback;
    private AttenceList attenceGroup;
    private List<AttenceClockinAddressList> attenceClockinAddressList;
    private List<AttenceClockinAddressList> attenceClockinWifiList;

    public ArrayList<String> getIds() {
        return ids;
    }

    public ArrayList<String> getIdsConst() {
        return idsConst;
    }

    public int getNum() {
        return num;
    }

    public String getCallback() {
        return callback;
    }

    public AttenceList getAttenceGroup() {
        return attenceGroup;
    }

    public List<AttenceClockinAddressList> getAttenceClockinAddressList() {
        return attenceClockinAddressList;
    }

    public List<AttenceClockinAddressList> getAttenceClockinWifiList() {
        return attenceClockinWifiList;
    }
}
