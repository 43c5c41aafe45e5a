/*
 * Relays device-management calls to policy objects held by one process-wide instance.
 * getSingleInstance creates that instance lazily, and init must run before any other method. init
 * stores the Context, fetches the PolicyManager and, through initPolicy, copies each policy object
 * out of DevicePolicyManager into fields that the later methods read. Several wrappers turn an
 * exception from the policy layer into false or null, and callers cannot tell that apart from a
 * plain refusal.
 */
package com.altania;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.altania.devicemanager.ApplicationPolicy;
import com.altania.devicemanager.ContainerPolicy;
import com.altania.devicemanager.DeviceInfo;
import com.altania.devicemanager.DevicePolicyManager;
import com.altania.devicemanager.LocationPolicy;
import com.altania.devicemanager.PeripheralPolicy;
import com.altania.devicemanager.SecurityPolicy;
import com.altania.devicemanager.TelephonyPolicy;

import ga.mdm.PolicyManager;

import java.util.List;

public class HuaweiMDMController extends MDMController {
    public String TAG = "HuaweiMDMController";
    /**
     * volatile makes the fully built instance visible to other threads once it is assigned, and
     * the double-checked lock in getSingleInstance relies on that.
     */
    private volatile static HuaweiMDMController mMDMController = null;

    /**
     * Set only by init; getImei and getImei1 read it to reach the telephony service.
     */
    Context mContext;
    private PolicyManager mPolicyManager;
    /**
     * These fields are null until initPolicy runs. They are still null afterwards when
     * DevicePolicyManager's getters return null, as each of them does.
     */
    private DevicePolicyManager mDevicePolicyManager = null;
    private ContainerPolicy mContainerPolicy = null;
    private ApplicationPolicy mApplicationPolicy = null;
    private PeripheralPolicy mPeripheralPolicy = null;
    private LocationPolicy mLocationPolicy = null;
    private SecurityPolicy mSecurityPolicy = null;
    private TelephonyPolicy mTelephonyPolicy = null;
    private DeviceInfo mDeviceInfo = null;

    private HuaweiMDMController() {

    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists. The inner
     * test stops two threads that both passed the outer test from each building an instance.
     */
    public static HuaweiMDMController getSingleInstance() {
        if (null == mMDMController) {
            synchronized (HuaweiMDMController.class) {
                if (null == mMDMController) {
                    mMDMController = new HuaweiMDMController();
                }
            }
        }
        return mMDMController;
    }

    public void init(Context context) {
        mContext = context;
        mPolicyManager = PolicyManager.getInstance();
        initPolicy(mContext);
    }

    private void initPolicy(Context context) {
        mDevicePolicyManager = DevicePolicyManager.getInstance(context);
        if (mDevicePolicyManager != null) {
            mContainerPolicy = mDevicePolicyManager.getContainerPolicy();
            mApplicationPolicy = mDevicePolicyManager.getApplicationPolicy();
            mPeripheralPolicy = mDevicePolicyManager.getPeripheralPolicy();
            mLocationPolicy = mDevicePolicyManager.getLocationPolicy();
            mSecurityPolicy = mDevicePolicyManager.getSecurityPolicy();
            mTelephonyPolicy = mDevicePolicyManager.getTelephonyPolicy();
            mDeviceInfo = mDevicePolicyManager.getDeviceInfo();
        }
    }

    /**
     * Logs the number and the boolean result at warn level before returning it, so each add
     * attempt leaves a trace whatever the outcome.
     */
    public boolean insertPhoneNumber(String phoneNumber) {
        boolean ret = mTelephonyPolicy.insertPhoneNumber(phoneNumber);
        Log.w(TAG, "添加电话白名单=" + phoneNumber + "---" + ret);
        return ret;
    }

    public boolean deletePhoneNumber(String phoneNumber) {
        boolean ret = mTelephonyPolicy.deletePhoneNumber(phoneNumber);
        Log.w(TAG, "删除电话白名单=" + phoneNumber + "---" + ret);
        return ret;
    }

    public boolean queryPhoneNumber(String phoneNumber) {
        return mTelephonyPolicy.queryPhoneNumber(phoneNumber);
    }

    public boolean deleteAllPhoneNumber() {
        return mTelephonyPolicy.deleteAllPhoneNumber();
    }

    public String queryAllPhoneNumber() {
        return mTelephonyPolicy.queryAllPhoneNumber();
    }

    /**
     * Makes the same telephony call as queryPhoneNumber, so both return the same answer for the
     * same number.
     */
    public boolean MatchPhoneNumberList(String phoneNumber) {
        return mTelephonyPolicy.queryPhoneNumber(phoneNumber);
    }

    public boolean isAllowForPhoneNumberIntercepted(boolean state) {
        return mTelephonyPolicy.isAllowForPhoneNumberIntercepted(state);
    }

    /**
     * Any exception from the application policy is swallowed and reported as false, including a
     * NullPointerException from a missing policy object. That is the same value as a refused
     * uninstall.
     */
    public boolean uninstallApplication(String packageName, boolean keepdata, Handler handler) {
        try {
            return mApplicationPolicy.uninstallApplication(packageName, keepdata, handler);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean enableMdmIACList(boolean enable) {
        try {
            return mSecurityPolicy.enableMdmIACList(enable);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null in two cases: there is no peripheral policy object, or the call throws. Callers
     * must null-check the list.
     */
    public List<String> getDeviceInfo() {
        if (mPeripheralPolicy != null) {
            try {
                return mPeripheralPolicy.getDeviceInfo();
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Reads the IMEI of slot 0. getImei(int) exists from API 26 on, so older releases get null
     * with no query. Lint's permission warning is suppressed, so a missing phone-state permission
     * shows up as a SecurityException from the platform.
     */
    @SuppressLint("MissingPermission")
    public String getImei() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(0)
                : null;
    }

    @SuppressLint("MissingPermission")
    public String getImei1() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(
                Context.TELEPHONY_SERVICE);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei(1)
                : null;
    }

    /**
     * Failures are logged at error level with the exception message and become false.
     */
    public boolean setRunAppPolicies(int policy, String[] packageNameList) {
        try {
            return mPolicyManager.setRunAppPolicies(policy, packageNameList);
        } catch (Exception e) {
            Log.e(TAG, "mPolicyManager-setRunAppPolicies报异常=" + e.getMessage());
            return false;
        }
    }

    /**
     * Returns null when the PolicyManager call throws, after logging the message.
     */
    public String[] getRunAppPolicies() {
        try {
            return mPolicyManager.getRunAppPolicies();
        } catch (Exception e) {
            Log.e(TAG, "mPolicyManager-getRunAppPolicies报异常=" + e.getMessage());
            return null;
        }
    }

}
