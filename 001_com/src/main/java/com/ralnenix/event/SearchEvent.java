package com.ralnenix.event;

//搜索联系人返回
public class SearchEvent {
    private String responseBody;

    public SearchEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
