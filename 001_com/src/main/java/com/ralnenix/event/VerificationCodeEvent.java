package com.ralnenix.event;

//验证码返回
public class VerificationCodeEvent {
    private String responseBody;
    private String type;

    public VerificationCodeEvent(String responseBody, String type) {
        this.responseBody = responseBody;
        this.type = type;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public String getType() {
        return type;
    }
}
