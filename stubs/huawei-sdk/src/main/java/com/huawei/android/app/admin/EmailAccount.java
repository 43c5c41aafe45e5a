// Stand-in for Huawei's EmailAccount (com.huawei.android.app.admin), which the device firmware provides: the fields of an email account to configure.
package com.huawei.android.app.admin;

public class EmailAccount {
    public String emailAddress;
    public String displayName;
    public String userName;
    public int recvPort;
    public String recvServer;
    public String recvProtocol;
    public String recvSecurity;
    public String signature;
    public int syncSpell;
    public String sendProtocol;
    public String sendSecurity;
    public int password;
    public String smtpPort;
    public String smtpServer;
    public boolean accept;
    public boolean checkCert;
    public boolean checkHostName;
    public String protocolType;
    public String imapPort;
    public int syncWindow;
    public String imapServer;
    public String securityMechanism;
    public boolean sslEnabled;
    public boolean tlsEnabled;
    public boolean needSpa;
    public String userLabel;
    public String notes;
    public String domain;
    public boolean isActive;

    public EmailAccount(String emailAddress, String displayName, String username, int recvPort, String recvServer,
                        String recvProtocol, String recvSecurity, String signature, int syncSpell,
                        String sendProtocol, String sendSecurity) {
        this.emailAddress = emailAddress;
        this.displayName = displayName;
        this.userName = username;
        this.recvPort = recvPort;
        this.recvServer = recvServer;
        this.recvProtocol = recvProtocol;
        this.recvSecurity = recvSecurity;
        this.signature = signature;
        this.syncSpell = syncSpell;
        this.sendProtocol = sendProtocol;
        this.sendSecurity = sendSecurity;
    }

    public EmailAccount(String emailAddress, String displayName, String userName, int password, String SMTPPort,
                        String SMTPServer, boolean accept, boolean checkCert, boolean checkHostName,
                        String signature, String protocolType, String IMAPPort, int syncWindow, String IMAPServer,
                        String securityMechanism, boolean SSLEnabled, boolean TLSEnabled, boolean needSPA,
                        String userLabel, String notes, String domain, boolean isActive) {
        this.emailAddress = emailAddress;
        this.displayName = displayName;
        this.userName = userName;
        this.password = password;
        this.smtpPort = SMTPPort;
        this.smtpServer = SMTPServer;
        this.accept = accept;
        this.checkCert = checkCert;
        this.checkHostName = checkHostName;
        this.signature = signature;
        this.protocolType = protocolType;
        this.imapPort = IMAPPort;
        this.syncWindow = syncWindow;
        this.imapServer = IMAPServer;
        this.securityMechanism = securityMechanism;
        this.sslEnabled = SSLEnabled;
        this.tlsEnabled = TLSEnabled;
        this.needSpa = needSPA;
        this.userLabel = userLabel;
        this.notes = notes;
        this.domain = domain;
        this.isActive = isActive;
    }
}
