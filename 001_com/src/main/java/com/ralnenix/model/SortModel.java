package com.ralnenix.model;

//企业通讯录联系人
public class SortModel {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
