/*
 * Gives subclasses a new Huawei DeviceCameraManager on each getHuaWeiManager call, without caching
 * it.
 */
package com.teltetix.tool.managers;

import com.huawei.android.app.admin.DeviceCameraManager;

/**
 * 相机管理template封装
 */
public class BaseDeviceCameraManager extends BaseManager {
    protected static DeviceCameraManager getHuaWeiManager() {
        return new DeviceCameraManager();
    }
}
