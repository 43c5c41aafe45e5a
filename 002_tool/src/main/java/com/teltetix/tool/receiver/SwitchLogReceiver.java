package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.PreferencesManager;

public class SwitchLogReceiver extends BroadcastReceiver {

    private final String ACTION_LIFE_TO_SAFE = "com.android.server.back_vpswitch_end";//后台切换到前台-切换到安全区
    private final String ACTION_SAFE_TO_LIFE = "com.android.server.vp_switch_start";  //前台切换到后台-切换到生活区
    private final String ACTION_SYSTEM_SWITCHED = "android.intent.action.USER_SWITCHED";  //系统切换
    private final String ACTION_SYSTEM_USER_STOPPED = "android.intent.action.USER_STOPPED";  //删除用户
    public static final int TO_LIFE_CONTAINER = 1;
    public static final int TO_SAFE_CONTAINER = 0;
    public static final int SWITCH_BY_USER = 1;//用户导致的 切换
    public static final int SWITCH_BY_SYSTEM = 0;//系统导致的切换
    String switchByOrder = "switchByOrder";
    static final String TAG = "SwitchLogReceiver";


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String actionName = intent.getAction();
            LogUtil.writeToFile(TAG,"-getAction-"+actionName);
            if ("android.intent.action.USER_ADDED".equals(actionName)) {
                LogUtil.writeToFile(TAG,"add_user_handle==" + intent.getStringExtra("android.intent.extra.user_handle"));

            }

            if (ACTION_SYSTEM_SWITCHED.equals(actionName)) {
                LogUtil.writeToFile(TAG,"isActive==" + intent.getIntExtra("isActive", -1));
            }

            if (ACTION_SYSTEM_USER_STOPPED.equals(actionName)) {
                PreferencesManager.getSingleInstance().setData("userHandle", "");
                LogUtil.writeToFile(TAG,"删除用户==");

                Intent intent_switchSelf = new Intent("com.teltetix.emm");
                intent_switchSelf.putExtra("orderCode", "4");
                context.sendBroadcast(intent_switchSelf);
            }

            if (Intent.ACTION_USER_FOREGROUND.equals(actionName)) {
                Log.d(TAG, "[ACTION_USER_FOREGROUND]<user id="
                        + intent.getIntExtra("android.intent.extra.user_handle", -1) + ">");
            } else if (Intent.ACTION_USER_BACKGROUND.equals(actionName)) {
                Log.d(TAG, "[ACTION_USER_BACKGROUND]<user id="
                        + intent.getIntExtra("android.intent.extra.user_handle", -1) + ">");
            }

        }

        LogUtil.writeToFile(TAG, "ACTION_ZTE_SYSTEM_SWITCHED=" + intent.getAction());
        PreferencesManager.getSingleInstance();
        if (ACTION_SAFE_TO_LIFE.equals(intent.getAction())) {
            //前台切换到后台-切到生活
            LogUtil.writeToFile(TAG, "前台切换到后台-切到生活系统");
        } else if (ACTION_LIFE_TO_SAFE.equals(intent.getAction())) {
            //后台切换到前台-切换到安全区
            LogUtil.writeToFile(TAG, "后台切换到前台-切到安全系统");
        }
    }
}
