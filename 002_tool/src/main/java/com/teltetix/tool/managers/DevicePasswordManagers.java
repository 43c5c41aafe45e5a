/*
 * Static wrappers around the password policy object from getHuaWeiManager(), each passing the
 * admin component from getComponent(context). Getters return the manager's value, or a fixed
 * fallback when the call throws. Setters return the manager's boolean, or false on an exception.
 * Nothing propagates to the caller.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

public class DevicePasswordManagers extends BaseDevicePasswordManager {

    public final static String TAG = DeviceFirewallManagers.class.getSimpleName();

    /**
     * 该接口用于获取密码更改有效期
     */
    public static long getPasswordChangeExtendTime(Context context) {
        // Starts at 0, which the caller receives if the manager call throws, because the
        // assignment never happens.
        long result = 0;
        try {
            result = getHuaWeiManager().getPasswordChangeExtendTime(getComponent(context));
            LogUtil.d(TAG, "getPasswordChangeExtendTime:" + result);
        } catch (Exception exception) {
            LogUtil.d(TAG, "getPasswordChangeExtendTime exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return result;
    }

    /**
     * 该接口用于查询解锁密码内允许的最大连续自然数个数。
     */
    public static int getPasswordNumSequenceMaxLength(Context context) {
        // The fallback of -1 is returned when the call throws. A successful call overwrites it
        // with the manager's value, which may itself be any int.
        int maxLength = -1;
        try {
            maxLength = getHuaWeiManager().getPasswordNumSequenceMaxLength(getComponent(context));
            LogUtil.d(TAG, "getPasswordNumSequenceMaxLength:" + maxLength);
        } catch (Exception exception) {
            LogUtil.d(TAG, "getPasswordNumSequenceMaxLength exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return maxLength;
    }

    /**
     * 该接口用于查询解锁密码内允许的相同字符的最大个数。
     */
    public static int getPasswordRepeatMaxLength(Context context) {
        // Uses the same -1 fallback as the numeric-sequence getter, left in place when the manager
        // call throws.
        int maxLength = -1;
        try {
            maxLength = getHuaWeiManager().getPasswordRepeatMaxLength(getComponent(context));
            LogUtil.d(TAG, "getPasswordRepeatMaxLength:" + maxLength);
        } catch (Exception exception) {
            LogUtil.d(TAG, "getPasswordRepeatMaxLength exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return maxLength;
    }

    /**
     * 该接口用于设置密码变更有效期。
     */
    public static boolean setPasswordChangeExtendTime(Context context, long date) {
        // Returns the manager's own result. The trailing return false is reached only through the
        // catch block.
        try {
            LogUtil.d(TAG, "setPasswordChangeExtendTime:" + date);
            boolean result = getHuaWeiManager().setPasswordChangeExtendTime(getComponent(context), date);
            LogUtil.d(TAG, "setPasswordChangeExtendTime result:" + result);
            return result;
        } catch (Exception exception) {
            LogUtil.d(TAG, "setPasswordChangeExtendTime exception:" + exception.getMessage() + "***" + exception.toString());
        }
        return false;
    }

    /**
     * 该接口用于设置解锁密码内允许的最大连续自然数个数。
     */
    public static boolean setPasswordNumSequenceMaxLength(Context context, int length) {
        // Unlike the time setter, the catch returns false directly. The length is passed on with
        // no range check here.
        try {
            LogUtil.d(TAG, "setPasswordNumSequenceMaxLength:" + length);
            boolean result = getHuaWeiManager().setPasswordNumSequenceMaxLength(getComponent(context), length);
            LogUtil.d(TAG, "setPasswordNumSequenceMaxLength result:" + result);
            return result;
        } catch (Exception exception) {
            LogUtil.d(TAG, "setPasswordNumSequenceMaxLength exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }

    /**
     * 该接口用于设置解锁密码内允许的相同字符的最大个数。
     */
    public static boolean setPasswordRepeatMaxLength(Context context, int length) {
        // The length goes straight to the manager unchecked. A false return comes either from the
        // manager or from an exception.
        try {
            LogUtil.d(TAG, "setPasswordRepeatMaxLength:" + length);
            boolean result = getHuaWeiManager().setPasswordRepeatMaxLength(getComponent(context), length);
            LogUtil.d(TAG, "setPasswordRepeatMaxLength result:" + result);
            return result;
        } catch (Exception exception) {
            LogUtil.d(TAG, "setPasswordRepeatMaxLength exception:" + exception.getMessage() + "***" + exception.toString());
            return false;
        }
    }
}
