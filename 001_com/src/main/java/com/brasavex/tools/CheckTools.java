package com.brasavex.tools;

import android.content.Context;

import com.brasavex.listenerInterface.ResultListener;
import com.prisalix.tools.CustomLog;

/**
 * The SDK's authorisation check. There is no authorisation service for it, so no check passes: a
 * check is always needed and always refused.
 */
public class CheckTools {

    public static boolean needCheck(Context context) {
        return true;
    }

    public static void check(Context context, Object config, ResultListener listener) {
        CustomLog.e("SDK授权校验未通过: " + config);
    }
}
