package com.teltetix.tool.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐藏/显示应用桌面图标
 */
public class PackageUtil {
    private static final String TAG = "PackageUtil";

    /**
     * 隐藏应用的所有桌面入口 (every MAIN/LAUNCHER activity of the package)
     *
     * @return false when the package has no launcher activity or a change fails
     */
    public static boolean hideLaunchApp(Context context, String packageName) {
        return setLaunchAppState(context, packageName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    /**
     * 显示应用的所有桌面入口; DEFAULT restores the state the manifest declares.
     */
    public static boolean showLaunchApp(Context context, String packageName) {
        return setLaunchAppState(context, packageName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
    }

    /**
     * 隐藏单个桌面图标
     */
    public static boolean hideLauncherIcon(Context context, ComponentName componentName) {
        return setComponentState(context, componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    /**
     * 显示单个桌面图标
     */
    public static boolean showLauncherIcon(Context context, ComponentName componentName) {
        return setComponentState(context, componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT);
    }

    private static boolean setLaunchAppState(Context context, String packageName, int state) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            LogUtil.d(TAG, "setLaunchAppState: 包名为空");
            return false;
        }
        List<ComponentName> launchers = getLauncherActivities(context, packageName);
        if (launchers.isEmpty()) {
            LogUtil.d(TAG, "setLaunchAppState: no launcher activity in " + packageName);
            return false;
        }
        boolean result = true;
        for (ComponentName componentName : launchers) {
            if (!setComponentState(context, componentName, state)) {
                result = false;
            }
        }
        LogUtil.d(TAG, "setLaunchAppState " + packageName + " state=" + state + " result:" + result);
        return result;
    }

    private static boolean setComponentState(Context context, ComponentName componentName, int state) {
        if (context == null || componentName == null) {
            LogUtil.d(TAG, "setComponentState: componentName 为空");
            return false;
        }
        try {
            // DONT_KILL_APP keeps the package running while its launcher entry changes.
            context.getPackageManager().setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
            LogUtil.d(TAG, "setComponentState " + componentName.flattenToShortString() + " state=" + state);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setComponentState exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * Disabled activities are included, otherwise a hidden app could not be shown again.
     */
    private static List<ComponentName> getLauncherActivities(Context context, String packageName) {
        List<ComponentName> launchers = new ArrayList<>();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packageName);
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? PackageManager.MATCH_DISABLED_COMPONENTS
                    : PackageManager.GET_DISABLED_COMPONENTS;
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, flags);
            if (resolveInfos != null) {
                for (ResolveInfo resolveInfo : resolveInfos) {
                    if (resolveInfo.activityInfo != null) {
                        launchers.add(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "getLauncherActivities exception:" + e.getMessage() + "***" + e.toString());
        }
        return launchers;
    }
}
