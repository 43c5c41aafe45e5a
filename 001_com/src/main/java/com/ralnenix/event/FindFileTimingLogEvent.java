package com.ralnenix.event;

//文件阅读计时返回
public class FindFileTimingLogEvent {
    private String responseBody;

    public FindFileTimingLogEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
