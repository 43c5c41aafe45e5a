// Stand-in for Huawei's DeviceInfraredManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceInfraredManager {

    public boolean setInfrardDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "infraredDisabled", disabled);
    }
}
