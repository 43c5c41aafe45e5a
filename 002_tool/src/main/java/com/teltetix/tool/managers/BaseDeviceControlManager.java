/*
 * Gives subclasses a new Huawei DeviceControlManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceControlManager;

/**
 * 设备管理template封装
 */
public abstract class BaseDeviceControlManager extends BaseManager {
    protected static DeviceControlManager getHuaWeiManager() {
        return new DeviceControlManager();
    }
}
