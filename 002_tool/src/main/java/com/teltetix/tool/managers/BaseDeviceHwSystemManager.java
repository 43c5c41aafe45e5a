/*
 * Gives subclasses a new Huawei DeviceHwSystemManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceHwSystemManager;

/**
 * 系统管理template封装
 */
public class BaseDeviceHwSystemManager extends BaseManager {
    protected static DeviceHwSystemManager getHuaWeiManager() {
        return new DeviceHwSystemManager();
    }
}
