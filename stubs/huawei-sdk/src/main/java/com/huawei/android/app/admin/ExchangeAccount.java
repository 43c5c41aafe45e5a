// Stand-in for Huawei's ExchangeAccount (com.huawei.android.app.admin), which the device firmware provides: the fields of an Exchange account to configure.
package com.huawei.android.app.admin;

public class ExchangeAccount {
    public String displayName;
    public String emailAddress;
    public String userName;
    public String email;
    public String password;
    public int exchangeVersion;
    public int daysToSync;
    public boolean forward;
    public String domain;
    public String signature;
    public String certAlias;
    public String serverAddress;
    public String desp;
    public boolean useSsl;
    public boolean acceptAll;
    public boolean needSpa;
    public String userLabel;
    public String notes;
    public int syncInterval;
    public boolean isActive;
    public boolean isUseSenderName;
    public boolean checkHostname;

    public ExchangeAccount(String emailAddress, String username, String email, String serverAddress, String desp) {
        this.emailAddress = emailAddress;
        this.userName = username;
        this.email = email;
        this.serverAddress = serverAddress;
        this.desp = desp;
    }

    public ExchangeAccount(String displayName, String emailAddress, String userName, String password,
                           int exchangeVersion, int daysToSync, boolean forward, String domain, String signature,
                           String certAlias, String serverAddress, boolean useSSL, boolean acceptAll,
                           boolean needSPA, String userLabel, String notes, int syncInterval, boolean isActive,
                           boolean isUseSenderName, boolean checkHostname) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.userName = userName;
        this.password = password;
        this.exchangeVersion = exchangeVersion;
        this.daysToSync = daysToSync;
        this.forward = forward;
        this.domain = domain;
        this.signature = signature;
        this.certAlias = certAlias;
        this.serverAddress = serverAddress;
        this.useSsl = useSSL;
        this.acceptAll = acceptAll;
        this.needSpa = needSPA;
        this.userLabel = userLabel;
        this.notes = notes;
        this.syncInterval = syncInterval;
        this.isActive = isActive;
        this.isUseSenderName = isUseSenderName;
        this.checkHostname = checkHostname;
    }
}
