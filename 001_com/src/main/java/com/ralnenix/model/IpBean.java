package com.ralnenix.model;

import java.util.List;

//扫码配置的服务器地址
public class IpBean {

    private String isAutoLogin;
    private String loginType;
    private List<AddressConfigListBean> addressConfigList;

    public String getIsAutoLogin() {
        return isAutoLogin;
    }

    public String getLoginType() {
        return loginType;
    }

    public List<AddressConfigListBean> getAddressConfigList() {
        return addressConfigList;
    }

    public static class AddressConfigListBean {

        private int type;
        private String url;
        private String port;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getPort() {
            return port;
        }
    }
}
