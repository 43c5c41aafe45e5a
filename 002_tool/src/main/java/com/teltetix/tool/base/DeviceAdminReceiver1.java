/*
 * Applies four protections to com.teltetix.emm when this second admin is enabled, then posts a
 * MainEvent. Disabling, or requesting to disable, only closes tracked activities and leaves those
 * protections in place.
 */
package com.teltetix.tool.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teltetix.tool.R;
import com.teltetix.tool.bean.MainEvent;
import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.excute.MDM;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Second admin receiver. It protects only com.teltetix.emm, through HuaweiSecurityControl and MDM,
 * which BaseApplication initialises at startup.
 */
public class DeviceAdminReceiver1 extends android.app.admin.DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        // Logs under the same tag as DeviceAdminReceiver, so events from both receivers appear
        // together in the log.
        Log.d("DeviceAdminReceiver", "激活");
        ArrayList<String> packageNameList = new ArrayList<>();
        packageNameList.add("com.teltetix.emm");
        HuaweiSecurityControl.getSingleInstance().addDisabledDeactivateMdmPackages(packageNameList);
        MDM.getSingleInstance().addAppTONoUninstallList("com.teltetix.emm");
        MDM.getSingleInstance().setSuperWhiteListForHwSystemManger(packageNameList);
        MDM.getSingleInstance().addPersistentApp(packageNameList);
        EventBus.getDefault().post(new MainEvent("true"));
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Log.d("DeviceAdminReceiver", "取消");
        ActivityCollector.removeAllActivity();
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        Log.d("DeviceAdminReceiver", "取消激活");
        ActivityCollector.removeAllActivity();
        return (context.getString(R.string.disable_warning));
    }

}
