/*
 * Gives subclasses a new Huawei DevicePackageManager on each getManager call, without caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DevicePackageManager;

/**
 * 包管理template封装
 */
public abstract class BaseDevicePackageManager extends BaseManager {
    protected static DevicePackageManager getManager() {
        return new DevicePackageManager();
    }
}
