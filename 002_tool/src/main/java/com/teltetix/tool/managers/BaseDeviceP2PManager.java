/*
 * Gives subclasses a new Huawei DeviceP2PManager on each getHuaWeiManager call, without caching
 * it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceP2PManager;

/**
 * P2P服务管理template封装
 */
public class BaseDeviceP2PManager extends BaseManager {
    protected static DeviceP2PManager getHuaWeiManager() {
        return new DeviceP2PManager();
    }
}
