package com.ralnenix.imcore.intercom.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：对讲的话筒悬浮窗和通话的悬浮小窗都要在其他应用之上显示。
 */
public class FloatUtil {

    /**
     * 申请悬浮窗权限的请求码，结果在 onActivityResult 中按它判断。
     */
    public static final int REQUEST_CODE = 200;

    /**
     * 6.0 以下安装时即授予，不需要检查。
     */
    public static boolean isCanDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    /**
     * 打开本应用的"显示在其他应用上层"设置页。
     */
    public static void requestPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
