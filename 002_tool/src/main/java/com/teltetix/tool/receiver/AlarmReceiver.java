package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.teltetix.tool.db.SpDatabaseOperate;
import com.teltetix.tool.service.LongRunningService;
import com.teltetix.tool.util.LogUtil;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * called when the BroadcastReceiver is receiving an Intent broadcast.
     */
    public void onReceive(Context context, Intent intent) {
        try {
            Intent serviceIntent = new Intent(context, LongRunningService.class);
            double day = intent.getDoubleExtra("day", 0.0);
            serviceIntent.putExtra("day", day == 0? 1.0:day);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }

            String className = SpDatabaseOperate.getSingleInstance().getDataString("toolname", "setDayClassName", "");
            String packName = SpDatabaseOperate.getSingleInstance().getDataString("toolname", "setDaypackName", "");
            LogUtil.writeToFile("AlarmReceiver","className ="+className +" ,packName="+packName);
            if(!TextUtils.isEmpty(packName)){
                LogUtil.writeToFile("AlarmReceiver","有发送过来的包名,所以按照包名来打开");
                if (!TextUtils.isEmpty(className)) {
                    Intent intentapp = new Intent(Intent.ACTION_MAIN);
                    intentapp.setComponent(new ComponentName(packName, className));
                    intentapp.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intentapp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentapp);
                } else {
                    Intent intentApp = context.getPackageManager().getLaunchIntentForPackage(packName);
                    if (intentApp != null) {
                        context.startActivity(intentApp);
                    }
                }

            }else {
                LogUtil.writeToFile("AlarmReceiver","没有发送过来的包名，判断EMM");

                boolean isPlatfrom = isPlatformInstalled(context, "com.teltetix.emm");
                if(isPlatfrom){
                    LogUtil.writeToFile("AlarmReceiver","com.teltetix.emm打开应用");
                    Intent intentApp = context.getPackageManager().getLaunchIntentForPackage("com.teltetix.emm");
                    if (intentApp != null) {
                        context.startActivity(intentApp);
                    } else {
                        LogUtil.writeToFile("AlarmReceiver","com.teltetix.emm该应用未安装");
                    }
                }else {
                    LogUtil.writeToFile("AlarmReceiver","com.teltetix.emm该应用未安装");
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            LogUtil.writeToFile("AlarmReceiver","打开startActivity com.teltetix.emm包异常="+e.getMessage());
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
