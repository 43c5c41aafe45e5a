/*
 * Callers take the shared instance and call init once with a Context before anything else, because
 * init fills the context, the policy manager and the admin component that the other methods read.
 * init starts an asynchronous bind. The remote interface field stays null until the connection
 * callback fills it, and a disconnect clears it again. Most methods check that field first: if it
 * is null, they request a new bind and return a failure value (false, null, -1 or nothing) instead
 * of waiting. Many calls are also gated on API level 24 or 26, and remote exceptions are printed
 * and turned into default results rather than rethrown.
 */
package com.altania;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.ServiceConnection;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.ralnenix.event.HideEvent;
import com.ralnenix.util.LogUtil;
import com.teltetix.tool.IHuaWeiAidlService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point for device-policy calls on this device. Nearly all policy methods forward to an AIDL
 * service exported by the package com.teltetix.sdk, and a few use DevicePolicyManager directly.
 * One instance is shared process-wide through getSingleInstance().
 */
public class Huawei_SecurityControl extends MDMController {
	/**
	 * Tag shared by the Logcat entries and the LogUtil file entries.
	 */
	public static final String TAG = "Huawei_SecurityControl";
	/**
	 * Null until init runs. setPassword, setPasswordNone, setReboot and setResetPasswordToken call
	 * through it directly, so they need init to have run first.
	 */
	public DevicePolicyManager mDevicePolicyManager = null;
	Context mContext;
	/**
	 * Static and set by init to this app's package paired with the framework DeviceAdminReceiver
	 * class name. It is the admin passed to reboot, to the reset-password token calls and to the
	 * service's setSilentActiveAdmin.
	 */
	public static ComponentName mComponentName;
	private PackageInstaller.SessionCallback mSessionCallback;
	private int mSessionId = -1;

	/**
	 * Private, so the only instance comes from getSingleInstance.
	 */
	private Huawei_SecurityControl() {
	}

	/**
	 * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
	 * object in the double-checked locking below.
	 */
	private static volatile Huawei_SecurityControl mMDMController = null;

	/**
	 * Double-checked locking: the unsynchronized test keeps later calls lock-free, and the second
	 * test inside the lock stops two threads that both saw null from each creating an instance.
	 * The instance returned is not usable until init has been called on it.
	 */
	public static Huawei_SecurityControl getSingleInstance() {
		if (mMDMController == null) {
			synchronized (Huawei_SecurityControl.class) {
				if (mMDMController == null) {
					mMDMController = new Huawei_SecurityControl();
				}
			}
		}
		return mMDMController;
	}

	/**
	 * Must run before the other methods. Calling it again replaces the context and the policy
	 * manager and may issue another bind request.
	 */
	public void init(Context context) {
		mContext = context;
		//设备管理
		mDevicePolicyManager = (DevicePolicyManager) mContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
		mComponentName = new ComponentName(mContext.getPackageName().toString(), DeviceAdminReceiver.class.getName());


		// Binds only when the plugin package is installed. Otherwise the missing package is
		// recorded in the log file, and each service-backed method keeps requesting a bind and
		// returning its failure value.
		if (isPlatformInstalled("com.teltetix.sdk")) {
			bindService();
		}else {
			LogUtil.writeToFile(TAG,"未安装该应用com.teltetix.sdk");
		}


	}




	/**
	 * Case-insensitive match, so any capitalisation of the maker string in Build.MANUFACTURER
	 * counts.
	 */
	public static boolean isHUAWEI() {
		if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
			return true;
		}
		return false;
	}

	/**
	 * Exact, case-sensitive match on a single model code, so any other variant string returns
	 * false.
	 */
	public boolean isHonor8X(){
		if("JSN-AL00a".equals(Build.MODEL)){
			return true;
		}
		return false;
	}

	/**
	 * Performs the same test as isServiceConnection. It is true from the moment onServiceConnected
	 * stores the interface until a disconnect clears it.
	 */
	public boolean IsCollectionContaining(){
		if(this.mRemoteIHuaWeiAidlService != null){
			return true;
		}
		return false;
	}

	/**
	 * The bound remote interface. Only the mConnection callbacks write it. The remote wrappers
	 * read it and treat null as not yet bound.
	 */
	private IHuaWeiAidlService mRemoteIHuaWeiAidlService;

	/**
	 * getApplicationInfo throws NameNotFoundException for a package that is not installed, and
	 * that maps to false. The initial true is overwritten on both paths. Needs mContext, so init
	 * must have set it.
	 */
	public boolean isPlatformInstalled(String appname) {
		boolean isInstalled = true;
		try {
			isInstalled = mContext.getPackageManager().getApplicationInfo(appname, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		return isInstalled;
	}

	/**
	 * Called by init and by almost every wrapper whenever the interface is null, so it can run
	 * many times. The bind completes later on mConnection, so the caller that triggered it still
	 * sees null and returns its failure value.
	 */
	public void bindService() {

		// Only a warning: a maker other than HUAWEI does not stop the bind attempt.
		if (!isHUAWEI()) {
			Log.w(TAG, "不是华为手机");
		}
		if (isPlatformInstalled("com.teltetix.sdk")) {
			Intent intent = new Intent();
			intent.setComponent(new ComponentName("com.teltetix.sdk", "com.teltetix.tool.aidl.AidlService"));
			// BIND_AUTO_CREATE has the system create the service if it is not already running. It
			// is reached through the instance here but is the static Context constant.
			mContext.bindService(intent, mConnection, mContext.BIND_AUTO_CREATE);
		} else {
			Log.w(TAG, "还没安装插件");
		}
	}

	/**
	 * 监听器
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
		// Called on the main thread once the bind succeeds. asInterface wraps the binder in a
		// proxy, and each later call on that proxy crosses into the plugin's process and can throw
		// RemoteException.
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			IHuaWeiAidlService iRemoteAidlService = IHuaWeiAidlService.Stub.asInterface(service);
			try {
				mRemoteIHuaWeiAidlService = iRemoteAidlService;
				LogUtil.writeToFile(TAG,"绑定成功");
				// Subscribers on the default EventBus learn that the connection is up through a
				// HideEvent carrying the string "true".
				EventBus.getDefault().post(new HideEvent("true"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Called when the service's process goes away. Clearing the field makes the next wrapper
		// call request a rebind instead of using a stale proxy.
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mRemoteIHuaWeiAidlService = null;
			LogUtil.writeToFile(TAG,"绑定结束");
		}
	};

	/**
	 * Only reports whether the remote interface is currently held. It neither starts nor waits for
	 * a bind.
	 */
	public boolean isServiceConnection() {
		if (mRemoteIHuaWeiAidlService != null) {

			return true;
		} else {

			return false;

		}

	}

	/**
	 * On API 24 and up it sends setRestoreFactoryDisabled(true) and returns the service's answer.
	 * Below API 24, while unbound, or after a RemoteException it returns false.
	 */
	public boolean disableReset() {
		// Unbound case: request a bind and fail fast instead of blocking. Most of the wrappers
		// below repeat this guard with their own failure value.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"disableReset mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.setRestoreFactoryDisabled(true);

			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isResult;
	}

	/**
	 * Inverts isRestoreFactoryDisabled on API 24 and up, so a service answer of false (reset not
	 * blocked) gives true. Below API 24, while unbound or on RemoteException it returns false.
	 */
	public boolean isResetEnabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isResetEnabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.isRestoreFactoryDisabled();
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
			return !isResult;
		} else {
			return isResult;
		}
	}

	/**
	 * Passes false to setTimeAndDateSetDisabled, which allows manual date and time changes. It
	 * returns the service's result, or false below API 24 or on error.
	 */
	public boolean enableModifySystemtime() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"enableModifySystemtime mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.setTimeAndDateSetDisabled(false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		return isResult;
	}

	/**
	 * Mirror of enableModifySystemtime that passes true, which blocks manual date and time
	 * changes.
	 */
	public boolean disableModifySystemtime() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"disableModifySystemtime mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.setTimeAndDateSetDisabled(true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isResult;
	}

	/**
	 * Inverted like isResetEnabled: the service reports "disabled" and this method returns
	 * "enabled". Below API 24 it returns false without asking the service.
	 */
	public boolean isModifySystemtimeEnabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isModifySystemtimeEnabled mRemoteIHuaWeiAidlService==null");
			return false;
		}

		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.isTimeAndDateSetDisabled();
			} catch (RemoteException e) {
				e.printStackTrace();
				return false;
			}
			return !isResult;
		} else {
			return isResult;
		}
	}

	/**
	 * The argument is sent as is: isDisable=true blocks APN changes.
	 */
	public boolean setAccessPointNameDisabled(boolean isDisable) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setAccessPointNameDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.setApnDisabled(isDisable);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isResult;
	}

	/**
	 * Unlike several query methods here, the service flag is returned without inversion: true
	 * means APN changes are blocked. False also covers unbound, below API 24 and RemoteException.
	 */
	public boolean isApnChangeDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isApnChangeDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {

			try {
				isResult = mRemoteIHuaWeiAidlService.isApnDisabled();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return isResult;
	}


	/**
	 * Returns true in every case, even when unbound or when addApn fails. The bind requested here
	 * does not make addApn wait, so an unbound call reaches addApn, which requests another bind
	 * and returns early.
	 */
	public boolean createApn(Map<String, String> apnMap) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"createApn mRemoteIHuaWeiAidlService==null");
		}

		Map<String, String> params = new HashMap<>();

		addApn(apnMap);

		return true;
	}

	/**
	 * Sends the map straight to the service's addApn. Once the service is bound the return value
	 * is true, even below API 24 or after a RemoteException.
	 */
	public boolean addApn(Map<String, String> apnMap) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addApn mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (isMoreThanEmui5()) {

			try {
				mRemoteIHuaWeiAidlService.addApn(apnMap);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return true;
	}


	/**
	 * Passes the filter map straight through. It returns null while unbound, below API 24 or on
	 * RemoteException, so callers must null-check the result.
	 */
	public List<String> queryApn(Map<String, String> map) {

		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"queryApn mRemoteIHuaWeiAidlService==null");
			return null;
		}
		List<String> queryApn = null;
		if (isMoreThanEmui5()) {

			try {
				queryApn = mRemoteIHuaWeiAidlService.queryApn(map);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return queryApn;
	}

	/**
	 * Fetches the fields of the APN named by selectApn as a map. It returns null in the same cases
	 * as queryApn.
	 */
	public Map<String, String> getApnInfo(String selectApn) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getApnInfo mRemoteIHuaWeiAidlService==null");
			return null;
		}
		Map<String, String> apnInfo = null;
		if (isMoreThanEmui5()) {

			try {
				apnInfo = mRemoteIHuaWeiAidlService.getApnInfo(selectApn);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return apnInfo;
	}

	/**
	 * Asks the service to make selectApn the preferred APN. It returns true whenever the service
	 * is bound, even if the call failed or was skipped below API 24.
	 */
	public boolean setCurrentApn(String selectApn) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setCurrentApn mRemoteIHuaWeiAidlService==null");
			return false;
		}

		if (isMoreThanEmui5()) {

			try {
				mRemoteIHuaWeiAidlService.setPreferApn(selectApn);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return true;
	}


	/**
	 * Always returns 0 and ignores the password value. The only effect is an immediate screen lock
	 * through setLockMethod.
	 */
	public int setPassword(String password) {
		Log.w(TAG, "setPassword!");
		setLockMethod(password);
		return 0;
	}

	// Only locks the screen; the password argument is not used.
	private void setLockMethod(String password) {
		// lockNow needs init to have set the policy manager, and the platform requires this app to
		// be an active device admin with the force-lock policy. Otherwise it throws
		// SecurityException, which propagates to the caller.
		mDevicePolicyManager.lockNow();
	}

	/**
	 * Requires a bound service even though the token work uses DevicePolicyManager. It does
	 * nothing while unbound or below API 26.
	 */
	public void setResetPasswordToken() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setResetPasswordToken mRemoteIHuaWeiAidlService==null");
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				boolean tokenActive;
				// A token is installed only when none is active, so repeated calls leave an
				// existing active token untouched.
				tokenActive = mDevicePolicyManager.isResetPasswordTokenActive(mComponentName);
				Log.w(TAG, "----isResetPasswordTokenActive===" + tokenActive);
				if (!tokenActive) {
					// The token bytes come from a fixed string through getBytes. The platform
					// reports whether the token was stored, and that answer is only logged.
					tokenActive = mDevicePolicyManager.setResetPasswordToken(mComponentName, "abcdefgabcdefgabcdefgabcdefgabcdefg".getBytes());
					Log.w(TAG, "tokenActive===" + tokenActive);
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.w(TAG, e.getMessage());
				// Any failure, such as the SecurityException raised when this app lacks the
				// required admin status, falls back to asking the service to activate
				// mComponentName silently. The token is not retried after that.
				setSilentActiveAdmin();
			}

		}
	}

	/**
	 * The flag is inverted before sending, so true passes false to the remote
	 * setScreenCaptureDisabled. There is no API level check. It returns false while unbound or on
	 * RemoteException.
	 */
	public boolean setScreenCaptureDisabled(boolean isScreenCapture) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setScreenCaptureDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		try {
			isResult = mRemoteIHuaWeiAidlService.setScreenCaptureDisabled(!isScreenCapture);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isResult;
	}


	/**
	 * Returns the service's flag unchanged. False can also mean unbound or a failed call.
	 */
	public boolean isScreenCaptureDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isScreenCaptureDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		try {
			isResult = mRemoteIHuaWeiAidlService.isScreenCaptureDisabled();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isResult;
	}

	/**
	 * Forwards to the service's showDownDevice. Nothing is returned, so an unbound or failing call
	 * shows up only in the logs.
	 */
	public void setShutDown() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setShutDown mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.showDownDevice();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * The service must be bound even though the reboot goes through DevicePolicyManager.reboot,
	 * which the platform allows only for a device owner on API 24 and up. Any exception, including
	 * a failed owner check, is printed and swallowed.
	 */
	public void setReboot() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setReboot mRemoteIHuaWeiAidlService==null");
			return;
		}

		try {
			mDevicePolicyManager.reboot(mComponentName);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sets the factory-reset block to the given value on API 24 and up. Unlike disableReset, it
	 * reports no result.
	 */
	public void setRestoreFactoryDisabled(boolean isDisable) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setRestoreFactoryDisabled mRemoteIHuaWeiAidlService==null");
			return;
		}
		if (isMoreThanEmui5()) {

			try {
				mRemoteIHuaWeiAidlService.setRestoreFactoryDisabled(isDisable);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Always returns true. Unlike most wrappers, it continues after requesting a bind. Any
	 * exception from the remote call, such as for an unknown package, is written to the log file
	 * instead of being thrown.
	 */
	public boolean killProcess(String packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"killProcess mRemoteIHuaWeiAidlService==null");
		}

		try {
			mRemoteIHuaWeiAidlService.killApplicationProcess(packageName);
		} catch (Exception e) {
			LogUtil.writeToFile(TAG,"无效包名或系统应用!="+e.getMessage());
		}
		return true;
	}



	/**
	 * The raw ArrayList passes through to the service unchanged. Below API 24 it returns false. On
	 * any exception, including one raised while unbound, it logs the failure and returns false.
	 */
	public boolean setSuperWhiteListForHwSystemManger(ArrayList packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSuperWhiteListForHwSystemManger mRemoteIHuaWeiAidlService==null");
		}
		if (!isMoreThanEmui5()) {
			return false;
		}

		try {
			boolean result = mRemoteIHuaWeiAidlService.setSuperWhiteListForHwSystemManger(packageName);
			Log.w(TAG, packageName.toString() + "---setSuperWhiteListForHwSystemManger===" + result);
			return result;
		} catch (Exception e) {
			Log.w(TAG, "setSuperWhiteListForHwSystemManger--!" + e.getMessage());
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Same shape as setSuperWhiteListForHwSystemManger, but it adds the packages to the service's
	 * uninstall-block list. It returns false below API 24 or after any exception.
	 */
	public boolean addDisallowedUninstallApps(ArrayList packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSuperWhiteListForHwSystemManger mRemoteIHuaWeiAidlService==null");
		}
		if (!isMoreThanEmui5()) {
			return false;
		}

		try {
			boolean result = mRemoteIHuaWeiAidlService.addDisallowedUninstallApps(packageName);
			Log.w(TAG, packageName.toString() + "---setSuperWhiteListForHwSystemManger===" + result);
			return result;
		} catch (Exception e) {
			Log.w(TAG, "setSuperWhiteListForHwSystemManger--!" + e.getMessage());
			e.printStackTrace();
			return false;
		}

	}


	/**
	 * Has three outcomes: null when unbound or below API 24, the service's list when the call
	 * works, and an empty list after an exception.
	 */
	public List<String> getSuperWhiteListForHwSystemManger() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getSuperWhiteListForHwSystemManger mRemoteIHuaWeiAidlService==null");
			return null;
		}
		if (!isMoreThanEmui5()) {
			return null;
		}

		try {
			return mRemoteIHuaWeiAidlService.getSuperWhiteListForHwSystemManger();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList<>();
	}

	/**
	 * Returns false below API 24 or after any exception, and otherwise the service's answer.
	 */
	public boolean removeSuperWhiteListForHwSystemManger(ArrayList<String> packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeSuperWhiteListForHwSystemManger mRemoteIHuaWeiAidlService==null");
		}
		if (!isMoreThanEmui5()) {
			return false;
		}

		try {
			return mRemoteIHuaWeiAidlService.removeSuperWhiteListForHwSystemManger(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Passes !enable to setSmsDisabled and returns false in every case, so the return value
	 * carries no information about success.
	 */
	public boolean enableSms(boolean enable) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"enableSms mRemoteIHuaWeiAidlService==null");
			return false;
		}

		try {
			mRemoteIHuaWeiAidlService.setSmsDisabled(!enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Inverts isSmsDisabled. False covers unbound, failed and SMS-disabled alike.
	 */
	public boolean isSmsEnabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isSmsEnabled mRemoteIHuaWeiAidlService==null");
			return false;
		}

		boolean isResult = false;
		try {
			isResult = mRemoteIHuaWeiAidlService.isSmsDisabled();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return !isResult;
	}

	/**
	 * The same inverted flag is applied to three separate remote switches: voice in general,
	 * outgoing and incoming. Each one has its own try block, so a failure in one does not skip the
	 * others. It returns true once the service is bound.
	 */
	public boolean enableTelePhone(boolean enable) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"enableTelePhone mRemoteIHuaWeiAidlService==null");
			return false;
		}

		try {
			mRemoteIHuaWeiAidlService.setVoiceDisabled(!enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		try {
			mRemoteIHuaWeiAidlService.setVoiceOutgoingDisabled(!enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		try {
			mRemoteIHuaWeiAidlService.setVoiceIncomingDisabled(!enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}


	/**
	 * Reads only the general voice switch, not the outgoing or incoming switches that
	 * enableTelePhone also sets, and inverts it.
	 */
	public boolean isTelephoneEnabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isTelephoneEnabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		try {
			isResult = mRemoteIHuaWeiAidlService.isVoiceDisabled();

		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return !isResult;
	}


	/**
	 * Returns true when any contact whose display name equals name has a phone row whose number
	 * text equals phoneNum exactly. For example, with stored numbers "123" and "456" and phoneNum
	 * "456", it walks both rows and returns true on the second; a stored "4 56" would not match.
	 */
	public boolean getContactID(String name, String phoneNum) {
		boolean isResult = false;
		Cursor rawContactCursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
				ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{String.valueOf(name)}, null);
		// A null cursor means the provider query could not run, and it is treated as no match.
		if (rawContactCursor == null) {
			return isResult;
		}
		// moveToFirst on an empty cursor leaves it past the last row, so the loop body never runs
		// and false is returned.
		rawContactCursor.moveToFirst();
		while (!rawContactCursor.isAfterLast()) {
			// The ID is read as a string and passed as the selection argument that picks that
			// contact's phone rows.
			String contactId = rawContactCursor.getString(rawContactCursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phones = mContext.getContentResolver().query(

					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new String[]{String.valueOf(contactId)}, null);
			// A failed phone query ends the whole search with false, even if later contacts were
			// not yet checked.
			if (phones == null) {
				return isResult;
			}
			phones.moveToFirst();
			while (!phones.isAfterLast()) {
				// data1 is the column that holds the number for Phone data rows.
				String strPhoneNumber = phones.getString(phones.getColumnIndex("data1"));

				Log.w(TAG, "查询数据库----phoneNumber =" + strPhoneNumber + " name =" + name);
				LogUtil.writeToFile(TAG, "查询数据库----phoneNumber =" + strPhoneNumber + " name =" + name);
				// The first exact match returns at once, so the remaining rows and contacts are
				// not visited.
				if (phoneNum.equals(strPhoneNumber)) {
					return true;
				}
				phones.moveToNext();//定位到下一个联系人电话号码
			}
			rawContactCursor.moveToNext();
		}
		return isResult;
	}

	/**
	 * Synchronized on the singleton, so two deletes by name cannot interleave. Empty or null names
	 * return immediately.
	 */
	public synchronized void deleteContactByName(String name) {

		if (TextUtils.isEmpty(name)) {
			return;
		}
		try {
			ContentResolver resolver = mContext.getContentResolver();
			Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
			// Looks up raw contacts, not aggregated contacts, by display name. Only the first
			// row's ID is used for the data delete below.
			Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Contacts._ID},
					ContactsContract.PhoneLookup.DISPLAY_NAME + "=?", new String[]{name}, null);
			if (cursor == null) {
				return;
			}
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(0);//获取联系人ID
				// All raw contacts with the name are deleted, while the data delete that follows
				// targets only the raw contact ID read from the first row.
				resolver.delete(uri, ContactsContract.PhoneLookup.DISPLAY_NAME + "=?", new String[]{name});
				Uri uri2 = Uri.parse("content://com.android.contacts/data");
				int lines = resolver.delete(uri2, "raw_contact_id=?", new String[]{id + ""});
				Log.w(TAG, "删除delete ==" + lines);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * For each contact named name, removes the whole contact (its raw contacts and all of its data
	 * rows) when one of its phone numbers equals phone exactly, so the contact's other numbers go
	 * with it.
	 */
	public void deleteContact(String name, String phone) {
		Cursor rawContactCursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
				ContactsContract.PhoneLookup.DISPLAY_NAME + "=?", new String[]{name}, null);
		if (rawContactCursor == null) {
			return;
		}
		rawContactCursor.moveToFirst();
		while (!rawContactCursor.isAfterLast()) {
			// getInt(0) works because the projection contains only the _ID column.
			int contactId = rawContactCursor.getInt(0);
			Cursor phones = mContext.getContentResolver().query(

					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new String[]{String.valueOf(contactId)}, null);
			if (phones == null) {
				return;
			}
			phones.moveToFirst();
			while (!phones.isAfterLast()) {

				String strPhoneNumber = phones.getString(phones.getColumnIndex("data1"));
				LogUtil.writeToFile(TAG, "phoneNumber1 = " + strPhoneNumber);
				if (phone.equals(strPhoneNumber)) {
					// Two deletes go in one batch: raw contacts by CONTACT_ID, then data rows by
					// CONTACT_ID. The ID is an int, so concatenating it gives a selection such as
					// contact_id=42 with no arguments.
					ArrayList<ContentProviderOperation> ops = new ArrayList<>();
					ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
							.withSelection(ContactsContract.RawContacts.CONTACT_ID + "=" + contactId, null)
							.build()
					);
					ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
							.withSelection(ContactsContract.Data.CONTACT_ID + "=" + contactId, null)
							.build()
					);
					try {
						// applyBatch runs the operations in order. A failure is printed, and the
						// phone loop carries on with the cursor it already holds.
						mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
					} catch (RemoteException e) {
						e.printStackTrace();
					} catch (OperationApplicationException e) {
						e.printStackTrace();
					}

				}

				phones.moveToNext();//定位到下一个联系人电话号码
			}
			rawContactCursor.moveToNext();//定位到下一个联系人id
		}

	}


	/**
	 * Updates only the phone Data row equal to strOldPhoneNum, keeping its own type.
	 */
	public void updateContact(String name, String strOldPhoneNum, String strNewPhoneNum) {
		// Contacts are matched by exact display name and phone rows by exact number. A blank
		// strNewPhoneNum leaves the batch empty, so nothing changes.
		Cursor rawContactCursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
				ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[]{name}, null);
		if (rawContactCursor == null) {
			return;
		}
		rawContactCursor.moveToFirst();
		while (!rawContactCursor.isAfterLast()) {
			String contactId = rawContactCursor.getString(rawContactCursor.getColumnIndex(ContactsContract.Contacts._ID));
			LogUtil.writeToFile(TAG, "id = " + contactId);
			Cursor phones = mContext.getContentResolver().query(

					ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
					new String[]{String.valueOf(contactId)}, null);
			if (phones == null) {
				return;
			}
			phones.moveToFirst();
			while (!phones.isAfterLast()) {

				String strPhoneNumber = phones.getString(phones.getColumnIndex("data1"));
				LogUtil.writeToFile(TAG, "phoneNumber = " + strPhoneNumber);
				if (strOldPhoneNum.equals(strPhoneNumber)) {
					ArrayList<ContentProviderOperation> ops = new ArrayList<>();

					{
						// trim() is used only for the emptiness test. The untrimmed strNewPhoneNum
						// is the value that gets stored.
						if (!strNewPhoneNum.trim().equals("")) {
							ops.add(ContentProviderOperation
									.newUpdate(ContactsContract.Data.CONTENT_URI)
									.withSelection(
											ContactsContract.Data._ID
													+ "=? AND "
													+ ContactsContract.Data.MIMETYPE + "=?",
											new String[]{phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID)),
													ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE})
									.withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, strNewPhoneNum)
									.withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
											phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE)))
									.build());
							Log.d(TAG, "update number: " + strNewPhoneNum.trim());
						}
					}

					try {
						// With an empty ops list the batch still runs but changes nothing.
						mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
					} catch (RemoteException e) {
						e.printStackTrace();
					} catch (OperationApplicationException e) {
						e.printStackTrace();
					}

				}
				phones.moveToNext();//定位到下一个联系人电话号码
			}
			rawContactCursor.moveToNext();
		}

	}

	/**
	 * Passes !enable to setWifiApDisabled and returns false in every case.
	 */
	public boolean enableWifiAP(boolean enable) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"enableWifiAP mRemoteIHuaWeiAidlService==null");
			return false;
		}

		try {
			mRemoteIHuaWeiAidlService.setWifiApDisabled(!enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Inverts isWifiApDisabled. It returns false when unbound or on RemoteException.
	 */
	public boolean isWifiAPEnabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isWifiAPEnabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		try {
			isResult = mRemoteIHuaWeiAidlService.isWifiApDisabled();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return !isResult;
	}

	/**
	 * Clears the NFC block and returns false whatever happens.
	 */
	public boolean openNfc() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"openNfc mRemoteIHuaWeiAidlService==null");
			return false;
		}

		try {
			mRemoteIHuaWeiAidlService.setNfcDisabled(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sets the NFC block and returns false whatever happens.
	 */
	public boolean closeNfc() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"closeNfc mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			mRemoteIHuaWeiAidlService.setNfcDisabled(true);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Enables both external storage and USB OTG. Each uses its own try block, so a failure in one
	 * does not stop the other. It returns true once the service is bound.
	 */
	public boolean enableSD() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"enableSD mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			mRemoteIHuaWeiAidlService.setExternalStorageDisabled(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		try {
			mRemoteIHuaWeiAidlService.setUSBOtgDisabled(false);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Mirror of enableSD: it blocks external storage and USB OTG in separate steps and returns
	 * true once the service is bound.
	 */
	public boolean disableSD() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"disableSD mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			mRemoteIHuaWeiAidlService.setExternalStorageDisabled(true);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		try {
			mRemoteIHuaWeiAidlService.setUSBOtgDisabled(true);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Returns the raw "disabled" flag. False also covers unbound and failed calls, so false does
	 * not prove that OTG is allowed.
	 */
	public boolean isUSBOtgDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isUSBOtgDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isResult = mRemoteIHuaWeiAidlService.isUSBOtgDisabled();
			return isResult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isExternalStorageDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isExternalStorageDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isResult = mRemoteIHuaWeiAidlService.isExternalStorageDisabled();
			return isResult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Makes the same remote query as isExternalStorageDisabled but inverts it. The USB OTG state
	 * is not consulted.
	 */
	public boolean isSDEnabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isSDEnabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		try {
			isResult = mRemoteIHuaWeiAidlService.isExternalStorageDisabled();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return !isResult;
	}


	/**
	 * Wraps the single name in a one-element list for the list-based remote call. It returns false
	 * below API 24, while unbound or on error.
	 */
	public boolean addDeviceToBTWhiteList(String deviceName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addDeviceToBTWhiteList mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (!isMoreThanEmui5()) {
			return false;
		}
		ArrayList<String> DeviceList = new ArrayList<>();
		DeviceList.add(deviceName);
		try {
			boolean result = mRemoteIHuaWeiAidlService.addBluetoothDevicesToWhiteList(DeviceList);
			return result;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Below API 24 it returns true without sending anything. On API 24 and up, a null or empty
	 * list returns false, and so does a RemoteException, after the list is written to the log
	 * file.
	 */
	public boolean setBluetoothPolicies(ArrayList<String> addBTWhiteList) {

		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setBluetoothPolicies mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (isMoreThanEmui5()) {
			if (addBTWhiteList != null && addBTWhiteList.size() > 0) {
				try {
					boolean result = mRemoteIHuaWeiAidlService.addBluetoothDevicesToWhiteList(addBTWhiteList);
					return result;
				} catch (RemoteException e) {
					e.printStackTrace();

					LogUtil.writeToFile(TAG,"setBluetoothPolicies== 添加蓝牙白名单"+addBTWhiteList.toString());
				}
			}
		} else {
			return true;
		}
		return false;
	}


	/**
	 * Single-name counterpart of deleteDeviceToBTWhiteLists. After a RemoteException this version
	 * returns true, while the list version returns false.
	 */
	public boolean deleteDeviceToBTWhiteList(String deviceName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"deleteDeviceToBTWhiteList mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (!isMoreThanEmui5()) {
			return false;
		}
		ArrayList<String> DeviceList = new ArrayList<>();
		DeviceList.add(deviceName);
		try {
			boolean result = mRemoteIHuaWeiAidlService.removeBluetoothDevicesFromWhiteList(DeviceList);
			return result;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	
	/**
	 * The raw ArrayList is sent unchanged. It returns false below API 24, while unbound or on
	 * RemoteException.
	 */
	public boolean deleteDeviceToBTWhiteLists(ArrayList outlist) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"deleteDeviceToBTWhiteLists mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (!isMoreThanEmui5()) {
			return false;
		}

		try {
			boolean result = mRemoteIHuaWeiAidlService.removeBluetoothDevicesFromWhiteList(outlist);
			return result;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * Continues after requesting a bind. Any exception from the remote call, including one raised
	 * while unbound, yields false.
	 */
	public boolean setNetworkLocationDisabled(boolean disabled) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setNetworkLocationDisabled mRemoteIHuaWeiAidlService==null");
		}
		try {
			boolean result = mRemoteIHuaWeiAidlService.setNetworkLocationDisabled(disabled);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the service flag, or false when the call cannot be made.
	 */
	public boolean isNetworkLocationDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isNetworkLocationDisabled mRemoteIHuaWeiAidlService==null");
		}
		try {
			boolean result = mRemoteIHuaWeiAidlService.isNetworkLocationDisabled();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same pattern as setNetworkLocationDisabled: it returns the service's answer, or false after
	 * any exception.
	 */
	public boolean setUnknownSourceAppInstallDisabled(boolean disabled) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"mRemoteIHuaWeiAidlService mRemoteIHuaWeiAidlService==null");
		}
		try {
			boolean result = mRemoteIHuaWeiAidlService.setUnknownSourceAppInstallDisabled(disabled);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same pattern again: it returns the service flag, or false after any exception.
	 */
	public boolean isUnknownSourceAppInstallDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isUnknownSourceAppInstallDisabled mRemoteIHuaWeiAidlService==null");
		}
		try {
			boolean result = mRemoteIHuaWeiAidlService.isUnknownSourceAppInstallDisabled();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * visible=true passes false to setHomeButtonDisabled. It returns true once the service is
	 * bound, and below API 24 nothing is sent.
	 */
	public boolean setHomeKeyVisible(boolean visible) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setHomeKeyVisible mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (isMoreThanEmui5()) {
			try {
				mRemoteIHuaWeiAidlService.setHomeButtonDisabled(!visible);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		return true;
	}

	/**
	 * Works like setHomeKeyVisible but for the recent-tasks button: visible=true passes false to
	 * setTaskButtonDisabled, and below API 24 nothing is sent.
	 */
	public boolean setRecentKeyVisible(boolean visible) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setRecentKeyVisible mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (isMoreThanEmui5()) {
			try {
				mRemoteIHuaWeiAidlService.setTaskButtonDisabled(!visible);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * The argument is sent as is: unvisible=true disables the back button. There is no API level
	 * check, and it returns true once the service is bound.
	 */
	public boolean setBackButtonDisabled(boolean unvisible) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setBackButtonDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}

		try {
			mRemoteIHuaWeiAidlService.setBackButtonDisabled(unvisible);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * isOpen=true passes false to setDataConnectivityDisabled. It returns true once the service is bound.
	 */
	public boolean openDataConnectivity(boolean isOpen) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isOpen mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			mRemoteIHuaWeiAidlService.setDataConnectivityDisabled(!isOpen);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Returns the service's isDataConnectivityDisabled result inverted. It returns
	 * false on RemoteException.
	 */
	public boolean isDataConnectivityOpen() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isDataConnectivityOpen mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isOpen = !mRemoteIHuaWeiAidlService.isDataConnectivityDisabled();
			return isOpen;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * The flag is passed through as is. Nothing is sent below API 24, and it returns true once the
	 * service is bound.
	 */
	public boolean openGps(boolean isOpen) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"openGps mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (isMoreThanEmui5()) {
			try {
				mRemoteIHuaWeiAidlService.turnOnGPS(isOpen);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return true;
	}


	/**
	 * Locks the screen through setLockMethod and returns true, unless lockNow throws.
	 */
	public boolean setPasswordNone() {

		setLockMethod("");
		return true;
	}

	/**
	 * Sends the list only on API 24 and up. An unbound call returns after requesting a bind, and
	 * any exception is printed.
	 */
	public void addNetworkAccessWhitelist(List<String> lists) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addNetworkAccessWhitelist mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			if (isMoreThanEmui5()) {
				mRemoteIHuaWeiAidlService.addNetworkAccessWhitelist(lists);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removal counterpart of addNetworkAccessWhitelist, with the same guards.
	 */
	public void removeNetworkAccessWhitelist(List<String> lists) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeNetworkAccessWhitelist mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			if (isMoreThanEmui5()) {
				mRemoteIHuaWeiAidlService.removeNetworkAccessWhitelist(lists);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns null while unbound, below API 24 or on RemoteException, and otherwise the service's
	 * list.
	 */
	public List<String> getNetworkAccessWhitelist() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getNetworkAccessWhitelist mRemoteIHuaWeiAidlService==null");
			return null;
		}
		if (isMoreThanEmui5()) {
			try {
				return mRemoteIHuaWeiAidlService.getNetworkAccessWhitelist();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns false in every case, even after a successful remote deleteApn, so callers cannot
	 * learn the outcome from it.
	 */
	public boolean deleteApn(String selectApn) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"name mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (isMoreThanEmui5()) {
			try {
				mRemoteIHuaWeiAidlService.deleteApn(selectApn);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Returns an empty array for any uid without contacting the service.
	 */
	public String[] getAppTrafficInfo(int uid) {

		return new String[0];
	}


	/**
	 * Returns the service's flag unchanged. False also means unbound or failed.
	 */
	public boolean isStatusBarExpandPanelDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isStatusBarExpandPanelDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean result = mRemoteIHuaWeiAidlService.isStatusBarExpandPanelDisabled();
			return result;
		} catch (RemoteException e) {

			e.printStackTrace();
		}
		return false;
	}

	/**
	 * No API level check: the flag is passed as is and no result comes back.
	 */
	public void setStatusBarExpandPanelDisabled(boolean flag) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setStatusBarExpandPanelDisabled mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.setStatusBarExpandPanelDisabled(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the launcher by package and activity name on API 24 and up. No result is reported.
	 */
	public void setDefaultLauncher(String packageName, String activityName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setDefaultLauncher mRemoteIHuaWeiAidlService==null");
			return;
		}

		if (isMoreThanEmui5()) {
			try {
				mRemoteIHuaWeiAidlService.setDefaultLauncher(packageName, activityName);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * On API 24 and up it returns the service's answer. Below that, or after a RemoteException, it
	 * returns true even though nothing was applied. It returns false only when unbound.
	 */
	public boolean addSingleApp(String packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addSingleApp mRemoteIHuaWeiAidlService==null");
			return false;
		}

		if (isMoreThanEmui5()) {
			try {
				boolean result = mRemoteIHuaWeiAidlService.addSingleApp(packageName);
				return result;
			} catch (RemoteException e) {

				e.printStackTrace();

			}
		}
		return true;
	}

	/**
	 * Same outcomes as addSingleApp, but it calls clearSingleApp.
	 */
	public boolean clearSingleApp(String packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"clearSingleApp mRemoteIHuaWeiAidlService==null");
			return false;
		}

		if (isMoreThanEmui5()) {
			try {
				boolean result = mRemoteIHuaWeiAidlService.clearSingleApp(packageName);
				return result;
			} catch (RemoteException e) {

				e.printStackTrace();

			}
		}
		return true;
	}

	/**
	 * Same pattern as addSingleApp: it returns true below API 24 or after a RemoteException, and
	 * false only when unbound.
	 */
	public boolean addIgnoreFrequentRelaunchAppList(ArrayList<String> packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addIgnoreFrequentRelaunchAppList mRemoteIHuaWeiAidlService==null");
			return false;
		}

		if (isMoreThanEmui5()) {
			try {
				boolean result = mRemoteIHuaWeiAidlService.addIgnoreFrequentRelaunchAppList(packageName);
				return result;
			} catch (RemoteException e) {

				e.printStackTrace();

			}
		}
		return true;
	}

	/**
	 * Removal counterpart of addIgnoreFrequentRelaunchAppList, with the same return rules.
	 */
	public boolean removeIgnoreFrequentRelaunchAppList(ArrayList<String> packageName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeIgnoreFrequentRelaunchAppList mRemoteIHuaWeiAidlService==null");
			return false;
		}

		if (isMoreThanEmui5()) {
			try {
				boolean result = mRemoteIHuaWeiAidlService.removeIgnoreFrequentRelaunchAppList(packageName);
				return result;
			} catch (RemoteException e) {

				e.printStackTrace();

			}
		}
		return true;
	}

	/**
	 * Counterpart of setDefaultLauncher. It is skipped below API 24.
	 */
	public void clearDefaultLauncher() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"clearDefaultLauncher mRemoteIHuaWeiAidlService==null");
			return;
		}
		if (isMoreThanEmui5()) {
			try {
				mRemoteIHuaWeiAidlService.clearDefaultLauncher();
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
	}



	/**
	 * False also means unbound, below API 24 or failed.
	 */
	public boolean isVpnDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isVpnDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (isMoreThanEmui5()) {
			try {
				boolean result = mRemoteIHuaWeiAidlService.isVpnDisabled();
				return result;
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Removes nothing: the result of the version check is discarded and false is always returned.
	 */
	public boolean deleteVpnProfile(String name) {
		isMoreThanEmui5();
		return false;
	}

	/**
	 * Returns null unless the service is bound, the device is on API 24 or higher, and the call
	 * succeeds.
	 */
	public List<String> getVpnList() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getVpnList mRemoteIHuaWeiAidlService==null");
			return null;
		}

		List<String> result = null;
		if (isMoreThanEmui5()) {
			try {
				result = mRemoteIHuaWeiAidlService.getVpnList();
				return result;
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns the service's answer on API 24 and up. It returns false when unbound, on an older
	 * release, or on RemoteException.
	 */
	public boolean addSSIDToBlackList(ArrayList<String> ssidsList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addSSIDToBlackList mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.addSSIDToBlackList(ssidsList);
				return isResult;
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Removal counterpart of addSSIDToBlackList, with the same return rules.
	 */
	public boolean removeSSIDFromBlackList(ArrayList<String> ssidsList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeSSIDFromBlackList mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		if (isMoreThanEmui5()) {
			try {
				isResult = mRemoteIHuaWeiAidlService.removeSSIDFromBlackList(ssidsList);
				return isResult;
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * The two empty cases differ: an empty list while unbound (with no log line), and null after a
	 * RemoteException.
	 */
	public List<String> getPersistentApp() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();

			return new ArrayList<>();
		}

		try {
			List<String> persistentAppList = mRemoteIHuaWeiAidlService.getPersistentApp();
			return persistentAppList;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The raw List is passed to addPersistentApp, and nothing is reported back.
	 */
	public void setPersistentApp(List appList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setPersistentApp mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.addPersistentApp(appList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The remote call returns a status that is only written to the log file. Callers get
	 * nothing back.
	 */
	public void installappication(String packageName, String APKfilePath){
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setPersistentApp mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			// The remote call takes the APK path first and the package name second, the reverse of
			// this method's parameter order.
			boolean installappication = mRemoteIHuaWeiAidlService.installappication(APKfilePath, packageName);
			LogUtil.writeToFile(TAG,"安装结果"+installappication);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The result of hideLaunchApp is only written to the log file.
	 */
	public void hideApplication(String packageName){
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setPersistentApp mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {

			boolean installappication = mRemoteIHuaWeiAidlService.hideLaunchApp(packageName);
			LogUtil.writeToFile(TAG,"隐藏=="+installappication);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removal counterpart of setPersistentApp. Exceptions of any kind are printed.
	 */
	public void removePersistentApp(List appList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removePersistentApp mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.removePersistentApp(appList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Null or empty lists are not sent, and exceptions are printed.
	 */
	public void addDisallowedRunningApp(List appList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addDisallowedRunningApp mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			if (appList != null && appList.size() > 0) {
				mRemoteIHuaWeiAidlService.addDisallowedRunningApp(appList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as addDisallowedRunningApp but for removal, except that exceptions are dropped without
	 * printing.
	 */
	public void removeDisallowedRunningApp(List appList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeDisallowedRunningApp mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			if (appList != null && appList.size() > 0) {
				mRemoteIHuaWeiAidlService.removeDisallowedRunningApp(appList);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Null covers unbound and RemoteException as well as a null list from the service.
	 */
	public List<String> getDisallowedRunningApp() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getDisallowedRunningApp mRemoteIHuaWeiAidlService==null");
			return null;
		}
		try {
			List<String> appList = mRemoteIHuaWeiAidlService.getDisallowedRunningApp();
			return appList;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Asks the service to activate mComponentName as device admin on API 24 and up.
	 * setResetPasswordToken uses it as its fallback, and mComponentName must already have been set
	 * by init.
	 */
	public void setSilentActiveAdmin() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSilentActiveAdmin mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			if (isMoreThanEmui5()) {
				mRemoteIHuaWeiAidlService.setSilentActiveAdmin(mComponentName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The raw List passes through, and exceptions of any kind are printed.
	 */
	public void addDisabledDeactivateMdmPackages(List packages) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addDisabledDeactivateMdmPackages mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.addDisabledDeactivateMdmPackages(packages);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removal counterpart of addDisabledDeactivateMdmPackages, though here only RemoteException is
	 * caught.
	 */
	public void removeDisabledDeactivateMdmPackages(List packages) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeDisabledDeactivateMdmPackages mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.removeDisabledDeactivateMdmPackages(packages);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when unbound on entry or after an exception, and otherwise the service's list.
	 */
	public List<String> getDisabledDeactivateMdmPackageList() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getDisabledDeactivateMdmPackageList mRemoteIHuaWeiAidlService==null");
			return null;
		}
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			return new ArrayList<>();
		}
		try {
			List<String> appList = mRemoteIHuaWeiAidlService.getDisabledDeactivateMdmPackageList();
			return appList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns an empty array without any lookup. listImei below does the same.
	 */
	public String[] listIccid() {


		return new String[0];
	}

	public String[] listImei() {


		return new String[0];
	}

	//一体安全管理
	//指纹
	public boolean enableBiometricRecognition(boolean enable) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"enableBiometricRecognition mRemoteIHuaWeiAidlService==null");
			return false;
		}

		if (enable) {
			try {
				mRemoteIHuaWeiAidlService.setUnlockByFingerprintDisabled(!enable);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			try {
				mRemoteIHuaWeiAidlService.setUnlockByFingerprintDisabled(!enable);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Passes the user ID straight to the service. Outcomes are not reported.
	 */
	public void switchUser(int userId) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"switchUser mRemoteIHuaWeiAidlService==null");
			return;
		}

		try {
			mRemoteIHuaWeiAidlService.switchUser(userId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Inverts isUnlockByFingerprintDisabled. It returns false for unbound or failed calls.
	 */
	public boolean isBiometricRecognitionEnabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isBiometricRecognitionEnabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		boolean isResult = false;
		try {
			isResult = mRemoteIHuaWeiAidlService.isUnlockByFingerprintDisabled();
		} catch (RemoteException e) {
			e.printStackTrace();
			return false;
		}
		return !isResult;
	}

	//SDCard
	public boolean setPeripheral(int type) {
		// Type 0 disables SD card writing and any other value enables it, so -1 and 2 both enable.
		// It always returns false.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setPeripheral mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (type == 0) {
			try {
				mRemoteIHuaWeiAidlService.setSDWritingDisabled(true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {

			try {
				mRemoteIHuaWeiAidlService.setSDWritingDisabled(false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	/**
	 * Maps the service flag back to setPeripheral's codes: writing disabled gives 0 and writing
	 * enabled gives 1. An unbound call also gives 0.
	 */
	public int getPeripheralMode() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getPeripheralMode mRemoteIHuaWeiAidlService==null");
			return 0;
		}
		Boolean isResult = null;
		try {
			isResult = mRemoteIHuaWeiAidlService.isSDWritingDisabled();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return isResult ? 0 : 1;
	}


	/**
	 * Returns an empty array without consulting the service.
	 */
	public String[] getWlanApPolicies() {


		return new String[0];
	}

	//系统升级策略
	public boolean setSystemUpdatePolicies(int disabled) {
		// A value of 0 disables system updates and any other value enables them, the same
		// 0-means-block convention as setPeripheral. It returns false regardless.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSystemUpdatePolicies mRemoteIHuaWeiAidlService==null");
			return false;
		}
		if (disabled == 0) {
			try {
				mRemoteIHuaWeiAidlService.setSystemUpdateDisabled(true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			try {
				mRemoteIHuaWeiAidlService.setSystemUpdateDisabled(false);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}


	/**
	 * Returns the service flag, or false when unbound or on RemoteException.
	 */
	public boolean isSystemUpdateDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isSystemUpdateDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.isSystemUpdateDisabled();
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This method and the policy getters that follow it up to isTelephonyCalling return empty
	 * arrays without consulting the service.
	 */
	public String[] getDeviceState() {


		return new String[0];
	}


	public String[] getRunAppPolicies() {


		return new String[0];
	}

	public String[] getInstallUninstallPolicies() {


		return new String[0];
	}

	public String[] getSilentInstallUninstallPolicies() {


		return new String[0];
	}

	public String[] getAppInstallationPolicies() {


		return new String[0];
	}

	public String[] getAppUninstallationPolicies() {

		return new String[0];
	}

	/**
	 * Asks TelephonyManager, not the remote service; the bind request only prepares later calls.
	 * OFFHOOK (a call is active) or RINGING counts as calling, and IDLE does not. It needs init to
	 * have set mContext.
	 */
	public boolean isTelephonyCalling() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isTelephonyCalling mRemoteIHuaWeiAidlService==null");
		}
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
		boolean isCalling;
		if (TelephonyManager.CALL_STATE_OFFHOOK == tm.getCallState() ||
				TelephonyManager.CALL_STATE_RINGING == tm.getCallState()) {
			isCalling = true;
		} else {
			isCalling = false;
		}
		Log.w(TAG, "---isTelephonyCalling---" + isCalling);
		LogUtil.writeToFile(TAG,"---isTelephonyCalling---"+isCalling);
		return isCalling;
	}


	//多用户
	public int getUserCount() {
		// -1 signals both unbound and RemoteException. Any other value is the count reported by
		// the service.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"installApplication mRemoteIHuaWeiAidlService==null");
			return -1;
		}
		try {
			int userCount = mRemoteIHuaWeiAidlService.getUserCount();
			return userCount;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}


	/**
	 * Returns the service flag, or false when it cannot be read.
	 */
	public boolean isUserProfilesDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isUserProfilesDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.isUserProfilesDisabled();
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Passes the flag through and returns the service's answer, or false when unbound or on error.
	 */
	public boolean setUserProfilesDisabled(boolean disabled) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setUserProfilesDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.setUserProfilesDisabled(disabled);
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	//wifi白名单管理
	public boolean isWifiProfileSet(WifiConfiguration wfg) {
		// Takes a WifiConfiguration but never sends it. It returns false every time and only
		// requests a bind when unbound.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isWifiProfileSet mRemoteIHuaWeiAidlService==null");
		}
		return false;
	}

	/**
	 * Returns the service flag, or false when unbound or failed.
	 */
	public boolean isWifiAutoConnectionDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isWifiAutoConnectionDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.isWifiAutoConnectionDisabled();
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setWifiProfile(WifiConfiguration wfg) {
		// Like isWifiProfileSet, it returns false without using wfg.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setWifiProfile mRemoteIHuaWeiAidlService==null");
		}
		return false;
	}

	/**
	 * Returns null when unbound or on RemoteException.
	 */
	public List<String> getWifiProfileList() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getWifiProfileList mRemoteIHuaWeiAidlService==null");
			return null;
		}
		try {
			List<String> WifiProfileList = mRemoteIHuaWeiAidlService.getWifiProfileList();
			return WifiProfileList;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	public boolean removeWifiProfile(WifiConfiguration wfg) {
		// Like isWifiProfileSet, it returns false without using wfg.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeWifiProfile mRemoteIHuaWeiAidlService==null");
		}
		return false;
	}

	public boolean addMdmNumberList(ArrayList<String> numberList, int listType, boolean isClearList, boolean isBlackList) {
		// Arguments pass through unchanged. Below API 24, or after any exception including one
		// raised while unbound, the result stays false.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addMdmNumberList mRemoteIHuaWeiAidlService==null");
		}

		boolean result = false;
		if (isMoreThanEmui5()) {
			try {
				result = mRemoteIHuaWeiAidlService.addMdmNumberList(numberList, listType, isClearList, isBlackList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public boolean removeMdmNumberList(ArrayList<String> numberList, int listType, boolean isClearList, boolean isBlackList) {
		// Removal counterpart of addMdmNumberList, with the same rules.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeMdmNumberList mRemoteIHuaWeiAidlService==null");
		}

		boolean result = false;
		if (isMoreThanEmui5()) {
			try {
				result = mRemoteIHuaWeiAidlService.removeMdmNumberList(numberList, listType, isClearList, isBlackList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public boolean setSystemUpdateDisabled(boolean disabled) {
		// Direct form of setSystemUpdatePolicies: it takes the flag itself and returns the
		// service's answer instead of a fixed false.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSystemUpdateDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.setSystemUpdateDisabled(disabled);
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setSettingsApplicationDisabled(boolean disabled) {
		// Passes the flag through and returns the service's answer, or false when unbound or on
		// error.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSettingsApplicationDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.setSettingsApplicationDisabled(disabled);
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean isSettingsApplicationDisabled() {
		// Returns the service flag, or false when unbound or on error.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isSettingsApplicationDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.isSettingsApplicationDisabled();
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	public boolean setSystemBrowserDisabled(boolean disabled) {
		// Passes the flag through and returns the service's answer, or false when unbound or on
		// error.
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSystemBrowserDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.setSystemBrowserDisabled(disabled);
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The who argument is not sent, because the remote query takes no parameters.
	 */
	public boolean isSystemBrowserDisabled(ComponentName who) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isSystemBrowserDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.isSystemBrowserDisabled();
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Forwards the package name. No result is returned.
	 */
	public void clearPackageData(String pkgName) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"clearPackageData mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.clearPackageData(pkgName);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the list as given, with no API check and no result.
	 */
	public void disableInstallSource(List<String> sourceList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"disableInstallSource mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.disableInstallSource(sourceList);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes no arguments and reports no result.
	 */
	public void enableInstallPackage() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"enableInstallPackage mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.enableInstallPackage();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when unbound or on RemoteException.
	 */
	public List<String> getInstallPackageSourceWhiteList() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getInstallPackageSourceWhiteList mRemoteIHuaWeiAidlService==null");
			return null;
		}
		try {
			List<String> sourceWhiteList = mRemoteIHuaWeiAidlService.getInstallPackageSourceWhiteList();
			return sourceWhiteList;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the service flag, or false when unbound or failed.
	 */
	public boolean isInstallSourceDisabled() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isInstallSourceDisabled mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isResult = mRemoteIHuaWeiAidlService.isInstallSourceDisabled();
			return isResult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Forwards the list unchanged. Only RemoteException is caught.
	 */
	public void addInstallPackageWhiteList(List<String> lists) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"addInstallPackageWhiteList mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.addInstallPackageWhiteList(lists);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removal counterpart of addInstallPackageWhiteList.
	 */
	public void removeInstallPackageWhiteList(List<String> lists) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"removeInstallPackageWhiteList mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.removeInstallPackageWhiteList(lists);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when unbound or on RemoteException.
	 */
	public List<String> getInstallPackageWhiteList() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"getInstallPackageWhiteList mRemoteIHuaWeiAidlService==null");
			return null;
		}
		try {
			List<String> WhiteList = mRemoteIHuaWeiAidlService.getInstallPackageWhiteList();
			return WhiteList;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Root state is reported by the service. False also covers unbound and failed calls.
	 */
	public boolean isRooted() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"isRooted mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.isRooted();
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The long value is passed unchanged, and no result comes back.
	 */
	public void setSysTime(long time) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"setSysTime mRemoteIHuaWeiAidlService==null");
			return;
		}
		try {
			mRemoteIHuaWeiAidlService.setSysTime(time);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The Bitmap is returned by the service over the binder. It is null when unbound or on
	 * RemoteException.
	 */
	public Bitmap captureScreen() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"captureScreen mRemoteIHuaWeiAidlService==null");
			return null;
		}
		try {
			Bitmap bitmap = mRemoteIHuaWeiAidlService.captureScreen();
			return bitmap;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The path is sent unchanged. It returns false when unbound, on RemoteException, or when the
	 * service reports failure.
	 */
	public boolean formatSDCard(String path) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"formatSDCard mRemoteIHuaWeiAidlService==null");
			return false;
		}
		try {
			boolean isRsult = mRemoteIHuaWeiAidlService.formatSDCard(path);
			return isRsult;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True on API 24 (Android 7.0) and higher. Most policy calls in this class use this gate.
	 */
	public boolean isMoreThanEmui5() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return true;
		}
		return false;
	}

	/**
	 * True on API 26 (Android 8.0) and higher. It gates setCustomSettingsMenu and
	 * forceMobiledataOn, while setResetPasswordToken checks the same level directly.
	 */
	public boolean isMoreThanEmui8() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return true;
		}
		return false;
	}


	/**
	 * The list is sent only on API 26 and up. An unbound call returns without a log line.
	 */
	public void setCustomSettingsMenu(List<String> settingsList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();

			return;
		}
		try {
			if (isMoreThanEmui8()) {
				mRemoteIHuaWeiAidlService.setCustomSettingsMenu(settingsList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sent only on API 26 and up, with no argument and no result.
	 */
	public void forceMobiledataOn() {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();

			return;
		}
		try {
			if (isMoreThanEmui8()) {
				mRemoteIHuaWeiAidlService.forceMobiledataOn();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Apart from requesting a bind when unbound, this performs no work and leaves result
	 * unchanged.
	 */
	public void setSysAppList(Map<String, String> sysAppList, Bundle result) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();

			return;
		}
		if (!isMoreThanEmui8()) {

		}

	}

	/**
	 * Returns null in every case. The only side effect, on the unbound path, is the bind request.
	 */
	public List<String> getSysAppList(List<String> sysAppList) {
		if (mRemoteIHuaWeiAidlService == null) {
			bindService();
			LogUtil.writeToFile(TAG,"installApplication mRemoteIHuaWeiAidlService==null");
			return null;
		}
		if (!isMoreThanEmui8()) {

		}

		return null;
	}


	private void initPolicy(Context context) {



	}


	/**
	 * Each method from here to the end of the class returns a fixed value or returns without doing
	 * anything. None of them reads state or contacts the service.
	 */
	public String getWlanConfiguration() {
		return null;
	}


	public boolean setWlanConfiguration(String wlanConfiguratio) {
		return false;
	}


	public boolean enableFingerNavigation(boolean enabled) {
		return false;
	}


	public boolean setSilentInstallUninstallPolicies(int isWhite,
													 String[] packageName) {
		return false;
	}


	public boolean setAdbInstallUninstallPolicies(int Policies) {
		return false;
	}


	public boolean openWifiOnBG(boolean enable) {
		return false;
	}


	public boolean enable4G(int apnID) {
		return false;
	}


	public boolean setInstallUninstallPolicies(int state,
											   String[] packageName) {
		return false;
	}


	public boolean setRunAppPolicies(int state, String[] packageName) {
		return false;
	}


	public boolean isWifiOpened() {
		return false;
	}


	public boolean isWifiOpenedOnBGSlient() {
		return false;
	}



	public boolean setPasswordWithPolicy(String password, int policyIndex) {
		return false;
	}


	/**
	 * Returns an empty string rather than null, unlike the other getters nearby.
	 */
	public String getCurrentApn() {
		return "";
	}


	public WifiConfiguration getWifiApConfiguration() {
		return null;
	}


	public boolean setWifiApConfiguration(WifiConfiguration wifiConfig) {
		return false;
	}

	public HashMap<String, String> getAppInstallationPolicy() {
		return null;
	}






	public boolean enableFlash(boolean enabled) {
		return false;
	}


	public boolean enableIr(boolean enabled) {
		return false;
	}


	public boolean enableSecSimcard(boolean enable) {
		return false;
	}


	public boolean enableBluetoothOpp(boolean enable) {
		return false;
	}


	public boolean enableSpeaker(boolean enabled) {
		return false;
	}



	public boolean setLocationPolicy(int flag) {
		return false;
	}

	public boolean setKeyVisible(boolean isDisplayed) {
		return false;
	}



	public boolean setAppPermission(String packageName, String isAllow) {
		return false;
	}



	/**
	 * Overload taking a numeric ID. The String overload of setCurrentApn above is the one that
	 * reaches the service.
	 */
	public boolean setCurrentApn(int apnId) {
		return false;
	}


	public ContentValues getApn(int id) {
		return null;
	}


	public List<String> getApnList() {
		return null;
	}


	public boolean setUserApnMgrPolicies(int policies) {
		return false;
	}


	public boolean setUserPasswordPolicies(int policies) {
		return false;
	}


	public boolean setAppInstallationPolicy(HashMap<String, String> packageList) {
		return false;
	}


	public String getAppPermission(String packageName) {

		return null;
	}

	public String insertContact(String name, String jobNum, String longNum) {
		return null;
	}


	public String getAllContactInfo() {
		return null;
	}


	public List<String[]> getAppPowerUsage() {
		return null;
	}





	public int getLocationPolicy() {
		return 0;
	}




	public int getSystemUpdatePolicies() {
		return 0;
	}


	public List<String[]> getRunningApplication() {
		return null;
	}




	public int getUserPasswordPolicies() {
		return 0;
	}


	public int getUserApnMgrPolicies() {
		return 0;
	}


	public int getAdbInstallUninstallPolicies() {
		return 0;
	}


	public boolean setWlanApPolicies(int policies, String[] packageName) {
		return false;
	}


	public boolean setWifiApOpened(WifiConfiguration wifiConfig, boolean enabled) {
		return false;
	}


	public int getVpnServiceState() {
		return 0;
	}




	public Uri getActualDefaultRingtoneUri(Context context, int type) {
		return null;
	}


	/**
	 * Always false. isRooted above is the method that asks the service.
	 */
	public boolean isDeviceRooted() {
		return false;
	}


	public boolean isIrEnabled() {
		return false;
	}


	/**
	 * Always false. openGps above only sets the state and never reads it back.
	 */
	public boolean isGpsOpend() {
		return false;
	}


	public boolean isFlashEnabled() {
		return false;
	}


	public boolean isLocationServiceForced() {
		return false;
	}


	public boolean isBluetoothOppEnabled() {
		return false;
	}


	public boolean isSecSimcardEnabled() {
		return false;
	}


	public boolean isWifiAPOpened() {
		return false;
	}


	public boolean openWifiOnBGSlient() {
		return false;
	}


	public boolean is4GOpen() {
		return false;
	}


	public boolean isSpeakerEnabled() {
		return false;
	}


	public int getWifiApState() {
		return 0;
	}


	public boolean deleteMacFromWifiList(String MAC) {
		return false;
	}


	public boolean deleteMacFromWifiAPList(String MAC) {
		return false;
	}


	public boolean deleteItemFromIACList(String packageName) {
		return false;
	}

	public void enableInstallWhiteListFunction(boolean enable) {
	}


	public boolean deleteMacFromBTSocketList(String MAC) {
		return false;
	}


	public void enableUninstallWhiteListFunction(boolean enable) {
	}


	public boolean addMacToBTSocketList(String MAC) {
		return false;
	}


	public boolean queryMacFromBTSocketList(String MAC) {
		return false;
	}


	public boolean addMacToWifiList(String MAC) {
		return false;
	}


	public boolean addMacToWifiAPList(String MAC) {
		return false;
	}


	public boolean queryMacFromWifiList(String MAC) {
		return false;
	}


	public boolean queryMacFromWifiAPList(String MAC) {
		return false;
	}


	public List<String> queryAllIACList() {
		return null;
	}


	public boolean queryIACList(String packageName) {
		return false;
	}

	public boolean queryBTWhiteList(String MAC) {
		return false;
	}


	public List<String> queryAllBTWhiteList() {
		return null;
	}


	public boolean addItemToIACList(String packageName) {
		return false;
	}


	/**
	 * Returns a null Boolean, so callers must check it before unboxing.
	 */
	public Boolean releaseLockScreen() {
		return null;
	}


	/**
	 * Always false. setPassword and setPasswordNone are the methods that actually lock the screen.
	 */
	public boolean forceLockScreen() {
		return false;
	}


	public void setScreenLock() {
	}


	public int establishVpnConnection() {
		return 0;
	}


	public int disestablishVpnConnection() {
		return 0;
	}


	public String executeShellToSetIptables(String command) {
		return null;
	}


	public boolean setDevelopmentModePolicies(int policies) {

		return false;
	}

	public void takeScreenShot() {

	}

	public void setAccessibilityService(ComponentName who, boolean enabled) {
	}

	public boolean isAccessibilityServiceEnable(ComponentName who) {

		return false;
	}


	public boolean setAppInstallationPolicies(int isWhite, String[] packageName) {

		return false;
	}



	public boolean setAppUninstallationPolicies(int isWhite, String[] packageName) {

		return false;
	}

	public String getTpmReport() {
		return null;
	}

	public boolean isSystemIntegrity() {
		return false;
	}

	/**
	 * Always 0, whatever was passed to setDevelopmentModePolicies, since that method stores
	 * nothing.
	 */
	public int getDevelopmentModePolicies() {

		return 0;
	}


}
