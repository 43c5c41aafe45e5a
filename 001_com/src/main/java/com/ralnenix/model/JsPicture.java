package com.ralnenix.model;

//网页调用的参数
public class JsPicture {

    private String url;
    private String name;
    private int count;
    private int type;
    private String callback;
    private String content;
    private String sourceId;
    private String userId;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public String getCallback() {
        return callback;
    }

    public String getContent() {
        return content;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUserId() {
        return userId;
    }
}
