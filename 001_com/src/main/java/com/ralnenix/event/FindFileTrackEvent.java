package com.ralnenix.event;

//文件轨迹返回
public class FindFileTrackEvent {
    private String responseBody;

    public FindFileTrackEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
