/*
 * Sets up the application process at startup. It creates a log directory, initialises the helper
 * singletons with this application and then, only if a "setDay" value is stored, starts
 * LongRunningService with a "day" extra. All setup runs inside one try block, so an exception from
 * any step skips every step after it and is only logged.
 */
package com.teltetix.tool.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.teltetix.tool.db.SpDatabaseOperate;
import com.teltetix.tool.excute.HuaweiSecurityControl;
import com.teltetix.tool.excute.MDM;
import com.teltetix.tool.service.LongRunningService;
import com.teltetix.tool.util.LogUtil;
import com.teltetix.tool.util.PreferencesManager;
import com.teltetix.tool.util.TheTang;

import java.io.File;

public class BaseApplication extends Application {
    public static final String TAG = "BaseApplication";
    private static String LONG_RUNNING_SERVICE_ID = "LONG_RUNNING_SERVICE";
    /**
     * Set by initPathAndCreate to <files dir>/MDM/Logs before any other initialisation runs.
     */
    public static String baseLogsPath;
    public static String baseImagesPath;
    public static String baseRecordPath;
    public static String baseFilesPath;
    public static String baseAppsPath;
    public static final boolean isShowLockFlag = false;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        try {
            initPathAndCreate();
            MultiDex.install(this);
            TheTang.getSingleInstance().init(this);
            LogUtil.init(this);
            SpDatabaseOperate.getSingleInstance().init(this);
            PreferencesManager.getSingleInstance().init(this);
            HuaweiSecurityControl.getSingleInstance().init(this);
            MDM.getSingleInstance().init(this);

            // An empty or missing "setDay" entry means no keep-alive is configured, so init ends
            // here and the service is not started.
            String isKeepLiveDay = SpDatabaseOperate.getSingleInstance().getDataString("toolname", "setDay", "");
            if (TextUtils.isEmpty(isKeepLiveDay)) {
                return;
            }
            // A stored 0.0 or a missing entry becomes 1, so the service never gets zero. For
            // example, a stored 2.5 is passed as 2.5 and a missing value is passed as 1.0.
            double isKeepLiveHour = SpDatabaseOperate.getSingleInstance().getDataDouble("toolname", "keepLiveDay", 0.0);
            if (isKeepLiveHour == 0) {
                isKeepLiveHour = 1;
            }
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                // From API 26 background service starts are restricted, so startForegroundService
                // is used there. A failure here is written to the log file and does not undo the
                // earlier setup.
                if (sdkInt >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(this, LongRunningService.class).putExtra("day", isKeepLiveHour));
                } else {
                    startService(new Intent(this, LongRunningService.class).putExtra("day", isKeepLiveHour));
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.writeToFile(TAG, "startLongRunningService =" + e.getMessage());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            LogUtil.d(TAG, "----" + exception.getMessage());
        }
    }

    private void initPathAndCreate() {
        baseLogsPath = BaseApplication.getFilePath(this) + "/MDM/Logs";
        File file = new File(baseLogsPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Uses the app-specific external directory when storage is mounted or not removable.
     * getExternalFilesDir returns null when that storage is unavailable, which leads to the
     * fallback below.
     */
    private static String getFilePath(Context context) {
        if ("mounted".equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            final File externalStorageDir = context.getExternalFilesDir(null);
            if (externalStorageDir != null) {
                Log.w(TAG, "getFilePath1");
                return externalStorageDir.getPath();
            }
        }
        // No usable directory yet, so it waits 100 ms and then falls back to the internal
        // files directory.
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "getFilePath");
        return context.getFilesDir().getPath();
    }

}
