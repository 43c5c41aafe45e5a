/*
 * Wraps a device-policy manager, obtained from getHuaWeiManager() in the base class, behind static
 * helpers that all follow one pattern: each passes the admin component from getComponent(context)
 * plus the caller's arguments, logs the request and outcome through LogUtil.d under TAG, and turns
 * any thrown Exception into false. Query helpers return the manager's boolean unchanged, so false
 * means either "not restricted" or "the call failed", and only the log tells the two apart.
 * Setters come in two forms: some forward the manager's boolean, while others ignore the call's
 * return and report true whenever it completes without throwing. The class keeps no mutable fields
 * of its own, so the helpers carry no call-order requirement between them. A private helper also
 * lists installed packages tagged as user or system apps.
 */
package com.teltetix.tool.managers;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.teltetix.tool.util.InstalledApp;
import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseDeviceRestrictionManager to inherit getHuaWeiManager() and getComponent(context),
 * which every public helper below uses. Every member is static, so callers use the class directly
 * without creating an instance.
 */
public class DeviceRestrictionManagers extends BaseDeviceRestrictionManager{

    /**
     * Resolves to "DeviceRestrictionManagers" through getSimpleName(). Every log line in the class
     * uses it, so filtering the log on that string shows requests, results and caught exceptions
     * for all helpers together.
     */
    private  final static String TAG = DeviceRestrictionManagers.class.getSimpleName();

    /**
     * Forwards enable unchanged together with the admin component and returns the manager's own
     * boolean; isForceEnableBluetooth is the query with the matching name. Any Exception yields
     * false, so a false return covers both a refused request and a failed call.
     */
    public static boolean forceEnableBluetooth(Context context, boolean enable) {
        try {
            // The request is logged before the call, so a call that throws still leaves the
            // requested value in the log just ahead of the exception line.
            LogUtil.d(TAG, "forceEnableBluetooth:" + enable);
            boolean result = getHuaWeiManager().forceEnableBluetooth(getComponent(context), enable);
            LogUtil.d(TAG, "forceEnableBluetooth result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "forceEnableBluetooth exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Same shape as forceEnableBluetooth, applied to Wi-Fi: the manager's boolean is returned as
     * is, and isForceEnableWifi is the query with the matching name. Catching Exception turns any
     * failure into false.
     */
    public static boolean forceEnableWifi(Context context, boolean enable) {
        try {
            LogUtil.d(TAG, "forceEnableWifi:" + enable);
            boolean result = getHuaWeiManager().forceEnableWifi(getComponent(context), enable);
            LogUtil.d(TAG, "forceEnableWifi result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "forceEnableWifi exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Builds one InstalledApp per package that the PackageManager reports, in the order that list
     * comes back, and marks each entry as a user or system app. The list is freshly allocated on
     * each call and is empty rather than null when nothing is reported.
     */
    private static List<InstalledApp> getInstalledAppList(Context context) {
        List<InstalledApp> allApps = new ArrayList<InstalledApp>();
        // The flags value 0 passed below asks for no optional PackageInfo sections such as
        // activities or permissions; only packageName and applicationInfo are read from each
        // entry.
        PackageManager pm = context.getPackageManager();
        // 获取手机内所有安装应用程序的信息
        List<PackageInfo> appList = pm.getInstalledPackages(0);
        // The guard makes the method return an empty list instead of throwing NullPointerException
        // when no list comes back.
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                // 循环读出每一个应用程序的信息，并保存到对应的集合变量中
                PackageInfo packageInfo = appList.get(i);
                // 区分系统应用程序和普通应用程序，系统应用为false
                boolean isUserApp = true;
                // FLAG_SYSTEM is bit 0x1 of ApplicationInfo.flags. A package with flags 0x30 gives
                // 0x30 & 0x1 = 0 and stays a user app; flags 0x31 gives 0x1, which is non-zero, so
                // isUserApp becomes false.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    isUserApp = false;
                }
                // InstalledApp receives the user/system flag first and the package name second.
                allApps.add(new InstalledApp(isUserApp, packageInfo.packageName));
            }
        }

        return allApps;
    }
    /**
     * Returns the manager's answer for the admin component. This is the one helper here that also
     * calls printStackTrace on failure, so its errors appear both through LogUtil and through
     * System.err; the returned value is still false.
     */
    public static boolean isAdbDisabled(Context context) {
        try {
            // No entry log is written for this query; only the result is logged after the call
            // returns.
            boolean result = getHuaWeiManager().isAdbDisabled(getComponent(context));
            LogUtil.d(TAG, "isAdbDisabled:" + result);

            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isAdbDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断指定包名的应用程序是否被禁用
     * @param context
     * @param packageName 应用程序的包名
     * @return 是否禁用
     */
    public static boolean isApplicationDisabled(Context context, String packageName) {
        // packageName is forwarded without any null or empty check, so how such input is treated
        // depends on the manager; an exception from it is reported as false, the same value as
        // "not disabled".
        try {
            boolean result = getHuaWeiManager().isApplicationDisabled(getComponent(context), packageName);
            LogUtil.d(TAG, "isApplicationDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isApplicationDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is Back button disabled or not.
     *
     * @return True if the Back button is disabled, false otherwise.
     */
    public static boolean isBackButtonDisabled(Context context) {
        // Passes the admin component and returns the manager's boolean. The catch maps any failure
        // to false, which callers cannot tell apart from an enabled Back button without reading
        // the log.
        try {
            boolean result = getHuaWeiManager().isBackButtonDisabled(getComponent(context));
            LogUtil.d(TAG, "isBackButtonDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isBackButtonDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Query paired by name with setBluetoothDisabled. It logs under the key "isBluetoothDisabled
     * result:" and returns false both when Bluetooth is allowed and when the call throws.
     */
    public static boolean isBluetoothDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isBluetoothDisabled(getComponent(context));
            LogUtil.d(TAG, "isBluetoothDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isBluetoothDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Query paired by name with setChangeWallpaperDisabled; the manager's boolean is returned
     * unchanged, and false also stands for a caught exception.
     */
    public static boolean isChangeWallpaperDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isChangeWallpaperDisabled(getComponent(context));
            LogUtil.d(TAG, "isChangeWallpaperDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isChangeWallpaperDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Returns if charging the device is disabled.
     *
     * @return If charging the device is disabled.
     */
    public static boolean isChargingDisabled(Context context) {
        // Query paired by name with setChargingDisabled; returns the manager's boolean, or false
        // when the call throws.
        try {
            boolean result = getHuaWeiManager().isChargingDisabled(getComponent(context));
            LogUtil.d(TAG, "isChargingDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isChargingDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Query paired by name with setClipboardDisabled. Only the outcome is logged, so a call that
     * throws shows up solely as the exception line.
     */
    public static boolean isClipboardDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isClipboardDisabled(getComponent(context));
            LogUtil.d(TAG, "isClipboardDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isClipboardDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }
    /**
     * Returns is data connectivity disabled.
     *
     * @return Is data connectivity disabled.
     */
    public static boolean isDataConnectivityDisabled(Context context) {
        // Unlike setDataConnectivityDisabled, which requires an Application, this query accepts
        // any Context and passes it to getComponent. A caught exception is reported as false.
        try {
            boolean result = getHuaWeiManager().isDataConnectivityDisabled(getComponent(context));
            LogUtil.d(TAG, "isDataConnectivityDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isDataConnectivityDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Accepts any Context even though setExternalStorageDisabled requires an Application. Failure
     * is reported as false, the same as "storage allowed".
     */
    public static boolean isExternalStorageDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isExternalStorageDisabled(getComponent(context));
            LogUtil.d(TAG, "isExternalStorageDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isExternalStorageDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 判断是否禁用指纹解锁功能
     *
     * @return 结果
     */
    public static boolean isFingerprintAuthenticationDisabled(Context context) {
        // Query paired by name with setFingerprintAuthenticationDisabled; returns the manager's
        // boolean, or false on any exception.
        try {
            boolean result = getHuaWeiManager().isFingerprintAuthenticationDisabled(getComponent(context));
            LogUtil.d(TAG, "isFingerprintAuthenticationDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isFingerprintAuthenticationDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }


    /**
     * 判断是否禁用悬浮任务和多窗口功能
     *
     * @return 结果
     */
    public static boolean isFloatTaskDisabled(Context context) {
        // Returns the manager's boolean for the floating-task and multi-window restriction; a
        // thrown exception gives false, the same value as "allowed".
        try {
            boolean result = getHuaWeiManager().isFloatTaskDisabled(getComponent(context));
            LogUtil.d(TAG, "isFloatTaskDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isFloatTaskDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Retrieve the status that has been set by
     * {@link #forceEnableBluetooth}.
     *
     * @return Whether user has enabled bluetooth
     */
    public static boolean isForceEnableBluetooth(Context context) {
        // Query for the flag that forceEnableBluetooth passes down. Here false covers "not forced"
        // as well as a failed query.
        try {
            boolean result = getHuaWeiManager().isForceEnableBluetooth(getComponent(context));
            LogUtil.d(TAG, "isForceEnableBluetooth:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isForceEnableBluetooth exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Retrieve the same status that has been set by
     * {@link #forceEnableWifi}.
     *
     * @return Whether user has enabled Wi-Fi
     */
    public static boolean isForceEnableWifi(Context context) {
        // Wi-Fi counterpart of isForceEnableBluetooth, paired with forceEnableWifi and following
        // the same false-on-exception rule.
        try {
            boolean result = getHuaWeiManager().isForceEnableWifi(getComponent(context));
            LogUtil.d(TAG, "isForceEnableWifi:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isForceEnableWifi exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 获取GPS定位开关状态
     *
     * @return 结果
     */
    public static boolean isGPSDisabled(Context context) {
        // Query paired by name with setGPSDisabled; the manager's boolean is returned as is, and
        // any exception becomes false.
        try {
            boolean result = getHuaWeiManager().isGPSDisabled(getComponent(context));
            LogUtil.d(TAG, "isBluetoothDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isGPSDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is auto sync of google accounts disabled.
     *
     * @return If auto sync of google accounts disabled.
     */
    public static boolean isGoogleAccountAutoSyncDisabled(Context context) {
        // Query paired by name with setGoogleAccountAutoSyncDisabled; returns the manager's
        // boolean, or false if the call throws.
        try {
            boolean result = getHuaWeiManager().isGoogleAccountAutoSyncDisabled(getComponent(context));
            LogUtil.d(TAG, "isGoogleAccountAutoSyncDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isGoogleAccountAutoSyncDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Whatever the manager call returns is not used: the helper reports true as soon as the call
     * finishes without throwing, and false only when it throws. isWifiApDisabled is the query that
     * reads the state back to confirm it.
     */
    public static boolean setWifiApDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setWifiApDisabled:" + disabled);
            getHuaWeiManager().setWifiApDisabled(getComponent(context), disabled);
            // The logged result is the literal true, not a value obtained from the manager.
            LogUtil.d(TAG, "setWifiApDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setWifiApDisabled exception:" + e.getMessage()
                    + "***" + e.toString());
            return false;
        }
    }

    /**
     * Delegates to the manager's setWifiDisabled, whose name ends in "Disabled" while this
     * helper's ends in "Disable". Success is judged only by the absence of an exception, as in
     * setWifiApDisabled.
     */
    public static boolean setWifiDisable(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setWifiDisable:" + disabled);
            getHuaWeiManager().setWifiDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setWifiDisable result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setWifiDisable exception:" + e.getMessage()
                    + "***" + e.toString());
            return false;
        }
    }

    /**
     * Unlike the Wi-Fi setters above, this forwards the manager's own boolean, so false can mean
     * either a refusal from the manager or a caught exception.
     */
    public static boolean setYoutubeDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setYoutubeDisabled:" + disabled);
            boolean result = getHuaWeiManager().setYoutubeDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setYoutubeDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setYoutubeDisabled exception:" + e.getMessage()
                    + "***" + e.toString());
            return false;
        }
    }
    /**
     * Is Google accounts disabled.
     *
     * @return If Google accounts disabled.
     */
    public static boolean isGoogleAccountDisabled(Context context) {
        // Query paired by name with setGoogleAccountDisabled; returns the manager's boolean, or
        // false when the call throws.
        try {
            boolean result = getHuaWeiManager().isGoogleAccountDisabled(getComponent(context));
            LogUtil.d(TAG, "isGoogleAccountDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isGoogleAccountDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Query paired by name with setGooglePlayStoreDisabled; a caught exception is reported as
     * false, the same as "store allowed".
     */
    public static boolean isGooglePlayStoreDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isGooglePlayStoreDisabled(getComponent(context));
            LogUtil.d(TAG, "isGooglePlayStoreDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isGooglePlayStoreDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Returns if the headphone is disabled.
     *
     * @return If the headphone is disabled.
     */
    public static boolean isHeadphoneDisabled(Context context) {
        // Query paired by name with setHeadphoneDisabled; returns the manager's boolean, or false
        // on exception.
        try {
            boolean result = getHuaWeiManager().isHeadphoneDisabled(getComponent(context));
            LogUtil.d(TAG, "isHeadphoneDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isHeadphoneDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is Home button disabled or not.
     *
     * @return True if the Home button is disabled, false otherwise.
     */
    public static boolean isHomeButtonDisabled(Context context) {
        // Query paired by name with setHomeButtonDisabled; any failure is reported as false.
        try {
            boolean result = getHuaWeiManager().isHomeButtonDisabled(getComponent(context));
            LogUtil.d(TAG, "isHomeButtonDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isHomeButtonDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 检查麦克风是否已禁用
     *
     */
    public static boolean isMicrophoneDisabled(Context context) {
        // Query paired by name with setMicrophoneDisabled. Its log key ends in "return: " rather
        // than the "result:" or bare colon used by most queries, which matters when searching the
        // log.
        try {
            boolean result = getHuaWeiManager().isMicrophoneDisabled(getComponent(context));
            LogUtil.d(TAG, "isMicrophoneDisabled return: " + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isMicrophoneDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is safe mode disabled.
     *
     * @return Is safe mode disabled.
     */
    public static boolean isSafeModeDisabled(Context context) {
        // Query paired by name with setSafeModeDisabled; returns the manager's boolean, or false
        // if the call throws.
        try {
            boolean result = getHuaWeiManager().isSafeModeDisabled(getComponent(context));
            LogUtil.d(TAG, "isSafeModeDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSafeModeDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Returns scheduled Power OFF enable/disable state
     *
     * @return The boolean true means enable scheduled Power OFF or false means
     *         disable.
     */
    public static boolean isScheduledPowerOff(Context context) {
        // Here true means a scheduled power-off is enabled, so the false returned on exception
        // reads as "no schedule active" rather than "not restricted". setScheduledPowerOff is the
        // matching setter.
        try {
            boolean result = getHuaWeiManager().isScheduledPowerOff(getComponent(context));
            LogUtil.d(TAG, "isScheduledPowerOff:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isScheduledPowerOff exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Returns scheduled Power ON enable/disable state
     *
     * @return The boolean true means enable scheduled Power ON or false means
     *         disable.
     */
    public static boolean isScheduledPowerOn(Context context) {
        // Same sense as isScheduledPowerOff, for power-on: true means enabled, and a caught
        // exception gives false.
        try {
            boolean result = getHuaWeiManager().isScheduledPowerOn(getComponent(context));
            LogUtil.d(TAG, "isScheduledPowerOn:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isScheduledPowerOn exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Returns screen capture is disabled.
     *
     * @return If screen capture is disabled.
     */
    public static boolean isScreenCaptureDisabled(Context context) {
        // Query paired by name with setScreenCaptureDisabled; returns the manager's boolean, or
        // false when the call throws.
        try {
            boolean result = getHuaWeiManager().isScreenCaptureDisabled(getComponent(context));
            LogUtil.d(TAG, "isScreenCaptureDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isScreenCaptureDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Query paired by name with setSendNotificationDisabled; any exception becomes false.
     */
    public static boolean isSendNotificationDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isSendNotificationDisabled(getComponent(context));
            LogUtil.d(TAG, "isSendNotificationDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSendNotificationDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is Settings application disabled.
     *
     * @return Is Settings application disabled.
     */
    public static boolean isSettingsApplicationDisabled(Context context) {
        // Query paired by name with setSettingsApplicationDisabled; a failure is reported as
        // false.
        try {
            boolean result = getHuaWeiManager().isSettingsApplicationDisabled(getComponent(context));
            LogUtil.d(TAG, "isSettingsApplicationDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSettingsApplicationDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 判断是否禁用设备关机选项
     *
     * @return true禁用false不禁用
     */
    public static boolean isShutdownMenuDisable(Context context) {
        // This name lacks the final "d" of its setter setShutdownMenuDisabled, and it calls the
        // manager's isShutdownMenuDisable. An exception returns false, the same as "shutdown
        // option allowed".
        try {
            boolean result = getHuaWeiManager().isShutdownMenuDisable(getComponent(context));
            LogUtil.d(TAG, "isShutdownMenuDisable:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isShutdownMenuDisable exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 检查短信功能是否已禁用
     *
     */
    public static boolean isSmsDisabled(Context context) {
        // Calls the manager's isSMSDisabled, which is spelled with an upper-case "SMS", unlike
        // this helper's name.
        try {
            boolean result = getHuaWeiManager().isSMSDisabled(getComponent(context));
            LogUtil.d(TAG, "isSmsDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSmsDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 判断状态栏下拉是否禁用
     */
    public static boolean isStatusBarExpandedPanelDisabled(Context context) {
        // Calls the manager's isStatusBarExpandPanelDisabled, with "Expand" rather than
        // "Expanded"; the setter here, setStatusBarExpandPanelDisabled, uses the manager's
        // spelling.
        try {
            boolean result = getHuaWeiManager().isStatusBarExpandPanelDisabled(getComponent(context));
            LogUtil.d(TAG, "isStatusBarExpandedPanelDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isStatusBarExpandedPanelDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is system browser disabled.
     *
     * @return Is system browser disabled.
     */
    public static boolean isSystemBrowserDisabled(Context context) {
        // Query paired by name with setSystemBrowserDisabled; returns the manager's boolean, or
        // false on exception.
        try {
            boolean result = getHuaWeiManager().isSystemBrowserDisabled(getComponent(context));
            LogUtil.d(TAG, "isSystemBrowserDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSystemBrowserDisabled exception:" + e.getMessage() + "***" + e.toString());
            return false;

        }
    }

    /**
     * Is task button disabled.
     *
     * @return Is task button disabled.
     */
    public static boolean isTaskButtonDisabled(Context context) {
        // Query paired by name with setTaskButtonDisabled; any failure is reported as false.
        try {
            boolean result = getHuaWeiManager().isTaskButtonDisabled(getComponent(context));
            LogUtil.d(TAG, "isTaskButtonDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isTaskButtonDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }
    /**
     * 检查USB数据功能是否已禁用
     *
     */
    public static boolean isUsbDataDisabled(Context context) {
        // Calls the manager's isUSBDataDisabled, which is spelled with an upper-case "USB";
        // setUsbDataDisabled is the matching setter.
        try {
            boolean result = getHuaWeiManager().isUSBDataDisabled(getComponent(context));
            LogUtil.d(TAG, "isUsbDataDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isUsbDataDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 检查语音功能是否已禁用
     *
     */
    public static boolean isVoiceDisabled(Context context) {
        // Calls the manager's isVoiceDisabled. Separate queries, isVoiceIncomingDisabled and
        // isVoiceOutgoingDisabled, cover each call direction by name; an exception here yields
        // false.
        try {
            boolean result = getHuaWeiManager().isVoiceDisabled(getComponent(context));
            LogUtil.d(TAG, "isVoiceDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isVoiceDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is voice incoming disabled.
     *
     * @return Is voice incoming disabled.
     */
    public static boolean isVoiceIncomingDisabled(Context context) {
        // Query paired by name with setVoiceIncomingDisabled; returns the manager's boolean, or
        // false when the call throws.
        try {
            boolean result = getHuaWeiManager().isVoiceIncomingDisabled(getComponent(context));
            LogUtil.d(TAG, "isVoiceIncomingDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isVoiceIncomingDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is voice outgoing disabled.
     *
     * @return Is voice outgoing disabled.
     */
    public static boolean isVoiceOutgoingDisabled(Context context) {
        // Query paired by name with setVoiceOutgoingDisabled; any exception becomes false.
        try {
            boolean result = getHuaWeiManager().isVoiceOutgoingDisabled(getComponent(context));
            LogUtil.d(TAG, "isVoiceOutgoingDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isVoiceOutgoingDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is volume adjust disabled.
     *
     * @return Is volume adjust disabled.
     */
    public static boolean isVolumeAdjustDisabled(Context context) {
        // Query paired by name with setVolumeAdjustDisabled; returns the manager's boolean, or
        // false on failure.
        try {
            boolean result = getHuaWeiManager().isVolumeAdjustDisabled(getComponent(context));
            LogUtil.d(TAG, "isVolumeAdjustDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isVolumeAdjustDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Is Wi-Fi hotspot disabled.
     *
     * @return If Wi-Fi hotspot disabled
     */
    public static boolean isWifiApDisabled(Context context) {
        // Query paired by name with setWifiApDisabled. Because that setter reports only the
        // absence of an exception, this is the way to confirm the state.
        try {
            boolean result = getHuaWeiManager().isWifiApDisabled(getComponent(context));
            LogUtil.d(TAG, "isWifiApDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isWifiApDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Retrieve user has enabled the WiFi service.
     *
     * @return If WiFi disabled
     */
    public static boolean isWifiDisabled(Context context) {
        // Query paired by name with setWifiDisable; the manager's boolean is returned unchanged,
        // and an exception gives false.
        try {
            boolean result = getHuaWeiManager().isWifiDisabled(getComponent(context));
            LogUtil.d(TAG, "isWifiDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isWifiDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Retrieve user has enabled the Youtube service.
     *
     * @return If Youtube disabled
     */
    public static boolean isYoutubeDisabled(Context context) {
        // Query paired by name with setYoutubeDisabled; returns the manager's boolean, or false if
        // the call throws.
        try {
            boolean result = getHuaWeiManager().isYoutubeDisabled(getComponent(context));
            LogUtil.d(TAG, "isYoutubeDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isYoutubeDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables ADB.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setAdbDisabled(Context context, boolean disabled) {
        // Reports true whenever the manager call returns without throwing; any value it might
        // return is ignored. isAdbDisabled is the way to confirm the resulting state.
        try {
            LogUtil.d(TAG, "setAdbDisabled:" + disabled);
            getHuaWeiManager().setAdbDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setAdbDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setAdbDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * The parameter named hide is forwarded as the manager's disabled flag, so true disables the
     * Back button. Success is judged only by the absence of an exception.
     */
    public static boolean setBackButtonDisabled(Context context, boolean hide) {
        try {
            LogUtil.d(TAG, "setBackButtonDisabled:" + hide);
            getHuaWeiManager().setBackButtonDisabled(getComponent(context), hide);
            LogUtil.d(TAG, "setBackButtonDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setBackButtonDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Ignores the manager's return and reports true unless the call throws; isBluetoothDisabled
     * reads the state back.
     */
    public static boolean setBluetoothDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setBluetoothDisabled:" + disabled);
            getHuaWeiManager().setBluetoothDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setBluetoothDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setBluetoothDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Sets change wallpaper is disabled or not.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setChangeWallpaperDisabled(Context context, boolean disabled) {
        // Forwards the manager's boolean, so a false here may come from the manager itself or from
        // a caught exception.
        try {
            LogUtil.d(TAG, "setChangeWallpaperDisabled:" + disabled);
            boolean result = getHuaWeiManager().setChangeWallpaperDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setChangeWallpaperDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setChangeWallpaperDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disable charging of the device.
     *
     * @param disabled Status that needs to be set.
     *
     */
    public static boolean setChargingDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean for the charging restriction; an exception yields
        // false.
        try {
            LogUtil.d(TAG, "setChargingDisabled:" + disabled);
            boolean result = getHuaWeiManager().setChargingDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setChargingDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setChargingDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Returns the manager's own boolean; an exception yields false, which looks the same as a
     * refusal.
     */
    public static boolean setClipboardDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setClipboardDisabled:" + disabled);
            boolean result = getHuaWeiManager().setClipboardDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setClipboardDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setClipboardDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables data connectivity.
     */
    public static boolean setDataConnectivityDisabled(Application context, boolean disabled) {
        // Takes an Application rather than any Context, so callers holding an Activity or Service
        // have to pass its application object. Reports true whenever the manager call completes
        // without throwing.
        try {
            LogUtil.d(TAG, "setDataConnectivityDisabled:" + disabled);
            getHuaWeiManager().setDataConnectivityDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setDataConnectivityDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setDataConnectivityDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables external storage.
     */
    public static boolean setExternalStorageDisabled(Application context, boolean disabled) {
        // Like setDataConnectivityDisabled, this requires an Application. It reports true unless
        // the manager call throws, and isExternalStorageDisabled reads the state back.
        try {
            LogUtil.d(TAG, "setExternalStorageDisabled:" + disabled);
            getHuaWeiManager().setExternalStorageDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setExternalStorageDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setExternalStorageDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 禁用设备指纹解锁功能
     *
     * @return 操作结果
     */
    public static boolean setFingerprintAuthenticationDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean for the fingerprint restriction; any exception gives
        // false.
        try {
            LogUtil.d(TAG, "setFingerprintAuthenticationDisabled:" + disabled);
            boolean result = getHuaWeiManager().setFingerprintAuthenticationDisabled(getComponent(context),
                    disabled);
            LogUtil.d(TAG, "setFingerprintAuthenticationDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setFingerprintAuthenticationDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }


    /**
     * 禁用(true)/启用(false)悬浮任务和多窗口功能
     *
     * @return 操作结果
     */
    public static boolean setFloatTaskDisabled(Context context, boolean disabled) {
        // Passes disabled through (true disables the floating-task and multi-window features) and
        // returns the manager's boolean, or false on exception.
        try {
            LogUtil.d(TAG, "setFloatTaskDisabled:" + disabled);
            boolean result = getHuaWeiManager().setFloatTaskDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setFloatTaskDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setFloatTaskDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }


    /**
     * 设置GPS定位开关
     *
     * @param disabled
     *            值为true 表示禁用
     * @return 操作结果
     */
    public static boolean setGPSDisabled(Context context, boolean disabled) {
        // The entry log sits before the try, so only the manager call and the result log are
        // covered by the catch. The helper returns true whenever the manager call completes, with
        // no value taken from it.
        LogUtil.d(TAG, "setGPSDisabled:" + disabled);
        try {
            getHuaWeiManager().setGPSDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setGPSDisabled result:" + true);

            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setGPSDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables auto sync of google accounts.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setGoogleAccountAutoSyncDisabled(Context context, boolean disabled) {
        // Reports true unless the manager call throws; any value the call returns is ignored.
        try {
            LogUtil.d(TAG, "setGoogleAccountAutoSyncDisabled:" + disabled);
            getHuaWeiManager().setGoogleAccountAutoSyncDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setGoogleAccountAutoSyncDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setGoogleAccountAutoSyncDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Reports true unless the manager call throws; isGoogleAccountDisabled is the query for
     * confirming the result.
     */
    public static boolean setGoogleAccountDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setGoogleAccountDisabled:" + disabled);
            getHuaWeiManager().setGoogleAccountDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setGoogleAccountDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setGoogleAccountDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables GooglePlay.
     */
    public static boolean setGooglePlayStoreDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean, so false covers both a refusal and a caught
        // exception.
        try {
            LogUtil.d(TAG, "setGooglePlayStoreDisabled:" + disabled);
            boolean result = getHuaWeiManager().setGooglePlayStoreDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setGooglePlayStoreDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setGooglePlayStoreDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disable headphone.
     *
     * @param disabled If the headphone is disabled.
     */
    public static boolean setHeadphoneDisabled(Context context, boolean disabled) {
        // Forwards disabled and returns the manager's boolean; an exception gives false.
        try {
            LogUtil.d(TAG, "setHeadphoneDisabled:" + disabled);
            boolean result = getHuaWeiManager().setHeadphoneDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setHeadphoneDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setHeadphoneDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disable or enable the Home button.
     *
     * @param disabled True to disable the Home button, false to enable it.
     */
    public static boolean setHomeButtonDisabled(Context context, boolean disabled) {
        // Reports true whenever the manager call completes without throwing; isHomeButtonDisabled
        // reads the state back.
        try {
            LogUtil.d(TAG, "setHomeButtonDisabled:" + disabled);
            getHuaWeiManager().setHomeButtonDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setHomeButtonDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setHomeButtonDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 检查是否禁用NFC
     *
     */
    public static boolean isNfcDisabled(Context context) {
        // Calls the manager's isNFCDisabled, which is spelled with an upper-case "NFC"; a caught
        // exception is reported as false.
        try {
            boolean result = getHuaWeiManager().isNFCDisabled(getComponent(context));
            LogUtil.d(TAG, "isNfcDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isNfcDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Returns if the power key is disabled.
     *
     * @return If the power key is disabled.
     */
    public static boolean isPowerDisabled(Context context) {
        // Query paired by name with setPowerDisabled; returns the manager's boolean, or false when
        // the call throws.
        try {
            boolean result = getHuaWeiManager().isPowerDisabled(getComponent(context));
            LogUtil.d(TAG, "isPowerDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isPowerDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 检测otg是否已禁用
     *
     */
    public static boolean isUSBOtgDisabled(Context context) {
        // Query paired by name with setUSBOtgDisabled; any failure is reported as false.
        try {
            boolean result = getHuaWeiManager().isUSBOtgDisabled(getComponent(context));
            LogUtil.d(TAG, "isUSBOtgDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isUSBOtgDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 禁用麦克风
     *
     * @param active true禁用,false解除禁用
     * @return true代表禁用成功,false代表禁用失败
     */
    public static boolean setMicrophoneDisabled(Context context, boolean active) {
        // active is forwarded as the disabled flag: true blocks the microphone and false lifts the
        // block. The manager's boolean is returned, with false also standing for a caught
        // exception.
        try {
            LogUtil.d(TAG, "setMicrophoneDisabled:" + active);
            boolean result = getHuaWeiManager().setMicrophoneDisabled(getComponent(context), active);
            LogUtil.d(TAG, "setMicrophoneDisabled return: " + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setMicrophoneDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }
    /**
     * 控制禁用/启用NFC功能
     *
     * @return true代表禁用成功,false代表禁用失败
     */
    public static boolean setNfcDisabled(Context context, boolean active) {
        // Calls the manager's setNFCDisabled. The result is true for both disabling and enabling
        // as long as no exception is thrown, since the manager's return, if any, is not read.
        try {
            LogUtil.d(TAG, "setNfcDisabled:" + active);

            getHuaWeiManager().setNFCDisabled(getComponent(context), active);
            LogUtil.d(TAG, "setNfcDisabled return: " + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setNfcDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables the power key.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setPowerDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean for the power-key restriction; an exception yields
        // false.
        try {
            LogUtil.d(TAG, "setPowerDisabled:" + disabled);
            boolean result = getHuaWeiManager().setPowerDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setPowerDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setPowerDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables safe mode.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setSafeModeDisabled(Context context, boolean disabled) {
        // Reports true unless the manager call throws; isSafeModeDisabled is the way to confirm
        // the state.
        try {
            LogUtil.d(TAG, "setSafeModeDisabled:" + disabled);
            getHuaWeiManager().setSafeModeDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setSafeModeDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSafeModeDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 设置计划关机
     *
     * @param enable true表示开启计划关机，minute表示选择具体关机时间
     * @param minute 关机时间
     */
    public static boolean setScheduledPowerOff(Context context, boolean enable, String id, long minute) {
        // enable, id and minute are forwarded unchanged, with no range check on minute; id is not
        // written to the log. For enable=true and minute=480, the entry line reads
        // "setScheduledPowerOff:true,time:480".
        try {
            LogUtil.d(TAG, "setScheduledPowerOff:" + enable + ",time:" + minute);
            boolean result = getHuaWeiManager().setScheduledPowerOff(getComponent(context), enable, id, minute);
            LogUtil.d(TAG, "setScheduledPowerOff result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setScheduledPowerOff exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 设置计划开机
     *
     * @param enable true表示开启计划开机，minute表示选择具体开机时间
     * @param minute 开机时间
     */
    public static boolean setScheduledPowerOn(Context context, boolean enable, String id, long minute) {
        // Mirrors setScheduledPowerOff for power-on, with the same unchecked arguments. For
        // enable=false and minute=0, the entry line reads "setScheduledPowerOn:false,time:0".
        try {
            LogUtil.d(TAG, "setScheduledPowerOn:" + enable + ",time:" + minute);
            boolean result = getHuaWeiManager().setScheduledPowerOn(getComponent(context), enable, id, minute);
            LogUtil.d(TAG, "setScheduledPowerOn result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setScheduledPowerOn exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }
    /**
     * Returns the manager's own boolean for the screen-capture restriction; any exception gives
     * false.
     */
    public static boolean setScreenCaptureDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setScreenCaptureDisabled:" + disabled);
            boolean result = getHuaWeiManager().setScreenCaptureDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setScreenCaptureDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setScreenCaptureDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 禁用(true)/启用(false)通知栏信息
     *
     * @return 操作结果
     */
    public static boolean setSendNotificationDisabled(Context context, boolean disabled) {
        // Passes disabled through (true blocks notification-bar messages) and returns the
        // manager's boolean, or false on exception.
        try {
            LogUtil.d(TAG, "setSendNotificationDisabled:" + disabled);
            boolean result = getHuaWeiManager().setSendNotificationDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setSendNotificationDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSendNotificationDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 禁用(true)/启用(false)闹钟
     *
     * @return 操作结果
     */
    public static boolean setAlarmDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean; isAlarmDisabled is the query with the matching name.
        try {
            LogUtil.d(TAG, "setAlarmDisabled:" + disabled);
            boolean result = getHuaWeiManager().setAlarmDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setAlarmDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setAlarmDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 判断是否禁用闹钟
     *
     * @return 结果
     */
    public static boolean isAlarmDisabled(Context context) {
        // Writes an entry line with no value before the call, so each query leaves two lines: the
        // entry plus either the result or the exception.
        try {
            LogUtil.d(TAG, "isAlarmDisabled:");
            boolean result = getHuaWeiManager().isAlarmDisabled(getComponent(context));
            LogUtil.d(TAG, "isAlarmDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isAlarmDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 启用(true)/禁用(false)已废弃的管理接口
     *
     * @return 操作结果
     */
    public static boolean setDeprecatedAdminInterfacesEnabled(Context context, boolean status) {
        // The polarity is the reverse of the other setters: status true enables the deprecated
        // admin interfaces. The manager's boolean is returned, or false on exception.
        try {
            LogUtil.d(TAG, "setDeprecatedAdminInterfacesEnabled:" + status);
            boolean result = getHuaWeiManager().setDeprecatedAdminInterfacesEnabled(getComponent(context), status);
            LogUtil.d(TAG, "setDeprecatedAdminInterfacesEnabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setDeprecatedAdminInterfacesEnabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 判断已废弃的管理接口是否启用(true)/禁用(false)
     *
     * @return 结果
     */
    public static boolean isDeprecatedAdminInterfacesEnabled(Context context) {
        // An exception yields false, which here reads as "disabled", the opposite default from the
        // queries named is...Disabled.
        try {
            LogUtil.d(TAG, "isDeprecatedAdminInterfacesEnabled:");
            boolean result = getHuaWeiManager().isDeprecatedAdminInterfacesEnabled(getComponent(context));
            LogUtil.d(TAG, "isDeprecatedAdminInterfacesEnabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isDeprecatedAdminInterfacesEnabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables Settings application.
     *
     * @param disabled
     *            Whether to disable
     */
    public static boolean setSettingsApplicationDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean; false covers both a refusal and a caught exception.
        try {
            LogUtil.d(TAG, "setSettingsApplicationDisabled:" + disabled);
            boolean result = getHuaWeiManager().setSettingsApplicationDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setSettingsApplicationDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSettingsApplicationDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }
    /**
     * 设置是否禁用设备关机选项,true为禁用,false解除禁用
     */
    public static boolean setShutdownMenuDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean. The matching query is spelled isShutdownMenuDisable,
        // without the final "d".
        try {
            LogUtil.d(TAG, "setShutdownMenuDisabled:" + disabled);
            boolean result = getHuaWeiManager().setShutdownMenuDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setShutdownMenuDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setShutdownMenuDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 禁用短信功能
     *
     */
    public static boolean setSmsDisabled(Context context, boolean active) {
        // Calls the manager's setSMSDisabled and reports true whenever that call completes,
        // whether active is true or false.
        try {
            LogUtil.d(TAG, "setSmsDisabled:" + active);
            getHuaWeiManager().setSMSDisabled(getComponent(context), active);// 禁用短信
            LogUtil.d(TAG, "setSmsDisabled return: " + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSmsDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 设置状态栏下拉禁用
     *
     * @param disabled 是否禁用状态栏下拉
     */
    public static boolean setStatusBarExpandPanelDisabled(Context context, boolean disabled) {
        // Reports true unless the manager call throws; isStatusBarExpandedPanelDisabled reads the
        // state back.
        try {
            LogUtil.d(TAG, "setStatusBarExpandPanelDisabled:" + disabled);
            getHuaWeiManager().setStatusBarExpandPanelDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setStatusBarExpandPanelDisabled return: " + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setStatusBarExpandPanelDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables system browser.
     *
     * @param disabled
     *            Whether to disable
     */
    public static boolean setSystemBrowserDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean for the system-browser restriction; any exception
        // gives false.
        try {
            LogUtil.d(TAG, "setSystemBrowserDisabled:" + disabled);
            boolean result = getHuaWeiManager().setSystemBrowserDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setSystemBrowserDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSystemBrowserDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables system update.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setSystemUpdateDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean; isSystemUpdateDisabled is the query with the matching
        // name.
        try {
            LogUtil.d(TAG, "setSystemUpdateDisabled:" + disabled);
            boolean result = getHuaWeiManager().setSystemUpdateDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setSystemUpdateDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSystemUpdateDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Checks whether system update is disabled.
     *
     */
    public static boolean isSystemUpdateDisabled(Context context) {
        // As in isAlarmDisabled, an entry line with no value is logged before the call, so
        // failures appear as the entry line followed by the exception line.
        try {
            LogUtil.d(TAG, "isSystemUpdateDisabled:");
            boolean result = getHuaWeiManager().isSystemUpdateDisabled(getComponent(context));
            LogUtil.d(TAG, "isSystemUpdateDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSystemUpdateDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 设置任务按键是否禁用true禁用false不禁用
     *
     */
    public static boolean setTaskButtonDisabled(Context context, boolean disabled) {
        // Reports true whenever the manager call completes; the value of disabled does not affect
        // the return.
        try {
            LogUtil.d(TAG, "setTaskButtonDisabled:" + disabled);
            getHuaWeiManager().setTaskButtonDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setTaskButtonDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setTaskButtonDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 禁用otg
     *
     */
    public static boolean setUSBOtgDisabled(Context context, boolean disable) {
        // Reports true unless the manager call throws; isUSBOtgDisabled is the way to confirm the
        // state.
        try {
            LogUtil.d(TAG, "setUSBOtgDisabled:" + disable);

            getHuaWeiManager().setUSBOtgDisabled(getComponent(context), disable);// 禁用otg

            LogUtil.d(TAG, "setUSBOtgDisabled result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setUSBOtgDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * 控制禁用/启用USB数据功能
     *
     * @param disable true禁用,false解除禁用
     * @return true代表设置成功,false代表设置失败
     */
    public static boolean setUsbDataDisabled(Context context, boolean disable) {
        // Here "success" means only that the manager's setUSBDataDisabled call did not throw;
        // whatever that call returns is not read, so the state should be confirmed with
        // isUsbDataDisabled.
        try {
            LogUtil.d(TAG, "setUsbDataDisabled:" + disable);
            getHuaWeiManager().setUSBDataDisabled(getComponent(context), disable);
            LogUtil.d(TAG, "setUsbDataDisabled return: " + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setUsbDataDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Reports true unless the manager call throws; the incoming and outgoing directions have their
     * own setters below.
     */
    public static boolean setVoiceDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setVoiceDisabled:" + disabled);
            getHuaWeiManager().setVoiceDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setVoiceDisabled return: " + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setVoiceDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }
    /**
     * Disables voice incoming.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setVoiceIncomingDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean for the incoming-call restriction; an exception yields
        // false.
        try {
            LogUtil.d(TAG, "setVoiceIncomingDisabled:" + disabled);
            boolean result = getHuaWeiManager().setVoiceIncomingDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setVoiceIncomingDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setVoiceIncomingDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables voice outgoing.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setVoiceOutgoingDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean for the outgoing-call restriction; an exception yields
        // false.
        try {
            LogUtil.d(TAG, "setVoiceOutgoingDisabled:" + disabled);
            boolean result = getHuaWeiManager().setVoiceOutgoingDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setVoiceOutgoingDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setVoiceOutgoingDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }

    /**
     * Disables volume adjust.
     *
     * @param disabled Status that needs to be set.
     */
    public static boolean setVolumeAdjustDisabled(Context context, boolean disabled) {
        // Returns the manager's own boolean for the volume-adjust restriction; any exception gives
        // false.
        try {
            LogUtil.d(TAG, "setVolumeAdjustDisabled:" + disabled);
            boolean result = getHuaWeiManager().setVolumeAdjustDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setVolumeAdjustDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setVolumeAdjustDisabled exception:"
                    + e.getMessage() + "***" + e.toString());
            return false;
        }
    }
}
