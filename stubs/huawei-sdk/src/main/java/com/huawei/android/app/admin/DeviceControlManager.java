// Stand-in for Huawei's DeviceControlManager (com.huawei.android.app.admin), which the device firmware provides: keeps each policy per admin in memory.
package com.huawei.android.app.admin;

import android.content.ComponentName;
import android.graphics.Bitmap;

import java.util.List;
import java.util.Locale;

/**
 * There is no device here: each device action is recorded under its name and reported done.
 */
public class DeviceControlManager {

    public Bitmap captureScreen(ComponentName admin) {
        PolicyStore.put(admin, "captureScreen", true);
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public boolean isRooted(ComponentName admin) {
        return PolicyStore.is(admin, "rooted");
    }

    public void turnOnGPS(ComponentName admin, boolean on) {
        PolicyStore.put(admin, "gpsTurnedOn", on);
    }

    public boolean isGPSTurnOn(ComponentName admin) {
        return PolicyStore.is(admin, "gpsTurnedOn");
    }

    public void setDefaultLauncher(ComponentName admin, String packageName, String className) {
        PolicyStore.put(admin, "defaultLauncher", packageName + "/" + className);
    }

    public void clearDefaultLauncher(ComponentName admin) {
        PolicyStore.put(admin, "defaultLauncher", null);
    }

    public void forceMobiledataOn(ComponentName admin) {
        PolicyStore.put(admin, "forceMobiledataOn", true);
    }

    public void rebootDevice(ComponentName admin) {
        PolicyStore.put(admin, "rebootDevice", true);
    }

    public void shutdownDevice(ComponentName admin) {
        PolicyStore.put(admin, "shutdownDevice", true);
    }

    public void setSilentActiveAdmin(ComponentName admin) {
        PolicyStore.put(admin, "silentActiveAdmin", true);
    }

    public void setCustomSettingsMenu(ComponentName admin, List<String> menus) {
        PolicyStore.putList(admin, "customSettingsMenu", menus);
    }

    public boolean formatSDCard(ComponentName admin, String path) {
        return PolicyStore.put(admin, "formatSDCard", path);
    }

    public void setSysTime(ComponentName admin, long millis) {
        PolicyStore.put(admin, "sysTime", millis);
    }

    public boolean turnOnEyeComfort(ComponentName admin, boolean on) {
        return PolicyStore.put(admin, "eyeComfort", on);
    }

    public boolean isEyeComfortTurnedOn(ComponentName admin) {
        return PolicyStore.is(admin, "eyeComfort");
    }

    public boolean turnOnMobiledata(ComponentName admin, boolean on) {
        return PolicyStore.put(admin, "mobiledataOn", on);
    }

    public boolean setSystemLanguage(ComponentName admin, Locale locale) {
        return PolicyStore.put(admin, "systemLanguage", locale);
    }

    public boolean installCertificateWithType(ComponentName admin, int type, byte[] certBuffer, String name,
                                              String password, int flag, boolean requestAccess) {
        return certBuffer != null && PolicyStore.put(admin, "certificate." + name, certBuffer);
    }

    public boolean setCarrierLockScreenPassword(ComponentName admin, String password, String phoneNumber) {
        return PolicyStore.put(admin, "carrierLockScreenPassword", password);
    }

    public boolean clearCarrierLockScreenPassword(ComponentName admin, String password) {
        return password != null && password.equals(PolicyStore.get(admin, "carrierLockScreenPassword"))
                && PolicyStore.put(admin, "carrierLockScreenPassword", null);
    }

    public boolean setDeviceOwnerApp(ComponentName admin, String packageName) {
        return PolicyStore.put(admin, "deviceOwnerApp", packageName);
    }

    public boolean clearDeviceOwnerApp(ComponentName admin) {
        return PolicyStore.put(admin, "deviceOwnerApp", null);
    }
}
