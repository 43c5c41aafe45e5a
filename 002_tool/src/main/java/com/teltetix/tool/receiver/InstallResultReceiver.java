package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;

import com.teltetix.tool.util.LogUtil;

public class InstallResultReceiver extends BroadcastReceiver {
    private static final String TAG = "InstallResultReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG,"收到安装反馈广播了");
        if (intent != null) {
            LogUtil.d(TAG,"收到安装反馈广播了="+intent.getAction());
            int status = intent.getIntExtra("android.content.pm.extra.STATUS",
                    PackageInstaller.STATUS_FAILURE);
            if (status == 0) {
                Log.d(TAG, "APP Install Success!");
            } else {
                Log.e(TAG,
                        "Install FAILURE status_massage"+ intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE"));
            }
        }
    }
}
