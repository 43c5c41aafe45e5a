/*
 * Device and per-app usage queries; each returns null, so callers need a null check before reading
 * the lists or arrays. No constructor is declared, so it is built with Java's public default
 * constructor.
 */
package com.altania.devicemanager;

import android.content.Context;

import java.util.List;

public class DeviceInfo {

    private static final String TAG = "DeviceInfo";

    private Context context;


    public List<String[]> getRunningApplication() {
        return null;
    }

    public List<String[]> getAppPowerUsage() {
        return null;
    }

    public List<String> getDeviceInfo() {
        return null;
    }

    public List<String> getInstalledPackages() {
        return null;
    }

    public String[] getAppTrafficInfo(int uid) {
        return null;
    }

    public String[] getAppTrafficInfoByTime(int uid, long startTime, long endTime) {
        return null;
    }

    public String[] getTotalTrafficInfo() {
        return null;
    }

}
