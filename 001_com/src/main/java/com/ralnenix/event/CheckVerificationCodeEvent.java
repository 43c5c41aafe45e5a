package com.ralnenix.event;

//校验验证码返回
public class CheckVerificationCodeEvent {
    private String responseBody;

    public CheckVerificationCodeEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
