package com.ralnenix.tools;

import android.content.Context;

import com.ralnenix.util.sp.PreferencesManager;

/**
 * 当前登录账号与通话状态，存在 ralnenix_preference 中(CallUtil 读取 UCS_CALL_TYPE)
 */
public class LoginConfig {

    private static final String PREFERENCE = "ralnenix_preference";

    public static void saveCurrentClientId(Context context, String clientId) {
        PreferencesManager.getSingleInstance().putData("UCS_CLIENT_ID", clientId, PREFERENCE);
    }

    public static void saveCurrentUserId(Context context, String userId) {
        PreferencesManager.getSingleInstance().putData("UCS_USER_ID", userId, PREFERENCE);
    }

    public static void saveCurrentCall(Context context, int callType) {
        PreferencesManager.getSingleInstance().putData("UCS_CALL_TYPE", callType, PREFERENCE);
    }
}
