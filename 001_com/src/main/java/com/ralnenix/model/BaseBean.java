package com.ralnenix.model;

//返回基类：code 200 为成功
public class BaseBean {

    public int code;
    public String msg;

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
