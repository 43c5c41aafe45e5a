/*
 * Puts the device-policy operations of the MDMController contract onto the vendor admin managers
 * under com.huawei.android.app.admin and onto the platform DevicePolicyManager, passing the shared
 * admin ComponentName with each call. Callers take the single instance from getSingleInstance and
 * must call init with a Context before anything else: init builds the admin component, registers
 * it with DeviceOwnerManager and creates every vendor manager object, so until then the manager
 * fields are null. Most setters invert an "enabled" argument into the manager's "disabled" flag,
 * and many calls are skipped on API levels below 24 or 26 through isMoreThanEmui5 and
 * isMoreThanEmui8. Contact lookup, update and delete go straight to the contacts provider, and
 * switchContainer asks SwitchContainReceiver by broadcast to change the active user container.
 * Many contract methods near the end are not backed by any manager and return fixed defaults.
 */
package com.teltetix.tool.excute;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.app.admin.DeviceApplicationManager;
import com.huawei.android.app.admin.DeviceBluetoothManager;
import com.huawei.android.app.admin.DeviceCameraManager;
import com.huawei.android.app.admin.DeviceControlManager;
import com.huawei.android.app.admin.DeviceEmailManager;
import com.huawei.android.app.admin.DeviceFirewallManager;
import com.huawei.android.app.admin.DeviceHwSystemManager;
import com.huawei.android.app.admin.DeviceNetworkManager;
import com.huawei.android.app.admin.DevicePackageManager;
import com.huawei.android.app.admin.DevicePasswordManager;
import com.huawei.android.app.admin.DevicePhoneManager;
import com.huawei.android.app.admin.DeviceRestrictionManager;
import com.huawei.android.app.admin.DeviceSettingsManager;
import com.huawei.android.app.admin.DeviceStorageManagerEx;
import com.huawei.android.app.admin.DeviceTelephonyManager;
import com.huawei.android.app.admin.DeviceVpnManager;
import com.huawei.android.app.admin.DeviceVpnProfile;
import com.huawei.android.app.admin.DeviceWifiPolicyManager;
import com.teltetix.tool.DeviceOwnerManager;
import com.teltetix.tool.base.DeviceAdminReceiver;
import com.teltetix.tool.receiver.SwitchContainReceiver;
import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 华为MDM控制逻辑类
 */

public class HuaweiSecurityControl extends MDMController {
    /**
     * Tag used both for Log output and as the tag of entries written through LogUtil.writeToFile.
     */
    public static final String TAG                    = "HuaweiSecurityControl";
    /**
     * Admin receiver component passed as the first argument to nearly every manager call. It is
     * static, so it is shared by every holder of this singleton; it stays null until init runs and
     * is replaced by init or setComponentName.
     */
    public static        ComponentName mComponentName = null;
    /**
     * Platform policy service, fetched in init. Camera, screen lock, wipe, reset-password token
     * and device-owner calls go through it rather than through the vendor managers.
     */
    public DevicePolicyManager mDevicePolicyManager   = null;
    /**
     * Context stored by init. The contact methods, isTelephonyCalling, switchContainer and
     * clearDeviceOwnerApp read from it, so they throw a NullPointerException if init has not been
     * called.
     */
    Context mContext;

    /**
     * Vendor manager objects, each null until initPolicy creates it. Every policy method below
     * picks one of them and passes mComponentName so the vendor side knows which admin is acting.
     */
    private DeviceApplicationManager mDeviceApplicationManager    = null;
    private DevicePackageManager     mDevicePackageManager        = null;
    private DeviceControlManager     mDeviceControlManager        = null;
    private DeviceEmailManager       mDeviceEmailManager          = null;
    private DevicePhoneManager       mDevicePhoneManager          = null;
    private DeviceRestrictionManager mDeviceRestrictionManager    = null;
    private DeviceNetworkManager     mDeviceNetworkManager        = null;
    private DeviceWifiPolicyManager  mDeviceWifiPolicyManager     = null;
    private DeviceBluetoothManager   mDeviceBluetoothManager      = null;
    private DeviceTelephonyManager   mDeviceTelephonyManager      = null;
    private DeviceHwSystemManager    mDeviceHwSystemManager       = null;
    private DeviceCameraManager      mDeviceCameraManager         = null;
    private DeviceFirewallManager    mDeviceFirewallManager       = null;
    private DeviceSettingsManager    mDeviceSettingsManager       = null;
    private DevicePasswordManager    mDevicePasswordManager       = null;
    private DeviceVpnManager         mDeviceVpnManager            = null;
    private DeviceStorageManagerEx   mDeviceStorageManagerEx      = null;
    
    /**
     * Order matters: the policy service and the admin component must exist before
     * DeviceOwnerManager.init receives them, and initPolicy runs last to create the vendor
     * managers. Calling init again rebuilds the component from this app's package and replaces
     * every manager object.
     */
    public void init(Context context){
        this.mContext = context;
        mDevicePolicyManager = (DevicePolicyManager) mContext.
                getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The component names this app's DeviceAdminReceiver; any component set earlier through
        // setComponentName is overwritten here.
        mComponentName = new ComponentName(mContext.getPackageName().toString(),
                DeviceAdminReceiver.class.getName());
        DeviceOwnerManager.getSingleInstance().init(mContext, mComponentName);
        initPolicy(context);
    }

    /**
     * Creates a fresh instance of each vendor manager with no arguments; the managers take no
     * context, and each later call identifies the acting admin by passing mComponentName.
     */
    private void initPolicy(Context context) {
        mDeviceApplicationManager = new DeviceApplicationManager();
        mDeviceRestrictionManager = new DeviceRestrictionManager();
        mDevicePackageManager = new DevicePackageManager();
        mDeviceControlManager = new DeviceControlManager();
        mDeviceEmailManager = new DeviceEmailManager();
        mDevicePhoneManager = new DevicePhoneManager();
        mDeviceNetworkManager = new DeviceNetworkManager();
        mDeviceWifiPolicyManager = new DeviceWifiPolicyManager();
        mDeviceBluetoothManager = new DeviceBluetoothManager();
        mDeviceTelephonyManager = new DeviceTelephonyManager();
        mDeviceHwSystemManager = new DeviceHwSystemManager();
        mDeviceCameraManager = new DeviceCameraManager();
        mDeviceFirewallManager = new DeviceFirewallManager();
        mDeviceSettingsManager = new DeviceSettingsManager();
        mDevicePasswordManager = new DevicePasswordManager();
        mDeviceVpnManager = new DeviceVpnManager();
        mDeviceStorageManagerEx=new DeviceStorageManagerEx();
    }


    /**
     * Volatile so that the double-checked locking in getSingleInstance hands other threads a fully
     * built object and not a half-initialised reference.
     */
    private static volatile HuaweiSecurityControl mMDMController = null;

    /**
     * Private so that instances come only from getSingleInstance; a new instance has no context
     * and no managers until init is called.
     */
    @SuppressWarnings("unused")
    private HuaweiSecurityControl() {
    }

    /**
     * Lazy, thread-safe creation: the outer null check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from each creating an instance.
     */
    public static HuaweiSecurityControl getSingleInstance() {
        if (mMDMController == null) {
            synchronized (HuaweiSecurityControl.class) {
                if (mMDMController == null) {
                    mMDMController = new HuaweiSecurityControl();
                }
            }
        }
        return mMDMController;
    }

    /**
     * Replaces the shared admin component and registers the new one with DeviceOwnerManager using
     * the context from init, so call init first; every later manager call uses the new component.
     */
    public void setComponentName(ComponentName componentName) {
        mComponentName = componentName;
        DeviceOwnerManager.getSingleInstance().init(mContext, mComponentName);
    }

    @Override
    public boolean installApplication(String packageName, boolean bUpgrade, Handler handler) {

        try {
            LogUtil.writeToFile(TAG, "静默安装=" + packageName);
            mDevicePackageManager.installPackage(mComponentName, packageName);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.writeToFile(TAG, "安装应用异常=" + e.getMessage());
        }
        return true;
    }

    @Override
    public boolean uninstallApplication(String packageName, boolean b, Handler handler) {
        try {
            mDevicePackageManager.uninstallPackage(mComponentName, packageName, false);
        } catch (IllegalArgumentException e) {
            LogUtil.writeToFile(TAG, "无效包名!=" + e.getMessage());
        }
        return true;
    }

    @Override
    public boolean queryPkgNameFromUninstallList(String pkgname) {
        List<String> pkgs = new ArrayList<String>();
        pkgs = mDevicePackageManager.getDisallowedUninstallPackageList(mComponentName);
        return pkgs.contains(pkgname);
    }

    /**
     * Same query as queryPkgNameFromUninstallList, but returns the whole list as the manager gave
     * it.
     */
    public List<String> queryPkgNameFromUninstallList2() {
        List<String> pkgs = new ArrayList<String>();
        pkgs = mDevicePackageManager.getDisallowedUninstallPackageList(mComponentName);
        return pkgs;
    }

    @Override
    public boolean addPkgNameToUninstallList(String pkgName) {
        try {
            List<String> disallowUninstLst = new ArrayList<String>();
            disallowUninstLst.add(pkgName);
            mDevicePackageManager.addDisallowedUninstallPackages(mComponentName, disallowUninstLst);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            {//debug
                LogUtil.writeToFile(TAG, "--addPkgNameToUninstallList--error--");
            }
        }
        return false;
    }

    @Override
    public boolean deletePkgNameFromUninstallList(String pkgname) {
        List<String> disallowUninstLst = new ArrayList<String>();
        disallowUninstLst.add(pkgname);
        mDevicePackageManager.removeDisallowedUninstallPackages(mComponentName, disallowUninstLst);
        return true;
    }

    @Override
    public boolean queryPkgNameFromInstallList(String pkgName) {
        List<String> result = new ArrayList<String>();
        result = mDevicePackageManager.getInstallPackageWhiteList(mComponentName);
        return result.contains(pkgName);
    }

    /**
     * Returns the install whitelist exactly as the vendor package manager gives it.
     */
    public List<String> queryPkgNameFromInstallList2() {
        return mDevicePackageManager.getInstallPackageWhiteList(mComponentName);
    }

    @Override
    public boolean addPkgNameToInstallList(String pkgName) {
        List<String> installPackages = new ArrayList<String>();
        installPackages.add(pkgName);
        mDevicePackageManager.addInstallPackageWhiteList(mComponentName, installPackages);
        return true;
    }

    @Override
    public boolean deletePkgNameFromInstallList(String pkgName) {
        List<String> removePkgs = new ArrayList<String>();
        removePkgs.add(pkgName);
        mDevicePackageManager.removeInstallPackageWhiteList(mComponentName, removePkgs);
        return true;
    }

    @Override
    public List<String> getDeviceInfo() {
        return new ArrayList<String>();
    }

    @Override
    public void enableLocationService(boolean enabled) {
        if(isMoreThanEmui8()){
            mDeviceSettingsManager.setLocationServiceDisabled(mComponentName, !enabled);
        }else if(isMoreThanEmui5()){
            //此接口false可以打开GPS。
            mDeviceRestrictionManager.setGPSDisabled(mComponentName, !enabled);
            //开启除了Gps之外的模块弹框
            mDeviceSettingsManager.setNetworkLocationDisabled(mComponentName, !enabled);
        }
    }

    @Override
    public boolean isLocationServiceEnabled() {
        // Mirrors enableLocationService: on API 24 and 25 location counts as enabled only when
        // neither GPS nor network location is restricted; below 24 the answer is false without any
        // query.
        if (isMoreThanEmui8()) {
            return !(mDeviceSettingsManager.isLocationServiceDisabled(mComponentName));
        }else if(isMoreThanEmui5()){
            return !(mDeviceRestrictionManager.isGPSDisabled(mComponentName))&&!(mDeviceSettingsManager.isNetworkLocationDisabled(mComponentName));
        }else{
            return false;
        }
    }

    @Override
    public boolean openGpsOnBGSlient() {
        if (isMoreThanEmui5()) {
            mDeviceRestrictionManager.setGPSDisabled(mComponentName, false);
        }
        openGps(true);
        return true;
    }

    @Override
    public boolean isGpsOpenedOnBGSlient() {
        if (isMoreThanEmui5()) {
            return !(mDeviceRestrictionManager.isGPSDisabled(mComponentName));
        }
        return false;
    }

    @Override
    public boolean enableBluetooth(boolean enabled) {
        if (isMoreThanEmui5()) {
            mDeviceRestrictionManager.setBluetoothDisabled(mComponentName, !enabled);
        }
        return true;
    }

    @Override
    public boolean isBluetoothEnabled() {
        if (isMoreThanEmui5()) {
            return !(mDeviceRestrictionManager.isBluetoothDisabled(mComponentName));
        }
        return false;
    }

    @Override
    public boolean enableWifi(boolean enabled) {
        mDeviceRestrictionManager.setWifiDisabled(mComponentName, !enabled);//设置wifi是否运行开启
        return true;
    }

    @Override
    public boolean isWifiEnabled() {
        return !(mDeviceRestrictionManager.isWifiDisabled(mComponentName));//查询wifi是否被禁用
    }

    @Override
    public boolean enableUsb(boolean enabled) {
        mDeviceRestrictionManager.setUSBDataDisabled(mComponentName, !enabled);//设置USB数据访问是否禁用
        return true;
    }

    @Override
    public boolean isUsbEnabled() {
        return !(mDeviceRestrictionManager.isUSBDataDisabled(mComponentName));//查询USB数据访问是否被禁用
    }

    @Override
    public boolean enableCamera(boolean enabled) {
        mDevicePolicyManager.setCameraDisabled(mComponentName, !enabled);
        return true;
    }

    @Override
    public boolean isCameraEnabled() {
        return !mDevicePolicyManager.getCameraDisabled(mComponentName);
    }

    @Override
    public boolean enableSoundRecording(boolean enabled) {
        if (isMoreThanEmui5()) {
            mDeviceRestrictionManager.setMicrophoneDisabled(mComponentName, !enabled);
        }
        return true;
    }

    @Override
    public boolean isSoundRecordingEnabled() {
        if (isMoreThanEmui5()) {
            return !(mDeviceRestrictionManager.isMicrophoneDisabled(mComponentName));
        }
        return false;
    }

    @Override
    public boolean enableNfc() {
        mDeviceRestrictionManager.setNFCDisabled(mComponentName, false);
        return true;
    }

    @Override
    public boolean disableNfc() {
        mDeviceRestrictionManager.setNFCDisabled(mComponentName, true);
        return true;
    }

    /**
     * Reads the NFC restriction and inverts it into "enabled".
     */
    @Override
    public boolean isNfcEnabled() {
        return !(mDeviceRestrictionManager.isNFCDisabled(mComponentName));
    }

    @Override
    public boolean enableScreenShot() {
        if (isMoreThanEmui5()) {
            mDeviceRestrictionManager.setScreenCaptureDisabled(mComponentName, false);
        }
        return true;
    }

    @Override
    public boolean disableScreenShot() {
        if (isMoreThanEmui5()) {
            mDeviceRestrictionManager.setScreenCaptureDisabled(mComponentName, true);
        }
        return true;
    }

    @Override
    public boolean isScreenShotEnabled() {
        // Below API 24 the answer is false without any query.
        if (isMoreThanEmui5()) {
            return !(mDeviceRestrictionManager.isScreenCaptureDisabled(mComponentName));
        }
        return false;
    }

    @Override
    public boolean enableDropdown() {
        mDeviceRestrictionManager.setStatusBarExpandPanelDisabled(mComponentName, false);
        return false;
    }

    @Override
    public boolean disableDropdown() {
        // Stops the user from pulling the notification panel down.
        mDeviceRestrictionManager.setStatusBarExpandPanelDisabled(mComponentName, true);
        return false;
    }

    @Override
    public boolean isDropdownEnabled() {
        return !mDeviceRestrictionManager.isStatusBarExpandPanelDisabled(mComponentName);
    }

    @Override
    public boolean enableReset() {
        if (isMoreThanEmui5()) {
            return mDeviceSettingsManager.setRestoreFactoryDisabled(mComponentName, false);
        }
        return false;
    }

    @Override
    public boolean disableReset() {
        if (isMoreThanEmui5()) {
            return mDeviceSettingsManager.setRestoreFactoryDisabled(mComponentName, true);
        }
        return false;
    }

    @Override
    public boolean isResetEnabled() {
        if (isMoreThanEmui5()) {
            return !(mDeviceSettingsManager.isRestoreFactoryDisabled(mComponentName));
        }
        return false;
    }

    @Override
    public boolean enableModifySystemtime() {
        if (isMoreThanEmui5()) {
            return mDeviceSettingsManager.setTimeAndDateSetDisabled(mComponentName, false);
        }
        return false;
    }

    @Override
    public boolean disableModifySystemtime() {
        if (isMoreThanEmui5()) {
            return mDeviceSettingsManager.setTimeAndDateSetDisabled(mComponentName, true);
        }
        return false;
    }

    @Override
    public boolean isModifySystemtimeEnabled() {
        if (isMoreThanEmui5()) {
            return !(mDeviceSettingsManager.isTimeAndDateSetDisabled(mComponentName));
        }
        return false;
    }

    /**
     * The argument is inverted before the call, so true passes false to the manager and false
     * passes true; below API 24 nothing happens and false is returned.
     */
    public boolean setAccessPointNameDisabled(boolean enabled) {//设置APN是否禁用
        if (isMoreThanEmui5()) {
            return mDevicePhoneManager.setAccessPointNameDisabled(mComponentName, !enabled);
        }
        return false;
    }

    /**
     * Reads the APN restriction as the manager reports it, without inversion; false below API 24.
     */
    public boolean isApnChangeDisabled() {//查询APN是否禁用
        if (isMoreThanEmui5()) {
            return mDevicePhoneManager.isApnChangeDisabled(mComponentName);
        }
        return false;
    }

    /**
     * Delegates to addApn with the given map and returns true whatever addApn does.
     */
    public boolean createApn(Map<String, String> values) {//创建APN
        Map<String, String> apns = new HashMap<String, String>();
        addApn(values);
        return true;
    }

    /**
     * Passes the map of APN fields to the vendor addApn on API 24 and above; returns true whether
     * or not anything was added.
     */
    public boolean addApn(Map<String, String> apns) {//添加APN
        if (isMoreThanEmui5()) {
            mDeviceNetworkManager.addApn(mComponentName, apns);
        }
        return true;
    }
    /**
     * Returns the manager's matching APN entries for the filter map, or null below API 24, so
     * callers must check for null.
     */
    public List<String> queryApn(Map<String, String> apn2Where) {  //查询APN
        if (isMoreThanEmui5()) {
            return mDeviceNetworkManager.queryApn(mComponentName, apn2Where);
        }
        return null;
    }

    //查询APN信息
    public Map<String, String> getApnInfo(String apnId) {
        // Looks up one APN's fields by the given id; null below API 24.
        if (isMoreThanEmui5()) {
            return mDeviceNetworkManager.getApnInfo(mComponentName, apnId);
        }
        return null;
    }

    /**
     * Hands the string to the vendor setPreferApn on API 24 and above; returns true even when
     * skipped.
     */
    public boolean setCurrentApn(String value) {//设置是否使能当前APN
        if (isMoreThanEmui5()) {
            mDeviceNetworkManager.setPreferApn(mComponentName, value);
        }
        return true;
    }

    @Override
    public int setPassword(String password) {
        Log.w(TAG, "setPassword!");
        setLockMethod(password);
        return 0;
    }

    /**
     * Locks the device at once through DevicePolicyManager.lockNow, which needs this admin to be
     * active; setPassword and setPasswordNone both end here.
     */
    private void setLockMethod(String password) {
        mDevicePolicyManager.lockNow();
    }

    /**
     * Acts only on API 26 and above, where the reset-password-token calls exist: if no token is
     * active yet, a fixed byte string is registered as the token. Any exception is printed and
     * logged, then setSilentActiveAdmin is called, which on API 24 and above asks the vendor
     * control manager to activate this admin.
     */
    public void setResetPasswordToken() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                boolean isResetPasswordTokenActive = mDevicePolicyManager.
                        isResetPasswordTokenActive(mComponentName);
                Log.w(TAG, "----isResetPasswordTokenActive===" + isResetPasswordTokenActive);
                if (!isResetPasswordTokenActive) {
                    boolean tokenActive = mDevicePolicyManager.
                            setResetPasswordToken(mComponentName, 
                                    "<RESET_PASSWORD_TOKEN_PLACEHOLDER>".getBytes());
                    Log.w(TAG, "tokenActive===" + tokenActive);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.w(TAG, e.getMessage());
                setSilentActiveAdmin();
            }
        }
    }

    public boolean setScreenCaptureDisabled(boolean disable) {
        return mDeviceRestrictionManager.setScreenCaptureDisabled(mComponentName, !disable);
    }

    /**
     * Reads the vendor screen-capture restriction without inversion.
     */
    public boolean isScreenCaptureDisabled() {
        return mDeviceRestrictionManager.isScreenCaptureDisabled(mComponentName);
    }

    @Override
    public void setShutDown() {
        mDeviceControlManager.shutdownDevice(mComponentName);
    }

    @Override
    public void setReboot() {
        mDeviceControlManager.rebootDevice(mComponentName);
    }

    @Override
    public void setFactoryReset(boolean wipeEmmc) {
        try {
            enableReset();
            mDevicePolicyManager.wipeData(0);
        } catch (Exception e) {
            Log.w(TAG, e.toString());
        }
    }

    /**
     * Passes disable straight through without inversion, unlike most toggles here; skipped below
     * API 24.
     */
    public void setRestoreFactoryDisabled(boolean disable) {
        if (isMoreThanEmui5()) {
            mDeviceSettingsManager.setRestoreFactoryDisabled(mComponentName, disable);
        }
    }

    @Override
    public boolean killProcess(String pkgName) {
        try {
            mDeviceApplicationManager.killApplicationProcess(mComponentName, pkgName);
        } catch (IllegalArgumentException e) {
            LogUtil.writeToFile(TAG, "无效包名或系统应用!");
        }
        return true;
    }

    /**
     * Returns false below API 24 or when the vendor call throws; otherwise returns the manager's
     * result, which is also logged together with the list.
     */
    public boolean setSuperWhiteListForHwSystemManger(ArrayList pkgNames) {
        if (!isMoreThanEmui5()) {
            return false;
        }
        try {
            boolean ret = mDeviceHwSystemManager.setSuperWhiteListForHwSystemManger(mComponentName,
                    pkgNames);
            Log.w(TAG, pkgNames.toString() + "---setSuperWhiteListForHwSystemManger===" + ret);
            return ret;
        } catch (Exception e) {
            Log.w(TAG, "setSuperWhiteListForHwSystemManger--!" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null below API 24 or on any exception, so callers must handle null as well as an
     * empty list.
     */
    public ArrayList<String> getSuperWhiteListForHwSystemManger() {
        if (!isMoreThanEmui5()) {
            return null;
        }
        try {
            return mDeviceHwSystemManager.getSuperWhiteListForHwSystemManger(mComponentName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false below API 24 or when the vendor call throws; otherwise the manager's result.
     */
    public boolean removeSuperWhiteListForHwSystemManger(ArrayList <String> pkgNames) {
        if (!isMoreThanEmui5()) {
            return false;
        }
        try {
            return mDeviceHwSystemManager.
                    removeSuperWhiteListForHwSystemManger(mComponentName, pkgNames);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void wipeData(boolean wipeEmmc, int controlType) {
        setFactoryReset(true);
    }

    @Override
    public boolean enableSms(boolean enabled) {
        mDeviceRestrictionManager.setSMSDisabled(mComponentName, !enabled);
        return true;
    }

    @Override
    public boolean isSmsEnabled() {
        // Reads the SMS restriction and inverts it into "enabled".
        return !(mDeviceRestrictionManager.isSMSDisabled(mComponentName));
    }

    @Override
    public boolean enableTelePhone(boolean enabled) {
        mDeviceRestrictionManager.setVoiceDisabled(mComponentName, !enabled);
        mDeviceRestrictionManager.setVoiceOutgoingDisabled(mComponentName, !enabled);
        mDeviceRestrictionManager.setVoiceIncomingDisabled(mComponentName, !enabled);
        return true;
    }

    @Override
    public boolean isTelephoneEnabled() {
        return !(mDeviceRestrictionManager.isVoiceDisabled(mComponentName));
    }

    /**
     * 根据姓名和电话号码查询联系人
     */
    public boolean getContactID(String name, String strText) {
        // Finds contacts by exact display name, then for each contact walks its phone rows and
        // compares the stored number (DATA1) with strText by exact string equality, so a number
        // stored with spaces or a country prefix does not match. Returns true at the first match
        // and false if none matches.
        ContentResolver resolver = mContext.getContentResolver();
        // 获取手机联系人
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID}, "display_name=?", new String[]{name},
                null);
        // A null cursor means the query could not run; the contact is reported as not found.
        if (null == c) {
            return false;
        }

        // On an empty cursor moveToFirst leaves isAfterLast true, so the loop body is skipped and
        // false is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
            // 获取每个联系人的电话号码
            Cursor phone = mContext.getContentResolver().
                    query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(contactId)}, null);
            // A null phone cursor ends the whole search with false, even if a later contact with
            // the same name might match.
            if (null == phone) {
                return false;
            }
            phone.moveToFirst();
            while (!phone.isAfterLast()) {
                String strPhoneNumber = phone.getString(
                        phone.getColumnIndex(ContactsContract.Contacts.Data.DATA1)
                );
                Log.w(TAG, "查询数据库----" + "phoneNumber =" + strPhoneNumber + " name ="
                        + name);
                LogUtil.writeToFile(TAG, "查询数据库----" + "phoneNumber =" + strPhoneNumber + " name ="
                        + name);
                // equals is called on strText, so strText must not be null; a null stored number
                // simply fails the match.
                if (strText.equals(strPhoneNumber)) {
                    return true;
                }
                phone.moveToNext();
            }
            c.moveToNext();
        }
        return false;
    }

    /**
     * 根据姓名删除联系人
     */
    @Override
    public synchronized void deleteContactByName(String name) {
        // A null or empty name returns at once, so no delete with an empty name is sent to the
        // provider.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        try {
            // Works on raw contacts by display name rather than on aggregated contacts.
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
            ContentResolver resolver = mContext.getContentResolver();
            Cursor cursor = resolver.query(uri, new String[]{"_id"}, "display_name=?",
                    new String[]{name}, null);
            if (null == cursor) {
                return;
            }
            // The first matching id is read before the raw rows are deleted, because after that
            // delete the id can no longer be looked up; the data rows are then removed by that
            // raw-contact id.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                resolver.delete(uri, "display_name=?", new String[]{name});
                uri = Uri.parse("content://com.android.contacts/data");
                // delNum is the number of data rows removed; it is only logged.
                int delNum = resolver.delete(uri, "raw_contact_id=?", new String[]{id + ""});
                Log.w(TAG, "删除delete ==" + delNum);
            }
        } catch (Exception e) {
            // Any provider error is printed and swallowed, so the caller gets no sign of failure.
            e.printStackTrace();
        }
    }

    /**
     * 根据姓名和电话号码删除联系人
     */
    public void deleteContact(String name, String strText) {
        // For each contact with the given display name, scans its phone numbers; when one equals
        // strText exactly, deletes all of that contact's raw contacts and data rows in one batch.
        // Scanning goes on after a match, so several contacts with that name and number are all
        // deleted.
        ContentResolver resolver = mContext.getContentResolver();
        // 获取手机联系人
        Cursor c = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID}, ContactsContract.Contacts.DISPLAY_NAME
                        + "=?", new String[]{name}, null);
        if (null == c) {
            return;
        }

        c.moveToFirst();
        while (!c.isAfterLast()) {
            // The contact id is taken from the first column, which is the only column the query
            // asked for.
            int contactId = c.getInt(0);
            // 获取每个联系人的电话号码
            Cursor phone = mContext.getContentResolver().
                    query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{String.valueOf(contactId)}, null);
            // A null phone cursor ends the method, leaving later contacts with that name
            // unchecked.
            if (null == phone) {
                return;
            }
            phone.moveToFirst();
            while (!phone.isAfterLast()) {
                String strPhoneNumber = phone.getString(
                        phone.getColumnIndex(ContactsContract.Contacts.Data.DATA1)
                );
                LogUtil.writeToFile(TAG, "phoneNumber1 = " + strPhoneNumber);
                if (strText.equals(strPhoneNumber)) {
                    // Raw-contact rows and data rows are removed by contact id, the raw contacts
                    // first, and both deletes go to the provider together under the contacts
                    // authority.
                    ArrayList ops = new ArrayList();
                    ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts
                            .CONTENT_URI).withSelection(
                            ContactsContract.RawContacts.CONTACT_ID + "=" + contactId, null)
                            .build());
                    ops.add(ContentProviderOperation.newDelete(ContactsContract.Data
                            .CONTENT_URI).withSelection(
                            ContactsContract.Data.CONTACT_ID + "=" + contactId, null).build());
                    // Batch failures are printed and the scan carries on with the next phone row.
                    try {
                        mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                }
                phone.moveToNext();
            }
            c.moveToNext();
        }
    }

    /**
     * 根据名字同时修改数据库中的号码
     *
     * @param name      联系人名字
     * @param oldNumber 原联系人号码
     * @param newNumber 修改之后的号码
     */
    public void updateContact(String name, String oldNumber, String newNumber) {
        // Finds contacts by display name and, for each phone row whose number equals oldNumber
        // exactly, rewrites that row's number to newNumber while copying its existing phone type.
        // Example: name "Ann", old "123", new "456" turns the "123" row into "456" and keeps its
        // type, say mobile.
        ContentResolver cr = mContext.getContentResolver();
        // 通过联系人名字来获取id
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{
                ContactsContract.Contacts._ID}, ContactsContract.Contacts.DISPLAY_NAME
                + "=?", new String[]{name}, null);
        if (null == cursor) {
            return;
        }
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            LogUtil.writeToFile(TAG, "id = " + id);
            // 取得电话号码
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{String.valueOf(id)}, null);
            // A null phone cursor ends the method, leaving later contacts with that name
            // unchanged.
            if (null == phone) {
                return;
            }
            phone.moveToFirst();
            while (!phone.isAfterLast()) {
                String strPhoneNumber = phone.getString(
                        phone.getColumnIndex(ContactsContract.Contacts.Data.DATA1)
                );
                LogUtil.writeToFile(TAG, "phoneNumber = " + strPhoneNumber);
                if (oldNumber.equals(strPhoneNumber)) {
                    ArrayList<ContentProviderOperation> ops =
                            new ArrayList<ContentProviderOperation>();
                    // A newNumber that is empty after trim adds no operation, so the batch is
                    // empty and the stored number stays as it was.
                    if (!newNumber.trim().equals("")) {
                        // The update selects by the phone row's own id and the phone MIME type, so
                        // only that one phone entry of the contact changes.
                        ops.add(ContentProviderOperation
                                .newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(
                                        ContactsContract.Data._ID + "=?" + " AND "
                                                + ContactsContract.Data.MIMETYPE + "=?",
                                        new String[]{phone.getString(phone.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone._ID)),
                                                ContactsContract.CommonDataKinds.Phone.
                                                        CONTENT_ITEM_TYPE}
                                ).withValue(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER, newNumber)
                                .withValue(
                                        ContactsContract.CommonDataKinds.Phone.TYPE,
                                        phone.getInt(phone.getColumnIndex(
                                                ContactsContract.CommonDataKinds.Phone.TYPE)))
                                .build());
                        Log.d(TAG, "update number: " + newNumber.trim());
                    }
                    try {
                        // Failures are printed and the scan carries on with the next phone row.
                        cr.applyBatch(ContactsContract.AUTHORITY, ops);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (OperationApplicationException e) {
                        e.printStackTrace();
                    }
                }
                phone.moveToNext();
            }
            cursor.moveToNext();
        }
    }

    @Override
    public boolean enableWifiAP(boolean enabled) {
        mDeviceRestrictionManager.setWifiApDisabled(mComponentName, !enabled);
        return true;
    }

    @Override
    public boolean isWifiAPEnabled() {
        // Reads the hotspot restriction and inverts it into "enabled".
        return !(mDeviceRestrictionManager.isWifiApDisabled(mComponentName));
    }

    /**
     * 开启NFC
     */
    @Override
    public boolean openNfc() {
        // Identical in effect to enableNfc.
        mDeviceRestrictionManager.setNFCDisabled(mComponentName, false);
        return true;
    }

    /**
     * 关闭NFC
     */
    @Override
    public boolean closeNfc() {
        // Identical in effect to disableNfc.
        mDeviceRestrictionManager.setNFCDisabled(mComponentName, true);
        return true;
    }

    @Override
    public boolean enableSD() {
        // External storage and USB OTG are allowed together; isSDEnabled later reads only the
        // external-storage flag, while isUSBOtgDisabled reads the OTG one.
        mDeviceRestrictionManager.setExternalStorageDisabled(mComponentName, false);
        mDeviceRestrictionManager.setUSBOtgDisabled(mComponentName, false);
        return true;
    }

    @Override
    public boolean disableSD() {
        // External storage and USB OTG are blocked together, the storage flag first.
        mDeviceRestrictionManager.setExternalStorageDisabled(mComponentName, true);
        mDeviceRestrictionManager.setUSBOtgDisabled(mComponentName, true);
        return true;
    }

    /**
     * Direct reads of the vendor restrictions, not inverted, unlike isSDEnabled.
     */
    public boolean isUSBOtgDisabled() {
        return mDeviceRestrictionManager.isUSBOtgDisabled(mComponentName);
    }

    public boolean isExternalStorageDisabled() {
        return mDeviceRestrictionManager.isExternalStorageDisabled(mComponentName);
    }

    @Override
    public boolean isSDEnabled() {
        return !(mDeviceRestrictionManager.isExternalStorageDisabled(mComponentName));
    }

    @Override
    public boolean addDeviceToBTWhiteList(String address) {
        if (!isMoreThanEmui5()) {
            return false;
        }
        ArrayList<String> deviceAddress = new ArrayList<String>();
        deviceAddress.add(address);
        mDeviceBluetoothManager.addBluetoothDevicesToWhiteList(mComponentName, deviceAddress);
        return true;
    }

    /**
     * Returns true without doing anything below API 24 or when list is null or empty; otherwise
     * adds the whole list, logs the manager's result and still returns true.
     */
    public boolean setBluetoothPolicies(ArrayList<String> list) {
        if (!isMoreThanEmui5() || list == null || list.size() <= 0) {
            return true;
        }

        boolean flag = mDeviceBluetoothManager.addBluetoothDevicesToWhiteList(mComponentName, list);
        LogUtil.writeToFile(TAG, "setBluetoothPolicies==" + flag + " 添加蓝牙白名单" + list.toString());
        return true;
    }

    @Override
    public boolean deleteDeviceToBTWhiteList(String address) {
        if (!isMoreThanEmui5()) {
            return false;
        }
        ArrayList<String> deviceAddress = new ArrayList<String>();
        deviceAddress.add(address);
        mDeviceBluetoothManager.removeBluetoothDevicesFromWhiteList(mComponentName, deviceAddress);
        return true;
    }

    /**
     * Removes a whole list of addresses, passed on as given; false below API 24.
     */
    public boolean deleteDeviceToBTWhiteLists(ArrayList mac) {
        if (!isMoreThanEmui5()) {
            return false;
        }
        mDeviceBluetoothManager.removeBluetoothDevicesFromWhiteList(mComponentName, mac);
        return true;
    }

    @Override
    public boolean forceLocationService(boolean enabled) {
        if (enabled) {
            enableLocationService(enabled);
            Log.w(TAG, "isGPSTurnOn===" + mDeviceControlManager.isGPSTurnOn(mComponentName));
            mDeviceControlManager.turnOnGPS(mComponentName, true);
        }
        return false;
    }

    /**
     * 是否禁用除了GPS之外的定位
     */
    public boolean setNetworkLocationDisabled(boolean disable){
        // Passes disable straight through; any exception is printed and gives false.
        try {
            return mDeviceSettingsManager.setNetworkLocationDisabled(mComponentName, disable);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询除了GPS以外的定位是否被禁用
     */
    public boolean isNetworkLocationDisabled(){
        // Also false when the query throws, so false alone does not prove that network location is
        // allowed.
        try {
            return mDeviceSettingsManager.isNetworkLocationDisabled(mComponentName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 禁止第三方安装。
     */
    public boolean setUnknownSourceAppInstallDisabled(boolean disable){
        // Restricts installs from unknown sources with the flag as given; false when the call
        // throws.
        try {
			return mDeviceSettingsManager.setUnknownSourceAppInstallDisabled(mComponentName, disable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询是否禁止第三方安装。
     */
    public boolean isUnknownSourceAppInstallDisabled(){
        // False when the query throws as well as when installs are not restricted.
        try {
            return mDeviceSettingsManager.isUnknownSourceAppInstallDisabled(mComponentName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 禁用/启用2卡 mEnabled 是 boolean true:不禁用false：禁用
     */
    public boolean setSlot2Disabled(boolean mEnabled) {
        // The argument means enabled and is inverted: true allows the second SIM slot, false
        // disables it. Exceptions are logged to file and give false.
        try {
            return mDeviceTelephonyManager.setSlot2Disabled(mComponentName, !mEnabled);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceTelephonyManager.setSlot2Disabled报异常=" + e.getMessage());
            return false;
        }
    }

    /**
     * Direct read of the slot-2 restriction; exceptions are logged and reported as false.
     */
    public boolean isSlot2Disabled() {
        try {
            return mDeviceTelephonyManager.isSlot2Disabled(mComponentName);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceTelephonyManager.isSlot2Disabled报异常=" + e.getMessage());
            return false;
        }
    }

    /*除主卡外其他卡数据网络是否禁用接口*/
    public boolean setSlot2DataConnectivityDisabled(boolean disable) {
        try {
            return mDeviceTelephonyManager.setSlot2DataConnectivityDisabled(mComponentName, !disable);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceTelephonyManager.setSlot2DataConnectivityDisabled报异常=" + e
                    .getMessage());
            return false;
        }
    }

    /**
     * Direct read of the slot-2 data restriction; exceptions are logged and reported as false.
     */
    public boolean isSlot2DataConnectivityDisabled() {
        try {
            return mDeviceTelephonyManager.isSlot2DataConnectivityDisabled(mComponentName);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceTelephonyManager.setSlot2DataConnectivityDisabled报异常=" + e
                    .getMessage());
            return false;
        }
    }

    /**
     * 禁用/启用文件分享功能 true:不禁用false：禁用
     */
    public boolean setFileShareDisabled(boolean value) {
        // As inverted here, true allows file sharing and false blocks it; exceptions are logged
        // and give false.
        try {
            return mDeviceRestrictionManager.setFileShareDisabled(mComponentName, !value);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceRestrictionManager .setFileShareDisabled报异常="
                    + e.getMessage());
            return false;
        }
    }

    /**
     * 添加到联网黑名单
     */
    public boolean addNetworkAccessBlackList(ArrayList<String> packageName) {

        // Adds the packages to the vendor list of apps denied network access; exceptions are
        // logged and give false.
        try {
            return mDeviceNetworkManager.addNetworkAccessBlackList(mComponentName, packageName);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceNetworkManager .addNetworkAccessBlackList报异常="
                    + e.getMessage());
            return false;
        }
    }

    /**
     * 从联网黑名单中移除
     */
    public boolean removeNetworkAccessBlackList(ArrayList<String> packageName) {
        // Removes the packages from that network block list; exceptions are logged and give false.
        try {
            return mDeviceNetworkManager.removeNetworkAccessBlackList(mComponentName, packageName);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceNetworkManager .removeNetworkAccessBlackList报异常="
                    + e.getMessage());
            return false;
        }
    }

    /*应用后台悬浮窗管理接口*/
    public boolean setFloatTaskDisabled(boolean value) {
        try {
            return mDeviceRestrictionManager.setFloatTaskDisabled(mComponentName, !value);
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDeviceRestrictionManager .setFileShareDisabled报异常="
                    + e.getMessage());
            return false;
        }
    }

    /**
     * Acts only on API 26 and above; lower levels and exceptions leave the settings menu as it
     * was, exceptions being logged.
     */
    public void setCustomSettingsMenu(List<String> str) {
        try {
            if (isMoreThanEmui8()) {
                mDeviceControlManager.setCustomSettingsMenu(mComponentName, str);
            }
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, " mDeviceControlManager" +
                    ".setCustomSettingsMenu报异常=" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Acts only on API 26 and above; nothing is returned, so callers cannot tell whether the list
     * was applied.
     */
    public void addAllowNotificationApps(ArrayList<String> list) {
        try {
            if (isMoreThanEmui8()) {
                mDevicePackageManager.addAllowNotificationApps(mComponentName, list);
            }
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "  mDevicePackageManager.addAllowNotificationApps报异常=" + e
                    .getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the manager's result on API 26 and above; false below or when the call throws.
     */
    public boolean removeAllowNotificationApps(ArrayList<String> packages) {
        try {
            if (isMoreThanEmui8()) {
                return mDevicePackageManager.removeAllowNotificationApps(mComponentName, packages);
            }
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDevicePackageManager.removeAllowNotificationApps报异常=" +
                    e.getMessage());
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Returns null below API 26 or when the call throws, so callers must handle null.
     */
    public ArrayList<String> getAllowNotificationApps() {
        try {
            if (isMoreThanEmui8()) {
                return mDevicePackageManager.getAllowNotificationApps(mComponentName);
            }
        } catch (Exception e) {
            LogUtil.writeToFile(TAG, "mDevicePackageManager.getAllowNotificationApps报异常=" + e
                    .getMessage());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean setHomeKeyVisible(boolean visible) {
        if (isMoreThanEmui5()) {
            mDeviceRestrictionManager.setHomeButtonDisabled(mComponentName, !visible);
        }
        return true;
    }

    @Override
    public boolean setRecentKeyVisible(boolean visible) {
        if (isMoreThanEmui5()) {
            mDeviceRestrictionManager.setTaskButtonDisabled(mComponentName, !visible);
        }
        return true;
    }

    /**
     * Unlike the two key setters above, passes disable as given and has no API-level check.
     */
    public boolean setBackButtonDisabled(boolean disable) {
        mDeviceRestrictionManager.setBackButtonDisabled(mComponentName, disable);
        return true;
    }

    @Override
    public boolean openDataConnectivity(boolean open) {
        mDeviceRestrictionManager.setDataConnectivityDisabled(mComponentName, !open);
        return true;
    }

    @Override
    public boolean isDataConnectivityOpen() {
        // Reads the data-connectivity restriction and inverts it; this is a policy flag, not the
        // live connection state.
        return !(mDeviceRestrictionManager.isDataConnectivityDisabled(mComponentName));
    }

    @Override
    public boolean openGps(boolean open) {
        if (isMoreThanEmui5()) {
            mDeviceControlManager.turnOnGPS(mComponentName, open);
        }
        return true;
    }

    @Override
    public boolean setPasswordNone() {
        setLockMethod("");
        return true;
    }

    /**
     * Acts only on API 24 and above; exceptions are printed and swallowed.
     */
    public void addNetworkAccessWhitelist(List<String> packages) {
        try {
            if (isMoreThanEmui5()) {
                LogUtil.d(TAG, "addNetworkAccessWhitelist =");
                mDeviceNetworkManager.addNetworkAccessWhitelist(mComponentName, packages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on API 24 and above; exceptions are printed and swallowed.
     */
    public void removeNetworkAccessWhitelist(List<String> packages) {
        try {
            if (isMoreThanEmui5()) {
                mDeviceNetworkManager.removeNetworkAccessWhitelist(mComponentName, packages);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null below API 24; exceptions from the manager are not caught here.
     */
    public List<String> getNetworkAccessWhitelist() {
        if (isMoreThanEmui5()) {
            return mDeviceNetworkManager.getNetworkAccessWhitelist(mComponentName);
        }
        return null;
    }

    /**
     * 删除APN
     */
    @Override
    public boolean deleteApn(String apn) {
        // Deletes the APN named by the given string on API 24 and above.
        if (isMoreThanEmui5()) {
            mDeviceNetworkManager.deleteApn(mComponentName, apn);
        }
        return false;
    }

    /**
     * Same restriction that enableDropdown and disableDropdown set, read without inversion.
     */
    public boolean isStatusBarExpandPanelDisabled() {
        return mDeviceRestrictionManager.isStatusBarExpandPanelDisabled(mComponentName);
    }

    /**
     * Passes isDisabled through without inversion.
     */
    public void setStatusBarExpandPanelDisabled(boolean isDisabled) {
        mDeviceRestrictionManager.setStatusBarExpandPanelDisabled(mComponentName, isDisabled);
    }

    /**
     * Makes the given activity the default home app on API 24 and above.
     */
    public void setDefaultLauncher(String packageName, String className) {
        if (isMoreThanEmui5()) {
            mDeviceControlManager.setDefaultLauncher(mComponentName, packageName, className);
        }
    }

    /**
     * Clears a default launcher set through the vendor manager; API 24 and above only.
     */
    public void clearDefaultLauncher() {
        if (isMoreThanEmui5()) {
            mDeviceControlManager.clearDefaultLauncher(mComponentName);
        }

    }

    /**
     * The VPN calls all check API 24: below it booleans are false and lists or profiles are null.
     */
    public boolean isVpnDisabled() {
        if (isMoreThanEmui5()) {
            return mDeviceVpnManager.isVpnDisabled(mComponentName);
        }
        return false;
    }

    /**
     * Stores the profile through the vendor VPN manager and returns its result.
     */
    public boolean setVpnProfile(DeviceVpnProfile profile) {
        if (isMoreThanEmui5()) {
            return mDeviceVpnManager.setVpnProfile(mComponentName, profile);
        }
        return false;
    }

    /**
     * Deletes the named VPN profile; false below API 24.
     */
    public boolean deleteVpnProfile(String name) {
        if (isMoreThanEmui5()) {
            return mDeviceVpnManager.deleteVpnProfile(mComponentName, name);
        }
        return false;
    }

    public List<String> getVpnList() {
        if (isMoreThanEmui5()) {
            return mDeviceVpnManager.getVpnList(mComponentName);
        }
        return null;
    }

    /**
     * null below API 24, otherwise the manager's profile for the given name.
     */
    public DeviceVpnProfile getVpnProfile(String s) {
        DeviceVpnProfile vpnProfile = null;
        if (isMoreThanEmui5()) {
            return mDeviceVpnManager.getVpnProfile(mComponentName, s);
        }
        return vpnProfile;
    }

    /**
     * Blocks the listed Wi-Fi SSIDs; false below API 24.
     */
    public boolean addSSIDToBlackList(ArrayList<String> ssids) {

        if (isMoreThanEmui5()) {
            return mDeviceWifiPolicyManager.addSSIDToBlackList(mComponentName, ssids);
        }
        return false;
    }

    /**
     * Unblocks the listed SSIDs; false below API 24.
     */
    public boolean removeSSIDFromBlackList(ArrayList<String> ssids) {
        if (isMoreThanEmui5()) {
            return mDeviceWifiPolicyManager.removeSSIDFromBlackList(mComponentName, ssids);
        }
        return false;
    }

    /**
     * Reads the vendor keep-alive list; no API-level check and exceptions are not caught.
     */
    public List<String> getPersistentApp() {

        return mDeviceApplicationManager.getPersistentApp(mComponentName);
    }

    /**
     * 添加到保活名单
     *
     * @param pkgList
     * @return
     */
    public boolean setPersistentApp(List pkgList) {
        // A null list returns false before any manager call.
        if (pkgList == null) {
            LogUtil.d(TAG, String.format("addPersistentApps: pkgList = %s 为空", pkgList));
            return false;
        }
        LogUtil.d(TAG, String.format("addPersistentApps: pkgList = %s", pkgList));
        try {


            // Reads the current keep-alive list so that only new packages are sent. Example:
            // current [a, b], pkgList [b, c] adds just [c]; if every package is already there
            // nothing is sent but true is still returned.
            List<String> persistentApp = getPersistentApp();

            if (persistentApp != null && persistentApp.size() > 0) {
                List<String> adds = new ArrayList<String>();
                for (Object item : pkgList) {
                    // Each element is cast to String; a non-String element throws
                    // ClassCastException, which the catch below turns into false.
                    String pkg = (String) item;
                    if (persistentApp.contains(pkg)) {
                        LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkg + "已经添加过保活了"));
                    } else {
                        LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkg + "添加保活"));
                        adds.add(pkg);
                    }
                }
                if (adds.size() > 0) {
                    mDeviceApplicationManager.addPersistentApp(mComponentName, adds);
                } else {
                    LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkgList + "已经添加保活"));
                }
            } else {
                // With no current list, null or empty, the whole pkgList is sent as given.
                LogUtil.d(TAG, String.format("addPersistentApps: pkgList = " + pkgList + "添加保活"));
                mDeviceApplicationManager.addPersistentApp(mComponentName, pkgList);
            }

            LogUtil.d(TAG, "addPersistentApps result: true");
            return true;
        } catch (Exception e) {
            // Any exception is logged and reported as false.
            LogUtil.d(TAG, "addPersistentApps exception: " + e.getMessage() + " *** " + e
                    .toString());
            return false;
        }
    }

    /**
     * Removes packages from the keep-alive list; no null check or exception handling.
     */
    public void removePersistentApp(List pkgList) {

        mDeviceApplicationManager.removePersistentApp(mComponentName, pkgList);

    }

    /**
     * 新增禁止运行的应用，需要传入要禁止运行的应用List。
     *
     * @param packages
     */
    public void addDisallowedRunningApp(List packages) {
        // Null or empty lists are ignored; manager exceptions are not caught, unlike
        // removeDisallowedRunningApp.
        if (packages != null && packages.size() > 0) {
            mDeviceApplicationManager.addDisallowedRunningApp(mComponentName, packages);
        }
    }

    /**
     * Null or empty lists are ignored, and any exception is swallowed without logging.
     */
    public void removeDisallowedRunningApp(List packages) {
        try {
            if (packages != null && packages.size() > 0) {
                mDeviceApplicationManager.removeDisallowedRunningApp(mComponentName, packages);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Reads the vendor list of apps blocked from running.
     */
    public List<String> getDisallowedRunningApp() {
        return mDeviceApplicationManager.getDisallowedRunningApp(mComponentName);
    }

    /**
     * Gives up device-owner status for this app's package through the platform; exceptions are
     * printed and swallowed.
     */
    public void clearDeviceOwnerApp() {
        try {
            mDevicePolicyManager.clearDeviceOwnerApp(mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //静默激活当前设备管理器。
    public void setSilentActiveAdmin() {
        // Asks the vendor control manager to activate mComponentName as admin on API 24 and above;
        // setResetPasswordToken also calls this after a failure.
        if (isMoreThanEmui5()) {
            mDeviceControlManager.setSilentActiveAdmin(mComponentName);
        }
    }

    //静默激活指定的设备管理器，并禁止其被取消激活。
    public void setEMMSilentActiveAdmin(String packageName, String className) {
        // On API 24 and above, activates the named component and then puts its package on the list
        // of MDM packages that may not be deactivated; below 24 neither happens.
        if (isMoreThanEmui5()) {
            ComponentName cmp = new ComponentName(packageName, className);
            mDeviceControlManager.setSilentActiveAdmin(cmp);
            List<String> packageNames = new ArrayList<String>();
            packageNames.add(packageName);
            addDisabledDeactivateMdmPackages(packageNames);
        }
    }

    /**
     * 设置WIFI休眠策略
     */
    public void setWIFIStandbyMode(int mode) {
        // Passes mode unchanged to the vendor settings manager on API 24 and above; its values are
        // defined by that manager.
        if (isMoreThanEmui5()) {
            mDeviceSettingsManager.setWIFIStandbyMode(mComponentName, mode);
        }
    }


    /**
     * 设置开发者选项是否禁用。
     *
     * @param disable
     */
    public void setDevelopmentOptionDisabled(Boolean disable) {

        // Acts only on API 24 and above, passing disable as given.
        if (isMoreThanEmui5()) {
            mDeviceSettingsManager.setDevelopmentOptionDisabled(mComponentName, disable);
        }
    }

    /**
     * @param pkgList 添加禁止取消激活的MDM应用包名
     */
    public void addDisabledDeactivateMdmPackages(List pkgList) {
        // No API-level check here; setEMMSilentActiveAdmin calls it only after its own check.
        mDevicePackageManager.addDisabledDeactivateMdmPackages(mComponentName, pkgList);
    }

    /**
     * 移除禁止取消激活的MDM应用包名。
     */
    public void removeDisabledDeactivateMdmPackages(List pkgList) {
        // Removes packages from the no-deactivation list; no API-level check.
        mDevicePackageManager.removeDisabledDeactivateMdmPackages(mComponentName, pkgList);
    }

    /**
     * 查询禁止取消激活的MDM应用
     */
    public List<String> getDisabledDeactivateMdmPackageList() {
        // Reads the no-deactivation list from the vendor package manager.
        return mDevicePackageManager.getDisabledDeactivateMdmPackageList(mComponentName);
    }

    @Override
    public boolean enableBiometricRecognition(boolean enabled) {

        if (enabled) {
            mDeviceSettingsManager.setUnlockByFingerprintDisabled(mComponentName, !enabled);
        } else {
            mDeviceSettingsManager.setUnlockByFingerprintDisabled(mComponentName, !enabled);
        }
        return false;
    }

    @Override
    public boolean isBiometricRecognitionEnabled() {

        // Reads the fingerprint-unlock restriction and inverts it into "enabled".
        return !mDeviceSettingsManager.isUnlockByFingerprintDisabled(mComponentName);
    }

    /**外设操作
     */

    @Override
    public boolean setPeripheral(int value) {
        // Only 0 disables SD writing; any other value, such as 1 or 2, enables it.
        if (value == 0) {
            //true  禁用SD读写
            mDeviceStorageManagerEx.setSDWritingDisabled(mComponentName, true);
        } else {
            //false 启用SD读写
            mDeviceStorageManagerEx.setSDWritingDisabled(mComponentName, false);
        }
        return false;
    }

    @Override
    public int getPeripheralMode() {
        // Returns 1 when SD writing is allowed and 0 when it is blocked, matching the values
        // setPeripheral takes.
        if (!mDeviceStorageManagerEx.isSDWritingDisabled(mComponentName)) {
            return 1;
        }
        return 0;
    }

    /**
     * 系统更新
     */
    @Override
    public boolean setSystemUpdatePolicies(int value) {
        // 0 blocks system updates; any other value allows them.
        if (value == 0) {
            mDeviceRestrictionManager.setSystemUpdateDisabled(mComponentName, true);
        } else {
            mDeviceRestrictionManager.setSystemUpdateDisabled(mComponentName, false);
        }
        return false;
    }

    public boolean isSystemUpdateDisabled() {

        // Reads the restriction that setSystemUpdatePolicies and setSystemUpdateDisabled write.
        return mDeviceRestrictionManager.isSystemUpdateDisabled(mComponentName);
    }

    /**
     * 查询是否正在打电话
     */
    public boolean isTelephonyCalling() {
        // Counts both off-hook and ringing as calling, so an unanswered incoming call also gives
        // true; only the idle state gives false.
        TelephonyManager tePhonyManager = (TelephonyManager) mContext.getSystemService(Context
                .TELEPHONY_SERVICE);
        boolean isCall = TelephonyManager.CALL_STATE_OFFHOOK == tePhonyManager.getCallState() ||
                TelephonyManager.CALL_STATE_RINGING == tePhonyManager.getCallState();
        Log.w(TAG, "---isTelephonyCalling---" + isCall);
        LogUtil.writeToFile(TAG, "---isTelephonyCalling---" + isCall);
        return isCall;
    }


    /**
     * The Wi-Fi policy wrappers pass straight through to the vendor Wi-Fi manager with
     * mComponentName, with no API-level check or exception handling.
     */
    public boolean isUserProfilesDisabled() {
        return mDeviceWifiPolicyManager.isUserProfilesDisabled(mComponentName);
    }

    public boolean setUserProfilesDisabled(boolean isDisabled) {
        return mDeviceWifiPolicyManager.setUserProfilesDisabled(mComponentName, isDisabled);
    }

    public boolean isWifiProfileSet(WifiConfiguration configuration) {
        return mDeviceWifiPolicyManager.isWifiProfileSet(mComponentName, configuration);
    }

    public boolean isWifiAutoConnectionDisabled() {
        return mDeviceWifiPolicyManager.isWifiAutoConnectionDisabled(mComponentName);
    }

    public boolean setWifiProfile(WifiConfiguration configuration) {
        return mDeviceWifiPolicyManager.setWifiProfile(mComponentName, configuration);
    }

    public ArrayList<String> getWifiProfileList() {
        return mDeviceWifiPolicyManager.getWifiProfileList(mComponentName);
    }

    public boolean removeWifiProfile(WifiConfiguration configuration) {
        return mDeviceWifiPolicyManager.removeWifiProfile(mComponentName, configuration);
    }

    /**
     * On API 24 and above passes the number list and flags unchanged to the vendor phone manager;
     * false below 24 or when the call throws. callType, isWhite and isRegex are interpreted by
     * that manager.
     */
    public boolean addMdmNumberList(ArrayList<String> numberList, int callType,
            boolean isWhite, boolean isRegex) {
        if (!isMoreThanEmui5()) {
            return false;
        }
        try {
            return mDevicePhoneManager.addMdmNumberList(mComponentName, numberList, callType,
                    isWhite, isRegex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reverse of addMdmNumberList with the same API check and error handling.
     */
    public boolean removeMdmNumberList(ArrayList<String> numberList, int callType,
            boolean isWhite, boolean isRegex) {
        if (!isMoreThanEmui5()) {
            return false;
        }
        try {
            return mDevicePhoneManager.removeMdmNumberList(mComponentName, numberList, callType,
                    isWhite, isRegex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Passes disable as given, while setSystemUpdatePolicies takes 0 for disable.
     */
    public boolean setSystemUpdateDisabled(boolean disable) {
        return mDeviceRestrictionManager.setSystemUpdateDisabled(mComponentName, disable);
    }

    /**
     * Restricts the Settings app with the flag as given; no API-level check.
     */
    public boolean setSettingsApplicationDisabled(boolean disable) {
        return mDeviceRestrictionManager.setSettingsApplicationDisabled(mComponentName, disable);
    }

    public boolean isSettingsApplicationDisabled() {
        return mDeviceRestrictionManager.isSettingsApplicationDisabled(mComponentName);
    }

    public boolean setSystemBrowserDisabled(boolean disable) {
        return mDeviceRestrictionManager.setSystemBrowserDisabled(mComponentName, !disable);
    }

    /**
     * Direct read of the system-browser restriction.
     */
    public boolean isSystemBrowserDisabled() {
        return mDeviceRestrictionManager.isSystemBrowserDisabled(mComponentName);
    }

    /**
     * The package-manager wrappers from here pass straight to the vendor package manager, with no
     * API-level check or exception handling.
     */
    public void clearPackageData(String packageName) {
        mDevicePackageManager.clearPackageData(mComponentName, packageName);
    }

    public void disableInstallSource(List<String> packages) {
        mDevicePackageManager.disableInstallSource(mComponentName, packages);
    }

    public void enableInstallPackage() {
        mDevicePackageManager.enableInstallPackage(mComponentName);
    }

    public List<String> getInstallPackageSourceWhiteList() {
        return mDevicePackageManager.getInstallPackageSourceWhiteList(mComponentName);
    }

    public boolean isInstallSourceDisabled() {
        return mDevicePackageManager.isInstallSourceDisabled(mComponentName);
    }

    /**
     * Takes a whole list, unlike addPkgNameToInstallList, which wraps a single name.
     */
    public void addInstallPackageWhiteList(List<String> addedPkgLst) {
        mDevicePackageManager.addInstallPackageWhiteList(mComponentName, addedPkgLst);
    }

    public void removeInstallPackageWhiteList(List<String> removedPkgLst) {
        mDevicePackageManager.removeInstallPackageWhiteList(mComponentName, removedPkgLst);
    }

    public List<String> getInstallPackageWhiteList() {
        return mDevicePackageManager.getInstallPackageWhiteList(mComponentName);
    }

    /**
     * The control-manager wrappers here have no API-level check; isRooted queries the vendor
     * manager, while isDeviceRooted further down returns false without any query.
     */
    public boolean isRooted() {
        return mDeviceControlManager.isRooted(mComponentName);
    }

    /**
     * value goes to the vendor setSysTime unchanged.
     */
    public void setSysTime(long value) {
        mDeviceControlManager.setSysTime(mComponentName, value);
    }

    /**
     * Returns the bitmap the vendor manager produces.
     */
    public Bitmap captureScreen() {
        return mDeviceControlManager.captureScreen(mComponentName);
    }

    /**
     * path goes to the vendor format call unchanged, and its result is returned.
     */
    public boolean formatSDCard(String path) {
        return mDeviceControlManager.formatSDCard(mComponentName, path);
    }

    /**
     * True on API level 24 (Android 7.0) and above; the vendor calls marked for that level are
     * gated on it.
     */
    public boolean isMoreThanEmui5() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * True on API level 26 (Android 8.0) and above; used by the newer vendor calls and by
     * setResetPasswordToken.
     */
    public boolean isMoreThanEmui8() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 强制打开移动数据网络
     */
    public  void forceMobiledataOn() {
        // Acts only on API 26 and above; exceptions are printed and swallowed.
        try {
            if (isMoreThanEmui8()) {
				mDeviceControlManager.forceMobiledataOn(mComponentName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置系统应用列表
     */
    public void setSysAppList(Map<String, String> applicationsToUninstall, Bundle applicationsToInstall) {
        // Acts only on API 26 and above; both arguments go to the vendor call unchanged.
        if (isMoreThanEmui8()) {
            mDevicePackageManager.setSysAppList(mComponentName, applicationsToUninstall, applicationsToInstall);
        }
    }

    /**
     *得到要禁止的系统应用
     */
    public List<String> getSysAppList(List<String> sysAppName) {
        // Returns null below API 26.
        if (isMoreThanEmui8()) {
            return mDevicePackageManager.getSysAppList(mComponentName, sysAppName);
        }
        return null;
    }

    /**
     * 禁用搜索
     */
    public boolean setSearchIndexDisabled(boolean disable) {
        // Returns true below API 26 without making a call, while most setters here return false
        // when skipped.
        if (isMoreThanEmui8()) {
            return mDeviceSettingsManager.setSearchIndexDisabled(mComponentName, disable);
        }
        return true;
    }

    /**
     * From here on, the contract methods make no manager call: they return false, null, 0 or an
     * empty array, or have empty bodies; isInFgContainer and switchContainer are the two that do
     * work.
     */
    @Override
    public boolean addItemToIACList(String appItem) {
        return false;
    }

    @Override
    public boolean addMacToBTSocketList(String mac) {
        return false;
    }

    @Override
    public boolean addMacToWifiAPList(String mac) {
        return false;
    }

    @Override
    public boolean addMacToWifiList(String mac) {
        return false;
    }

    /**
     * The ContentValues overload makes no call; APN creation goes through createApn(Map).
     */
    @Override
    public boolean createApn(ContentValues values) {
        return false;
    }

    @Override
    public boolean deleteItemFromIACList(String appItem) {
        return false;
    }

    @Override
    public boolean deleteMacFromBTSocketList(String mac) {
        return false;
    }

    @Override
    public boolean deleteMacFromWifiAPList(String mac) {
        return false;
    }

    @Override
    public boolean deleteMacFromWifiList(String mac) {
        return false;
    }

    @Override
    public void disableSwitching() {

    }

    @Override
    public int disestablishVpnConnection() {
        return 0;
    }

    @Override
    public boolean enable4G(int modeType) {
        return false;
    }

    @Override
    public boolean enableBluetoothOpp(boolean enabled) {
        return false;
    }

    @Override
    public boolean enableFingerNavigation(boolean enabled) {
        return false;
    }

    @Override
    public boolean enableFlash(boolean enabled) {
        return false;
    }

    @Override
    public void enableInstallWhiteListFunction(boolean enabled) {

    }

    @Override
    public boolean enableIr(boolean enabled) {
        return false;
    }

    @Override
    public boolean enableSecSimcard(boolean enabled) {
        return false;
    }

    @Override
    public boolean enableSpeaker(boolean enabled) {
        return false;
    }

    @Override
    public void enableSwitching() {

    }

    @Override
    public void enableUninstallWhiteListFunction(boolean enabled) {

    }

    @Override
    public int establishVpnConnection() {
        return 0;
    }

    @Override
    public String executeShellToSetIptables(String command) {
        return null;
    }

    @Override
    public boolean forceLockScreen() {
        return false;
    }

    @Override
    public Uri getActualDefaultRingtoneUri(Context context, int type) {
        return null;
    }

    @Override
    public int getAdbInstallUninstallPolicies() {
        return 0;
    }

    @Override
    public String getAllContactInfo() {
        return null;
    }

    @Override
    public ContentValues getApn(int apnId) {
        return null;
    }

    @Override
    public List<String> getApnList() {
        return null;
    }

    @Override
    public String[] getAppInstallationPolicies() {
        return new String[0];
    }

    @Override
    public HashMap<String, String> getAppInstallationPolicy() {
        return null;
    }

    @Override
    public String getAppPermission(String packageName) {
        return null;
    }

    @Override
    public List<String[]> getAppPowerUsage() {
        return null;
    }

    @Override
    public String[] getAppTrafficInfo(int typeofTraffic) {
        return new String[0];
    }

    @Override
    public String[] getAppUninstallationPolicies() {
        return new String[0];
    }

    /**
     * The current APN is not read here; queryApn and getApnInfo query the vendor manager.
     */
    @Override
    public String getCurrentApn() {
        return "";
    }

    @Override
    public int getDevelopmentModePolicies() {
        return 0;
    }

    @Override
    public String[] getDeviceState() {
        return new String[0];
    }

    @Override
    public String[] getInstallUninstallPolicies() {
        return new String[0];
    }

    @Override
    public int getLocationPolicy() {
        return 0;
    }

    @Override
    public String[] getRunAppPolicies() {
        return new String[0];
    }

    @Override
    public List<String[]> getRunningApplication() {
        return null;
    }

    @Override
    public String[] getSilentInstallUninstallPolicies() {
        return new String[0];
    }

    @Override
    public int getSystemUpdatePolicies() {
        return 0;
    }

    @Override
    public String getTpmReport() {
        return null;
    }

    @Override
    public int getUserApnMgrPolicies() {
        return 0;
    }

    @Override
    public int getUserPasswordPolicies() {
        return 0;
    }

    @Override
    public int getVpnServiceState() {
        return 0;
    }

    @Override
    public WifiConfiguration getWifiApConfiguration() {
        return null;
    }

    @Override
    public int getWifiApState() {
        return 0;
    }

    @Override
    public String[] getWlanApPolicies() {
        return new String[0];
    }

    @Override
    public String getWlanConfiguration() {
        return null;
    }

    @Override
    public String insertContact(String number, String name, String account) {
        return null;
    }

    @Override
    public boolean is4GOpen() {
        return false;
    }

    @Override
    public boolean isAccessibilityServiceEnable(ComponentName accService) {
        return false;
    }

    @Override
    public boolean isBluetoothOppEnabled() {
        return false;
    }

    /**
     * Root state is not queried here; isRooted asks the vendor control manager.
     */
    @Override
    public boolean isDeviceRooted() {
        return false;
    }

    @Override
    public boolean isFlashEnabled() {
        return false;
    }

    /**
     * GPS state is not read here; isGpsOpenedOnBGSlient reports the GPS restriction.
     */
    @Override
    public boolean isGpsOpend() {
        return false;
    }

    @Override
    public boolean isInFgContainer() {
        // Treats any current user other than user 0 as being in the foreground container.
        return ActivityManager.getCurrentUser() != 0;
    }

    @Override
    public boolean isInSecureContainer() {
        return false;
    }

    @Override
    public boolean isIrEnabled() {
        return false;
    }

    @Override
    public boolean isLocationServiceForced() {
        return false;
    }

    @Override
    public boolean isSecSimcardEnabled() {
        return false;
    }

    @Override
    public boolean isSpeakerEnabled() {
        return false;
    }

    @Override
    public boolean isSystemIntegrity() {
        return false;
    }

    @Override
    public boolean isWifiAPOpened() {
        return false;
    }

    @Override
    public boolean isWifiOpened() {
        return false;
    }

    @Override
    public boolean isWifiOpenedOnBGSlient() {
        return false;
    }

    @Override
    public String[] listIccid() {
        return new String[0];
    }

    @Override
    public String[] listImei() {
        return new String[0];
    }

    @Override
    public boolean openWifiOnBG(boolean enabled) {
        return false;
    }

    @Override
    public boolean openWifiOnBGSlient() {
        return false;
    }

    @Override
    public List<String> queryAllBTWhiteList() {
        return null;
    }

    @Override
    public List<String> queryAllIACList() {
        return null;
    }

    @Override
    public boolean queryBTWhiteList(String mac) {
        return false;
    }

    @Override
    public boolean queryIACList(String appItem) {
        return false;
    }

    @Override
    public boolean queryMacFromBTSocketList(String mac) {
        return false;
    }

    @Override
    public boolean queryMacFromWifiAPList(String mac) {
        return false;
    }

    @Override
    public boolean queryMacFromWifiList(String mac) {
        return false;
    }

    /**
     * Empty body; setReboot performs the reboot through the vendor control manager.
     */
    @Override
    public void rebootDevice() {

    }

    @Override
    public Boolean releaseLockScreen() {
        return null;
    }

    @Override
    public void setAccessibilityService(ComponentName accService, boolean isOpen) {

    }

    @Override
    public boolean setAdbInstallUninstallPolicies(int value) {
        return false;
    }

    @Override
    public boolean setAppInstallationPolicies(int value, String[] appList) {
        return false;
    }

    @Override
    public boolean setAppInstallationPolicy(HashMap<String, String> value) {
        return false;
    }

    @Override
    public boolean setAppPermission(String packageName, String permissions) {
        return false;
    }

    @Override
    public boolean setAppUninstallationPolicies(int value, String[] appList) {
        return false;
    }

    /**
     * The int overload makes no call; setCurrentApn(String) sets the preferred APN.
     */
    @Override
    public boolean setCurrentApn(int apnId) {
        return false;
    }

    @Override
    public boolean setDevelopmentModePolicies(int value) {
        return false;
    }

    @Override
    public boolean setInstallUninstallPolicies(int value, String[] appList) {
        return false;
    }

    @Override
    public boolean setKeyVisible(boolean visible) {
        return false;
    }

    @Override
    public boolean setLocationPolicy(int value) {
        return false;
    }

    @Override
    public boolean setPasswordWithPolicy(String password, int policy) {
        return false;
    }

    @Override
    public boolean setRunAppPolicies(int value, String[] appList) {
        return false;
    }

    @Override
    public void setScreenLock() {

    }

    @Override
    public boolean setSilentInstallUninstallPolicies(int value, String[] appList) {
        return false;
    }

    @Override
    public boolean setUserApnMgrPolicies(int value) {
        return false;
    }

    @Override
    public boolean setUserPasswordPolicies(int value) {
        return false;
    }

    @Override
    public boolean setWifiApConfiguration(WifiConfiguration config) {
        return false;
    }

    @Override
    public boolean setWifiApOpened(WifiConfiguration config, boolean enabled) {
        return false;
    }

    @Override
    public boolean setWlanApPolicies(int value, String[] appList) {
        return false;
    }

    @Override
    public boolean setWlanConfiguration(String config) {
        return false;
    }

    /**
     * orderCode is "2" while a non-zero user is current and "1" while user 0 is, so each call asks
     * for the container other than the present one. The explicit Intent targets
     * SwitchContainReceiver inside this app.
     */
    @Override
    public void switchContainer() {
        // 安全容器 = 存储的 userHandle，生活容器 = 主用户 0，由 SwitchContainReceiver 切换
        mContext.sendBroadcast(new Intent(mContext, SwitchContainReceiver.class)
                .putExtra("orderCode", isInFgContainer() ? "2" : "1"));
    }

    /**
     * Empty body; captureScreen returns a screenshot bitmap through the vendor control manager.
     */
    @Override
    public void takeScreenShot() {

    }

}
