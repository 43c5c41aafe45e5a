package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.teltetix.tool.managers.DeviceSettingsManagers;
import com.teltetix.tool.util.LogUtil;

public class SelfStartReceiver extends BroadcastReceiver {
    static final String TAG = "SelfStartReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {


        try {

            int userCount = DeviceSettingsManagers.getUserCount(context);
            if (userCount >= 2) {
                LogUtil.writeToFile(TAG, "多用户");
                //多用户
                if (Process.myUserHandle().toString().equals("UserHandle{0}")) {//已经在生活区
                    LogUtil.writeToFile(TAG, "重启设备如果有多用户先切换到安全域里面");
                    //重启设备如果有多用户先切换到安全域里面
                    boolean isPlatfrom = isPlatformInstalled(context, "com.teltetix.emm");
                    if (isPlatfrom) {

                        Intent i = new Intent(Intent.ACTION_MAIN);
                        i.addCategory(Intent.CATEGORY_DEFAULT);
                        i.putExtra("functionType", 101);//判断当前是重启设备
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setAction("com.teltetix.emm.view.activity.FunctionActivity");
                        ComponentName camp = new ComponentName("com.teltetix.emm", "com.teltetix.emm.view.activity.FunctionActivity");
                        i.setComponent(camp);
                        context.startActivity(i);
                    }
                } else {
                    LogUtil.writeToFile(TAG, "已经在安全域里面");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.writeToFile(TAG, "SelfStartReceiver= " + e.getMessage());
        }
    }

    public boolean isPlatformInstalled(Context mContext, String mPackageNames) {
        boolean isInstalled = false;
        try {
            ApplicationInfo mApplicationInfo = mContext.getPackageManager().getApplicationInfo(mPackageNames, 0);
            if (mApplicationInfo != null) {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        return isInstalled;
    }

}
