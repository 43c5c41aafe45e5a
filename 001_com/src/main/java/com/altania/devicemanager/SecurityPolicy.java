/*
 * Security, lock screen, password, navigation key and power controls, each giving a fixed answer
 * without reading its arguments or any state. Answers differ by method rather than by input. IAC
 * list add, query and delete report true, while enableMdmIACList and isMdmICAListFuncEnabled
 * report false, and HuaweiMDMController.enableMdmIACList passes that false on. The void methods,
 * such as reboot, shutdown, factory reset and data clearing, do nothing, and the Handler arguments
 * are never called back.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;

import java.util.List;

public class SecurityPolicy {

    private static final String TAG = "SecurityPolicy";
    public static final String APPLICATION_POLICY_SERVICE = "security_policy_service";

    private Context context;

    SecurityPolicy(Context context, IBinder service) {

    }

    public String executeShellToSetIptables(String command) {
        return null;
    }

    public void callBGToSetLockScreen() {

    }

    public boolean addItemToIACList(String item) {
        return true;
    }

    public boolean enableMdmIACList(boolean enable) {
        return false;
    }

    public String[] getNotificationSyncWhiteList() {
        return null;
    }

    public boolean setNotificationSyncWhiteList(String[] pkg) {
        return false;
    }

    public boolean queryIACList(String pkgName) {
        return true;
    }

    public List<String> queryAllIACList() {
        return null;
    }

    public boolean deleteItemFromIACList(String pkgName) {
        return true;
    }

    public boolean isMdmICAListFuncEnabled() {
        return false;
    }

    /**
     * The password calls split: setPassword and setPasswordPolicy return true, and setPasswordNone
     * and setPasswordWithPolicy return false, for any password or quality value.
     */
    public boolean setPassword(String password) {
        return true;
    }

    public boolean setPasswordNone() {
        return false;
    }

    public boolean setPasswordWithPolicy(String password, int quality) {
        return false;
    }

    public boolean setPasswordPolicy(int policy) {
        return true;
    }

    public boolean setKeyVisible(boolean visible) {
        return true;
    }

    public boolean setHomeKeyVisible(boolean visible) {
        return true;
    }

    public boolean setRecentKeyVisible(boolean visible) {
        return true;
    }

    /**
     * The setSreen pair returns false, while forceLockScreen and releaseLockScreen below return
     * true.
     */
    public boolean setSreenLock() {
        return false;
    }

    public boolean setSreenUnlock() {
        return false;
    }

    /**
     * Returns the int -1 rather than a boolean, for any text.
     */
    public int setWatermark(String watermarkText) {
        return -1;
    }

    public boolean setProtectApp(String packageName) {
        return true;
    }

    public void clearAllApplicationUserData() {

    }

    public void clearApplicationUserData(String packageName, Handler handler) {

    }

    public void deleteApplicationCacheFiles(String packageName, Handler handler) {

    }

    public boolean killProcess(String pkgName) {
        return true;
    }

    public boolean forceLockScreen() {
        return true;
    }

    public boolean releaseLockScreen() {
        return true;
    }

    public boolean setHiboardEnable(boolean enable) {
        return true;
    }

    public boolean setHiboardComponent(String component, String sig) {
        return true;
    }

    public boolean getRootState() {
        return false;
    }

    public void setReboot() {

    }

    public void setShutDown() { }

    public void setFactoryReset(boolean isResetPhoneOnly) {
    }

    /**
     * All four gesture navigation methods return true, so the state always reads as enabled
     * whatever was set.
     */
    public boolean isGestureNavSideEnable() {
        return true;
    }

    public boolean setGestureNavSideEnable(boolean enable) {
        return true;
    }

    public boolean isGestureNavBottomEnable() {
        return true;
    }

    public boolean setGestureNavBottomEnable(boolean enable) {
        return true;
    }

    public String takeScreenshot() {
        return null;
    }

    /**
     * shutdownDevice and rebootDevice return a result, and it is false; the void setReboot and
     * setShutDown return nothing.
     */
    public boolean shutdownDevice() {
        return false;
    }

    public void shutdown(boolean isNeedConfirm) {

    }

    public boolean rebootDevice() {
        return false;
    }

    public String getOwnerInfo() { return null; }

    public void setOwnerInfo(String string) {

    }
 
}
