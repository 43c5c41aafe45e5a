/*
 * Static wrappers around the DeviceEmailManager returned by getHuaWeiManager(). Each method builds
 * its arguments, calls one manager method with getComponent(context), and logs the outcome through
 * LogUtil. No state is kept between calls, and the manager is fetched again on every call.
 * Exceptions from the manager call are caught and logged, so callers get a fallback instead: false
 * for checks and setters, and an empty list or the manager's own answer for the list getters. The
 * config methods return nothing, so a failed configuration shows up only in the log.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.huawei.android.app.admin.DeviceEmailManager;
import com.huawei.android.app.admin.EmailAccount;
import com.huawei.android.app.admin.ExchangeAccount;
import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceEmailManagers extends BaseDeviceEmailManager {
    /**
     * Built from the simple class name, so log lines follow the class if it is renamed.
     */
    private static final String TAG = DeviceEmailManagers.class.getSimpleName();

    /**
     * Builds an EmailAccount with the shorter constructor (receive address, port, protocol and
     * security, plus send protocol and security) and passes it to the manager. The manager lookup
     * and the account construction sit outside the try, so an exception thrown there reaches the
     * caller. Only the configEmailAccount call itself is guarded.
     */
    public static void configEmailAccount(Context context, String emailAddress, String displayName,
                                          String username, int recvPort, String recvServer, String recvProtocol,
                                          String recvSecurity, String signature, int syncSpell,
                                          String sendProtocol, String sendSecurity) {
        DeviceEmailManager manager = getHuaWeiManager();
        EmailAccount account = new EmailAccount(emailAddress, displayName, username, recvPort, recvServer, recvProtocol,
                recvSecurity, signature, syncSpell, sendProtocol, sendSecurity);
        try {
            manager.configEmailAccount(getComponent(context), account);
            LogUtil.d(TAG, "configEmailAccount");
        } catch (Exception ex) {
            LogUtil.d(TAG, "configEmailAccount exception:" + ex.getMessage() + "***" + ex.toString());
        }
    }

    /**
     * Variant that uses the long EmailAccount constructor. It takes SMTP and IMAP servers and
     * ports as strings, a password as an int, certificate and host-name checks, SSL/TLS flags and
     * account metadata. Arguments are forwarded purely by position, so reordering these parameters
     * would silently assign values to the wrong fields. The try covers only the manager call, as
     * in configEmailAccount.
     */
    public static void configEmailAccount2(Context context,
                                           String emailAddress, String displayName, String userName, int password,
                                           String SMTPPort, String SMTPServer, boolean accept, boolean checkCert,
                                           boolean checkHostName, String signature, String protocolType, String IMAPPort,
                                           int syncWindow, String IMAPServer, String securityMechanism, boolean SSLEnabled,
                                           boolean TLSEnabled, boolean needSPA, String userLabel, String notes, String domain,
                                           boolean isActive) {
        DeviceEmailManager manager = getHuaWeiManager();
        EmailAccount account = new EmailAccount(emailAddress, displayName, userName, password, SMTPPort,
                SMTPServer, accept, checkCert, checkHostName,
                signature, protocolType, IMAPPort, syncWindow, IMAPServer,
                securityMechanism, SSLEnabled, TLSEnabled, needSPA,
                userLabel, notes, domain, isActive);
        try {
            manager.configEmailAccount(getComponent(context), account);
            LogUtil.d(TAG, "configEmailAccount2");
        } catch (Exception ex) {
            LogUtil.d(TAG, "configEmailAccount2 exception:" + ex.getMessage() + "***" + ex.toString());
        }
    }

    /**
     * Configures an Exchange account with the five-argument ExchangeAccount constructor, which has
     * no password parameter. Address, user name and server are logged before the call, so a
     * failure logged afterwards can be matched to its input.
     */
    public static void configExchangeAccount(Context context, String emailAddress, String username,
                                             String email, String serverAddress, String desp) {
        DeviceEmailManager manager = getHuaWeiManager();
        ExchangeAccount account = new ExchangeAccount(emailAddress, username, email, serverAddress, desp);
        LogUtil.d(TAG, "configExchangeAccount emailAddress :" + emailAddress + " = easUser =" + username + " = serverAddress = " + serverAddress);
        try {
            manager.configExchangeAccount(getComponent(context), account);
            LogUtil.d(TAG, "configExchangeAccount");
        } catch (Exception ex) {
            LogUtil.d(TAG, "configExchangeAccount exception:" + ex.getMessage() + "***" + ex.toString());
        }
    }

    /**
     * Full Exchange variant carrying the password, version, days to sync, sync interval, SSL,
     * certificate and SPA options. The log line before the call records address, user and server
     * but not the password. As elsewhere, the arguments are matched to the constructor only by
     * position.
     */
    public static void configExchangeAccount2(Context context, String displayName, String emailAddress, String userName,
                                              String password, int exchangeVersion, int daysToSync, boolean forward,
                                              String domain, String signature, String certAlias, String serverAddress,
                                              boolean useSSL, boolean acceptAll, boolean needSPA, String userLabel,
                                              String notes, int syncInterval, boolean isActive, boolean isUseSenderName,
                                              boolean checkHostname) {
        DeviceEmailManager manager = getHuaWeiManager();
        ExchangeAccount account = new ExchangeAccount(displayName, emailAddress, userName, password,
                exchangeVersion, daysToSync, forward, domain,
                signature, certAlias, serverAddress, useSSL, acceptAll,
                needSPA, userLabel, notes, syncInterval, isActive,
                isUseSenderName, checkHostname);
        LogUtil.d(TAG, "configExchangeAccount2 emailAddress :" + emailAddress + " = easUser =" + userName + " = serverAddress = " + serverAddress);
        try {
            manager.configExchangeAccount(getComponent(context), account);
            LogUtil.d(TAG, "configExchangeAccount2");
        } catch (Exception ex) {
            LogUtil.d(TAG, "configExchangeAccount2 exception:" + ex.getMessage() + "***" + ex.toString());
        }
    }

    /**
     * Unlike the other list getters, this one never returns null. A null answer from the manager
     * falls through to the empty list created on entry, and so does an exception. For example, if
     * the manager returns null the caller gets [], and if it returns [a@x] that same list object
     * is returned.
     */
    public static List<String> getAccountsBlackListAllowingAddition(Context context) {
        List<String> list = new ArrayList<>();
        try {
            LogUtil.d(TAG, "getAccountsBlackListAllowingAddition start");
            List<String> accounts = getHuaWeiManager().getAccountsBlackListAllowingAddition(getComponent(context));
            if (accounts != null) {
                LogUtil.d(TAG, "getAccountsBlackListAllowingAddition:" + accounts.toString());
                return accounts;
            }
        } catch (Exception ex) {
            LogUtil.d(TAG, "getAccountsBlackListAllowingAddition exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return list;
    }

    /**
     * Here the manager's result overwrites the initial empty list, so a null from the manager is
     * returned as null. Only an exception leaves the empty list in place, which means callers must
     * check for null.
     */
    public static List<String> getAccountsBlackListAllowingDeletion(Context context) {
        List<String> list = new ArrayList<>();
        try {
            LogUtil.d(TAG, "getAccountsBlackListAllowingDeletion start");
            list = getHuaWeiManager().getAccountsBlackListAllowingDeletion(getComponent(context));
            if (list != null) {
                LogUtil.d(TAG, "getAccountsBlackListAllowingDeletion:" + list.toString());
            }
        } catch (Exception ex) {
            LogUtil.d(TAG, "getAccountsBlackListAllowingDeletion exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return list;
    }

    /**
     * Same shape as the deletion blacklist getter: a null from the manager is passed on as null,
     * and an exception yields an empty list.
     */
    public static List<String> getAccountsWhiteListDisablingAddition(Context context) {
        List<String> list = new ArrayList<>();
        try {
            LogUtil.d(TAG, "getAccountsWhiteListDisablingAddition start");
            list = getHuaWeiManager().getAccountsWhiteListDisablingAddition(getComponent(context));
            if (list != null) {
                LogUtil.d(TAG, "getAccountsWhiteListDisablingAddition:" + list.toString());
            }
        } catch (Exception ex) {
            LogUtil.d(TAG, "getAccountsWhiteListDisablingAddition exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return list;
    }

    /**
     * Same pattern again: the manager's list, including null, is returned as is, and an exception
     * yields an empty list.
     */
    public static List<String> getAccountsWhiteListDisablingDeletion(Context context) {
        List<String> list = new ArrayList<>();
        try {
            LogUtil.d(TAG, "getAccountsWhiteListDisablingDeletion start");
            list = getHuaWeiManager().getAccountsWhiteListDisablingDeletion(getComponent(context));
            if (list != null) {
                LogUtil.d(TAG, "getAccountsWhiteListDisablingDeletion:" + list.toString());
            }
        } catch (Exception ex) {
            LogUtil.d(TAG, "getAccountsWhiteListDisablingDeletion exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return list;
    }

    /**
     * Asks whether adding accounts is disabled for the given address string, which is passed
     * through unchanged. An exception makes the result false, which a caller cannot tell apart
     * from "not disabled". The log messages carry the manager's method name, not this method's.
     */
    public static boolean isAccountAdditionDisable(Context context, String emailAddressList) {
        try {
            boolean value = getHuaWeiManager().isAccountAdditionDisabled(getComponent(context), emailAddressList);
            LogUtil.d(TAG, "isAccountAdditionDisabled:" + value + ",emailAddress:" + emailAddressList);
            return value;
        } catch (Exception ex) {
            LogUtil.d(TAG, "isAccountAdditionDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return false;
    }

    /**
     * Device-wide form with no address argument; it also falls back to false on exception.
     */
    public static boolean isAccountAdditionDisabled(Context context) {
        boolean value = false;
        try {
            value = getHuaWeiManager().isAccountAdditionDisabled(getComponent(context));
            LogUtil.d(TAG, "isAccountAdditionDisabled:" + value);
        } catch (Exception ex) {
            LogUtil.d(TAG, "isAccountAdditionDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return value;
    }

    /**
     * Address-specific deletion check; the string is forwarded as given, and an exception yields
     * false.
     */
    public static boolean isAccountDeletionDisable(Context context, String emailAddressList) {
        boolean value = false;
        try {
            value = getHuaWeiManager().isAccountDeletionDisabled(getComponent(context), emailAddressList);
            LogUtil.d(TAG, "isAccountDeletionDisabled:" + value + ",emailAddress:" + emailAddressList);
        } catch (Exception ex) {
            LogUtil.d(TAG, "isAccountDeletionDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return value;
    }

    /**
     * Device-wide deletion check with the same false fallback.
     */
    public static boolean isAccountDeletionDisabled(Context context) {
        boolean value = false;
        try {
            value = getHuaWeiManager().isAccountDeletionDisabled(getComponent(context));
            LogUtil.d(TAG, "isAccountDeletionDisabled:" + value);
        } catch (Exception ex) {
            LogUtil.d(TAG, "isAccountDeletionDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return value;
    }

    /**
     * Unlike its neighbours, this passes the Context itself to isAppDataClearanceDisabled rather
     * than getComponent(context).
     */
    public static boolean isEmailAppDataClearDisabled(Context context) {
        boolean value = false;
        try {
            value = getHuaWeiManager().isAppDataClearanceDisabled(context);
            LogUtil.d(TAG, "isEmailAppDataClearDisabled:" + value);
        } catch (Exception ex) {
            LogUtil.d(TAG, "isEmailAppDataClearDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return value;
    }

    /**
     * Reports the manager's POP3/IMAP restriction; false on exception.
     */
    public static boolean isPop3ImapDisabled(Context context) {
        boolean value = false;
        try {
            value = getHuaWeiManager().isPop3ImapDisabled(getComponent(context));
            LogUtil.d(TAG, "isPop3ImapDisabled:" + value);
        } catch (Exception ex) {
            LogUtil.d(TAG, "isPop3ImapDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return value;
    }

    /**
     * Logs the requested flag before the call and the manager's result after it, so the log shows
     * both intent and outcome. A false return means either the manager refused or the call threw.
     */
    public static boolean setAccountAdditionDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setAccountAdditionDisabled:" + disabled);
            boolean result = getHuaWeiManager().setAccountAdditionDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setAccountAdditionDisabled result:" + result);
            return result;
        } catch (Exception ex) {
            LogUtil.d(TAG, "setAccountAdditionDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return false;
    }

    /**
     * Deletion counterpart of setAccountAdditionDisabled, with the same logging and false
     * fallback.
     */
    public static boolean setAccountDeletionDisabled(Context context, boolean disabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setAccountDeletionDisabled:" + disabled);
            result = getHuaWeiManager().setAccountDeletionDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setAccountDeletionDisabled result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setAccountDeletionDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * Scoped to one address; both the address and the flag are logged before the call.
     */
    public static boolean setEmailForwardingDisabled(Context context, String emailAddress, boolean disabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setEmailForwardingDisabled:" + disabled + ",emailAddress:" + emailAddress);
            result = getHuaWeiManager().setEmailForwardingDisabled(getComponent(context), emailAddress, disabled);
            LogUtil.d(TAG, "setEmailForwardingDisabled result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setEmailForwardingDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * A null or empty list returns false at once without contacting the manager, so an empty
     * exception list is never sent. For example, calling with [] and disabled=true returns false
     * and makes no manager call.
     */
    public static boolean setExceptionListForAccountAddition(Context context, boolean disabled, List<String> allowAddressList) {
        boolean result = false;
        if (allowAddressList == null || allowAddressList.size() == 0) {
            return result;
        }
        try {
            String statusString = allowAddressList.toString() + ",disabled:" + disabled;
            LogUtil.d(TAG, "setExceptionListForAccountAddition:" + statusString);
            // The list is copied into an ArrayList, so any List type is accepted.
            result = getHuaWeiManager().setExceptionListForAccountAddition(getComponent(context), disabled, new ArrayList<String>(allowAddressList));
            LogUtil.d(TAG, "setExceptionListForAccountAddition result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setExceptionListForAccountAddition exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * Deletion counterpart, with the same guard: a null or empty list returns false before any
     * manager call.
     */
    public static boolean setExceptionListForAccountDeletion(Context context, boolean disabled, List<String> allowAddressList) {
        boolean result = false;
        if (allowAddressList == null || allowAddressList.size() == 0) {
            return result;
        }
        try {
            String statusString = allowAddressList.toString() + ",disabled:" + disabled;
            LogUtil.d(TAG, "setExceptionListForAccountDeletion:" + statusString);
            // Same ArrayList copy as the addition variant, so any List type is accepted.
            result = getHuaWeiManager().setExceptionListForAccountDeletion(getComponent(context), disabled, new ArrayList<String>(allowAddressList));
            LogUtil.d(TAG, "setExceptionListForAccountDeletion result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setExceptionListForAccountDeletion exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * Turns the POP3/IMAP restriction on or off and returns the manager's result, or false if it
     * throws.
     */
    public static boolean setPop3ImapDisabled(Context context, boolean disabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setPop3ImapDisabled:" + disabled);
            result = getHuaWeiManager().setPop3ImapDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setPop3ImapDisabled result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setPop3ImapDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }
}
