package com.teltetix.tool.managers;

/**
 * @Description : 设备限制管理
 */
public class DeviceRestrictionManagers2 extends BaseManager {
}
