/*
 * Gives subclasses a new Huawei DeviceNetworkManager on each getManager call, without caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceNetworkManager;

/**
 * 网络管理template封装
 */
public class BaseDeviceNetworkManager extends BaseManager {
    protected static DeviceNetworkManager getManager() {
        return new DeviceNetworkManager();
    }
}
