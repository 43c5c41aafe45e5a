/*
 * Gives subclasses a new Huawei DeviceFirewallManager on each getHuaWeiManager call, without
 * caching it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceFirewallManager;

/**
 * 防火墙管理template封装
 */
public class BaseDeviceFirewallManager extends BaseManager {
    protected static DeviceFirewallManager getHuaWeiManager() {
        return new DeviceFirewallManager();
    }
}
