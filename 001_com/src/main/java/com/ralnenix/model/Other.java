package com.ralnenix.model;

//content 为文本，签名接口为加密内容
public class Other extends BaseBean {

    private String content;

    public String getContent() {
        return content;
    }
}
