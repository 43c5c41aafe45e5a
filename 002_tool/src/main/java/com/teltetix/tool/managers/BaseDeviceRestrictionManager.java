/*
 * Gives subclasses a new Huawei DeviceRestrictionManager on each getHuaWeiManager call, without
 * caching the instance.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceRestrictionManager;

/**
 * 设备限制管理template封装
 */
public abstract class BaseDeviceRestrictionManager extends BaseManager {
    protected static DeviceRestrictionManager getHuaWeiManager() {
        return new DeviceRestrictionManager();
    }
}
