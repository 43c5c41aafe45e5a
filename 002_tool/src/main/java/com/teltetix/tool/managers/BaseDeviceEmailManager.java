/*
 * Gives subclasses a new Huawei DeviceEmailManager on each getHuaWeiManager call, without caching
 * it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceEmailManager;

/**
 * 邮箱管理template封装
 */
public abstract class BaseDeviceEmailManager extends BaseManager {
    protected static DeviceEmailManager getHuaWeiManager() {
        return new DeviceEmailManager();
    }
}
