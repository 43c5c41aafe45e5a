package com.ralnenix.model;

import java.util.List;

//按日期分组的图片
public class RecordPicture {

    private String time;
    private List<PictureBean> url;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PictureBean> getUrl() {
        return url;
    }

    public void setUrl(List<PictureBean> url) {
        this.url = url;
    }
}
