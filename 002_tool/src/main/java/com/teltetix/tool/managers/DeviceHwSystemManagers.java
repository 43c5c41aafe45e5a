/*
 * Wraps data-saver mode and the super white list of the manager from getHuaWeiManager(). Each
 * method passes getComponent(context), logs through LogUtil and turns exceptions into false or
 * null. Package lists are copied into a new ArrayList before being handed over.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceHwSystemManagers extends BaseDeviceHwSystemManager {
    /**
     * Fixed literal, so the tag does not change if the class is renamed.
     */
    private static final String TAG = "DeviceHwSystemManagers";

    /**
     * The boolean argument is passed straight to the manager's getDataSaverMode, and its answer is
     * returned; false on exception.
     */
    public static boolean getDataSaverMode(Context context, boolean disabled) {
        boolean result = false;
        try {
            result = getHuaWeiManager().getDataSaverMode(getComponent(context), disabled);
            LogUtil.d(TAG, "getDataSaverMode:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "getDataSaverMode exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * A null from the manager and an exception both give null to the caller.
     */
    public static List<String> getSuperWhiteListForHwSystemManger(Context context) {
        List<String> result = null;
        try {
            result = getHuaWeiManager().getSuperWhiteListForHwSystemManger(getComponent(context));
            if (result != null) {
                LogUtil.d(TAG, "getSuperWhiteListForHwSystemManger:" + result.toString());
            }
        } catch (Exception ex) {
            LogUtil.d(TAG, "getSuperWhiteListForHwSystemManger exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * The copy is made inside the try, so a null packageNames raises a NullPointerException that
     * is caught, logged and reported as false.
     */
    public static boolean removeSuperWhiteListForHwSystemManger(Context context, List<String> packageNames) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "removeSuperWhiteListForHwSystemManger start");
            ArrayList<String> names = new ArrayList<>(packageNames);
            result = getHuaWeiManager().removeSuperWhiteListForHwSystemManger(getComponent(context), names);
            LogUtil.d(TAG, "removeSuperWhiteListForHwSystemManger result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "removeSuperWhiteListForHwSystemManger exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    public static boolean setDataSaverMode(Context context, boolean enable) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setDataSaverMode:" + enable);
            result = getHuaWeiManager().setDataSaverMode(getComponent(context), enable);
            LogUtil.d(TAG, "setDataSaverMode result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setDataSaverMode exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

    /**
     * Here the list is logged before the try, so a null packageName throws NullPointerException to
     * the caller instead of returning false. The loop copies every element in order, duplicates
     * and nulls included.
     */
    public static boolean setSuperWhiteListForHwSystemManger(Context context, List<String> packageName) {
        boolean result = false;
        LogUtil.d(TAG, "setSuperWhiteListForHwSystemManger List :" + packageName.toString());
        try {
            ArrayList<String> names = new ArrayList<>();
            for (String name : packageName) {
                names.add(name);
            }
            result = getHuaWeiManager().setSuperWhiteListForHwSystemManger(getComponent(context), names);
            LogUtil.d(TAG, "setSuperWhiteListForHwSystemManger result :" + result);
            LogUtil.d(TAG, "setSuperWhiteListForHwSystemManger result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setSuperWhiteListForHwSystemManger exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }


}
