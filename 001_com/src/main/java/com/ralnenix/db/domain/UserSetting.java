package com.ralnenix.db.domain;

/**
 * 账号的设置：IM 登录 token
 */
public class UserSetting {

    private String account;

    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
