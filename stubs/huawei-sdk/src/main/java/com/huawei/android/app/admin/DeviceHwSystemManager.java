// Stand-in for Huawei's DeviceHwSystemManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;

public class DeviceHwSystemManager {

    public boolean setSuperWhiteListForHwSystemManger(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.add(admin, "superWhiteListForHwSystemManger", packageNames);
    }

    public boolean removeSuperWhiteListForHwSystemManger(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.remove(admin, "superWhiteListForHwSystemManger", packageNames);
    }

    public ArrayList<String> getSuperWhiteListForHwSystemManger(ComponentName admin) {
        return PolicyStore.list(admin, "superWhiteListForHwSystemManger");
    }

    public boolean setDataSaverMode(ComponentName admin, boolean enable) {
        return PolicyStore.put(admin, "dataSaverMode", enable);
    }

    /**
     * Answers the mode that was set; the flag does not change the answer.
     */
    public boolean getDataSaverMode(ComponentName admin, boolean enable) {
        return PolicyStore.is(admin, "dataSaverMode");
    }
}
