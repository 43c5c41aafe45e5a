// Stand-in for Huawei's DeviceFirewallManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.List;

public class DeviceFirewallManager {

    /**
     * Kept as one list: host, port, then the exclusion list.
     */
    public boolean setGlobalProxy(ComponentName admin, String host, int port, List<String> exclusionList) {
        ArrayList<String> proxy = new ArrayList<String>();
        proxy.add(host);
        proxy.add(String.valueOf(port));
        if (exclusionList != null) {
            proxy.addAll(exclusionList);
        }
        return PolicyStore.put(admin, "globalProxy", proxy);
    }

    public List<String> getGlobalProxy(ComponentName admin) {
        return PolicyStore.list(admin, "globalProxy");
    }
}
