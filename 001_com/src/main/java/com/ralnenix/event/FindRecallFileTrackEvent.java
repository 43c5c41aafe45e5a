package com.ralnenix.event;

//撤回轨迹返回
public class FindRecallFileTrackEvent {
    private String responseBody;

    public FindRecallFileTrackEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
