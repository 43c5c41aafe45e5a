/*
 * Gives subclasses a new Huawei DeviceInfraredManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceInfraredManager;

/**
 * 红外管理template封装
 */
public class BaseDeviceHwInfraredManager extends BaseManager {
    protected static DeviceInfraredManager getHuaWeiManager() {
        return new DeviceInfraredManager();
    }
}
