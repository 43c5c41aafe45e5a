/*
 * Wraps the Wi-Fi P2P disable query and setting as static calls that pass the admin component from
 * getComponent(context) to the object returned by getHuaWeiManager(), both inherited from
 * BaseDeviceP2PManager. Any exception is logged and reported as false, so a false return covers
 * both a real result and a failed call.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

public class DeviceP2PManagers extends BaseDeviceP2PManager {

    private static final String TAG = DeviceP2PManagers.class.getSimpleName();

    public static boolean isWifiP2PDisabled(Context context) {
        try {
            boolean isWifiP2P = getHuaWeiManager().isWifiP2PDisabled(getComponent(context));
            LogUtil.d(TAG, "isWifiP2PDisabled:" + isWifiP2P);
            return isWifiP2P;
        } catch (Exception exception) {
            LogUtil.d(TAG, "isWifiP2PDisabled exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }

    /**
     * Returns the manager's own boolean, or false when the call throws.
     */
    public static boolean setWifiP2PDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setWifiP2PDisabled:" + disabled);
            boolean result = getHuaWeiManager().setWifiP2PDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setWifiP2PDisabled result:" + result);
            return result;
        } catch (Exception exception) {
            LogUtil.d(TAG, "setWifiP2PDisabled exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }
}
