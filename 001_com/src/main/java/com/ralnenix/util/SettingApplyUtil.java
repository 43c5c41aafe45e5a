/*
 * Checks and requests system permissions for the app: whether one of its own accessibility
 * services is enabled and whether it may write system settings or draw overlays. It also opens the
 * matching system settings screens for a result. The checks marked RequiresApi call Settings
 * methods that exist from API 23 onward.
 */
package com.ralnenix.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

/**
 * Description:系统设置应用
 */
public class SettingApplyUtil {
    /**
     * 判断辅助功能服务是否开启
     *
     * @param mContext 上下文
     * @return boolean
     */
    public static boolean isAccessibilityServiceEnable(Context mContext) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);

        List<AccessibilityServiceInfo> services = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        for (AccessibilityServiceInfo info : services) {
            // A service counts as this app's when its id contains the package name. The first
            // match returns true, and an empty list returns false.
            if (info.getId().contains(mContext.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否获取系统设置权限
     *
     * @param mContext 上下文
     * @return boolean
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isSettingsCanWrite(Context mContext) {
        return Settings.System.canWrite(mContext);
    }

    /**
     * 判断悬浮窗口权限
     *
     * @param mContext 上下文
     * @return boolean
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isCanDrawOverlays(Context mContext) {
        return Settings.canDrawOverlays(mContext);
    }

    /**
     * 跳转至悬浮窗权限界面
     *
     * @param mActivity 上下文
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void goGetFlatWindow(Activity mActivity, int requestCode) {
        //授权
        Intent mIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The outcome comes back through the activity's onActivityResult under requestCode; the
        // caller can then check again with isCanDrawOverlays.
        mActivity.startActivityForResult(mIntent, requestCode);
    }

    public static void goGetAccessibility(Activity mActivity, int REQUEST_CODE_ACCESSIBILITY) {
        Intent mIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // After the user returns from the accessibility list, isAccessibilityServiceEnable reports
        // whether the service was turned on.
        mActivity.startActivityForResult(mIntent, REQUEST_CODE_ACCESSIBILITY);
    }
}
