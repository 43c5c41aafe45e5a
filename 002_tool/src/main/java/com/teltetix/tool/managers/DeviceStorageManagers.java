/*
 * Static wrappers that read and set whether SD card writing is blocked, by forwarding to the
 * manager from the inherited getHuaWeiManager() with the component from getComponent(context).
 * Both methods catch any Exception, log it and return false.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

/**
 * Description:关于存储管理类
 */
public class DeviceStorageManagers extends BaseDeviceStorageManager {
    private static final String TAG = DeviceStorageManagers.class.getSimpleName();

    /**
     *@function  查询SD卡是否禁止写入
     */
    public static boolean isSDWritingDisabled(Context context){
        try {
            // A false result covers both "writing allowed" and "the query threw".
            boolean flag =  getHuaWeiManager().isSDWritingDisabled(getComponent(context));
            LogUtil.d(TAG, "isSDWritingDisabled:" + flag);
            return  flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "isSDWritingDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }

    /**
     *@function  设置SD卡是否禁止写入
     */
    public static boolean setSDWritingDisabled(Context context, boolean set){
        try {
            LogUtil.d(TAG, "setSDWritingDisabled:" + set);
            // The requested value is logged before the call and the manager's answer after it.
            boolean flag =  getHuaWeiManager().setSDWritingDisabled(getComponent(context),set);
            LogUtil.d(TAG, "setSDWritingDisabled result:" + flag);
            return  flag;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSDWritingDisabled exception:" + e.getMessage()+"***"+e.toString());
            return false;
        }
    }
}
