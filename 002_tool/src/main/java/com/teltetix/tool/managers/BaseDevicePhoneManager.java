/*
 * Gives subclasses a new Huawei DevicePhoneManager on each getManager call, without caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DevicePhoneManager;

/**
 * 电话管理template封装
 */
public class BaseDevicePhoneManager extends BaseManager {
    protected static DevicePhoneManager getManager() {
        return new DevicePhoneManager();
    }
}
