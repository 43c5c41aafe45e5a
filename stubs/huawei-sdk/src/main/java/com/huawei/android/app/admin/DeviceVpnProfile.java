// Stand-in for Huawei's DeviceVpnProfile (com.huawei.android.app.admin), which the device firmware provides: a VPN profile, known by its name.
package com.huawei.android.app.admin;

public class DeviceVpnProfile {
    // The key under which DeviceVpnManager keeps the profile.
    public String name;
}
