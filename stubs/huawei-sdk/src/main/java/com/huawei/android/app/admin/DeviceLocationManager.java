// Stand-in for Huawei's DeviceLocationManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceLocationManager {

    public boolean allowPassiveLocation(ComponentName admin, boolean allow) {
        return PolicyStore.put(admin, "passiveLocationAllowed", allow);
    }

    public boolean getPassiveLocationPolicy(ComponentName admin) {
        return PolicyStore.is(admin, "passiveLocationAllowed");
    }
}
