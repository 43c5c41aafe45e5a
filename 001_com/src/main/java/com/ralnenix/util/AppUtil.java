/*
 * Wraps PackageManager lookups for installed apps and APK files to return version data, labels and
 * icons, and adds helpers for comparing versions and formatting file sizes. A lookup for a missing
 * package returns a fallback (-1, 0, an empty string or null) instead of throwing.
 */
package com.ralnenix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class AppUtil {
	private static final String TAG = "AppUtil";

	public static int getAppVersionCode(Context context, String packageName)
	{
		try
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
			return pi.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// -1 means the package is not installed; judgmentAppHadInstall reports the same case
			// as 0.
			return -1;
		}
	}

	public static String getAppVersionName(Context context, String packageName)
	{
		String versionName = "";
		try
		{
			PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
			versionName = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return versionName;
	}

	public static String getAppVersionActualName(Context context, String versionName)
	{
		try
		{
			// Example: the 12-character "abcd1.2.3xyz" gives substring(4, 9), which is "1.2.3".
			// Names of 10 characters or fewer are returned whole.
			return versionName.length() > 10 ? versionName.substring(4, 9) : versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return versionName;
	}

	public static Drawable getAppIcon(ApplicationInfo item, Context context) {
		return item.loadIcon(getPackageManager(context));
	}


	public static Drawable getAppIcon(String packageName, Context context) {
		PackageManager pm = getPackageManager(context);
		ApplicationInfo applicationInfo = null;
		try {
			// A missing package leaves applicationInfo null, so null is returned and no default
			// icon is substituted.
			applicationInfo = pm.getApplicationInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return applicationInfo == null ? null : applicationInfo.loadIcon(pm);
	}

	public static PackageManager getPackageManager(Context context) {
		PackageManager packageManager = null;
		try {
			packageManager = context.getPackageManager();
		} catch (Exception e) {
			LogUtil.writeToFile("Apputil", e.getCause().toString());
		}
		return packageManager;
	}

	/**
	 * 文件大小转化
	 *
	 * @param file_length
	 * @return
	 */
	public static String formatFile(long file_length) {
		// No unit suffix is appended. 1536 falls in the kilobyte range and formats as "1.50", 500
		// formats as "500.00", and 0 returns an empty string.
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		if (file_length == 0) {
			return "";
		} else if (file_length < 1024) {
			fileSizeString = df.format((double) file_length);
		} else if (file_length < 1048576) {
			fileSizeString = df.format((double) file_length / 1024) ;
		} else if (file_length < 1073741824) {
			fileSizeString = df.format((double) file_length / 1048576) ;
		} else {
			fileSizeString = df.format((double) file_length / 1073741824) ;
		}

		return fileSizeString;
	}

	public static String getAppLabel(String packageName, Context context) {
		PackageManager pm = getPackageManager(context);
		PackageInfo packageInfo = null;
		String label = null;
		try {
			packageInfo = pm.getPackageInfo(packageName, 0);
			label = (String) pm.getApplicationLabel(packageInfo.applicationInfo);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return label;
	}

	public static int judgmentAppHadInstall(String packageName,Context context) {
		PackageManager pm = getPackageManager(context);
		PackageInfo packageInfo = null;
		int versionCode = 0;
		try {
			packageInfo = pm.getPackageInfo(packageName, 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static boolean isUpdate(String versionCode,String newVersionCode){
		if(TextUtils.isEmpty(versionCode)){
			versionCode="0";
		}
		if(TextUtils.isEmpty(newVersionCode)){
			newVersionCode="0";
		}
		// Dots are stripped and the remainders compared as integers, e.g. "1.2.1" against "1.2.0"
		// gives 121 - 120 = 1, so the result is true. It is true only when the first argument is
		// greater, and non-numeric parts throw NumberFormatException.
		int betweenValue=Integer.parseInt(versionCode.replace(".",""))-Integer.parseInt(newVersionCode.replace(".",""));
		if(betweenValue>0){
			return true;
		}else{
			return false;
		}
	}

	public static ApplicationInfo getApplicationInfo(String APKFilepath, Context mContext) {
		PackageManager pm = mContext.getPackageManager();
		// Reads an APK file that need not be installed; null is returned when the archive cannot
		// be parsed.
		PackageInfo info = pm.getPackageArchiveInfo(APKFilepath, PackageManager.GET_ACTIVITIES);
		return info != null ? info.applicationInfo : null;
	}

	public static boolean isAppNewVersion(int local,int remote)
	{
		// True only when the remote code is strictly higher, so equal codes mean no update.
		return  local < remote;
	}
    
}
