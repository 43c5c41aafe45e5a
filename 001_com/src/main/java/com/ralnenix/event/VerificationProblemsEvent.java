package com.ralnenix.event;

//校验安全问题返回
public class VerificationProblemsEvent {
    private String responseBody;

    public VerificationProblemsEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
