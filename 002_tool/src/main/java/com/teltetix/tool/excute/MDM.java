/*
 * Gives one process-wide object that turns device-management requests into calls on
 * HuaweiSecurityControl: radios, hardware, keys, reset, secure containers, app lists, APNs, VPN
 * profiles and call-number lists. Callers get the object from getSingleInstance and must call init
 * with a Context before anything else, because nearly every method forwards to mMDMController and
 * several use mContext. Each set*Policies method takes one of the int mode constants and switches
 * to the matching controller call, and a code with no case is ignored. Each get*Policies method
 * maps controller booleans back to those constants. A few operations go straight to Android
 * framework services through mContext: mobile data, clearing app data and the running-process
 * check.
 */
package com.teltetix.tool.excute;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.android.app.admin.DeviceVpnProfile;
import com.teltetix.tool.managers.DeviceRestrictionManagers;
import com.teltetix.tool.managers.DeviceSettingsManagers;
import com.teltetix.tool.util.LogUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All state sits behind a private constructor, so getSingleInstance is the only way to obtain an
 * instance.
 */
public class MDM {
    public static final String TAG = "MDM";
    /**
     * Mode codes shared by the policy setters and getters. The numbers are the contract with
     * callers, so renumbering one changes which switch branch an existing caller reaches.
     */
    public static final int DISABLE = 0;
    public static final int ENABLE = 1;
    public static final int FORCE_OPEN = 2;
    public static final int CLOSE = 3;
    public static final int OPEN = 4;
    public static final int LIMITATION = 5;
    private static final int MSG_STOP_RINGTONE = 1;
    private static final int DURING_RINGTONE = 10000;

    /**
     * The field is volatile so the double-checked locking in getSingleInstance cannot let another
     * thread see the reference before the constructor has finished.
     */
    private static volatile MDM mMDM = null;

    /**
     * Stays null until init runs. The framework-facing methods (mobile data, cache clearing,
     * process lookup, broadcasts) dereference it.
     */
    private Context mContext = null;
    /**
     * Stays null until init runs. Almost every public method dereferences it directly, so calling
     * them before init throws NullPointerException.
     */
    private HuaweiSecurityControl mMDMController = null;

    Bitmap bitmap = null;
    /**
     * A Handler built with the no-argument constructor binds to the Looper of the constructing
     * thread. The first getSingleInstance call must therefore come from a thread that has a Looper
     * (such as the main thread), or construction throws.
     */
    Handler appHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    private MDM() {
    }

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from each creating one.
     */
    public static MDM getSingleInstance() {
        if (mMDM == null) {
            synchronized (MDM.class) {
                if (mMDM == null) {
                    mMDM = new MDM();
                }
            }
        }
        return mMDM;
    }

    /**
     * Stores the context and fetches the controller singleton. It returns the same single
     * instance, so a caller can chain, for example getSingleInstance().init(ctx).enableWifi(true).
     * Calling it again replaces both fields.
     */
    public MDM init(Context aContext) {
        mContext = aContext;
        mMDMController = HuaweiSecurityControl.getSingleInstance();
        LogUtil.writeToFile(TAG, "MDM init!");
        return getSingleInstance();
    }

    /**
     * The decision uses isInFgContainer; isInSecureContainer is only logged. A switch is requested
     * only when isInFgContainer is true, so a call made while the life container is already in
     * front does nothing.
     */
    public void toLifeContainer() {
        LogUtil.writeToFile(TAG, "isInSecureContainer = " + mMDMController.isInSecureContainer());
        if (mMDMController.isInFgContainer()) {
            LogUtil.writeToFile(TAG, "switch to life Container!");
            switchContainer();
        } else {
            LogUtil.writeToFile(TAG, "current is life Container!");
        }
    }

    /**
     * The exact mirror of toLifeContainer: it switches only when isInFgContainer is false.
     * Together the two methods treat a true isInFgContainer as meaning the security container is
     * in front.
     */
    public void toSecurityContainer() {
        LogUtil.writeToFile(TAG, "isInSecureContainer = " + mMDMController.isInSecureContainer());
        if (mMDMController.isInFgContainer()) {
            LogUtil.writeToFile(TAG, "current is security Container!");
        } else {
            LogUtil.writeToFile(TAG, "switch to security Container!");
            switchContainer();
        }
    }

    /**
     * The controller call takes no target, so it only toggles. The check-then-switch in the two
     * public callers is what keeps repeated calls from flipping the container back.
     */
    private void switchContainer() {
        LogUtil.writeToFile(TAG, "switchContainer start");
        mMDMController.switchContainer();
        LogUtil.writeToFile(TAG, "switchContainer end");
    }

    public void disableSwitching() {
        mMDMController.disableSwitching();
    }

    public void enableSwitching() {
        mMDMController.enableSwitching();
    }

    public boolean isInSecureContainer() {
        return mMDMController.isInSecureContainer();
    }

    public boolean isInFgContainer() {
        return mMDMController.isInFgContainer();
    }



    /**
     * Passes false as the controller's flag and hands the caller's Handler through, so the install
     * outcome is reported on that handler. The boolean returned is the controller's own result.
     */
    public boolean silentInstall(String path, Handler packageInstalllistener) {
        return mMDMController.installApplication(path, false, packageInstalllistener);

    }

    /**
     * Same pattern as silentInstall: false for the flag, and the caller's Handler receives the
     * removal outcome.
     */
    public boolean silentUninstall(String pkgName, Handler packageDeletelistener) {
        return mMDMController.uninstallApplication(pkgName, false, packageDeletelistener);
    }

    public void enableBluetooth(boolean enable) {
        mMDMController.enableBluetooth(enable);
    }

    public boolean isBluetoothEnabled() {
        return mMDMController.isBluetoothEnabled();
    }


    /**
     * 删除指定名称的联系人
     */
    public synchronized void deleteContactByName(final String aName) {
        mMDMController.deleteContactByName(aName);
    }

    public void enableWifi(boolean enable) {
        mMDMController.enableWifi(enable);
    }

    public boolean isWifiEnabled() {
        return mMDMController.isWifiEnabled();
    }


    public void openWifiOnBG(String ifName, boolean enable) {
        mMDMController.openWifiOnBG(enable);
    }

    public void enableWifiAP(boolean enable) {
        mMDMController.enableWifiAP(enable);
    }

    public boolean isWifiAPEnabled() {
        return mMDMController.isWifiAPEnabled();
    }

    public void openDataConnectivity(boolean enable) {
        mMDMController.openDataConnectivity(enable);
    }

    public boolean isDataConnectivityOpen() {
        return mMDMController.isDataConnectivityOpen();
    }

    public void enableUsb(boolean enable) {
        mMDMController.enableUsb(enable);
    }

    public boolean isUsbEnabled() {
        return mMDMController.isUsbEnabled();
    }


    public void enableCamera(boolean enable) {
        mMDMController.enableCamera(enable);
    }

    public boolean isCameraEnabled() {
        return mMDMController.isCameraEnabled();
    }

    public void enableCamera(String camera_id, boolean enable) {
    }

    public boolean enableBluetoothOpp(boolean enable) {
        return false;
    }

    public boolean isBluetoothOppEnabled() {
        return false;
    }


    public void enableSoundRecording(boolean enable) {
        mMDMController.enableSoundRecording(enable);
    }

    public boolean isSoundRecordingEnabled() {
        return mMDMController.isSoundRecordingEnabled();
    }

    public void enableNfc(String pkgName) {
        mMDMController.enableNfc();
    }

    public void disableNfc(String pkgName) {
        mMDMController.disableNfc();
    }

    public boolean enableScreenShot() {
        return mMDMController.enableScreenShot();
    }

    public boolean disableScreenShot() {
        return mMDMController.disableScreenShot();
    }

    public boolean isScreenShotEnabled() {
        return mMDMController.isScreenShotEnabled();
    }

    public boolean enableDropdown() {
        return mMDMController.enableDropdown();
    }

    public boolean disableDropdown() {
        return mMDMController.disableDropdown();
    }

    public boolean isDropdownEnabled() {
        return mMDMController.isDropdownEnabled();
    }

    public boolean enableReset() {
        return mMDMController.enableReset();
    }

    public boolean disableReset() {
        return mMDMController.disableReset();
    }

    public boolean isResetEnabled() {
        return mMDMController.isResetEnabled();
    }

    public boolean enableModifySystemtime() {
        return mMDMController.enableModifySystemtime();
    }

    public boolean disableModifySystemtime() {
        return mMDMController.disableModifySystemtime();
    }

    public boolean isModifySystemtimeEnabled() {
        return mMDMController.isModifySystemtimeEnabled();
    }



    public boolean isNfcEnabled(String pkgName) {
        return mMDMController.isNfcEnabled();
    }

    public void enableSD() {
        mMDMController.enableSD();
    }

    public void disableSD() {
        mMDMController.disableSD();
    }

    public boolean createApn(ContentValues content) {
        return mMDMController.createApn(content);
    }

    public List<String> getApnList() {
        return mMDMController.getApnList();
    }


    public Map<String, String> getApnInfo(String id) {
        return mMDMController.getApnInfo(id);
    }

    public String getCurrentApn() {
        return mMDMController.getCurrentApn();
    }

    public boolean setCurrentApn(String title) {
        return mMDMController.setCurrentApn(title);
    }


    public void deleteApn(String id) {
        mMDMController.deleteApn(id);
    }

    /**
     * 获取应用程序耗电情况
     */
    public List<String[]> getAppPowerUsage() {
        return mMDMController.getAppPowerUsage();
    }

    public void enableLocationService(boolean enable) {
        mMDMController.enableLocationService(enable);
    }

    public boolean isLocationServiceEnabled() {
        return mMDMController.isLocationServiceEnabled();
    }


    public void openGps(boolean enable) {
        mMDMController.openGps(enable);
    }


    /**
     * Only the plain ENABLE state (1) returns early. DISABLE (0) and FORCE_OPEN (2) both reach
     * forceLocationService, so a device with location off ends up forced on, and an already forced
     * one is forced again.
     */
    public void getLocationData(String interval) {
        int status = getGpsPolicies();
        if (status == ENABLE) {
            return;
        }
        forceLocationService();
    }

    public void forceLocationService() {
        // A shorthand for forcing on; closeForceLocation is the only method here that passes false
        // to the same controller call.
        mMDMController.forceLocationService(true);
    }

    public boolean isLocationServiceForced() {
        return mMDMController.isLocationServiceForced();
    }

    public void closeForceLocation() {
        mMDMController.forceLocationService(false);
    }


    public void setScreenLock(String password) {
        mMDMController.setPassword(password);
    }

    public void setRecentKeyVisible(boolean visible) {
        mMDMController.setRecentKeyVisible(visible);
    }


    public void setHomeKeyVisible(boolean visible) {
        mMDMController.setHomeKeyVisible(visible);

    }

    public boolean enableFingerNavigation(boolean enable) {
        return mMDMController.enableFingerNavigation(enable);
    }

    public void setKeyVisible(boolean visible) {
        mMDMController.setKeyVisible(visible);
    }

    public void takeScreenShot() {
        mMDMController.takeScreenShot();
    }

    public void setShutDown() {
        mMDMController.setShutDown();
    }

    public void setReboot() {
        mMDMController.setReboot();
    }

    /**
     * Container switching and the reset restriction are both lifted first, so the reset request is
     * issued with those two restrictions already cleared. Calling it is irreversible from this
     * class's point of view, since no state is restored afterwards.
     */
    public void setFactoryReset() {
        enableSwitching();
        enableReset();
        mMDMController.setFactoryReset(true);
    }

    public void killProcess(String processName) {
        mMDMController.killProcess(processName);
    }

    public void wipeData() {
        // Routes to the factory-reset path, not to deleteAccount's local file clearing.
        setFactoryReset();
    }


    public void enableSms(boolean enable) {
        mMDMController.enableSms(enable);
    }

    public boolean isSmsEnabled() {
        return mMDMController.isSmsEnabled();
    }


    public void enableTelePhone(boolean enable) {
        mMDMController.enableTelePhone(enable);
    }

    public boolean isTelephoneEnabled() {
        return mMDMController.isTelephoneEnabled();
    }

    private void showDialog(final MediaPlayer mediaPlayer) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Display display = windowManager.getDefaultDisplay();
        // The overlay is a quarter of the display height and 95% of its width, truncated by the
        // int cast. A 1080x1920 display gives 1026 wide by 480 high.
        layoutParams.height = (int) (display.getHeight() * 0.25);
        layoutParams.width = (int) (display.getWidth() * 0.95);
        layoutParams.format = 1;
        layoutParams.flags = (WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
    }

    public void enableMobileData(boolean enable) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Reaches TelephonyManager.setDataEnabled(boolean) through reflection, looked up by
            // name and signature on the runtime class.
            Method setDataEnabledMethod = telephonyManager.getClass().getMethod("setDataEnabled", boolean.class);
            if (null != setDataEnabledMethod) {
                setDataEnabledMethod.setAccessible(true);
                setDataEnabledMethod.invoke(telephonyManager, enable);
            }
        } catch (Exception ex) {
            // Reflection wraps an exception thrown inside the target in InvocationTargetException,
            // so the cause is unwrapped for a useful log line. Any failure, including a missing
            // method, is only logged, and the method returns normally.
            Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
            LogUtil.writeToFile(TAG, cause.toString());
        }
    }

    public boolean setAppAccessNetwork(String packageName, boolean control) {
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // which lands in the catch, so the result is true exactly when the package lookup
            // succeeds.
            int uid = mContext.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).uid;
            return true;
        } catch (Exception ex) {
            Log.d(TAG, ex.toString());
            return false;
        }
    }


    /**
     * Clears six storage areas one after another. Each step that finds a null, missing or
     * non-directory location does nothing, and the remaining steps still run.
     */
    public void deleteAccount() {
        //注销时，清空本地数据
        cleanDatabase();
        // Removing the preference files does not clear SharedPreferences objects already loaded in
        // memory, and a later apply or commit on one of them can write the file again.
        cleanSharePreference();
        cleanInternalCache();
        cleanExternalCache();
        cleanFiles();
        cleanCustomFiles();
    }

    private void cleanDatabase() {
        // Builds the databases path from the package name under /data/data instead of asking the
        // Context for it; the next method uses the same pattern for shared_prefs.
        File dataFiles = new File("/data/data/" + mContext.getPackageName() + "/databases");
        deleteFilesByDirectory(dataFiles);
    }

    private void cleanSharePreference() {
        File dataFiles = new File("/data/data/" + mContext.getPackageName() + "/shared_prefs");
        deleteFilesByDirectory(dataFiles);
    }

    private void cleanInternalCache() {
        File dataFiles = mContext.getCacheDir();
        deleteFilesByDirectory(dataFiles);
    }

    private void cleanExternalCache() {
        // getExternalCacheDir can return null when shared storage is unavailable.
        // deleteFilesByDirectory absorbs that, so the step is skipped.
        File dataFiles = mContext.getExternalCacheDir();
        deleteFilesByDirectory(dataFiles);
    }

    private void cleanFiles() {
        File dataFiles = mContext.getFilesDir();
        deleteFilesByDirectory(dataFiles);
    }

    private void cleanCustomFiles() {
        // Passing null asks for the root of the app's external files area; like the external cache
        // it may be null, and then nothing is removed.
        File dataFiles = mContext.getExternalFilesDir(null);
        deleteFilesByDirectory(dataFiles);
    }

    private void loginOut() {

        // An implicit broadcast with only the action "login_out" set, so any receiver registered
        // for that action string can receive it.
        Intent intent = new Intent();
        intent.setAction("login_out");
        mContext.sendBroadcast(intent);
    }


    private void deleteFilesByDirectory(File directory) {
        // All three checks must pass before recursion starts, which keeps null, absent and
        // plain-file arguments from reaching listFiles.
        if (null != directory && directory.exists() && directory.isDirectory()) {
            scanFile(directory);
        }
    }

    /**
     * Depth-first walk that deletes regular files and descends into subdirectories but never
     * deletes a directory. Given a folder with b/c.txt and d.txt, both files go and the folders a
     * and b remain, empty.
     */
    private void scanFile(File file) {
        File lists[] = file.listFiles();
        for (File child : lists) {
            if (child.isDirectory()) {
                scanFile(child);
            } else {
                deleteFile(child);
            }
        }
    }

    public void deleteFile(File file) {
        // The boolean result of delete is not checked, so a file that cannot be removed stays in
        // place without any report.
        if (file.exists()) {
            file.delete();
        }
    }

    public WifiConfiguration getWifiApConfiguration(String pkgName) {
        return mMDMController.getWifiApConfiguration();
    }

    public boolean setWifiApConfiguration(WifiConfiguration config) {
        return mMDMController.setWifiApConfiguration(config);
    }


    public void addAppTONoUninstallList(String pkgName) {
        // The whitelist function is switched on before the add, so the entry takes effect even if
        // the function was off. The query first keeps a repeated call from adding the same package
        // twice.
        mMDMController.enableUninstallWhiteListFunction(true);
        if (!queryPkgNameFromUninstallList(pkgName)) {
            mMDMController.addPkgNameToUninstallList(pkgName);
        }
    }

    public boolean queryPkgNameFromUninstallList(String pkgName) {
        return mMDMController.queryPkgNameFromUninstallList(pkgName);
    }

    public void deleteAppFromUninstallList(String pkgName) {
        // A package that is not on the list is left alone, so removing an absent name is a no-op.
        if (mMDMController.queryPkgNameFromUninstallList(pkgName)) {
            mMDMController.deletePkgNameFromUninstallList(pkgName);
        }
    }


    public boolean isProcessWork(int uid) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns true on the first running process whose uid matches. An empty list gives false,
        // and several processes sharing a uid still give a single true.
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        if (procInfos.size() <= 0) {
            return false;
        }
        for (int i = 0; i < procInfos.size(); i++) {
            ActivityManager.RunningAppProcessInfo proc = procInfos.get(i);
            if (proc.uid == uid) {
                return true;
            }
        }
        return false;
    }

    public void enableKey(boolean enable) {


        // When disabling, setKeyVisible(true) is called before the individual keys are turned off.
        // When enabling, setKeyVisible is not called at all. So enableKey(false) leaves visibility
        // on, turns finger navigation off, hides the recent and home keys and disables the
        // dropdown.
        if (!enable) {
            mMDM.setKeyVisible(true);
        }

        // Goes through the static mMDM field rather than this. Both refer to the same object,
        // because getSingleInstance is the only constructor path.
        mMDM.enableFingerNavigation(enable);
        mMDM.setRecentKeyVisible(enable);
        mMDM.setHomeKeyVisible(enable);


        if (enable) {
            //开启状态栏
            mMDM.enableDropdown();
        } else {
            //禁用 状态栏
            mMDM.disableDropdown();
        }
    }

    public void forbidKey(boolean enable) {

        // Unlike enableKey, this method passes the same flag to setKeyVisible too.
        // forbidKey(false) therefore also turns key visibility off, and forbidKey(true) turns
        // every listed control back on.
        mMDM.setKeyVisible(enable);

        // The controller's return value is only logged at warn level; the remaining calls run
        // whatever it reports.
        boolean enableFingerNavigation = mMDM.enableFingerNavigation(enable);
        Log.w(TAG, "enableFingerNavigation==" + enableFingerNavigation);
        mMDM.setRecentKeyVisible(enable);
        mMDM.setHomeKeyVisible(enable);
        if (enable) {
            //开启状态栏
            mMDM.enableDropdown();
        } else {
            //禁用 状态栏
            mMDM.disableDropdown();
        }

    }



    /**
     * Static, so the value is shared by every use of the class. It records only the last
     * setWifiFenceStatus argument.
     */
    private static boolean isWifiFenceOpen = false;

    public void setWifiFenceStatus(boolean status) {
        isWifiFenceOpen = status;
        // force the location service when WifiFence status is open;
        // wifi scan mode follows the WifiFence status
        if (status) {
            // Only the true case forces location. setWifiFenceStatus(false) turns off background
            // Wi-Fi scanning but leaves any forced location service as it was; closeForceLocation
            // is needed to release it.
            getSingleInstance().forceLocationService();
        }
        getSingleInstance().setWlanScanMode(status);
    }


    // open or close wifi background scan mode
    public void setWlanScanMode(boolean bBackground) {
        mMDMController.openWifiOnBG(bBackground);
    }

    /**
     * Wi-Fi策略
     * situation = 0,关闭wifi;
     * situation = 1,开启wifi;
     * situation = 5,后台开启wifi.
     */
    public void setWlanPolicies(int type) {

        // DISABLE only calls enableWifi(false) and does not touch background scanning. LIMITATION
        // (5) only turns background scanning on and does not call enableWifi. FORCE_OPEN and any
        // other code do nothing.
        switch (type) {
            case DISABLE:
                mMDMController.enableWifi(false);
                break;
            case ENABLE:
                mMDMController.enableWifi(true);
                break;
            case LIMITATION:
                mMDMController.openWifiOnBG(true);
                break;
        }

    }

    public int getWlanPolicies() {

        // The enabled check comes first, so background-silent mode reports LIMITATION (5) only
        // while Wi-Fi itself reports enabled. Enabled without silent background gives 1, and
        // disabled gives 0 regardless of background state.
        if (mMDMController.isWifiEnabled()) {
            if (mMDMController.isWifiOpenedOnBGSlient()) {
                return LIMITATION;
            } else {
                return ENABLE;
            }
        } else {
            return DISABLE;
        }
    }


    /**
     * 蓝牙策略
     */
    public void setBluetoothPolicies(int type, ArrayList list) {

        Log.d("btpolicy", "setBluetoothPolicies " + type);

        switch (type) {
            case DISABLE:
                mMDMController.enableBluetooth(false);
                break;

            // Enabling also calls deleteDeviceToBTWhiteLists with null, which clears any whitelist
            // set by an earlier LIMITATION call.
            case ENABLE:
                mMDMController.enableBluetooth(true);
                mMDMController.deleteDeviceToBTWhiteLists(null);
                break;

            case LIMITATION:
                // LIMITATION turns Bluetooth on first if it is off, then hands the raw list to the
                // controller, so the list applies to a running adapter.
                if (!mMDMController.isBluetoothEnabled())
                    mMDMController.enableBluetooth(true);
                mMDMController.setBluetoothPolicies(list);
                break;
        }

    }

    /**
     * 蓝牙策略状态
     */
    public String[] getBluetoothPolicies() {
        // Only the first slot is filled ("1" or "0" from the adapter state). The second element
        // stays null, so callers reading index 1 must handle null.
        String[] policies = new String[2];
        if (mMDMController.isBluetoothEnabled()) {
            policies[0] = String.valueOf(1);
        } else {
            policies[0] = String.valueOf(0);
        }


        return policies;
    }

    public void setNfcPolicies(int type) {
        switch (type) {
            case DISABLE:
                mMDMController.disableNfc();
                break;
            case ENABLE:
                mMDMController.enableNfc();
                break;
            // FORCE_OPEN calls openNfc. getNfcPolicies never reports FORCE_OPEN; it returns only 0
            // or 1 depending on isNfcEnabled.
            case FORCE_OPEN:
                mMDMController.openNfc();
                break;

        }
    }

    public int getNfcPolicies() {
        int result = DISABLE;
        if (mMDMController.isNfcEnabled()) {
            result = ENABLE;
        }
        return result;
    }

    /**
     * situation = 0,关闭生物识别;
     * situation = 1,开启生物识别;
     */
    public void setBiometricRecognitionPolicies(int type) {

        // Only 0 and 1 are handled; the getter below reports the same two codes.
        switch (type) {
            case DISABLE:
                mMDMController.enableBiometricRecognition(false);
                break;
            case ENABLE:
                mMDMController.enableBiometricRecognition(true);
                break;

        }
    }

    public int getBiometricRecognitionPolicies() {
        int result = DISABLE;
        if (mMDMController.isBiometricRecognitionEnabled()) {
            result = ENABLE;
        }
        return result;
    }

    /**
     * Gps策略
     * situation = 0,关闭定位服务;
     * situation = 1,开启定位服务;
     * situation = 2,强制开启定位服务
     */
    public void setGpsPolicies(int type) {

        // DISABLE and ENABLE never call forceLocationService(false). A forced state set through
        // FORCE_OPEN therefore survives them until closeForceLocation runs.
        switch (type) {
            case DISABLE:
                mMDMController.enableLocationService(false);
                break;
            case ENABLE:
                mMDMController.enableLocationService(true);
                break;
            case FORCE_OPEN:
                mMDMController.forceLocationService(true);
                break;

        }
    }

    public int getGpsPolicies() {
        int result = DISABLE;
        // The forced check runs first, so a device that is both forced and enabled reports
        // FORCE_OPEN (2). Only an unforced device can report ENABLE (1).
        if (mMDMController.isLocationServiceForced()) {
            result = FORCE_OPEN;
        } else if (mMDMController.isLocationServiceEnabled()) {
            result = ENABLE;
        }
        return result;

    }

    /**
     * USB策略
     * situation = 0,关闭USB传输功能;
     * situation = 1,开启USB传输功能;
     */
    public void setUsbDataPolicies(int type) {
        switch (type) {
            case DISABLE:
                mMDMController.enableUsb(false);
                break;
            case ENABLE:
                mMDMController.enableUsb(true);
                break;

        }
    }

    public int getUsbDataPolicies() {
        int result = DISABLE;
        if (mMDMController.isUsbEnabled()) {
            result = ENABLE;
        }
        return result;
    }


    /**
     * 外部存储策略
     * situation = 0,禁用存储设备;
     * situation = 1,启用存储设备;
     * situation = 5,未实现.
     */
    public void setExternalStoragePolicies(int type) {
        LogUtil.writeToFile(TAG, " setExternalStoragePolicies mode=" + type);
        switch (type) {
            case DISABLE:
                mMDMController.disableSD();
                break;

            case ENABLE:
                mMDMController.enableSD();
                // After enabling, the controller's external-storage-disabled and USB-OTG-disabled
                // flags are written both to the file log and to logcat for diagnosis; they do not
                // change the result.
                LogUtil.writeToFile(TAG, mMDMController.isExternalStorageDisabled() + " setExternalStoragePolicies mode=" + mMDMController.isUSBOtgDisabled());
                Log.w(TAG, mMDMController.isExternalStorageDisabled() + " setExternalStoragePolicies isExternalStorageDisabled mode=" + mMDMController.isUSBOtgDisabled());
                break;
            case LIMITATION:
                // LIMITATION (5) only writes a log line and leaves storage settings unchanged.
                LogUtil.writeToFile(TAG, "todo setExternalStoragePolicies 5");
                break;
        }
    }

    public int getExternalStoragePolicies() {
        // Reports from isSDEnabled, not from the isExternalStorageDisabled flag logged by the
        // setter.
        if (mMDMController.isSDEnabled()) {
            return ENABLE;
        }
        return DISABLE;
    }

    /**
     * 录音策略
     * situation = 0,禁用录音功能;
     * situation = 1,启用录音功能;
     */
    public void setMicrophonePolicies(int type) {
        switch (type) {
            case DISABLE:
                mMDMController.enableSoundRecording(false);
                break;
            case ENABLE:
                mMDMController.enableSoundRecording(true);
                break;

        }
    }

    public int getMicrophonePolicies() {
        int result = DISABLE;
        if (mMDMController.isSoundRecordingEnabled()) {
            result = ENABLE;
        }
        return result;
    }

    //todo 扬声器
    public void setSpeakerPolicies(int type) {
        // Only 0 and 1 reach the controller; the getter maps isSpeakerEnabled to the same two
        // codes.
        switch (type) {
            case DISABLE:
                mMDMController.enableSpeaker(false);
                break;
            case ENABLE:
                mMDMController.enableSpeaker(true);
                break;

        }
    }

    public int getSpeakerPolicies() {
        int result = DISABLE;
        if (mMDMController.isSpeakerEnabled()) {
            result = ENABLE;
        }
        return result;
    }

    /**
     * 相机策略
     * situation = 0, 禁用相机
     * situation = 1, 启用相机
     * return value = 0;禁用，1启用
     */
    public void setCameraPolicies(int type) {
        // Only 0 and 1 are handled; other codes leave the camera setting unchanged.
        switch (type) {
            case DISABLE:
                mMDMController.enableCamera(false);
                break;
            case ENABLE:
                mMDMController.enableCamera(true);
                break;

        }
    }

    public int getCameraPolicies() {
        int result = DISABLE;
        if (mMDMController.isCameraEnabled()) {
            result = ENABLE;
        }
        return result;
    }

    public void setFlashPolicies(int type) {
        // Same two-code pattern as the camera policy, applied to the flash.
        switch (type) {
            case DISABLE:
                mMDMController.enableFlash(false);
                break;
            case ENABLE:
                mMDMController.enableFlash(true);
                break;

        }
    }

    public int getFlashPolicies() {
        int result = DISABLE;
        if (mMDMController.isFlashEnabled()) {
            result = ENABLE;
        }
        return result;
    }


    public void setPeripheralPolicies(int type) {
        // The mode is passed through untranslated, so the integer's meaning is defined by the
        // controller, not by the constants above.
        mMDMController.setPeripheral(type);
    }

    public int getPeripheralPolicies() {
        return mMDMController.getPeripheralMode();
    }

    /**
     * 电话策略
     * situation = 0,禁用电话;
     * situation = 1,启用电话;
     * situation = 5,启用电话
     */


    public void setVoicePolicies(int type) {
        switch (type) {
            case DISABLE:
                mMDMController.enableTelePhone(false);
                break;
            case ENABLE:
                mMDMController.enableTelePhone(true);
                break;
            // LIMITATION (5) behaves exactly like ENABLE. Since getVoicePolicies only returns 0 or
            // 1, a device set to 5 reads back as 1.
            case LIMITATION:
                mMDMController.enableTelePhone(true);
                break;
        }


    }

    //todo 电话状态
    public int getVoicePolicies() {
        int result = DISABLE;
        if (mMDMController.isTelephoneEnabled()) {
            result = ENABLE;
        }
        return result;
    }


    /**
     * 短信策略
     * situation = 0,禁用短信功能;
     * situation = 1,启用短信功能;
     * situation = 5,未实现.
     */
    public void setSmsPolicies(int type, String packageName) {
        switch (type) {
            case DISABLE:
                mMDMController.enableSms(false);
                break;
            case ENABLE:
                mMDMController.enableSms(true);
                break;
            // LIMITATION (5) only writes a log line; SMS stays in whatever state it had.
            case LIMITATION:
                LogUtil.writeToFile(TAG, "todo setSmsPolicies 5");
                break;

        }
    }

    public int getSmsPolicies() {
        int result = DISABLE;
        if (mMDMController.isSmsEnabled()) {
            result = ENABLE;
        }
        return result;
    }

    /**
     * 截屏策略
     * situation = 0,禁用截屏功能;
     * situation = 1,启用截屏功能;
     */
    public void setCaptureScreenPolicies(int type) {
        // Only 0 and 1 are handled; other codes leave screenshots unchanged.
        switch (type) {
            case DISABLE:
                mMDMController.disableScreenShot();
                break;
            case ENABLE:
                mMDMController.enableScreenShot();
                break;

        }
    }

    public int getCaptureScreenPolicies() {
        int result = DISABLE;
        if (mMDMController.isScreenShotEnabled()) {
            result = ENABLE;
        }
        return result;
    }


    /**
     * 用户修改系统时间策略
     * situation = 0,禁用修改系统时间功能；
     * situation = 1,启用修改系统时间功能;
     */
    public void setUserTimeMgrPolicies(int type) {
        // Only 0 and 1 are handled; the getter reports from isModifySystemtimeEnabled.
        switch (type) {
            case DISABLE:
                mMDMController.disableModifySystemtime();
                break;
            case ENABLE:
                mMDMController.enableModifySystemtime();
                break;

        }
    }

    public int getUserTimeMgrPolicies() {
        int result = DISABLE;
        if (mMDMController.isModifySystemtimeEnabled()) {
            result = ENABLE;
        }
        return result;
    }


    /**
     * 工厂复位策略
     * situation = 0,禁用恢复出厂设置；
     * situation = 1,启用恢复出厂设置.
     */
    public void setFactoryResetPolicies(int type) {
        // These calls change only whether a reset is allowed; setFactoryReset is what actually
        // starts one.
        switch (type) {
            case DISABLE:
                mMDMController.disableReset();
                break;
            case ENABLE:
                mMDMController.enableReset();
                break;

        }
    }

    public int getFactoryResetPolicies() {
        int result = DISABLE;
        if (mMDMController.isResetEnabled()) {
            result = ENABLE;
        }
        return result;
    }


    /**
     * 容器策略
     * situation = 0,禁用容器切换；
     * situation = 1,开启容器切换.
     */
    public void setContainerPolicies(int type) {
        // Only 0 and 1 are handled. No getter exists here; isInFgContainer and isInSecureContainer
        // report container state instead.
        switch (type) {
            case DISABLE:
                mMDMController.disableSwitching();
                break;
            case ENABLE:
                mMDMController.enableSwitching();
                break;

        }


    }

    //todo 设置接口
    public void setWlanApPolicies(int type, String[] ssids) {
        // Only 0 and 1 are handled; any other code leaves the hotspot unchanged.
        switch (type) {
            case DISABLE:
                mMDMController.enableWifiAP(false);
                break;
            case ENABLE:
                mMDMController.enableWifiAP(true);
                break;

        }
    }

    //todo 功能接口
    public int getWlanApPolicies() {
        int result = DISABLE;
        if (mMDMController.isWifiAPEnabled()) {
            result = ENABLE;
        }
        return result;
    }

    /**
     * 数据连接策略
     * situation = 0,禁用数据连接功能；
     * situation = 1,启用数据连接功能.
     */
    public void setDataConnectivityPolicies(int type) {
        // Only 0 and 1 are handled; the getter reports from isDataConnectivityOpen.
        switch (type) {
            case DISABLE:
                mMDMController.openDataConnectivity(false);
                break;
            case ENABLE:
                mMDMController.openDataConnectivity(true);
                break;

        }
    }

    public int getDataConnectivityPolicies() {
        int result = DISABLE;
        if (mMDMController.isDataConnectivityOpen()) {
            result = ENABLE;
        }
        return result;
    }


    /**
     * 系统升级策略
     * situation = 0,禁用系统升级功能；
     * situation = 1,启用系统升级功能.
     */
    public void setSystemUpdatePolicies(int type) {
        // The type goes to the controller unchanged. The getter instead derives 0 or 1 by
        // inverting isSystemUpdateDisabled.
        mMDMController.setSystemUpdatePolicies(type);
    }

    public int getSystemUpdatePolicies() {
        int result = DISABLE;
        if (!mMDMController.isSystemUpdateDisabled()) {
            result = ENABLE;
        }
        return result;
    }


    /**
     * APN管理策略
     * situation = 0,调用 setAccessPointNameDisabled(false)；
     * situation = 1,调用 setAccessPointNameDisabled(true).
     */
    public void setUserApnMgrPolicies(int type) {
        switch (type) {
            case DISABLE:
                mMDMController.setAccessPointNameDisabled(false);
                break;
            case ENABLE:
                mMDMController.setAccessPointNameDisabled(true);
                break;

        }
    }


    public boolean setDevelopmentModePolicies(int policies) {
        // DISABLE (0) sets the disabled flag. Every other code, including 5, clears it. The return
        // value is always true whatever the controller did.
        mMDMController.setDevelopmentOptionDisabled(policies == DISABLE);
        return true;

    }

    public boolean setUserPasswordPolicies(int mode) {
        // Any mode other than DISABLE, including 5, counts as allowed.
        return DeviceSettingsManagers.setLockPasswordAllowed(mContext, mode != DISABLE);
    }

    public int getUserPasswordPolicies() {
        return DeviceSettingsManagers.isLockPasswordAllowed(mContext) ? ENABLE : DISABLE;
    }

    public boolean setAdbInstallUninstallPolicies(int mode) {
        // Only DISABLE turns ADB off; every other code turns it on. The manager's result is
        // returned unchanged.
        return DeviceRestrictionManagers.setAdbDisabled(mContext, mode == DISABLE);
    }


    public String[] getAppTrafficInfo(int uid) {
        return mMDMController.getAppTrafficInfo(uid);
    }

    public List<String[]> getRunningApplication() {
        return mMDMController.getRunningApplication();
    }

    public String getTpmReport() {
        return mMDMController.getTpmReport();
    }

    public String[] getDeviceState() {
        return mMDMController.getDeviceState();
    }

    public boolean isAppNewVersion(int installedVesionCode, int launcherVersionCode) {
        // Strictly less-than: installed 3 with launcher 4 gives true, and equal codes such as 4
        // and 4 give false.
        return installedVesionCode < launcherVersionCode;
    }

    /**
     * HwSystemManager White List APIs
     */
    public boolean setSuperWhiteListForHwSystemManger(ArrayList list) {
        return mMDMController.setSuperWhiteListForHwSystemManger(list);
    }

    public List<String> getSuperWhiteListForHwSystemManger() {
        return mMDMController.getSuperWhiteListForHwSystemManger();
    }

    public boolean removeSuperWhiteListForHwSystemManger(ArrayList list) {
        return mMDMController.removeSuperWhiteListForHwSystemManger(list);
    }

    /**
     * PersistentApp API
     */
    public void addPersistentApp(List<String> names) {
        mMDMController.setPersistentApp(names);
    }

    public void removePersistentApp(List<String> names) {
        mMDMController.removePersistentApp(names);
    }

    public List<String> getPersistentApp() {
        return mMDMController.getPersistentApp();
    }

    /**
     * Apn API
     */
    public List<String> queryApn(Map<String, String> params) {
        return mMDMController.queryApn(params);
    }

    /**
     * Overloads the ContentValues version. Java picks between them by the argument's static type,
     * so a null literal would be ambiguous without a cast.
     */
    public boolean createApn(Map<String, String> params) {
        return mMDMController.createApn(params);
    }

    /**
     * Vpn Profile API
     */
    public boolean setVpnProfile(DeviceVpnProfile profile) {
        return mMDMController.setVpnProfile(profile);
    }

    public boolean deleteVpnProfile(String key) {
        return mMDMController.deleteVpnProfile(key);
    }


    /**
     * Disallowed Running API
     */
    public void addDisallowedRunningApp(List<String> names) {
        mMDMController.addDisallowedRunningApp(names);
    }

    public void removeDisallowedRunningApp(List<String> names) {
        mMDMController.removeDisallowedRunningApp(names);
    }

    public List<String> getDisallowedRunningApp() {
        return mMDMController.getDisallowedRunningApp();
    }

    public Uri getActualDefaultRingtoneUri(Context context, int type) {
        return null;
    }


    public boolean addMdmNumberList(ArrayList<String> numbers, int policyType, boolean immediate_effect, boolean outgoingOrIncoming) {
        // Arguments are forwarded unchanged, and the controller's result is logged at warn level
        // before being returned.
        boolean addMdmNumberList = mMDMController.addMdmNumberList(numbers, policyType, immediate_effect, outgoingOrIncoming);
        Log.w(TAG, "添加电话白名单=---" + addMdmNumberList);
        return addMdmNumberList;
    }

    public boolean removeMdmNumberList(ArrayList<String> numbers, int policyType, boolean immediate_effect, boolean outgoingOrIncoming) {
        // Mirrors addMdmNumberList: the same four arguments are forwarded, and the outcome is
        // logged and returned.
        boolean removeMdmNumberList = mMDMController.removeMdmNumberList(numbers, policyType, immediate_effect, outgoingOrIncoming);
        Log.w(TAG, "删除电话白名单=---" + removeMdmNumberList);
        return removeMdmNumberList;
    }

}
