// Stand-in for Huawei's DeviceSettingsManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

import java.util.ArrayList;

public class DeviceSettingsManager {

    public boolean setAllowAccessibilityServicesList(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.add(admin, "allowAccessibilityServices", packageNames);
    }

    public boolean removeAllowAccessibilityServicesList(ComponentName admin, ArrayList<String> packageNames) {
        return PolicyStore.remove(admin, "allowAccessibilityServices", packageNames);
    }

    public ArrayList<String> getAllowAccessibilityServicesList(ComponentName admin) {
        return PolicyStore.list(admin, "allowAccessibilityServices");
    }

    public boolean setAddUserDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "addUserDisabled", disabled);
    }

    public boolean isAddUserDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "addUserDisabled");
    }

    public boolean setAllTetheringDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "allTetheringDisabled", disabled);
    }

    public boolean isAllTetheringDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "allTetheringDisabled");
    }

    public boolean setBluetoothTetheringDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "bluetoothTetheringDisabled", disabled);
    }

    public boolean isBluetoothTetheringDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "bluetoothTetheringDisabled");
    }

    public boolean setDevelopmentOptionDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "developmentOptionDisabled", disabled);
    }

    public boolean isDevelopmentOptionDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "developmentOptionDisabled");
    }

    public boolean setEchoPasswordDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "echoPasswordDisabled", disabled);
    }

    public boolean isEchoPasswordDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "echoPasswordDisabled");
    }

    public boolean setForceStopSystemSignatureAppDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "forceStopSystemSignatureAppDisabled", disabled);
    }

    public boolean isForceStopSystemSignatureAppDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "forceStopSystemSignatureAppDisabled");
    }

    public boolean setGoogleBackupRestoreDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "googleBackupRestoreDisabled", disabled);
    }

    public boolean isGoogleBackupRestoreDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "googleBackupRestoreDisabled");
    }

    public boolean setHuaweiBeamDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "huaweiBeamDisabled", disabled);
    }

    public boolean isHuaweiBeamDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "huaweiBeamDisabled");
    }

    public boolean setImmediatelyDestroyActivitiesDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "immediatelyDestroyActivitiesDisabled", disabled);
    }

    public boolean isImmediatelyDestroyActivitiesDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "immediatelyDestroyActivitiesDisabled");
    }

    public boolean setLocationModeDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "locationModeDisabled", disabled);
    }

    public boolean isLocationModeDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "locationModeDisabled");
    }

    public boolean setLocationServiceDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "locationServiceDisabled", disabled);
    }

    public boolean isLocationServiceDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "locationServiceDisabled");
    }

    public boolean setLockPasswordAllowed(ComponentName admin, boolean enable) {
        return PolicyStore.put(admin, "lockPasswordAllowed", enable);
    }

    public boolean isLockPasswordAllowed(ComponentName admin) {
        return PolicyStore.is(admin, "lockPasswordAllowed");
    }

    public boolean setMockLocationDisable(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "mockLocationDisabled", disabled);
    }

    public boolean isMockLocationDisable(ComponentName admin) {
        return PolicyStore.is(admin, "mockLocationDisabled");
    }

    public boolean setNavigationBarDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "navigationBarDisabled", disabled);
    }

    public boolean isNavigationBarDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "navigationBarDisabled");
    }

    public boolean setNetworkLocationDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "networkLocationDisabled", disabled);
    }

    public boolean isNetworkLocationDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "networkLocationDisabled");
    }

    public boolean setNotificationDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "notificationDisabled", disabled);
    }

    public boolean isNotificationDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "notificationDisabled");
    }

    public boolean setRestoreFactoryDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "restoreFactoryDisabled", disabled);
    }

    public boolean isRestoreFactoryDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "restoreFactoryDisabled");
    }

    public boolean setRestrictBackgroundProcessDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "restrictBackgroundProcessDisabled", disabled);
    }

    public boolean isRestrictBackgroundProcessDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "restrictBackgroundProcessDisabled");
    }

    public boolean setScreenOffDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "screenOffDisabled", disabled);
    }

    public boolean isScreenOffDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "screenOffDisabled");
    }

    public boolean setTimeAndDateSetDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "timeAndDateSetDisabled", disabled);
    }

    public boolean isTimeAndDateSetDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "timeAndDateSetDisabled");
    }

    public boolean setUSBTetheringDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "usbTetheringDisabled", disabled);
    }

    public boolean isUSBTetheringDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "usbTetheringDisabled");
    }

    public boolean setUnknownSourceAppInstallDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "unknownSourceAppInstallDisabled", disabled);
    }

    public boolean isUnknownSourceAppInstallDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "unknownSourceAppInstallDisabled");
    }

    public boolean setUnlockByFingerprintDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "unlockByFingerprintDisabled", disabled);
    }

    public boolean isUnlockByFingerprintDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "unlockByFingerprintDisabled");
    }

    public boolean setWIFIeditDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "wifiEditDisabled", disabled);
    }

    public boolean isWIFIeditDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "wifiEditDisabled");
    }

    public boolean setSearchIndexDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "searchIndexDisabled", disabled);
    }

    public boolean setWIFIStandbyMode(ComponentName admin, int mode) {
        return PolicyStore.put(admin, "wifiStandbyMode", mode);
    }

    public int getWIFIStandbyMode(ComponentName admin) {
        return PolicyStore.getInt(admin, "wifiStandbyMode");
    }

    public boolean setFontSize(ComponentName admin, int size) {
        return PolicyStore.put(admin, "fontSize", size);
    }
}
