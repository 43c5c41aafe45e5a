// Stand-in for Huawei's DevicePasswordManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DevicePasswordManager {

    public boolean setPasswordNumSequenceMaxLength(ComponentName admin, int length) {
        return PolicyStore.put(admin, "passwordNumSequenceMaxLength", length);
    }

    public int getPasswordNumSequenceMaxLength(ComponentName admin) {
        return PolicyStore.getInt(admin, "passwordNumSequenceMaxLength");
    }

    public boolean setPasswordRepeatMaxLength(ComponentName admin, int length) {
        return PolicyStore.put(admin, "passwordRepeatMaxLength", length);
    }

    public int getPasswordRepeatMaxLength(ComponentName admin) {
        return PolicyStore.getInt(admin, "passwordRepeatMaxLength");
    }

    public boolean setPasswordChangeExtendTime(ComponentName admin, long time) {
        return PolicyStore.put(admin, "passwordChangeExtendTime", time);
    }

    public long getPasswordChangeExtendTime(ComponentName admin) {
        return PolicyStore.getLong(admin, "passwordChangeExtendTime");
    }
}
