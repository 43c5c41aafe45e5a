package com.ralnenix.event;

//用户安全问题返回
public class UserProblemEvent {
    private String responseBody;

    public UserProblemEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
