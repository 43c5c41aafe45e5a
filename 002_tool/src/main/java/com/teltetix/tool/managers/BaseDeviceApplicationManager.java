/*
 * Gives subclasses a new Huawei DeviceApplicationManager on each getManager call, without caching
 * it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceApplicationManager;

/**
 * 应用管理template封装
 */
public abstract class BaseDeviceApplicationManager extends BaseManager {

    protected static DeviceApplicationManager getManager() {
        return new DeviceApplicationManager();
    }
}
