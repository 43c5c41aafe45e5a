// Stand-in for Huawei's DeviceEmailManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * With addition (deletion) disabled, the exception list names the accounts still allowed;
 * otherwise it names the accounts disabled.
 */
public class DeviceEmailManager {

    public void configEmailAccount(ComponentName admin, EmailAccount account) {
        PolicyStore.add(admin, "emailAccounts", Collections.singletonList(account));
    }

    public void configExchangeAccount(ComponentName admin, ExchangeAccount account) {
        PolicyStore.add(admin, "exchangeAccounts", Collections.singletonList(account));
    }

    public boolean setAccountAdditionDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "accountAdditionDisabled", disabled);
    }

    public boolean isAccountAdditionDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "accountAdditionDisabled");
    }

    public boolean isAccountAdditionDisabled(ComponentName admin, String emailAddress) {
        if (isAccountAdditionDisabled(admin)) {
            return !PolicyStore.contains(admin, "accountsBlackListAllowingAddition", emailAddress);
        }
        return PolicyStore.contains(admin, "accountsWhiteListDisablingAddition", emailAddress);
    }

    public boolean setExceptionListForAccountAddition(ComponentName admin, boolean disabled, ArrayList<String> emailAddresses) {
        return PolicyStore.putList(admin, disabled ? "accountsBlackListAllowingAddition" : "accountsWhiteListDisablingAddition", emailAddresses);
    }

    public ArrayList<String> getAccountsBlackListAllowingAddition(ComponentName admin) {
        return PolicyStore.list(admin, "accountsBlackListAllowingAddition");
    }

    public ArrayList<String> getAccountsWhiteListDisablingAddition(ComponentName admin) {
        return PolicyStore.list(admin, "accountsWhiteListDisablingAddition");
    }

    public boolean setAccountDeletionDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "accountDeletionDisabled", disabled);
    }

    public boolean isAccountDeletionDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "accountDeletionDisabled");
    }

    public boolean isAccountDeletionDisabled(ComponentName admin, String emailAddress) {
        if (isAccountDeletionDisabled(admin)) {
            return !PolicyStore.contains(admin, "accountsBlackListAllowingDeletion", emailAddress);
        }
        return PolicyStore.contains(admin, "accountsWhiteListDisablingDeletion", emailAddress);
    }

    public boolean setExceptionListForAccountDeletion(ComponentName admin, boolean disabled, ArrayList<String> emailAddresses) {
        return PolicyStore.putList(admin, disabled ? "accountsBlackListAllowingDeletion" : "accountsWhiteListDisablingDeletion", emailAddresses);
    }

    public ArrayList<String> getAccountsBlackListAllowingDeletion(ComponentName admin) {
        return PolicyStore.list(admin, "accountsBlackListAllowingDeletion");
    }

    public ArrayList<String> getAccountsWhiteListDisablingDeletion(ComponentName admin) {
        return PolicyStore.list(admin, "accountsWhiteListDisablingDeletion");
    }

    public boolean setPop3ImapDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "pop3ImapDisabled", disabled);
    }

    public boolean isPop3ImapDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "pop3ImapDisabled");
    }

    public boolean setEmailForwardingDisabled(ComponentName admin, String emailAddress, boolean disabled) {
        return PolicyStore.put(admin, "emailForwardingDisabled." + emailAddress, disabled);
    }

    /**
     * Takes no admin: answers from the device-wide entry (the null admin).
     */
    public boolean isAppDataClearanceDisabled(Context context) {
        return PolicyStore.is(null, "appDataClearanceDisabled");
    }
}
