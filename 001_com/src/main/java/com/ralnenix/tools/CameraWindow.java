package com.ralnenix.tools;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.WindowManager;

/**
 * 拍预览图时用的 1x1 隐藏窗口，相机预览需要一个 Surface
 */
public class CameraWindow {

    private static final String TAG = "CameraWindow";

    private static WindowManager mWindowManager;

    private static SurfaceView mSurfaceView;

    /**
     * 显示隐藏窗口，返回其中的 SurfaceView；没有悬浮窗权限时返回 null
     */
    public static SurfaceView show(Context context) {
        if (mSurfaceView != null) {
            return mSurfaceView;
        }
        Context app = context.getApplicationContext();
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        SurfaceView surfaceView = new SurfaceView(app);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = 1;
        params.height = 1;
        try {
            windowManager.addView(surfaceView, params);
        } catch (Exception e) {
            Log.e(TAG, "无法显示拍照窗口: " + e.getMessage());
            return null;
        }
        mWindowManager = windowManager;
        mSurfaceView = surfaceView;
        return surfaceView;
    }

    public static void dismiss() {
        if (mWindowManager != null && mSurfaceView != null) {
            try {
                mWindowManager.removeView(mSurfaceView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mWindowManager = null;
        mSurfaceView = null;
    }
}
