// Stand-in for the zbar QR scanner (cn.bertsir.zbar, not served by any registry): starts the scan screen and hands its result to the caller.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {

    private static QrManager sInstance;
    private QrConfig mConfig;
    private OnScanResultCallback mResultCallback;

    public static synchronized QrManager getInstance() {
        if (sInstance == null) {
            sInstance = new QrManager();
        }
        return sInstance;
    }

    public QrManager init(QrConfig config) {
        mConfig = config;
        return this;
    }

    public QrConfig getConfig() {
        return mConfig;
    }

    public OnScanResultCallback getResultCallback() {
        return mResultCallback;
    }

    /**
     * 打开扫码界面，识别成功后回调
     */
    public void startScan(Activity activity, OnScanResultCallback resultCallback) {
        if (mConfig == null) {
            mConfig = new QrConfig.Builder().create();
        }
        mResultCallback = resultCallback;
        activity.startActivity(new Intent(activity, QRActivity.class));
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
