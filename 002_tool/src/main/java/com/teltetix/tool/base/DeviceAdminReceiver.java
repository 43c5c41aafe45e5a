/*
 * Reacts to this app's device admin being enabled or disabled. On enable, onHandleIntent marks
 * this package persistent and whitelisted, then startEmmProcess protects com.teltetix.emm, bars
 * both packages from admin deactivation and starts AidlService. On disable, it notifies the EMM
 * app and the safe launcher, stops AidlService, restores the launcher entry and removes every
 * protection from both packages. onEnabled and onDisabled both route through onHandleIntent with a
 * flag, and only enabling posts a MainEvent on the default EventBus.
 */
package com.teltetix.tool.base;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.util.Log;

import com.teltetix.tool.R;
import com.teltetix.tool.aidl.AidlService;
import com.teltetix.tool.bean.MainEvent;
import com.teltetix.tool.managers.DeviceApplicationManagers;
import com.teltetix.tool.managers.DeviceHwSystemManagers;
import com.teltetix.tool.managers.DevicePackageManagers;
import com.teltetix.tool.util.CommonUtil;
import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.PackageUtil;
import com.teltetix.tool.util.TheTang;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Device admin receiver for this tool. Enabling keeps this app and com.teltetix.emm alive and
 * protected; disabling undoes this and shuts down the AIDL service.
 */
public class DeviceAdminReceiver extends android.app.admin.DeviceAdminReceiver {

    private static final String TAG = "DeviceAdminReceiver";

    @Override
    public void onEnabled(Context context, Intent intent) {
        try {
            Log.d(TAG, "激活");
            List<String> packageNameList = new ArrayList<>();
            packageNameList.add(context.getPackageName());
            onHandleIntent(intent, context, true);
            // Posted after onHandleIntent returns. onHandleIntent catches its own exceptions, so a
            // failure in the protections does not stop this post.
            EventBus.getDefault().post(new MainEvent("true"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Log.d(TAG, "取消");
        // Closes every activity tracked by ActivityCollector before the protections are removed.
        // Unlike onEnabled, no MainEvent is posted here.
        ActivityCollector.removeAllActivity();
        onHandleIntent(intent, context, false);
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        Log.d(TAG, "取消激活");
        ActivityCollector.removeAllActivity();
        return (context.getString(R.string.disable_warning));
    }

    protected void onHandleIntent(Intent intent, final Context context, final boolean isEnabled) {
        try {
            LogUtil.d("DeviceAdminHandleService", "===onHandleIntent===device admin enable: " + isEnabled);
            List<String> packageNameList = new ArrayList<>();
            packageNameList.add(context.getPackageName());
            if (isEnabled) {
                //当设备mdm激活时，将HWMDM和emm设置为persistent,保活
                DeviceApplicationManagers.addPersistentApps(context, packageNameList);
                DeviceHwSystemManagers.setSuperWhiteListForHwSystemManger(context, packageNameList);
                //启动业务进程
                startEmmProcess(context);
                try {
                    // A user ID other than 0 means a secondary user, and only then is the bundled
                    // wallpaper applied. The inner catch keeps a wallpaper failure from reaching
                    // the outer handler after the protections are set.
                    if(TheTang.getSingleInstance().getUserID(UserHandle.getUserHandleForUid(android.os.Process.myUid())) != 0) { //多用户
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                        wallpaperManager.setResource(R.drawable.wallpaper);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.w(TAG, "wallpaperManager.setResource=" + e.getMessage());
                }
            } else {
                //通知业务进程mdm已经取消激活
                CommonUtil.notifyEmmActiveStatus(context, isEnabled);
                CommonUtil.sendMsgToSafeLauncher(context, isEnabled);
                context.stopService(new Intent(context, AidlService.class));
                PackageUtil.showLaunchApp(context, context.getPackageName());
                //将本应用和emm设置为非persistent,取消保活
                packageNameList.add("com.teltetix.emm");
                DeviceApplicationManagers.removePersistentApps(context, packageNameList);
                DeviceHwSystemManagers.removeSuperWhiteListForHwSystemManger(context, packageNameList);
                DevicePackageManagers.removeDisallowedUninstallPackages(context, packageNameList);
                DevicePackageManagers.removeDisabledDeactivateMdmPackages(context, packageNameList);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "onHandleIntent Exception:" + e);
        }
    }

    /**
     * Does nothing unless com.teltetix.emm is installed. The empty activity is launched only when
     * its process is not running, but the protections and the AIDL service are applied every time.
     */
    private void startEmmProcess(Context context) {
        try {
            if (CommonUtil.isAppInstalled(context, "com.teltetix.emm")) {
                if (!CommonUtil.isProcessExist(context, "com.teltetix.emm")) {
                    LogUtil.d("DeviceAdminHandleService", "===startEmmProcess===");
                    Intent intentAdminTranslucent = new Intent();
                    intentAdminTranslucent.setAction("com.teltetix.action.MdmEmptyActivity");
                    intentAdminTranslucent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // NEW_TASK is needed because a receiver context has no task to start an
                    // activity in. The activity is resolved by action only; if nothing handles it,
                    // the exception is caught below and the remaining protections are skipped.
                    intentAdminTranslucent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentAdminTranslucent);
                }
                List<String> packageNameList = new ArrayList<>();
                packageNameList.add("com.teltetix.emm");
                DeviceApplicationManagers.addPersistentApps(context, packageNameList);
                DeviceHwSystemManagers.setSuperWhiteListForHwSystemManger(context, packageNameList);
                DevicePackageManagers.addDisallowedUninstallPackages(context, packageNameList);
                // This package is added only after the uninstall call. As a result only
                // com.teltetix.emm is barred from uninstall, while both packages are barred from
                // deactivating the admin.
                packageNameList.add(context.getPackageName());
                DevicePackageManagers.addDisabledDeactivateMdmPackages(context, packageNameList);
                context.startService(new Intent(context, AidlService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "startEmmProcess Exception:" + e);
        }
    }

}
