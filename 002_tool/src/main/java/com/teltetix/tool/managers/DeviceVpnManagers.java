/*
 * Exposes static VPN policy calls, each forwarding to the manager returned by getHuaWeiManager()
 * together with the component built by getComponent(context), both inherited from the base class.
 * Each method logs its input or result through LogUtil and catches any Exception. Failures become
 * false, or null for the list lookup, so no Exception reaches the caller. No state is kept beyond
 * the log tag, so the calls may be made in any order.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

import java.util.List;

public class DeviceVpnManagers extends BaseDeviceVpnManager {

    private static final String TAG = DeviceVpnManagers.class.getSimpleName();

    /**
     * A false return covers both a change the manager refused and a call that threw; only the log
     * tells the two apart.
     */
    public static boolean setInsecureVpnDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setInsecureVpnDisabled:" + disabled);
            boolean result = getHuaWeiManager().setInsecureVpnDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setInsecureVpnDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setInsecureVpnDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * Because a thrown exception also yields false, a caller cannot tell "insecure VPN allowed"
     * from "query failed" by the return value alone.
     */
    public static boolean isInsecureVpnDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isInsecureVpnDisabled(getComponent(context));
            LogUtil.d(TAG, "isInsecureVpnDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isInsecureVpnDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    public static boolean setVpnDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setVpnDisabled:" + disabled);
            boolean result = getHuaWeiManager().setVpnDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setVpnDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setVpnDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    public static boolean isVpnDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isVpnDisabled(getComponent(context));
            LogUtil.d(TAG, "isVpnDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isVpnDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * The manager's list is returned as-is. A null from the manager is returned without a log
     * line, and an exception also yields null, so callers must null-check.
     */
    public static List<String> getVpnList(Context context) {
        try {
            List<String> result = getHuaWeiManager().getVpnList(getComponent(context));
            String info = "getVpnList:";
            if (result != null) {
                info += result.toString();
                LogUtil.d(TAG, info);
            }
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "getVpnList exception:" + e.getMessage() + "***" + e.toString());
        }
        return null;
    }

    /**
     * profileID is forwarded unchecked, so a null or unknown ID is left to the manager; any
     * Exception it throws becomes false.
     */
    public static boolean deleteVpnProfile(Context context, String profileID) {
        try {
            LogUtil.d(TAG, "deleteVpnProfile:" + profileID);
            boolean result = getHuaWeiManager().deleteVpnProfile(getComponent(context), profileID);
            LogUtil.d(TAG, "deleteVpnProfile result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "deleteVpnProfile exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }
}
