/*
 * Gives subclasses a new Huawei DeviceVpnManager on each getHuaWeiManager call, without caching
 * it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceVpnManager;

/**
 * VPN管理template封装
 */
public class BaseDeviceVpnManager extends BaseManager {

    protected static DeviceVpnManager getHuaWeiManager() {
        return new DeviceVpnManager();
    }

}
