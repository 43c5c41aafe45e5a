package com.teltetix.tool.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.teltetix.tool.base.BaseApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具类
 * d/e/w only go to logcat; writeToFile also appends one line to the day's file under
 * BaseApplication.baseLogsPath. Nothing here throws: a missing or unwritable path just skips the
 * file.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";
    private static final String LOG_FILE_SUFFIX = ".log";

    /**
     * Call after BaseApplication has set baseLogsPath; makes sure the directory exists.
     */
    public static void init(Context context) {
        try {
            if (!TextUtils.isEmpty(BaseApplication.baseLogsPath)) {
                File dir = new File(BaseApplication.baseLogsPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "init: " + e.getMessage());
        }
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * 写日志到文件: one line "time tag: msg" in baseLogsPath/yyyy-MM-dd.log.
     */
    public static void writeToFile(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
        String logsPath = BaseApplication.baseLogsPath;
        if (TextUtils.isEmpty(logsPath)) {
            return;
        }
        Date now = new Date();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        String fileName = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + LOG_FILE_SUFFIX;
        String line = time + " " + tag + ": " + msg + "\n";
        synchronized (LogUtil.class) {
            FileWriter writer = null;
            try {
                File dir = new File(logsPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                writer = new FileWriter(new File(dir, fileName), true);
                writer.write(line);
                writer.flush();
            } catch (Exception e) {
                // Not writable: the line only reached logcat.
                Log.w(TAG, "writeToFile failed: " + e.getMessage());
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        Log.w(TAG, "writeToFile close: " + e.getMessage());
                    }
                }
            }
        }
    }
}
