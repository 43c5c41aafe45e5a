package com.teltetix.tool.managers;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.android.app.admin.DeviceControlManager;
import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.util.LogUtil;

import java.util.List;
import java.util.Locale;

/**
 * 设备控制类
 * Every wrapper catches all exceptions, logs them and reports failure as false or null. Where the
 * Huawei call returns nothing, true means only that no exception was thrown.
 */
public class DeviceControlManagers extends BaseDeviceControlManager {

    private static final String TAG = "DeviceControlManagers";

    /**
     * 截屏
     */
    public static Bitmap captureScreen(Context context) {
        Bitmap bitmap = null;
        try {
            bitmap = getHuaWeiManager().captureScreen(getComponent(context));
            LogUtil.d(TAG, "captureScreen:" + (bitmap != null));
        } catch (Exception e) {
            LogUtil.d(TAG, "captureScreen exception:" + e.getMessage() + "***" + e.toString());
        }
        return bitmap;
    }

    /**
     * 清除运营商锁屏密码
     */
    public static boolean clearCarrierLockScreenPassword(Context context, String password) {
        boolean result = false;
        try {
            result = getHuaWeiManager().clearCarrierLockScreenPassword(getComponent(context), password);
            LogUtil.d(TAG, "clearCarrierLockScreenPassword result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "clearCarrierLockScreenPassword exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 清除默认桌面
     */
    public static void clearDefaultLauncher(Context context) {
        try {
            getHuaWeiManager().clearDefaultLauncher(getComponent(context));
            LogUtil.d(TAG, "clearDefaultLauncher result:" + true);
        } catch (Exception e) {
            LogUtil.d(TAG, "clearDefaultLauncher exception:" + e.getMessage() + "***" + e.toString());
        }
    }

    /**
     * 清除设备所有者
     * There is no context here, so the admin is the component HuaweiSecurityControl already holds.
     */
    public static boolean clearDeviceOwnerApp() {
        boolean result = false;
        try {
            result = getHuaWeiManager().clearDeviceOwnerApp(HuaweiSecurityControl.mComponentName);
            LogUtil.d(TAG, "clearDeviceOwnerApp result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "clearDeviceOwnerApp exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 强制打开移动数据
     */
    public static boolean forceMobiledataOn(Context context) {
        try {
            getHuaWeiManager().forceMobiledataOn(getComponent(context));
            LogUtil.d(TAG, "forceMobiledataOn result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "forceMobiledataOn exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 格式化SD卡
     */
    public static boolean formatSDCard(Context context, String diskId) {
        boolean result = false;
        try {
            result = getHuaWeiManager().formatSDCard(getComponent(context), diskId);
            LogUtil.d(TAG, "formatSDCard result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "formatSDCard exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 安装证书
     */
    public static boolean installCertificateWithType(Context context, int certType, byte[] certBuffer, String name, String password, int flag, boolean requestAccess) {
        boolean result = false;
        try {
            result = getHuaWeiManager().installCertificateWithType(getComponent(context), certType, certBuffer, name, password, flag, requestAccess);
            LogUtil.d(TAG, "installCertificateWithType result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "installCertificateWithType exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 护眼模式是否打开
     */
    public static boolean isEyeComfortTurnedOn(Context context) {
        boolean result = false;
        try {
            result = getHuaWeiManager().isEyeComfortTurnedOn(getComponent(context));
            LogUtil.d(TAG, "isEyeComfortTurnedOn:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isEyeComfortTurnedOn exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * GPS是否打开
     */
    public static boolean isGPSTurnOn(Context context) {
        boolean result = false;
        try {
            result = getHuaWeiManager().isGPSTurnOn(getComponent(context));
            LogUtil.d(TAG, "isGPSTurnOn:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isGPSTurnOn exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 设备是否root
     */
    public static boolean isRooted(Context context) {
        boolean result = false;
        try {
            result = getHuaWeiManager().isRooted(getComponent(context));
            LogUtil.d(TAG, "isRooted:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "isRooted exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 重启设备
     */
    public static boolean rebootDevice(Context context) {
        try {
            getHuaWeiManager().rebootDevice(getComponent(context));
            LogUtil.d(TAG, "rebootDevice result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "rebootDevice exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 设置运营商锁屏密码
     */
    public static boolean setCarrierLockScreenPassword(Context context, String password, String phoneNumber) {
        boolean result = false;
        try {
            result = getHuaWeiManager().setCarrierLockScreenPassword(getComponent(context), password, phoneNumber);
            LogUtil.d(TAG, "setCarrierLockScreenPassword result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setCarrierLockScreenPassword exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 定制设置菜单 (menu items to hide)
     */
    public static boolean setCustomSettingsMenu(Context context, List<String> menuItems) {
        try {
            LogUtil.d(TAG, "setCustomSettingsMenu:" + menuItems);
            getHuaWeiManager().setCustomSettingsMenu(getComponent(context), menuItems);
            LogUtil.d(TAG, "setCustomSettingsMenu result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setCustomSettingsMenu exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 设置默认桌面
     */
    public static boolean setDefaultLauncher(Context context, String packageName, String className) {
        try {
            LogUtil.d(TAG, "setDefaultLauncher:" + packageName + "/" + className);
            getHuaWeiManager().setDefaultLauncher(getComponent(context), packageName, className);
            LogUtil.d(TAG, "setDefaultLauncher result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setDefaultLauncher exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 设置设备所有者
     */
    public static boolean setDeviceOwnerApp(Context context, String packageName) {
        boolean result = false;
        try {
            result = getHuaWeiManager().setDeviceOwnerApp(getComponent(context), packageName);
            LogUtil.d(TAG, "setDeviceOwnerApp result:" + result + ",package:" + packageName);
        } catch (Exception e) {
            LogUtil.d(TAG, "setDeviceOwnerApp exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 静默激活设备管理器
     */
    public static boolean setSilentActiveAdmin(ComponentName admin) {
        try {
            getHuaWeiManager().setSilentActiveAdmin(admin);
            LogUtil.d(TAG, "setSilentActiveAdmin result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSilentActiveAdmin exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 设置系统语言
     */
    public static boolean setSystemLanguage(Context context, String language, String country) {
        boolean result = false;
        try {
            Locale locale = new Locale(language, country == null ? "" : country);
            result = getHuaWeiManager().setSystemLanguage(getComponent(context), locale);
            LogUtil.d(TAG, "setSystemLanguage result:" + result + ",locale:" + locale);
        } catch (Exception e) {
            LogUtil.d(TAG, "setSystemLanguage exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 设置系统时间
     */
    public static boolean setSystemTime(Context context, long millis) {
        try {
            getHuaWeiManager().setSysTime(getComponent(context), millis);
            LogUtil.d(TAG, "setSystemTime result:" + true + ",millis:" + millis);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSystemTime exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 关机
     */
    public static boolean shutDownDevice(Context context) {
        try {
            getHuaWeiManager().shutdownDevice(getComponent(context));
            LogUtil.d(TAG, "shutDownDevice result:" + true);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "shutDownDevice exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 打开/关闭护眼模式
     */
    public static boolean turnOnEyeComfort(Context context, boolean isTurnOn) {
        boolean result = false;
        try {
            result = getHuaWeiManager().turnOnEyeComfort(getComponent(context), isTurnOn);
            LogUtil.d(TAG, "turnOnEyeComfort result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "turnOnEyeComfort exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * 打开/关闭GPS
     */
    public static boolean turnOnGPS(Context context, boolean on) {
        try {
            getHuaWeiManager().turnOnGPS(getComponent(context), on);
            LogUtil.d(TAG, "turnOnGPS result:" + true + ",on:" + on);
            return true;
        } catch (Exception e) {
            LogUtil.d(TAG, "turnOnGPS exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * 打开/关闭移动数据
     */
    public static boolean turnOnMobiledata(Context context, boolean on) {
        boolean result = false;
        try {
            result = getHuaWeiManager().turnOnMobiledata(getComponent(context), on);
            LogUtil.d(TAG, "turnOnMobiledata result:" + result + ",on:" + on);
        } catch (Exception e) {
            LogUtil.d(TAG, "turnOnMobiledata exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }
}
