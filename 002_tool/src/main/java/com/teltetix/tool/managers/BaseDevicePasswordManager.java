/*
 * Gives subclasses a new Huawei DevicePasswordManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DevicePasswordManager;

/**
 * 密码管理template封装
 */
public class BaseDevicePasswordManager extends BaseManager {
    protected static DevicePasswordManager getHuaWeiManager() {
        return new DevicePasswordManager();
    }
}
