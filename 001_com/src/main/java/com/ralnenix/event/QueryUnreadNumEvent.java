package com.ralnenix.event;

//审批未读数返回
public class QueryUnreadNumEvent {
    private String responseBody;

    public QueryUnreadNumEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
