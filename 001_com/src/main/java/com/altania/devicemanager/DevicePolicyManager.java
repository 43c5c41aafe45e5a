/*
 * Lazy process-wide holder for the policy getters. Each getter returns null, so
 * HuaweiMDMController.initPolicy leaves all of its policy fields null.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.os.Handler;

public class DevicePolicyManager {

    public static final String DEVICE_POLICY_SERVICE = "device_policy_manager";
    private static final String TAG = "TdDevicePolicyManager JDOE";
    private static DevicePolicyManager mInstance;
    private Context context;
    private Handler handler;

    private DevicePolicyManager(Context context) {

    }

    /**
     * The first call's Context creates the instance and later Contexts are ignored; the
     * constructor does not keep its argument.
     */
    public static DevicePolicyManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DevicePolicyManager(context);
        }
        return mInstance;
    }

    public ApnPolicy getApnPolicy() {
        return null;
    }

    public ApplicationPolicy getApplicationPolicy() {
        return null;
    }

    public ContainerPolicy getContainerPolicy() {
        return null;
    }

    public DeviceInfo getDeviceInfo() {
        return null;
    }

    public LocationPolicy getLocationPolicy() {
        return null;
    }

    public MaintenancePolicy getMaintenancePolicy() {
        return null;
    }

    public PeripheralPolicy getPeripheralPolicy() {
        return null;
    }

    public SecurityPolicy getSecurityPolicy() {
        return null;
    }

    public TelephonyPolicy getTelephonyPolicy() {
        return null;
    }

}
