package com.ralnenix.event;

//添加收藏返回
public class AddMyCollectionEvent {
    private String responseBody;

    public AddMyCollectionEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
