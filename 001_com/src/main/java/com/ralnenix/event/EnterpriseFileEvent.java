package com.ralnenix.event;

//企业文件列表返回
public class EnterpriseFileEvent {
    private String responseBody;

    public EnterpriseFileEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
