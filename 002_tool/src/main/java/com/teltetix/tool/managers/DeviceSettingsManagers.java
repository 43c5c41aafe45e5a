/*
 * Static query and setter methods for device policy settings. Most methods make one call on the
 * policy manager from the base class, passing the component from getComponent(context) and logging
 * the argument and the result. Every exception from that call is caught, so callers never see one
 * and get a default value instead: null, false or -1. A few methods skip the base-class manager
 * and use reflection on ActivityManager or UserManager to remove tasks, switch users, read the
 * current user or set per-profile user restrictions. The class has no state of its own, so the
 * methods can be called in any order.
 */
package com.teltetix.tool.managers;

import android.app.ActivityManager;
import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import com.teltetix.tool.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 配置管理类
 */

public class DeviceSettingsManagers extends BaseDeviceSettingsManager {

    /**
     * Log tag shared by every method, so all output from this class can be filtered under one
     * name.
     */
    private static final String TAG = "DeviceSettingsManagers";

    /**
     * 获取安全软件白名单
     */
    public static List<String> getAllowAccessibilityServicesList(Context context) {

        // Stays null when the manager call throws or returns null, so callers must null-check the
        // list before using it.
        List<String> result = null;
        try {
            // The component from the base class identifies the caller to the manager. This getter
            // and every one below depend on it.
            result = getHuaWeiManager().getAllowAccessibilityServicesList(getComponent(context));
            // The log is guarded because calling toString() on a null list would throw and turn a
            // normal empty answer into the exception branch.
            if (result != null) {
                LogUtil.d(TAG, "getAllowAccessibilityServicesList:" + result.toString());
            }
        } catch (Exception e) {
            // Both getMessage() and toString() are logged, because getMessage() alone can be null
            // and would hide the exception type.
            LogUtil.d(TAG, "getAllowAccessibilityServicesList exception:" + e.getMessage() + "***" + e.toString());
        }
        // Returns the manager's own list reference and does not copy it. The setters below, by
        // contrast, copy their input lists.
        return result;
    }

    /**
     * 获取设备WIFI待机模式
     */
    public static int getWIFIStandbyMode(Context context) {
        // -1 is the value returned when the manager call throws. It only works as a failure marker
        // if no real standby mode is -1.
        int ret = -1;
        try {
            // The mode is returned exactly as the manager gives it, with no mapping or range
            // check.
            ret = getHuaWeiManager().getWIFIStandbyMode(getComponent(context));
            LogUtil.d(TAG, "getWIFIStandbyMode:" + (ret));
        } catch (Exception e) {
            LogUtil.d(TAG, "getWIFIStandbyMode exception:" + e.getMessage() + "***" + e.toString());
        }
        return ret;
    }

    /**
     * 是否禁止增加用户
     */
    public static boolean isAddUserDisabled(Context context) {

        // false is returned both on failure and when adding users really is allowed, so callers
        // cannot tell the two apart.
        boolean result = false;
        try {
            // The policy is read fresh from the manager on every call. Nothing is cached, so a
            // setter's change shows up on the next call.
            result = getHuaWeiManager().isAddUserDisabled(getComponent(context));
            LogUtil.d(TAG, "isAddUserDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isAddUserDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 是否禁止网络共享
     */
    public static boolean isAllTetheringDisabled(Context context) {

        // This getter covers tethering as a whole. The Bluetooth and USB variants below are read
        // separately and may not agree with it.
        boolean result = false;
        try {
            // The manager's boolean is passed straight through. Here true means tethering is
            // blocked.
            result = getHuaWeiManager().isAllTetheringDisabled(getComponent(context));
            LogUtil.d(TAG, "isAllTetheringDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isAllTetheringDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 是否禁止蓝牙网络共享
     */
    public static boolean isBluetoothTetheringDisabled(Context context) {

        // Same pattern as the other getters: false when the call fails or when Bluetooth tethering
        // is not blocked.
        boolean result = false;
        try {
            result = getHuaWeiManager().isBluetoothTetheringDisabled(getComponent(context));
            LogUtil.d(TAG, "isBluetoothTetheringDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isBluetoothTetheringDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * Reports whether the developer options switch is blocked. A manager failure returns false,
     * which reads as "not blocked".
     */
    public static boolean isDevelopmentOptionDisabled(Context context) {

        // The false default comes back when the call throws.
        boolean result = false;
        try {
            result = getHuaWeiManager().isDevelopmentOptionDisabled(getComponent(context));
            LogUtil.d(TAG, "isDevelopmentOptionDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isDevelopmentOptionDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * Reports whether password echo is blocked. On a manager exception it falls back to false, the
     * same as every boolean getter here.
     */
    public static boolean isEchoPasswordDisabled(Context context) {

        boolean result = false;
        try {
            result = getHuaWeiManager().isEchoPasswordDisabled(getComponent(context));
            LogUtil.d(TAG, "isEchoPasswordDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isEchoPasswordDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止强行停止系统应用
     */
    public static boolean isForceStopSystemSignatureAppDisabled(Context context) {

        // Reads the policy on force-stopping system-signed apps. false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isForceStopSystemSignatureAppDisabled(getComponent(context));
            LogUtil.d(TAG, "isForceStopSystemSignatureAppDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isForceStopSystemSignatureAppDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止google的备份与恢复
     */
    public static boolean isGoogleBackupRestoreDisabled(Context context) {

        // Reads the backup-and-restore policy. Like the setter that matches it, it uses only the
        // base-class manager.
        boolean result = false;
        try {
            result = getHuaWeiManager().isGoogleBackupRestoreDisabled(getComponent(context));
            LogUtil.d(TAG, "isGoogleBackupRestoreDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isGoogleBackupRestoreDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;

    }


    /**
     * 是否禁止华为Beam
     */
    public static boolean isHuaweiBeamDisabled(Context context) {

        // Same pattern again: false if the manager call fails.
        boolean result = false;
        try {
            result = getHuaWeiManager().isHuaweiBeamDisabled(getComponent(context));
            LogUtil.d(TAG, "isHuaweiBeamDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isHuaweiBeamDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 不保留活动开关
     */
    public static boolean isImmediatelyDestroyActivitiesDisabled(Context context) {
        // Reads the "don't keep activities" developer switch policy, using the same
        // false-on-failure rule.
        boolean result = false;
        try {
            result = getHuaWeiManager().isImmediatelyDestroyActivitiesDisabled(getComponent(context));
            LogUtil.d(TAG, "isImmediatelyDestroyActivitiesDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isImmediatelyDestroyActivitiesDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 获取是否禁止定位模式开关
     */
    public static boolean isLocationModeDisabled(Context context) {

        // The location mode policy and the location service policy below are two separate flags,
        // each read with its own manager call.
        boolean result = false;
        try {
            result = getHuaWeiManager().isLocationModeDisabled(getComponent(context));
            LogUtil.d(TAG, "isLocationModeDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isLocationModeDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止定位服务
     */
    public static boolean isLocationServiceDisabled(Context context) {

        // false when the call fails, so an error reads as "location service allowed".
        boolean result = false;
        try {
            result = getHuaWeiManager().isLocationServiceDisabled(getComponent(context));
            LogUtil.d(TAG, "isLocationServiceDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isLocationServiceDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否允许设置锁屏密码
     */
    public static boolean isLockPasswordAllowed(Context context) {

        // The meaning is the reverse of the other getters: true means allowed. The false default
        // on failure therefore reports "password not allowed", the opposite of what failure means
        // for the disable getters.
        boolean result = false;
        try {
            result = getHuaWeiManager().isLockPasswordAllowed(getComponent(context));
            LogUtil.d(TAG, "isLockPasswordAllowed:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isLockPasswordAllowed exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 获取是否禁止模拟位置
     */
    public static boolean isMockLocationDisable(Context context) {

        // The method name spells "Disable" without a trailing d, matching the manager method it
        // calls. Keep that spelling when calling it.
        boolean result = false;
        try {
            result = getHuaWeiManager().isMockLocationDisable(getComponent(context));
            LogUtil.d(TAG, "isMockLocationDisable:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isMockLocationDisable exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止导航栏
     */
    public static boolean isNavigationBarDisabled(Context context) {

        // Reads the navigation bar policy, with false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isNavigationBarDisabled(getComponent(context));
            LogUtil.d(TAG, "isNavigationBarDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isNavigationBarDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止定位（网络定位服务）
     */
    public static boolean isNetworkLocationDisabled(Context context) {

        // Network-based location is read as its own flag, separate from the location mode and
        // location service flags above.
        boolean result = false;
        try {
            result = getHuaWeiManager().isNetworkLocationDisabled(getComponent(context));
            LogUtil.d(TAG, "isNetworkLocationDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isNetworkLocationDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止通知
     */
    public static boolean isNotificationDisabled(Context context) {

        // Reads the notification policy, with false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isNotificationDisabled(getComponent(context));
            LogUtil.d(TAG, "isNotificationDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isNotificationDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 是否禁止恢复出厂设置
     */
    public static boolean isRestoreFactoryDisabled(Context context) {

        // Reads the factory-reset policy. false is returned both when reset is allowed and when
        // the query fails.
        boolean result = false;
        try {
            result = getHuaWeiManager().isRestoreFactoryDisabled(getComponent(context));
            LogUtil.d(TAG, "isRestoreFactoryDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isRestoreFactoryDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止后台程序进程
     */
    public static boolean isRestrictBackgroundProcessDisabled(Context context) {

        // Reads the background process restriction policy, with false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isRestrictBackgroundProcessDisabled(getComponent(context));
            LogUtil.d(TAG, "isRestrictBackgroundProcessDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isRestrictBackgroundProcessDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止灭屏操作
     */
    public static boolean isScreenOffDisabled(Context context) {

        // Reads the screen-off policy, with false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isScreenOffDisabled(getComponent(context));
            LogUtil.d(TAG, "isScreenOffDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isScreenOffDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止时间和日期设置
     */
    public static boolean isTimeAndDateSetDisabled(Context context) {

        // Reads the time and date setting policy, with false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isTimeAndDateSetDisabled(getComponent(context));
            LogUtil.d(TAG, "isTimeAndDateSetDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isTimeAndDateSetDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 是否禁止USB网络共享
     */
    public static boolean isUSBTetheringDisabled(Context context) {

        // The USB tethering flag is read on its own, apart from the all-tethering flag.
        boolean result = false;
        try {
            result = getHuaWeiManager().isUSBTetheringDisabled(getComponent(context));
            LogUtil.d(TAG, "isUSBTetheringDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isUSBTetheringDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 是否禁止安装来源不明的APP
     */
    public static boolean isUnknownSourceAppInstallDisabled(Context context) {

        // Reads the unknown-source install policy, with false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isUnknownSourceAppInstallDisabled(getComponent(context));
            LogUtil.d(TAG, "isUnknownSourceAppInstallDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isUnknownSourceAppInstallDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 是否禁止指纹解锁
     */
    public static boolean isUnlockByFingerprintDisabled(Context context) {

        // Reads the fingerprint unlock policy, with false on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isUnlockByFingerprintDisabled(getComponent(context));
            LogUtil.d(TAG, "isUnlockByFingerprintDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isUnlockByFingerprintDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止修改WIFI配置
     */
    public static boolean isWIFIeditDisabled(Context context) {

        // The WIFI edit flag is read on its own, apart from the WIFI standby mode. Returns false
        // on failure.
        boolean result = false;
        try {
            result = getHuaWeiManager().isWIFIeditDisabled(getComponent(context));
            LogUtil.d(TAG, "isWIFIeditDisabled:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isWIFIeditDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 移除安全软件白名单中包
     */
    public static boolean removeAllowAccessibilityServicesList(Context context, List<String> list) {
        // Returns false without calling the manager when the list is null. An empty list is still
        // passed through to the manager.
        boolean result = false;
        try {
            LogUtil.d(TAG, "removeAllowAccessibilityServicesList start");
            // The null check sits inside the try, so the early return still hands back the false
            // default.
            if (list == null) {
                LogUtil.d(TAG, "传过来的参数为空");
                return result;
            }
            // The list is copied into a new ArrayList, so the manager always gets an ArrayList
            // whatever List type the caller used. Changes the caller makes to its list afterwards
            // do not reach the manager.
            result = getHuaWeiManager().removeAllowAccessibilityServicesList(getComponent(context), new ArrayList<String>(list));
            LogUtil.d(TAG, "removeAllowAccessibilityServicesList result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "removeAllowAccessibilityServicesList exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 根据任务Id杀死某个后台task
     */
    public static boolean removeTask(Context context, int taskId) {

        // Removes a task by calling ActivityManager's removeTask(int) through reflection instead
        // of going through the base-class manager.
        LogUtil.d(TAG, "++++++++ removeTask taskId  ++++++++" + taskId);
        boolean result = false;
        try {

            // The class is looked up by name so the method can be found at run time. This compiles
            // even though removeTask is not part of the compile-time API.
            Class amClass = Class.forName("android.app.ActivityManager");

            //该方法是hide类型的不能直接调
            Method removeTask = amClass.getMethod("removeTask", Integer.TYPE);
            // setAccessible(true) lets invoke get past Java access checks on the method that was
            // looked up.
            removeTask.setAccessible(true);

            // The same system service instance receives the reflective call below.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // If the service is null the call is skipped and the method returns false without
            // touching any task.
            if (null != activityManager) {
                LogUtil.e(TAG, "removeTask start --------");
                removeTask.invoke(activityManager, taskId);
                LogUtil.e(TAG, "removeTask  end --------");
                // Set to true once invoke returns. This means only that the call did not throw,
                // not that a task with that id existed.
                result = true;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "removeTask  exception --------" + e.getMessage());
            // Any failure, such as no such method, a denied permission or an exception thrown by
            // the target (which arrives wrapped in InvocationTargetException), ends here and gives
            // false.
            result = false;
        }

        return result;
    }


    /**
     * 是否禁止增加用户
     *
     * @param isDisabled 是否禁用
     */
    public static boolean setAddUserDisabled(Context context, boolean isDisabled) {
        // Every setter below follows the same contract. It logs the requested value, calls the
        // manager, logs the manager's result and returns it, or returns false if anything throws.
        boolean result = false;
        try {
            LogUtil.d(TAG, "setAddUserDisabled:" + isDisabled);
            // isDisabled goes to the manager unchanged, so true blocks adding users and false
            // lifts the block.
            result = getHuaWeiManager().setAddUserDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setAddUserDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setAddUserDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止网络共享
     */
    public static boolean setAllTetheringDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setAllTetheringDisabled:" + isDisabled);
            // This sets tethering as a whole. Whether it overrides the separate Bluetooth and USB
            // flags is up to the manager.
            result = getHuaWeiManager().setAllTetheringDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setAllTetheringDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setAllTetheringDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 设置安全软件的白名单
     */
    public static boolean setAllowAccessibilityServicesList(Context context, List<String> list) {

        // Returns false early for a null list, the same as the remove method above.
        boolean result = false;

        try {
            LogUtil.d(TAG, "setAllowAccessibilityServicesList start");
            if (list == null) {
                LogUtil.d(TAG, "setAllowAccessibilityServicesList result:传过来的参数为空");
                return result;
            }
            // Copied into a fresh ArrayList before the call, for the same reason as in
            // removeAllowAccessibilityServicesList.
            result = getHuaWeiManager().setAllowAccessibilityServicesList(getComponent(context), new ArrayList<String>(list));
            LogUtil.d(TAG, "setAllowAccessibilityServicesList result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setAllowAccessibilityServicesList exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止蓝牙网络共享
     */
    public static boolean setBluetoothTetheringDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setBluetoothTetheringDisabled:" + isDisabled);
            // Sets the Bluetooth tethering flag on its own.
            result = getHuaWeiManager().setBluetoothTetheringDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setBluetoothTetheringDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setBluetoothTetheringDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * Blocks or unblocks the developer options switch. Returns the manager's result, or false when
     * the call throws.
     */
    public static boolean setDevelopmentOptionDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setDevelopmentOptionDisabled:" + isDisabled);
            result = getHuaWeiManager().setDevelopmentOptionDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setDevelopmentOptionDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setDevelopmentOptionDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * Sets the password echo policy. Returns false when the manager call fails.
     */
    public static boolean setEchoPasswordDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setEchoPasswordDisabled:" + isDisabled);
            result = getHuaWeiManager().setEchoPasswordDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setEchoPasswordDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setEchoPasswordDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 设置系统字体大小
     */
    public static boolean setFontSize(Context context, int fontSize) {
        // fontSize is passed to the manager without any range check here, so deciding which values
        // are valid is left to the manager.
        boolean result = false;
        try {
            LogUtil.d(TAG, "setFontSize:" + fontSize);
            result = getHuaWeiManager().setFontSize(getComponent(context), fontSize);
            LogUtil.d(TAG, "setFontSize result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setFontSize exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止强行停止系统应用
     */
    public static boolean setForceStopSystemSignatureAppDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setForceStopSystemSignatureAppDisabled:" + isDisabled);
            // Sets the policy on force-stopping system-signed apps. Returns the manager's result,
            // or false on failure.
            result = getHuaWeiManager().setForceStopSystemSignatureAppDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setForceStopSystemSignatureAppDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setForceStopSystemSignatureAppDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止google的备份与恢复
     */
    public static boolean setGoogleBackupRestoreDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setGoogleBackupRestoreDisabled:" + isDisabled);
            // Sets the backup-and-restore policy through the base-class manager.
            result = getHuaWeiManager().setGoogleBackupRestoreDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setGoogleBackupRestoreDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setGoogleBackupRestoreDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止华为beam
     */
    public static boolean setHuaweiBeamDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setHuaweiBeamDisabled:" + isDisabled);
            // Same setter pattern: the flag is passed as given and the result is returned, or
            // false on failure.
            result = getHuaWeiManager().setHuaweiBeamDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setHuaweiBeamDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setHuaweiBeamDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 不保留活动开关
     */
    public static boolean setImmediatelyDestroyActivitiesDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setImmediatelyDestroyActivitiesDisabled:" + isDisabled);
            // Sets the "don't keep activities" developer switch policy.
            result = getHuaWeiManager().setImmediatelyDestroyActivitiesDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setImmediatelyDestroyActivitiesDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setImmediatelyDestroyActivitiesDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 设置是否禁止定位模式开关
     */
    public static boolean setLocationModeDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setLocationModeDisabled:" + isDisabled);
            // Sets only the location mode flag. The location service and network location flags
            // each have their own setter.
            result = getHuaWeiManager().setLocationModeDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setLocationModeDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setLocationModeDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 设置是否禁止定位服务
     */
    public static boolean setLocationServiceDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setLocationServiceDisabled:" + isDisabled);
            // Sets the location service flag on its own.
            result = getHuaWeiManager().setLocationServiceDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setLocationServiceDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setLocationServiceDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否允许设置锁屏密码
     */
    public static boolean setLockPasswordAllowed(Context context, boolean allowed) {
        // The parameter means allowed, not disabled, so passing true permits a lock password. This
        // is the reverse of the other setters.
        boolean result = false;
        try {
            LogUtil.d(TAG, "setLockPasswordAllowed:" + allowed);
            result = getHuaWeiManager().setLockPasswordAllowed(getComponent(context), allowed);
            LogUtil.d(TAG, "setLockPasswordAllowed result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setLockPasswordAllowed exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 设置是否禁止模拟位置
     */
    public static boolean setMockLocationDisable(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setMockLocationDisable:" + isDisabled);
            // As with the getter, the method name uses "Disable" without a trailing d.
            result = getHuaWeiManager().setMockLocationDisable(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setMockLocationDisable result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setMockLocationDisable exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止导航栏
     */
    public static boolean setNavigationBarDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setNavigationBarDisabled:" + isDisabled);
            // Sets the navigation bar policy.
            result = getHuaWeiManager().setNavigationBarDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setNavigationBarDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setNavigationBarDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止定位（网络定位服务）
     */
    public static boolean setNetworkLocationDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setNetworkLocationDisabled:" + isDisabled);
            // Sets the network location flag.
            result = getHuaWeiManager().setNetworkLocationDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setNetworkLocationDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setNetworkLocationDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止通知
     */
    public static boolean setNotificationDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setNotificationDisabled:" + isDisabled);
            // Sets the notification policy.
            result = getHuaWeiManager().setNotificationDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setNotificationDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setNotificationDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止恢复出厂设置
     */
    public static boolean setRestoreFactoryDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setRestoreFactoryDisabled:" + isDisabled);
            // Sets the factory-reset policy. Returns false if the manager refuses or the call
            // throws.
            result = getHuaWeiManager().setRestoreFactoryDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setRestoreFactoryDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setRestoreFactoryDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止后台程序进程
     */
    public static boolean setRestrictBackgroundProcessDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setRestrictBackgroundProcessDisabled:" + isDisabled);
            // Sets the background process restriction policy.
            result = getHuaWeiManager().setRestrictBackgroundProcessDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setRestrictBackgroundProcessDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setRestrictBackgroundProcessDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止灭屏操作
     */
    public static boolean setScreenOffDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setScreenOffDisabled:" + isDisabled);
            // Sets the screen-off policy.
            result = getHuaWeiManager().setScreenOffDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setScreenOffDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setScreenOffDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止时间和日期设置
     */
    public static boolean setTimeAndDateSetDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setTimeAndDateSetDisabled:" + isDisabled);
            // Sets the time and date setting policy.
            result = getHuaWeiManager().setTimeAndDateSetDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setTimeAndDateSetDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setTimeAndDateSetDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止USB网络共享
     */
    public static boolean setUSBTetheringDisabled(Context context, boolean isDisabled) {

        boolean result = false;
        try {
            LogUtil.d(TAG, "setUSBTetheringDisabled:" + isDisabled);
            // Sets the USB tethering flag on its own.
            result = getHuaWeiManager().setUSBTetheringDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setUSBTetheringDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setUSBTetheringDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;

    }


    /**
     * 是否禁止安装来源不明的APP
     */
    public static boolean setUnknownSourceAppInstallDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setUnknownSourceAppInstallDisabled:" + isDisabled);
            // Sets the unknown-source install policy.
            result = getHuaWeiManager().setUnknownSourceAppInstallDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setUnknownSourceAppInstallDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setUnknownSourceAppInstallDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * 是否禁止指纹解锁
     */
    public static boolean setUnlockByFingerprintDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setUnlockByFingerprintDisabled:" + isDisabled);
            // Sets the fingerprint unlock policy.
            result = getHuaWeiManager().setUnlockByFingerprintDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setUnlockByFingerprintDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setUnlockByFingerprintDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }


    /**
     * Sets the outgoing-call and SMS restrictions on every user profile with a serial number above
     * 0. isEnable is passed as the restriction value, so true blocks and false allows. Returns
     * true only if at least one such profile was updated.
     */
    public static boolean setGuestTelAndSMSEnable(Context context, boolean isEnable, int smsIsEnable) {
        LogUtil.d(TAG, "setGuestTelAndSMSEnable");
        boolean result = false;
        try {
            // A UserManager instance is needed both to list profiles and as the receiver for the
            // reflective invoke.
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            Class userManagerCls = Class.forName("android.os.UserManager");
            // The three-argument setUserRestriction(String, boolean, UserHandle) is looked up with
            // getDeclaredMethod, so it is found even when it is not public.
            Method setUserRestrictionmethod = userManagerCls.getDeclaredMethod("setUserRestriction", new Class[]{String.class, boolean.class, UserHandle.class});
            setUserRestrictionmethod.setAccessible(true);
            // Lists the profiles of the calling user. The profiles of unrelated users are not
            // touched.
            List<UserHandle> users = userManager.getUserProfiles();
            LogUtil.d(TAG, "setGuestTelAndSMSEnable userProfiles=");
            // With a null or empty list the loop never runs and the method returns false.
            if (users != null && users.size() > 0) {

                for (UserHandle userHandle : users) {
                    long userNum = userManager.getSerialNumberForUser(userHandle);
                    // Profiles whose serial number is 0 or below are skipped. For example, with
                    // serials [0, 10] only the profile with serial 10 gets the restrictions.
                    if (userNum > 0) {
                        LogUtil.d(TAG, "setGuestTelAndSMSEnable userNum=" + userNum);
                        // smsIsEnable: 0 calls and SMS, 1 calls only, 2 SMS only
                        if (smsIsEnable != 2) {
                            // Runs for smsIsEnable 0 and 1. With smsIsEnable 1 only calls are
                            // restricted, because the SMS branch below is skipped.
                            setUserRestrictionmethod.invoke(userManager, UserManager.DISALLOW_OUTGOING_CALLS, isEnable, userHandle);
                        }
                        // Runs for smsIsEnable 0 and 2. Any value other than 1 or 2, such as 3,
                        // restricts both calls and SMS.
                        if (smsIsEnable != 1) {
                            setUserRestrictionmethod.invoke(userManager, UserManager.DISALLOW_SMS, isEnable, userHandle);
                        }
                        // Set inside the loop, so true means at least one profile was handled. If
                        // a later profile throws, the catch still returns false even though
                        // earlier profiles were already changed.
                        result = true;

                    }
                }
            }


        } catch (Exception e) {
            LogUtil.d(TAG, "setGuestTelAndSMSEnable exception:" + e.getMessage());
        }
        return result;
    }


    /**
     * Applies one restriction key to a single profile: the first one with a serial number above 0,
     * or the last one listed if none qualifies. Returns true once the reflective call returns.
     */
    public static boolean setUserRestriction(Context context, String restrictionKey, boolean isDisabled) {

        // The log calls the flag addRestriction because true sets the restriction and false clears
        // it.
        LogUtil.d(TAG, "setUserRestriction restrictionKey=" + restrictionKey + "  addRestriction=" + isDisabled);
        try {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);

            Class userManagerCls = Class.forName("android.os.UserManager");
            // Uses the same reflective lookup as setGuestTelAndSMSEnable, so the same access rules
            // apply.
            Method setUserRestrictionmethod = userManagerCls.getDeclaredMethod("setUserRestriction", new Class[]{String.class, boolean.class, UserHandle.class});
            setUserRestrictionmethod.setAccessible(true);
            List<UserHandle> users = userManager.getUserProfiles();
            LogUtil.d(TAG, "null");
            if (users != null && users.size() > 0) {
                // Holds the candidate profile. It is overwritten on every pass, so if no serial is
                // above 0 it ends up as the last profile.
                UserHandle currentUser = null;
                for (UserHandle userHandle : users) {
                    currentUser = userHandle;
                    long userNum = userManager.getSerialNumberForUser(userHandle);
                    LogUtil.d(TAG, "setUserRestriction userNum=" + userNum);
                    // The loop stops at the first serial above 0. With serials [0, 10, 11], the
                    // profile with serial 10 is chosen.
                    if (userNum > 0) {
                        break;
                    }
                }

                // currentUser cannot be null here, because the list has already been checked to
                // hold at least one entry.
                setUserRestrictionmethod.invoke(userManager, restrictionKey, isDisabled, currentUser);
                LogUtil.d(TAG, "setUserRestriction success");

                // Returns true only after invoke comes back without an exception. An empty or null
                // profile list falls through to false.
                return true;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "setUserRestriction exception:" + e.getMessage());
        }
        return false;
    }


    /**
     * 设置设备WIFI待机模式
     */
    public static boolean setWIFIStandbyMode(Context context, int mode) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setWIFIStandbyMode:" + mode);
            // mode is passed to the manager as given. This method does not check it against any
            // set of values.
            result = getHuaWeiManager().setWIFIStandbyMode(getComponent(context), mode);
            LogUtil.d(TAG, "setWIFIStandbyMode result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setWIFIStandbyMode exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * Unlike the other methods, this one catches nothing, so any exception, including one from a
     * null service, reaches the caller.
     */
    public static int getUserCount(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager.getUserCount();
    }


    /**
     * 是否禁止修改WIFI配置
     */
    public static boolean setWIFIeditDisabled(Context context, boolean isDisabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setWIFIeditDisabled:" + isDisabled);
            result = getHuaWeiManager().setWIFIeditDisabled(getComponent(context), isDisabled);
            LogUtil.d(TAG, "setWIFIeditDisabled result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setWIFIeditDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 获取当前的用户ID
     */
    public static int getCurrentUser(Context context) {
        // Reads the current user id through reflection. If that fails, it returns -1.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Method method;
        try {
            // getDeclaredMethod finds the method even when it is hidden from the compile-time API.
            method = ActivityManager.class.getDeclaredMethod("getCurrentUser");
            // invoke is called with a null receiver, which only works because the target method is
            // static. The boxed Integer is unboxed to the int user id.
            int userID = (Integer) method.invoke(null);
            return userID;
        } catch (Exception e) {
            // After the stack trace is printed, control falls through to the -1 below, so callers
            // should treat -1 as "unknown".
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 切换用户
     */
    public static boolean switchUser(Context context, int userID) {
        // Switches the foreground user through ActivityManager's switchUser(int), called by
        // reflection. Returns true only when the call returns normally.
        LogUtil.d(TAG, "switchUser");
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Class amClass = Class.forName("android.app.ActivityManager");
            // The local variable named removeTask holds the switchUser method, not removeTask.
            Method removeTask = amClass.getDeclaredMethod("switchUser", int.class);
            removeTask.setAccessible(true);
            // The userID is passed as given. Whether that user exists, and whether the caller may
            // switch to it, is decided by the system. Any rejection arrives as an exception and
            // gives false.
            removeTask.invoke(am, userID);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "switchUser exception:" + e.getMessage());
        }
        return false;
    }

}
