package com.teltetix.tool.receiver;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.managers.DeviceApplicationManagers;
import com.teltetix.tool.managers.DevicePackageManagers;
import com.teltetix.tool.util.CommonUtil;
import com.teltetix.tool.util.LogUtil;

import java.util.Arrays;
import java.util.List;

public class EmmStatusReceiver extends BroadcastReceiver {
    private static final String TAG = EmmStatusReceiver.class.getSimpleName();

    private void notifyStatusToEmm(Context context) {

        boolean isActive = CommonUtil.isActiveAdmin(context);
        CommonUtil.notifyEmmActiveStatus(context, isActive);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, "receive msg from emm  action=" + intent.getAction());
        if (intent.getAction().equals("com.teltetix.emm.status")) {
            boolean status = intent.getBooleanExtra("teltetix_emm_status", false);
            LogUtil.d(TAG, "receive status of emm:" + status);
            if (status) {
                List<String> attachedApps = Arrays.asList("com.teltetix.emm");
                DeviceApplicationManagers.addPersistentApps(context, attachedApps);
                DevicePackageManagers.addDisallowedUninstallPackages(context, attachedApps);
            }

        } else {

            notifyStatusToEmm(context);
            List<String> attachedApps = Arrays.asList("com.teltetix.emm");
            DeviceApplicationManagers.removePersistentApps(context, attachedApps);
            DevicePackageManagers.removeDisallowedUninstallPackages(context, attachedApps);

            //注销工具激活
            DevicePolicyManager mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            if (mDevicePolicyManager.isAdminActive(HuaweiSecurityControl.mComponentName)) {
                try {
                    mDevicePolicyManager.removeActiveAdmin(HuaweiSecurityControl.mComponentName);
                } catch (Exception e) {
                    LogUtil.e(TAG, "Exception: " + e);
                }
            }
        }
    }
}
