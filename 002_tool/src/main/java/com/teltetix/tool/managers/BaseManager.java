/*
 * Supplies the device-admin ComponentName to every manager subclass. It is built once from the
 * caller's package name and DeviceAdminReceiver, then cached in a static HuaweiSecurityControl
 * field.
 */
package com.teltetix.tool.managers;

import android.content.ComponentName;
import android.content.Context;

import com.teltetix.tool.base.DeviceAdminReceiver;
import com.teltetix.tool.excute.HuaweiSecurityControl;

public abstract class BaseManager {
    protected static ComponentName getComponent(Context context) {
        if (HuaweiSecurityControl.mComponentName == null) {
            HuaweiSecurityControl.mComponentName = new ComponentName(context.getPackageName(), DeviceAdminReceiver.class.getName());
        }
        return HuaweiSecurityControl.mComponentName;
    }
}
