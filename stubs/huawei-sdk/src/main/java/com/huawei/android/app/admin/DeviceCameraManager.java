// Stand-in for Huawei's DeviceCameraManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceCameraManager {

    public boolean setVideoDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "videoDisabled", disabled);
    }

    public boolean isVideoDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "videoDisabled");
    }
}
