/*
 * Formats millisecond timestamps, or the current time, as date-time strings using Android's
 * DateFormat.
 */
package com.teltetix.tool.util;

import android.text.format.DateFormat;

import java.util.Date;

public class DateUtil {
    public static final String DATA_FORMAT_STR = "yyyy-MM-dd kk:mm:ss";

    public static String getLongDateTimeStr(long time) {
        return DateFormat.format(DATA_FORMAT_STR, time).toString();
    }

    public static String getTodayDateTimeStr() {
        long time = new Date().getTime();
        return getLongDateTimeStr(time);
    }
}
