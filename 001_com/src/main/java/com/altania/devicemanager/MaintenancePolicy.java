/*
 * Debug and modem log switches with fixed answers: each enable call returns false, and getLogPath
 * returns null for any log type. It declares no constructor and logs under the SecurityPolicy tag.
 */
package com.altania.devicemanager;

import android.content.Context;

import java.util.List;

public class MaintenancePolicy {

    private static final String TAG = "SecurityPolicy";

    private Context context;

    public boolean enableDebugApLog(boolean enable) {
        return false;
    }

    public boolean enableModemLog(boolean enableDebugModemLog) {
        return false;
    }

    public List<String> getLogPath(int logType) {
        return null;
    }

    public boolean enableLogSwitch(int logType, int enable) {
        return false;
    }

}
