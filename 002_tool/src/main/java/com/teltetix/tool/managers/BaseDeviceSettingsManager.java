/*
 * Gives subclasses a new Huawei DeviceSettingsManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceSettingsManager;

/**
 * 通用设置管理template封装
 */
public abstract class BaseDeviceSettingsManager extends BaseManager {
    protected static DeviceSettingsManager getHuaWeiManager() {
        return new DeviceSettingsManager();
    }
}
