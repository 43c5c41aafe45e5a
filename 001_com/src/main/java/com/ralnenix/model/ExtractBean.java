package com.ralnenix.model;

//提取记录
public class ExtractBean {

    private String realName;
    private String createtime;

    public String getRealName() {
        return realName;
    }

    public String getCreatetime() {
        return createtime;
    }
}
