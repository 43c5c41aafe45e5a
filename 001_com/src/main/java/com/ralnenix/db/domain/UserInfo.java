package com.ralnenix.db.domain;

/**
 * 登录过的账号
 */
public class UserInfo {

    // 账号(手机号)
    private String account;
    // 记住的登录密码，为空时使用输入的密码
    private String veriCode;
    // 1 已登录，0 未登录
    private int loginStatus;
    // 最近一次登录的时间
    private long loginTime;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getVeriCode() {
        return veriCode;
    }

    public void setVeriCode(String veriCode) {
        this.veriCode = veriCode;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
