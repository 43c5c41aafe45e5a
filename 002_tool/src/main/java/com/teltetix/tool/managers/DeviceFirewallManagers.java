/*
 * Reads and sets the device-wide global proxy through the manager from getHuaWeiManager(), passing
 * getComponent(context) on each call and logging through LogUtil. Exceptions are caught and turned
 * into null or false.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

import java.util.List;

public class DeviceFirewallManagers extends BaseDeviceFirewallManager {

    private static final String TAG = DeviceFirewallManagers.class.getSimpleName();

    /**
     * Returns null both when the manager returns null and when it throws, so callers must handle
     * null.
     */
    public static List<String> getGlobalProxy(Context context) {
        List<String> list = null;
        try {
            list = getHuaWeiManager().getGlobalProxy(getComponent(context));
            if (list != null) {
                LogUtil.d(TAG, "getGlobalProxy:" + list.toString());
            }
        } catch (Exception ex) {
            LogUtil.d(TAG, "getGlobalProxy exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return list;
    }

    /**
     * Host and port are logged; exclusionList is handed to the manager as given, without copying.
     */
    public static boolean setGlobalProxy(Context context, String host, int port, List<String> exclusionList) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setGlobalProxy start, host: " + host + ":" + port);
            result = getHuaWeiManager().setGlobalProxy(getComponent(context), host, port, exclusionList);
            LogUtil.d(TAG, "setGlobalProxy result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setGlobalProxy exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

}
