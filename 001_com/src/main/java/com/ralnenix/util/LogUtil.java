/*
 * Appends timestamped log lines to a dated file under the app's log directory and also echoes each
 * line to logcat. init must run first to set the directory and the file name; until then,
 * writeToFile only logs to logcat. Roughly once per day of writes, the file name is refreshed and
 * logs older than nine days are deleted.
 */
package com.ralnenix.util;

import android.content.Context;
import android.util.Log;

import com.ralnenix.imcore.MainApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class LogUtil {
    private static String TAG = "LogUtil";

    private static String logPath;//log日志存放路径
    static String fileName;//log文件名

    /**
     * 9 days is 777,600,000 ms, which stays within int range, so the int product does not overflow
     * before widening to long.
     */
    static long timeLimit = 9 * 24 * 60 * 60 * 1000;//清除子日志的周期
    /**
     * Set when the class loads, not in init, so the first name refresh and purge come only after a
     * day has passed since then.
     */
    static long lastTime = System.currentTimeMillis();//最后清除子日志的时间点

    public static void init(Context context) {
        //初始化日志,用于记录子日志
        logPath = MainApplication.baseLogsPath;
        fileName = logPath + "/" + new TimeUtil().formatTime(System.currentTimeMillis(), Common.timeFormat1) + ".log";
    }

    public static void writeToFile(String tag, String text) {
        Log.d(tag, text);

        if (logPath == null) {
            Log.w(TAG, "logPath == null ，未初始化LogToFile");
            return;
        }

        // The rollover is checked only when a write happens, so a day with no writes never
        // triggers a purge.
        if (System.currentTimeMillis() - lastTime > (24 * 60 * 60 * 1000)) {
            //每一天的日志名字没必要一直保持当前名字了
            fileName = logPath + "/" + new TimeUtil().formatTime(System.currentTimeMillis(), Common.timeFormat1) + ".log";
            clearTimeoutLog();
            lastTime = System.currentTimeMillis();
        }

        String time = new TimeUtil().formatTime(System.currentTimeMillis(), Common.timeFormat1);
        String content = time + " " + tag + " " + text + "\n";

        // The directory is checked before every write because FileOutputStream fails if the parent
        // directory is missing.
        File log = new File(logPath);
        if (!log.exists()) {
            log.mkdirs();
        }


        BufferedWriter writer = null;
        try {
            // Opened in append mode and closed after each line, so every call reopens the file.
            FileOutputStream fos = new FileOutputStream(fileName, true);
            writer = new BufferedWriter(new OutputStreamWriter(fos));

            writer.write(content);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除超期日志
     */
    private static void clearTimeoutLog() {
        File log = new File(logPath);
        if (!(log.exists() && log.isDirectory())) {
            return;
        }

        if (log.listFiles() == null || log.listFiles().length == 0) {
            return;
        }

        // Plain files are checked directly, while directories are searched only one level deep.
        for (File f : log.listFiles()) {
            if (!f.isDirectory()) {
                clearLog(f);
                continue;
            }

            if (f.listFiles() == null || f.listFiles().length == 0) {
                //不存在子日志文件
                continue;
            }

            File[] subLogs = f.listFiles();
            for (File subLog : subLogs) {
                clearLog(subLog);
            }
        }
    }

    private static void clearLog(File f) {
        if (!f.getName().endsWith(".log")) {
            return;
        }

        // A file is deleted only if its name, without ".log", parses with the same format used to
        // name files in init, and its age is at least timeLimit.
        String timeStr = f.getName().replace(".log", "");
        if ((System.currentTimeMillis() - new TimeUtil().formatTimeMillis(timeStr, Common.timeFormat1)) >= timeLimit) {
            f.delete();
        }
    }
}
