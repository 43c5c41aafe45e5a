package com.ralnenix.event;

//安全问题列表返回
public class ProblemEvent {
    private String responseBody;

    public ProblemEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
