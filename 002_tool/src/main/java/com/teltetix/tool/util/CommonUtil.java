/*
 * Static helpers built on Android system services. They look up running processes, check
 * device-admin status, protect the caller's package from uninstall, send status broadcasts, and
 * test whether a package is installed. The uninstall protection depends on isActiveAdmin: nothing
 * is registered unless HuaweiSecurityControl.mComponentName is an active admin.
 */
package com.teltetix.tool.util;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.managers.DevicePackageManagers;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {

    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * 获取当前进程的名字
     *
     * @return 进程名
     */
    public static String getCurProcessName(Context context) {
        // The result comes from matching this process's pid against the running-process list. It
        // returns an empty string when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static boolean isProcessExist(Context context, String processname) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        if (procList != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : procList) {
                // This is an exact, case-sensitive match. processname must be non-null because
                // equals is called on it.
                if (processname.equals(appProcessInfo.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isActiveAdmin(Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Returns true only when the policy service exists and the component is currently an
        // active admin.
        if (dpm != null && dpm.isAdminActive(HuaweiSecurityControl.mComponentName)) {
            return true;
        }
        return false;
    }

    public static void addDisallowedUninstallPackages(Context context) {
        // Only the caller's own package is added, and only while it is an active admin; otherwise
        // the call does nothing.
        if (isActiveAdmin(context)) {
            ArrayList<String> upnames = new ArrayList<>();
            upnames.add(context.getPackageName());
            DevicePackageManagers.addDisallowedUninstallPackages(context.getApplicationContext(), upnames);
        }
    }

    /**
     * 广播插件的激活状态
     */
    public static void notifyEmmActiveStatus(Context context, boolean enable) {
        Intent intent = new Intent();
        // The action is the caller's package name plus ".status", so receivers must listen for
        // that exact string. The state travels in the "huawei_plugin_status" extra.
        intent.setAction(context.getPackageName() + ".status");
        intent.putExtra("huawei_plugin_status", enable);
        context.sendBroadcast(intent);
    }


    /**
     * 发送显示状态给安全桌面APP
     */
    public static void sendMsgToSafeLauncher(Context context, boolean onOff) {
        Intent changeShowStateIntent = new Intent();
        changeShowStateIntent.setAction("com.teltetix.safe.launcher.action");
        // Setting the package limits delivery to that app. FLAG_RECEIVER_REPLACE_PENDING replaces
        // a still-undelivered matching broadcast, so only the latest SHOW value arrives.
        changeShowStateIntent.setPackage("com.teltetix.safelauncher");
        changeShowStateIntent.setFlags(Intent.FLAG_RECEIVER_REPLACE_PENDING);
        changeShowStateIntent.putExtra("FROM", context.getPackageName());
        changeShowStateIntent.putExtra("SHOW", onOff);
        context.sendBroadcast(changeShowStateIntent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Collects the name of every installed package, then does a linear containment check. A
        // null list leaves the names empty, so the result is false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }
}
