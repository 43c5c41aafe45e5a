package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.UserHandle;
import android.text.TextUtils;

import com.teltetix.tool.DeviceOwnerManager;
import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.PreferencesManager;

public class SwitchContainReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        String mOrderCode = intent.getStringExtra("orderCode");
        if ("1".equals(mOrderCode)) {
            String userHandle = PreferencesManager.getSingleInstance().getData("userHandle");
            if (TextUtils.isEmpty(userHandle)) {
                return;
            }
            int handleAlarm = Integer.parseInt(userHandle);
            UserHandle handle = UserHandle.getUserHandleForUid(handleAlarm);
            DeviceOwnerManager.getSingleInstance().switchUser(handle);
        } else if ("2".equals(mOrderCode)) {
            DeviceOwnerManager.getSingleInstance().switchUser(context,0);
        } else if ("3".equals(mOrderCode)) {     //发送创建的userhandle

            String userHandle = intent.getStringExtra("userHandle");
            if (!TextUtils.isEmpty(userHandle)) {
                PreferencesManager.getSingleInstance().setData("userHandle", userHandle);
                LogUtil.d("SwitchContainReceiver", "创建用户=" + userHandle);
            }
        }
    }
}
