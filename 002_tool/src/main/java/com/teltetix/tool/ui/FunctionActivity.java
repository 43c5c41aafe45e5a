/*
 * Activity with no UI that reads an int "functionType" extra from its launching intent and runs
 * one device action through DeviceOwnerManager or DeviceSettingsManagers. The actions are
 * switching user, toggling guest calls and SMS, or setting a user restriction. onCreate always
 * ends by calling finish, whatever the input.
 */
package com.teltetix.tool.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teltetix.tool.DeviceOwnerManager;
import com.teltetix.tool.managers.DeviceSettingsManagers;
import com.teltetix.tool.util.LogUtil;

public class FunctionActivity extends Activity {
    private String TAG = FunctionActivity.class.getSimpleName();

    /**
     * These are the accepted values of the "functionType" extra. Any other value, including the
     * default 0 when the extra is missing, matches no case, and the activity only finishes.
     */
    private static final int FUNCTION_TYPE_SWITCHUSER = 100;
    private static final int FUNCTION_TYPE_ENABLE_TELSMS = 101;
    private static final int FUNCTION_TYPE_SWITCHUSER_ENABLE_TELSMS = 102;
    private static final int FUNCTION_TYPE_ENABLE_TEL = 103;
    private static final int FUNCTION_TYPE_ENABLE_SMS = 104;
    private static final int FUNCTION_TYPE_SETRESTRICTION = 105;
    private static final int FUNCTION_TYPE_SWITCHUSER_Safe = 106;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            int functionType = intent.getIntExtra("functionType", 0);
            LogUtil.d(TAG, "functionType=" + functionType);
            switch (functionType) {
                case FUNCTION_TYPE_SWITCHUSER: // 切换用户
                    try {
                        // Any exception is caught here so control still reaches finish below.
                        DeviceOwnerManager.getSingleInstance().switchUser(this, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FUNCTION_TYPE_ENABLE_TELSMS:
                    // A missing "enable" extra means true. The last argument selects the target:
                    // this activity passes 0 for the combined case, 1 for the TEL case and 2 for
                    // the SMS case.
                    boolean enable = intent.getBooleanExtra("enable", true);
                    DeviceSettingsManagers.setGuestTelAndSMSEnable(this, enable, 0);
                    break;
                case FUNCTION_TYPE_SWITCHUSER_ENABLE_TELSMS:
                    enable = intent.getBooleanExtra("enable", true);
                    DeviceSettingsManagers.setGuestTelAndSMSEnable(this, enable, 0);
                    // The tel/SMS setting is applied first, and only then is the switch to user 0
                    // made.
                    DeviceSettingsManagers.switchUser(getApplicationContext(), 0);
                    break;
                case FUNCTION_TYPE_ENABLE_SMS:
                {
                    enable = intent.getBooleanExtra("enable", true);
                    DeviceSettingsManagers.setGuestTelAndSMSEnable(this, enable, 2);
                }
                    break;
                case FUNCTION_TYPE_ENABLE_TEL:
                {
                    enable = intent.getBooleanExtra("enable", true);
                    DeviceSettingsManagers.setGuestTelAndSMSEnable(this, enable, 1);
                }
                    break;
                case FUNCTION_TYPE_SWITCHUSER_Safe:
                    // -1 is the fallback when the extra is absent, so no switch happens unless a
                    // user id was actually sent.
                    int userId = intent.getIntExtra("switch_user_safe", -1);
                    if (userId != -1) {
                        DeviceSettingsManagers.switchUser(getApplicationContext(), userId);
                    }
                    break;

                case FUNCTION_TYPE_SETRESTRICTION:
                    enable = intent.getBooleanExtra("enable", true);
                    String restrictionkey = intent.getStringExtra("restriction");
                    // A missing or empty restriction key skips the call entirely, while "enable"
                    // still defaults to true.
                    if (!TextUtils.isEmpty(restrictionkey)) {
                        DeviceSettingsManagers.setUserRestriction(this, restrictionkey, enable);
                    }
                    break;
            }
        }
        // Reached on every path, including a null intent.
        finish();
    }
}
