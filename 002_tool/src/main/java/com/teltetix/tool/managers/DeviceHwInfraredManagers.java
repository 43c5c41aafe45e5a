/*
 * Switches infrared off or on through the manager's setInfrardDisabled, passing
 * getComponent(context) and returning false if the call throws.
 */
package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

public class DeviceHwInfraredManagers extends BaseDeviceHwInfraredManager {
    private static final String TAG = DeviceHwInfraredManagers.class.getSimpleName();

    /**
     * The flag is logged before the call and the result after it; false covers both refusal and
     * exception.
     */
    public static boolean setInfraredDisabled(Context context, boolean disabled) {
        boolean result = false;
        try {
            LogUtil.d(TAG, "setInfraredDisabled:" + disabled);
            result = getHuaWeiManager().setInfrardDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setInfraredDisabled result:" + result);
        } catch (Exception ex) {
            LogUtil.d(TAG, "setInfraredDisabled exception:" + ex.getMessage() + "***" + ex.toString());
        }
        return result;
    }

}
