// Stand-in for Huawei's DeviceVpnManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

/**
 * Each profile is kept by its name as "vpnProfile.<name>".
 */
public class DeviceVpnManager {

    public boolean setVpnProfile(ComponentName admin, DeviceVpnProfile profile) {
        return PolicyStore.put(admin, "vpnProfile." + profile.name, profile);
    }

    public DeviceVpnProfile getVpnProfile(ComponentName admin, String name) {
        return (DeviceVpnProfile) PolicyStore.get(admin, "vpnProfile." + name);
    }

    public boolean deleteVpnProfile(ComponentName admin, String name) {
        return PolicyStore.put(admin, "vpnProfile." + name, null);
    }

    public List<String> getVpnList(ComponentName admin) {
        return new ArrayList<String>(PolicyStore.startingWith(admin, "vpnProfile.").keySet());
    }

    public boolean setVpnDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "vpnDisabled", disabled);
    }

    public boolean isVpnDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "vpnDisabled");
    }

    public boolean setInsecureVpnDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "insecureVpnDisabled", disabled);
    }

    public boolean isInsecureVpnDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "insecureVpnDisabled");
    }
}
