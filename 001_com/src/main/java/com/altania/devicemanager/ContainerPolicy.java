/*
 * Container switching controls: the switching methods are empty, and both container queries answer
 * false. Callers therefore always see the device as outside both the secure and the foreground
 * container.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;

public class ContainerPolicy {

    public static final String CONTAINER_POLICY_SERVICE = "container_policy";
    private static final String TAG = "ContainerPolicy";
    private Context context;

    ContainerPolicy(Context context, IBinder service) {

    }

    public void enableSwitching() {
    }

    public void disableSwitching() {
    }

    public void enableBothVPSwitching(){

    }

    public void disableBothVPSwitching(){

    }

    public void switchContainer() {
    }

    public void  forceSwitchContainer() {

    }

    public boolean isInSecureContainer() {
        return false;
    }

    public boolean isInFgContainer() {
        return false;
    }

}
