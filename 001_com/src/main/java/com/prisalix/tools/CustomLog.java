package com.prisalix.tools;

import android.util.Log;

/**
 * Log of the SDK; silent until UCSService.openSdkLog turns it on.
 */
public class CustomLog {

    private static final String TAG = "UCS_SDK";
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void v(String msg) {
        if (enabled) {
            Log.v(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
