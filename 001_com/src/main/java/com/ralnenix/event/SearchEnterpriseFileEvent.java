package com.ralnenix.event;

//搜索企业文件返回
public class SearchEnterpriseFileEvent {
    private String responseBody;

    public SearchEnterpriseFileEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
