package com.teltetix.tool.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.UserHandle;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

/**
 * 通用工具单例
 */
public class TheTang {
    private static final String TAG = "TheTang";

    private static volatile TheTang mTheTang = null;
    private Context mContext;

    private TheTang() {
    }

    public static TheTang getSingleInstance() {
        if (mTheTang == null) {
            synchronized (TheTang.class) {
                if (mTheTang == null) {
                    mTheTang = new TheTang();
                }
            }
        }
        return mTheTang;
    }

    public void init(Context context) {
        mContext = context;
    }

    /**
     * 获取用户id, 0 为主用户
     * getIdentifier is hidden, so it is reached by reflection; UserHandle.hashCode() returns the
     * same identifier and is the fallback.
     */
    public long getUserID(UserHandle userHandle) {
        if (userHandle == null) {
            return 0;
        }
        try {
            Method method = UserHandle.class.getMethod("getIdentifier");
            return (Integer) method.invoke(userHandle);
        } catch (Exception e) {
            LogUtil.d(TAG, "getUserID getIdentifier exception:" + e.getMessage());
        }
        return userHandle.hashCode();
    }

    /**
     * 判断应用是否安装
     */
    public boolean isPlatformInstalled(Context context, String packageName) {
        boolean isInstalled = false;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                isInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        } catch (Exception e) {
            LogUtil.d(TAG, "isPlatformInstalled exception:" + e.getMessage());
            isInstalled = false;
        }
        return isInstalled;
    }

    /**
     * 异常堆栈转字符串
     */
    public static String getExceptionInfo(Exception e) {
        if (e == null) {
            return "";
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        e.printStackTrace(printWriter);
        printWriter.flush();
        printWriter.close();
        return stringWriter.toString();
    }
}
