// Stand-in for Huawei's DeviceWifiPolicyManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;
import android.net.wifi.WifiConfiguration;

import java.util.ArrayList;

/**
 * Each Wi-Fi profile is kept by its SSID as "wifiProfile.<SSID>".
 */
public class DeviceWifiPolicyManager {

    public boolean addSSIDToBlackList(ComponentName admin, ArrayList<String> ssids) {
        return PolicyStore.add(admin, "ssidBlackList", ssids);
    }

    public boolean removeSSIDFromBlackList(ComponentName admin, ArrayList<String> ssids) {
        return PolicyStore.remove(admin, "ssidBlackList", ssids);
    }

    public ArrayList<String> getSSIDBlackList(ComponentName admin) {
        return PolicyStore.list(admin, "ssidBlackList");
    }

    public boolean setWifiProfile(ComponentName admin, WifiConfiguration config) {
        return PolicyStore.put(admin, "wifiProfile." + config.SSID, config);
    }

    public boolean removeWifiProfile(ComponentName admin, WifiConfiguration config) {
        return PolicyStore.put(admin, "wifiProfile." + config.SSID, null);
    }

    public boolean isWifiProfileSet(ComponentName admin, WifiConfiguration config) {
        return PolicyStore.get(admin, "wifiProfile." + config.SSID) != null;
    }

    public ArrayList<String> getWifiProfileList(ComponentName admin) {
        return new ArrayList<String>(PolicyStore.startingWith(admin, "wifiProfile.").keySet());
    }

    public boolean setSecurityLevel(ComponentName admin, int level) {
        return PolicyStore.put(admin, "securityLevel", level);
    }

    public int getSecurityLevel(ComponentName admin) {
        return PolicyStore.getInt(admin, "securityLevel");
    }

    public boolean setUnsecureSoftApDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "unsecureSoftApDisabled", disabled);
    }

    public boolean isUnsecureSoftApDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "unsecureSoftApDisabled");
    }

    public boolean setUserProfilesDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "userProfilesDisabled", disabled);
    }

    public boolean isUserProfilesDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "userProfilesDisabled");
    }

    public boolean setWifiAutoConnectionDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "wifiAutoConnectionDisabled", disabled);
    }

    public boolean isWifiAutoConnectionDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "wifiAutoConnectionDisabled");
    }
}
