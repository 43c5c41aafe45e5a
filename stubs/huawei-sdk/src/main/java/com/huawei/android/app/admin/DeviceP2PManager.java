// Stand-in for Huawei's DeviceP2PManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceP2PManager {

    public boolean setWifiP2PDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "wifiP2PDisabled", disabled);
    }

    public boolean isWifiP2PDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "wifiP2PDisabled");
    }
}
