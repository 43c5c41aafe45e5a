/*
 * Gives subclasses a new Huawei DeviceLocationManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceLocationManager;

/**
 * 定位服务管理template封装
 */
public class BaseDeviceLocationManager extends BaseManager {
    protected static DeviceLocationManager getHuaWeiManager() {
        return new DeviceLocationManager();
    }
}
