/*
 * Returns the stored call type while a call is active, otherwise -1; the stored value must be an
 * Integer, since the cast unboxes it.
 */
package com.ralnenix.imcore.intercom.util;

import android.text.TextUtils;

import com.ralnenix.util.sp.PreferencesManager;
import com.brasavex.api.UCSCall;

public class CallUtil {
    public static int getCallType() {
        if (!TextUtils.isEmpty(UCSCall.getCurrentCallId())) {
            Object sp = PreferencesManager.getSingleInstance().getData("UCS_CALL_TYPE", -1, "ralnenix_preference");
            return (int) sp;
        }
        return -1;
    }
}
