/*
 * Gives subclasses a new Huawei DeviceStorageManagerEx on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceStorageManagerEx;

/**
 * 存储管理template封装
 */
public class BaseDeviceStorageManager extends BaseManager {
    protected static DeviceStorageManagerEx getHuaWeiManager() {
        return new DeviceStorageManagerEx();
    }
}
