/*
 * Gives subclasses a new Huawei DeviceWifiPolicyManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceWifiPolicyManager;

/**
 * Wifi策略管理template封装
 */
public abstract class BaseDeviceWifiPolicyManager extends BaseManager {
    protected static DeviceWifiPolicyManager getHuaWeiManager() {
        return new DeviceWifiPolicyManager();
    }
}
