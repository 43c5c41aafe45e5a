/*
 * Gives subclasses a new Huawei DeviceBluetoothManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceBluetoothManager;

/**
 * 蓝牙管理template封装
 */
public abstract class BaseDeviceBluetoothManager extends BaseManager {
    protected static DeviceBluetoothManager getHuaWeiManager() {
        return new DeviceBluetoothManager();
    }
}
