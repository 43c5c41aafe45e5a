package com.teltetix.tool;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.UserHandle;

import com.teltetix.tool.base.DeviceAdminReceiver;
import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.TheTang;

import java.lang.reflect.Method;

/**
 * 多用户切换
 * As device owner the switch goes through DevicePolicyManager.switchUser; otherwise, or when that
 * fails, through the hidden ActivityManager.switchUser(int), which needs system privileges.
 */
public class DeviceOwnerManager {
    private static final String TAG = "DeviceOwnerManager";
    /**
     * Uids per user (UserHandle.PER_USER_RANGE): the first uid of user n is n * PER_USER_RANGE.
     */
    private static final int PER_USER_RANGE = 100000;

    private static volatile DeviceOwnerManager mDeviceOwnerManager = null;
    private Context mContext;
    private ComponentName mComponentName;
    private DevicePolicyManager mDevicePolicyManager;

    private DeviceOwnerManager() {
    }

    public static DeviceOwnerManager getSingleInstance() {
        if (mDeviceOwnerManager == null) {
            synchronized (DeviceOwnerManager.class) {
                if (mDeviceOwnerManager == null) {
                    mDeviceOwnerManager = new DeviceOwnerManager();
                }
            }
        }
        return mDeviceOwnerManager;
    }

    public void init(Context context, ComponentName componentName) {
        if (context != null) {
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            mDevicePolicyManager = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
        }
        mComponentName = componentName;
    }

    /**
     * 切换到指定用户 (0 = 主用户). The context also initialises this manager when init has not run.
     */
    public boolean switchUser(Context context, int userId) {
        if (mContext == null && context != null) {
            init(context, mComponentName);
        }
        LogUtil.d(TAG, "switchUser userId=" + userId);
        return switchUser(UserHandle.getUserHandleForUid(userId * PER_USER_RANGE), userId);
    }

    /**
     * 切换到指定用户
     */
    public boolean switchUser(UserHandle userHandle) {
        if (userHandle == null) {
            LogUtil.d(TAG, "switchUser userHandle 为空");
            return false;
        }
        int userId = (int) TheTang.getSingleInstance().getUserID(userHandle);
        LogUtil.d(TAG, "switchUser " + userHandle + " userId=" + userId);
        return switchUser(userHandle, userId);
    }

    private boolean switchUser(UserHandle userHandle, int userId) {
        if (mContext == null) {
            LogUtil.d(TAG, "switchUser: not initialised, no context");
            return false;
        }
        if (isDeviceOwner() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                boolean result = mDevicePolicyManager.switchUser(getAdmin(), userHandle);
                LogUtil.d(TAG, "DevicePolicyManager.switchUser result:" + result);
                if (result) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.d(TAG, "DevicePolicyManager.switchUser exception:" + e.getMessage() + "***" + e.toString());
            }
        }
        try {
            ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            Method method = ActivityManager.class.getDeclaredMethod("switchUser", int.class);
            method.setAccessible(true);
            boolean result = (Boolean) method.invoke(am, userId);
            LogUtil.d(TAG, "ActivityManager.switchUser result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "ActivityManager.switchUser exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    private boolean isDeviceOwner() {
        try {
            return mDevicePolicyManager != null && mDevicePolicyManager.isDeviceOwnerApp(mContext.getPackageName());
        } catch (Exception e) {
            LogUtil.d(TAG, "isDeviceOwnerApp exception:" + e.getMessage());
        }
        return false;
    }

    /**
     * The component given to init, else this app's own DeviceAdminReceiver.
     */
    private ComponentName getAdmin() {
        if (mComponentName == null) {
            mComponentName = new ComponentName(mContext.getPackageName(), DeviceAdminReceiver.class.getName());
        }
        return mComponentName;
    }
}
