package com.teltetix.tool.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.teltetix.tool.aidl.AidlService;
import com.teltetix.tool.base.DeviceAdminReceiver;
import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.managers.DeviceApplicationManagers;
import com.teltetix.tool.managers.DeviceControlManagers;
import com.teltetix.tool.managers.DeviceHwSystemManagers;
import com.teltetix.tool.managers.DevicePackageManagers;
import com.teltetix.tool.ui.FunctionActivity;
import com.teltetix.tool.util.TheTang;

import java.util.ArrayList;
import java.util.List;

public class EmmUpgradeReceiver extends BroadcastReceiver {
    public static final String TAG = "EmmUpgradeReceiver";
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        //开启自升级更新界面
        Intent mIntent = new Intent(context, FunctionActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);

        //工具加入超级白名单
        List<String> userListPackage = new ArrayList<String>();
        userListPackage.add(mContext.getPackageName());
        DeviceHwSystemManagers.setSuperWhiteListForHwSystemManger(mContext, userListPackage);

        //注册工具到安全界面
        if (HuaweiSecurityControl.mComponentName == null) {
            HuaweiSecurityControl.mComponentName = new ComponentName(mContext.getPackageName(), DeviceAdminReceiver.class.getName());
        }
        //工具激活，悄悄弹。
        DeviceControlManagers.setSilentActiveAdmin(HuaweiSecurityControl.mComponentName);

        if (TheTang.getSingleInstance().isPlatformInstalled(mContext, "com.teltetix.emm")) {
            userListPackage.add("com.teltetix.emm");
            DevicePackageManagers.addDisabledDeactivateMdmPackages(context, userListPackage);

            // 启动Android aidl服务
            Intent mIntents = new Intent(EmmUpgradeReceiver.this.mContext, AidlService.class);
            EmmUpgradeReceiver.this.mContext.startService(mIntents);

        } else {
            //不是emm，直接添加保活
            List<String> attachedApps = new ArrayList<String>();
            attachedApps.add(mContext.getPackageName());
            DeviceApplicationManagers.addPersistentApps(mContext, attachedApps);
        }
    }
}
