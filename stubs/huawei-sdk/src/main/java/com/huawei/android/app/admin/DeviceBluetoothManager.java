// Stand-in for Huawei's DeviceBluetoothManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;

public class DeviceBluetoothManager {

    public boolean setBluetoothDisabledProfiles(ComponentName admin, ArrayList<Integer> profiles) {
        return PolicyStore.add(admin, "bluetoothDisabledProfiles", profiles);
    }

    public boolean removeBluetoothDisabledProfiles(ComponentName admin, ArrayList<Integer> profiles) {
        return PolicyStore.remove(admin, "bluetoothDisabledProfiles", profiles);
    }

    public ArrayList<Integer> getBluetoothDisabledProfiles(ComponentName admin) {
        return PolicyStore.list(admin, "bluetoothDisabledProfiles");
    }

    public boolean addBluetoothDevicesToBlackList(ComponentName admin, ArrayList<String> devices) {
        return PolicyStore.add(admin, "bluetoothBlackList", devices);
    }

    public boolean removeBluetoothDevicesFromBlackList(ComponentName admin, ArrayList<String> devices) {
        return PolicyStore.remove(admin, "bluetoothBlackList", devices);
    }

    public ArrayList<String> getBluetoothDevicesFromBlackLists(ComponentName admin) {
        return PolicyStore.list(admin, "bluetoothBlackList");
    }

    public boolean isBlackListedDevice(ComponentName admin, String device) {
        return PolicyStore.contains(admin, "bluetoothBlackList", device);
    }

    public boolean addBluetoothDevicesToWhiteList(ComponentName admin, ArrayList<String> devices) {
        return PolicyStore.add(admin, "bluetoothWhiteList", devices);
    }

    public boolean removeBluetoothDevicesFromWhiteList(ComponentName admin, ArrayList<String> devices) {
        return PolicyStore.remove(admin, "bluetoothWhiteList", devices);
    }

    public ArrayList<String> getBluetoothDevicesFromWhiteLists(ComponentName admin) {
        return PolicyStore.list(admin, "bluetoothWhiteList");
    }

    public boolean isWhiteListedDevice(ComponentName admin, String device) {
        return PolicyStore.contains(admin, "bluetoothWhiteList", device);
    }

    public boolean setBluetoothDataTransferDisable(ComponentName admin, boolean disable) {
        return PolicyStore.put(admin, "bluetoothDataTransferDisabled", disable);
    }

    public boolean isBluetoothDataTransferDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "bluetoothDataTransferDisabled");
    }

    public boolean setBluetoothOutGoingCallDisable(ComponentName admin, boolean disable) {
        return PolicyStore.put(admin, "bluetoothOutGoingCallDisabled", disable);
    }

    public boolean isBluetoothOutGoingCallDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "bluetoothOutGoingCallDisabled");
    }

    public boolean setBluetoothPairingDisable(ComponentName admin, boolean disable) {
        return PolicyStore.put(admin, "bluetoothPairingDisabled", disable);
    }

    public boolean isBluetoothPairingDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "bluetoothPairingDisabled");
    }

    public boolean setDiscoverableDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "discoverableDisabled", disabled);
    }

    public boolean isDiscoverableDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "discoverableDisabled");
    }

    public boolean setLimitedDiscoverableDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "limitedDiscoverableDisabled", disabled);
    }

    public boolean isLimitedDiscoverableDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "limitedDiscoverableDisabled");
    }
}
