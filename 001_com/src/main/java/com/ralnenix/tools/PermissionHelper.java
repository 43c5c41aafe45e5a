package com.ralnenix.tools;

/**
 * 运行时权限(申请由 BaseActivity.requestRuntimePermissions 完成)
 */
public class PermissionHelper {
}
