package com.ralnenix.event;

//保存文件属性返回
public class SaveFileAttrEvent {
    private String responseBody;

    public SaveFileAttrEvent(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
