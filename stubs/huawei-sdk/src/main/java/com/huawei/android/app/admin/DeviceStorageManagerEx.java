// Stand-in for Huawei's DeviceStorageManagerEx (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceStorageManagerEx {

    public boolean setSDWritingDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "sdWritingDisabled", disabled);
    }

    public boolean isSDWritingDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "sdWritingDisabled");
    }
}
