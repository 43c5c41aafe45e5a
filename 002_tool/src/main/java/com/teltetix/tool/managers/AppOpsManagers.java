/*
 * Wraps the Huawei AppOpsManagerEx calls that read and set per-package operation modes, and logs
 * each call and its result under one tag. Each method catches its own failures and returns a
 * fallback instead of throwing: -1 for the two mode methods and false for the boolean ones, so
 * callers must treat those values as possible errors. The microphone helpers fix the operation
 * code at 128 and map a boolean onto modes 2 and 1.
 */
package com.teltetix.tool.managers;

import android.os.RemoteException;

import com.huawei.android.app.AppOpsManagerEx;
import com.teltetix.tool.util.LogUtil;

/**
 * 应用权限配置管理
 */
public class AppOpsManagers {
    /**
     * The simple class name serves as the log tag for every message here.
     */
    private static final String TAG = AppOpsManagers.class.getSimpleName();

    /**
     * 获取应用权限模式
     *
     * @param cmd     权限Code
     * @param pkgName 应用包名
     * @return -1 表示 失败
     */
    public static int getAppPermissionMode(int cmd, String pkgName) {
        // Stays -1 when getMode throws; otherwise the mode it returns passes through unchanged.
        int retVal = -1;
        try {
            retVal = AppOpsManagerEx.getMode(cmd, pkgName);
            LogUtil.d(TAG, "getAppPermissionMode result:" + retVal + ",code:" + cmd + ",package:" + pkgName);
        } catch (Exception e) {
            LogUtil.d(TAG, "getAppPermissionMode exception:" + e.getMessage() + "***" + e.toString());

        }
        return retVal;
    }

    /**
     * 设置应用权限模式
     *
     * @param cmd     权限Code
     * @param pkgName 应用包名
     * @param mode    模式
     * @return -1 表示 失败
     */
    public static int setAppPermissionMode(int cmd, String pkgName, int mode) {
        // Stays -1 when setMode throws; otherwise setMode's own return value is passed back.
        int retVal = -1;
        try {
            retVal = AppOpsManagerEx.setMode(cmd, pkgName, mode);
            LogUtil.d(TAG, "setAppPermissionMode result:" + retVal + ",code:" + cmd + ",package:" + pkgName + ",mode:" + mode);
        } catch (Exception e) {
            LogUtil.d(TAG, "setAppPermissionMode exception:" + e.getMessage() + "***" + e.toString());

        }
        return retVal;
    }


    /**
     * 判断应用权限是否被系统固定
     *
     * @param packageName
     */
    public static boolean systemFixed(String packageName) {
        // A thrown exception leaves false, so a failure reads the same as not fixed.
        boolean retVal = false;
        try {
            retVal = AppOpsManagerEx.systemFixed(packageName);
            LogUtil.d(TAG, "systemFixed:" + retVal + ",package:" + packageName);
        } catch (Exception e) {
            LogUtil.d(TAG, "systemFixed exception:" + e.getMessage() + "***" + e.toString());
        }
        return retVal;
    }

    /**
     * 查询麦克风权限
     *
     * @param packageName
     */
    public static boolean isMicrophoneDisabled(String packageName) {
        LogUtil.d(TAG, "isMicrophoneDisabled " + packageName);
        // Only RemoteException is caught here, so other exceptions reach the caller, unlike in the
        // other methods.
        try {
            // 128: 麦克风权限Code, 2: 禁止
            int ret = AppOpsManagerEx.getMode(128, packageName);
            // Any mode but 2, for example 1, falls through to false.
            if (2 == ret) {
                LogUtil.d(TAG, "pkg " + packageName + " isMicrophoneDisabled return: true");
                return true;
            }
        } catch (RemoteException e) {
            LogUtil.d(TAG, "isMicrophoneDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 设置麦克风权限
     *
     * @param packageName
     * @param disabled
     */
    public static boolean setMicrophoneDisabled(String packageName, boolean disabled) {
        try {
            LogUtil.d(TAG, "setMicrophoneDisabled:" + packageName + "***" + disabled);
            int ret;
            // 128: 麦克风权限Code, 模式 2 禁止, 1 允许
            if (disabled) {
                ret = AppOpsManagerEx.setMode(128, packageName, 2);
            } else {
                ret = AppOpsManagerEx.setMode(128, packageName, 1);
            }
            LogUtil.d(TAG, "pkg " + packageName + " setMode with mic return " + ret);
            // True means only that setMode did not throw; ret is logged but not checked.
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setMicrophoneDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }
}
