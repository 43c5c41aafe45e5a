package com.teltetix.tool.managers;

import android.content.Context;

import com.teltetix.tool.util.LogUtil;

/**
 * These are static wrappers over the manager from getHuaWeiManager(). Exceptions are logged and
 * reported as false.
 */
public class DeviceCameraManagers extends BaseDeviceCameraManager {


    private static final String TAG = DeviceCameraManagers.class.getSimpleName();


    /**
     * Checks if video capturing is disabled or enabled

     * @return true if video capturing disabled otherwise false
     */
    public static boolean isVideoDisabled(Context context) {
        // Because this is false on exception, a failed query reports video capture as allowed.
        boolean isVideoDisabled = false;
        try {
            isVideoDisabled= getHuaWeiManager().isVideoDisabled(getComponent(context));
            LogUtil.d(TAG,"isVideoDisabled:" + isVideoDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"isVideoDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return isVideoDisabled;
    }

    /**
     * Sets (or) Resets from Disabling Video recording feature of device
     *
     * @param disable true to disable; false to (re)enable device
     * @return Returns true if the method call is successful otherwise false
     */
    public static boolean setVideoDisabled(Context context, boolean disable) {
        boolean setVideoDisabled = false;
        try {
            // This is logged before the call so the requested value is kept if the manager throws.
            // The result reports call success, not the state.
            LogUtil.d(TAG,"setVideoDisabled:"+disable);
            setVideoDisabled = getHuaWeiManager().setVideoDisabled(getComponent(context), disable);
            LogUtil.d(TAG,"setVideoDisabled result:" + setVideoDisabled);
        } catch (Exception e) {
            LogUtil.d(TAG,"setVideoDisabled exception:" + e.getMessage()+"***"+e.toString());
        }
        return setVideoDisabled;
    }
}
