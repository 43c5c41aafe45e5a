/*
 * Gives subclasses a new Huawei DeviceTelephonyManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceTelephonyManager;

/**
 * 电话管理template封装
 */
public abstract class BaseDeviceTelephonyManager extends BaseManager {
    protected static DeviceTelephonyManager getHuaWeiManager() {
        return new DeviceTelephonyManager();
    }
}
