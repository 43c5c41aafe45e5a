package com.ralnenix.model;

//工作台应用
public class WorkBean {

    private String id;
    private String url;
    private String appIndexUrl;
    private String name;
    private String title;
    private String isAngleMark;
    private String angleMarkUrl;
    private String isUpdata;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getAppIndexUrl() {
        return appIndexUrl;
    }

    public void setAppIndexUrl(String appIndexUrl) {
        this.appIndexUrl = appIndexUrl;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsAngleMark() {
        return isAngleMark;
    }

    public String getAngleMarkUrl() {
        return angleMarkUrl;
    }

    public String getIsUpdata() {
        return isUpdata;
    }

    public void setIsUpdata(String isUpdata) {
        this.isUpdata = isUpdata;
    }
}
