// Stand-in for Huawei's AppOpsManagerEx (com.huawei.android.app), which the device firmware provides: keeps each app-op mode in memory.
package com.huawei.android.app;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppOpsManagerEx {
    // Mode per "code/package"; none set means 0 (allowed).
    private static final Map<String, Integer> MODES = new HashMap<String, Integer>();
    // Packages whose permissions the system fixed; nothing marks one here.
    private static final Set<String> FIXED = new HashSet<String>();

    public static synchronized int setMode(int code, String packageName, int mode) throws RemoteException {
        MODES.put(code + "/" + packageName, mode);
        return 0;
    }

    public static synchronized int getMode(int code, String packageName) throws RemoteException {
        Integer mode = MODES.get(code + "/" + packageName);
        return mode == null ? 0 : mode;
    }

    public static synchronized boolean systemFixed(String packageName) throws RemoteException {
        return FIXED.contains(packageName);
    }
}
