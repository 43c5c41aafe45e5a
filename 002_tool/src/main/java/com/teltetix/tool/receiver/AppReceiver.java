package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.text.TextUtils;

import com.teltetix.tool.managers.DevicePackageManagers;
import com.teltetix.tool.managers.DeviceSettingsManagers;
import com.teltetix.tool.util.LogUtil;

public class AppReceiver extends BroadcastReceiver {

    public String TAG = "AppReceiver";
    String packageName = null;
    Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        LogUtil.d(TAG, "------收到消息-----installApp--");
        if (intent == null) {
            return;
        }
        String installApp = intent.getStringExtra("installApp");
        if (!TextUtils.isEmpty(installApp)) {
            DevicePackageManagers.installApp(context,installApp);
            LogUtil.d(TAG, "------收到消息-----installApp-安装应用-" + installApp);
        }

        int switchUser = intent.getIntExtra("switchUser",-1);
        if (switchUser!=-1) {
            int userID = Integer.parseInt(UserHandle.getUserHandleForUid(switchUser).toString().replace("UserHandle{", "").replace("}", ""));
            DeviceSettingsManagers.switchUser(context,userID);
        }
    }
}
