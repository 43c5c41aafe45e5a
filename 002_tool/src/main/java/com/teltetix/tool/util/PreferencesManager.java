package com.teltetix.tool.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取 (e.g. the stored "userHandle" of SwitchContainReceiver)
 */
public class PreferencesManager {
    private static final String TAG = "PreferencesManager";
    private static final String PREFERENCES_NAME = "tool_preferences";

    private static volatile PreferencesManager mPreferencesManager = null;
    private Context mContext;

    private PreferencesManager() {
    }

    public static PreferencesManager getSingleInstance() {
        if (mPreferencesManager == null) {
            synchronized (PreferencesManager.class) {
                if (mPreferencesManager == null) {
                    mPreferencesManager = new PreferencesManager();
                }
            }
        }
        return mPreferencesManager;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * Before init there is nowhere to read from, so "" is returned, the same as a missing key.
     */
    public String getData(String key) {
        if (mContext == null) {
            LogUtil.d(TAG, "getData before init: " + key);
            return "";
        }
        return getPreferences().getString(key, "");
    }

    public void setData(String key, String value) {
        if (mContext == null) {
            LogUtil.d(TAG, "setData before init: " + key);
            return;
        }
        getPreferences().edit().putString(key, value).apply();
    }

    private SharedPreferences getPreferences() {
        return mContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
