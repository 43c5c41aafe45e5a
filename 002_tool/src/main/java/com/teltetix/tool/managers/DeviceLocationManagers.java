/*
 * Sets and reads the passive location policy through the manager from getHuaWeiManager(), passing
 * getComponent(context) and logging each step. An exception yields false from either method.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

public class DeviceLocationManagers extends BaseDeviceLocationManager {
    private static final String TAG = DeviceLocationManagers.class.getSimpleName();

    /**
     * isAllow is logged before the call; false means either refusal or an exception.
     */
    public static boolean allowPassiveLocation(Context context, boolean isAllow) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "allowPassiveLocation:" + isAllow);
            result = getHuaWeiManager().allowPassiveLocation(getComponent(context), isAllow);
            LogUtil.d(TAG, "allowPassiveLocation result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "allowPassiveLocation exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * false is also the fallback on exception, so it cannot be told apart from a stored false
     * policy.
     */
    public static boolean getPassiveLocationPolicy(Context context) {
        boolean value = false;
        try {
            value = getHuaWeiManager().getPassiveLocationPolicy(getComponent(context));
            LogUtil.d(TAG, "getPassiveLocationPolicy:" + value);
        } catch (Exception ex) {
            LogUtil.d(TAG, "getPassiveLocationPolicy exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return value;
    }

}
