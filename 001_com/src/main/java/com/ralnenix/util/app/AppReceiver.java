/*
 * Receives broadcasts whose data URI names a package and, while a user is logged in, posts an
 * AppRefreshEvent on the default EventBus so subscribers can refresh.
 */
package com.ralnenix.util.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.event.AppRefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * app广播
 */
public class AppReceiver extends BroadcastReceiver {
    Context mContext;
    public String TAG = "AppReceiver";
    String packageName = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        // For a package: URI the scheme-specific part is the package name; here it is only stored
        // and logged.
        packageName = intent.getData().getSchemeSpecificPart();
        if (null != UserInfoDBManager.getInstance().getCurrentLoginUser()) {
            Log.e(TAG, "onReceive: " + packageName);
            AppRefreshEvent appRefreshEvent = new AppRefreshEvent("true");
            EventBus.getDefault().post(appRefreshEvent);
        }
    }
}
