// Stand-in for Huawei's DeviceRestrictionManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;

public class DeviceRestrictionManager {

    public void setAdbDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "adbDisabled", disabled);
    }

    public boolean isAdbDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "adbDisabled");
    }

    public boolean setAlarmDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "alarmDisabled", disabled);
    }

    public boolean isAlarmDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "alarmDisabled");
    }

    public void setBackButtonDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "backButtonDisabled", disabled);
    }

    public boolean isBackButtonDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "backButtonDisabled");
    }

    public void setBluetoothDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "bluetoothDisabled", disabled);
    }

    public boolean isBluetoothDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "bluetoothDisabled");
    }

    public boolean setChangeWallpaperDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "changeWallpaperDisabled", disabled);
    }

    public boolean isChangeWallpaperDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "changeWallpaperDisabled");
    }

    public boolean setChargingDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "chargingDisabled", disabled);
    }

    public boolean isChargingDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "chargingDisabled");
    }

    public boolean setClipboardDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "clipboardDisabled", disabled);
    }

    public boolean isClipboardDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "clipboardDisabled");
    }

    public void setDataConnectivityDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "dataConnectivityDisabled", disabled);
    }

    public boolean isDataConnectivityDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "dataConnectivityDisabled");
    }

    public boolean setDeprecatedAdminInterfacesEnabled(ComponentName admin, boolean enable) {
        return PolicyStore.put(admin, "deprecatedAdminInterfacesEnabled", enable);
    }

    public boolean isDeprecatedAdminInterfacesEnabled(ComponentName admin) {
        return PolicyStore.is(admin, "deprecatedAdminInterfacesEnabled");
    }

    public void setExternalStorageDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "externalStorageDisabled", disabled);
    }

    public boolean isExternalStorageDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "externalStorageDisabled");
    }

    public boolean setFingerprintAuthenticationDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "fingerprintAuthenticationDisabled", disabled);
    }

    public boolean isFingerprintAuthenticationDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "fingerprintAuthenticationDisabled");
    }

    public boolean setFloatTaskDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "floatTaskDisabled", disabled);
    }

    public boolean isFloatTaskDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "floatTaskDisabled");
    }

    public boolean forceEnableBluetooth(ComponentName admin, boolean enable) {
        return PolicyStore.put(admin, "forceEnableBluetooth", enable);
    }

    public boolean isForceEnableBluetooth(ComponentName admin) {
        return PolicyStore.is(admin, "forceEnableBluetooth");
    }

    public boolean forceEnableWifi(ComponentName admin, boolean enable) {
        return PolicyStore.put(admin, "forceEnableWifi", enable);
    }

    public boolean isForceEnableWifi(ComponentName admin) {
        return PolicyStore.is(admin, "forceEnableWifi");
    }

    public void setGPSDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "gpsDisabled", disabled);
    }

    public boolean isGPSDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "gpsDisabled");
    }

    public boolean setGoogleAccountAutoSyncDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "googleAccountAutoSyncDisabled", disabled);
    }

    public boolean isGoogleAccountAutoSyncDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "googleAccountAutoSyncDisabled");
    }

    public void setGoogleAccountDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "googleAccountDisabled", disabled);
    }

    public boolean isGoogleAccountDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "googleAccountDisabled");
    }

    public boolean setGooglePlayStoreDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "googlePlayStoreDisabled", disabled);
    }

    public boolean isGooglePlayStoreDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "googlePlayStoreDisabled");
    }

    public boolean setHeadphoneDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "headphoneDisabled", disabled);
    }

    public boolean isHeadphoneDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "headphoneDisabled");
    }

    public void setHomeButtonDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "homeButtonDisabled", disabled);
    }

    public boolean isHomeButtonDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "homeButtonDisabled");
    }

    public boolean setMicrophoneDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "microphoneDisabled", disabled);
    }

    public boolean isMicrophoneDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "microphoneDisabled");
    }

    public void setNFCDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "nfcDisabled", disabled);
    }

    public boolean isNFCDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "nfcDisabled");
    }

    public boolean setPowerDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "powerDisabled", disabled);
    }

    public boolean isPowerDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "powerDisabled");
    }

    public void setSMSDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "smsDisabled", disabled);
    }

    public boolean isSMSDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "smsDisabled");
    }

    public void setSafeModeDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "safeModeDisabled", disabled);
    }

    public boolean isSafeModeDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "safeModeDisabled");
    }

    public boolean setScreenCaptureDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "screenCaptureDisabled", disabled);
    }

    public boolean isScreenCaptureDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "screenCaptureDisabled");
    }

    public boolean setSendNotificationDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "sendNotificationDisabled", disabled);
    }

    public boolean isSendNotificationDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "sendNotificationDisabled");
    }

    public boolean setSettingsApplicationDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "settingsApplicationDisabled", disabled);
    }

    public boolean isSettingsApplicationDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "settingsApplicationDisabled");
    }

    public boolean setShutdownMenuDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "shutdownMenuDisabled", disabled);
    }

    public boolean isShutdownMenuDisable(ComponentName admin) {
        return PolicyStore.is(admin, "shutdownMenuDisabled");
    }

    public void setStatusBarExpandPanelDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "statusBarExpandPanelDisabled", disabled);
    }

    public boolean isStatusBarExpandPanelDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "statusBarExpandPanelDisabled");
    }

    public boolean setSystemBrowserDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "systemBrowserDisabled", disabled);
    }

    public boolean isSystemBrowserDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "systemBrowserDisabled");
    }

    public boolean setSystemUpdateDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "systemUpdateDisabled", disabled);
    }

    public boolean isSystemUpdateDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "systemUpdateDisabled");
    }

    public void setTaskButtonDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "taskButtonDisabled", disabled);
    }

    public boolean isTaskButtonDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "taskButtonDisabled");
    }

    public void setUSBDataDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "usbDataDisabled", disabled);
    }

    public boolean isUSBDataDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "usbDataDisabled");
    }

    public void setUSBOtgDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "usbOtgDisabled", disabled);
    }

    public boolean isUSBOtgDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "usbOtgDisabled");
    }

    public void setVoiceDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "voiceDisabled", disabled);
    }

    public boolean isVoiceDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "voiceDisabled");
    }

    public boolean setVoiceIncomingDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "voiceIncomingDisabled", disabled);
    }

    public boolean isVoiceIncomingDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "voiceIncomingDisabled");
    }

    public boolean setVoiceOutgoingDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "voiceOutgoingDisabled", disabled);
    }

    public boolean isVoiceOutgoingDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "voiceOutgoingDisabled");
    }

    public boolean setVolumeAdjustDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "volumeAdjustDisabled", disabled);
    }

    public boolean isVolumeAdjustDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "volumeAdjustDisabled");
    }

    public void setWifiApDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "wifiApDisabled", disabled);
    }

    public boolean isWifiApDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "wifiApDisabled");
    }

    public void setWifiDisabled(ComponentName admin, boolean disabled) {
        PolicyStore.put(admin, "wifiDisabled", disabled);
    }

    public boolean isWifiDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "wifiDisabled");
    }

    public boolean setYoutubeDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "youtubeDisabled", disabled);
    }

    public boolean isYoutubeDisabled(ComponentName admin) {
        return PolicyStore.is(admin, "youtubeDisabled");
    }

    public boolean setFileShareDisabled(ComponentName admin, boolean disabled) {
        return PolicyStore.put(admin, "fileShareDisabled", disabled);
    }

    /**
     * An application counts as disabled when it is on the admin's disallowed running apps
     * (DeviceApplicationManager).
     */
    public boolean isApplicationDisabled(ComponentName admin, String packageName) {
        return PolicyStore.contains(admin, "disallowedRunningApps", packageName);
    }

    public boolean setScheduledPowerOff(ComponentName admin, boolean enabled, String repeatMode, long time) {
        PolicyStore.put(admin, "scheduledPowerOffRepeatMode", repeatMode);
        PolicyStore.put(admin, "scheduledPowerOffTime", time);
        return PolicyStore.put(admin, "scheduledPowerOff", enabled);
    }

    public boolean isScheduledPowerOff(ComponentName admin) {
        return PolicyStore.is(admin, "scheduledPowerOff");
    }

    public boolean setScheduledPowerOn(ComponentName admin, boolean enabled, String repeatMode, long time) {
        PolicyStore.put(admin, "scheduledPowerOnRepeatMode", repeatMode);
        PolicyStore.put(admin, "scheduledPowerOnTime", time);
        return PolicyStore.put(admin, "scheduledPowerOn", enabled);
    }

    public boolean isScheduledPowerOn(ComponentName admin) {
        return PolicyStore.is(admin, "scheduledPowerOn");
    }
}
