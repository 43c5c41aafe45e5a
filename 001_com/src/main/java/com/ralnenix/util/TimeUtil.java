/*
 * Formats and parses times with SimpleDateFormat for display and comparison, mostly in the
 * yyyy-MM-dd HH:mm:ss pattern. It also builds relative labels such as hours ago, or same-day time
 * ranges. Each method creates its own formatter, so no formatter is shared between calls. Where a
 * date string is parsed inside a try block, a failure gives a default result, such as false, 0, an
 * empty string or the input as given, instead of an exception. All values follow the device's
 * default time zone and locale through SimpleDateFormat and Calendar.
 */
package com.ralnenix.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    private static final String TAG = "TimeUtil";
    Calendar calendars;

    public String getTime() {
        Date time = new Date();
        Log.i("md", "时间time为： " + time.toLocaleString());  //注意是：中文平台的结果和英文是不一样的
        String sim = new SimpleDateFormat("yyyy年MM月dd日")
                .format(time);
        Log.i("md", "时间sim为： " + sim);
        return sim;
    }

    /**
     * An unparseable compareTime leaves the result false and is also written to the log file
     * through LogUtil.
     */
    public boolean compareDate(String compareTime) {
        boolean isCurrentZone = false;
        // "HH" is the 24-hour field, so "13:00:00" parses as an afternoon time.
        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //取时间
        Date currentTime = new Date();
        Date zoneBegin = null;
        try {
            zoneBegin = sdf.parse(compareTime);
            // 仅当当前时间晚于给定时间时返回 true
            if (currentTime.equals(zoneBegin)) {
                isCurrentZone = false;
            } else if (currentTime.before(zoneBegin)) {
                isCurrentZone = false;
            } else if (currentTime.after(zoneBegin)) {
                isCurrentZone = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.writeToFile(TAG, "方法——compareDate（{}，{}）异常当前时间+" + compareTime);
        }
        return isCurrentZone;
    }

    public String getCurrentTime() {
        Date time = new Date();
        Log.i("md", "时间time为： " + time.toLocaleString());  //注意是：中文平台的结果和英文是不一样的
        String sim = new SimpleDateFormat("yyyy-MM-dd")
                .format(time);
        Log.i("md", "时间sim为： " + sim);
        return sim;
    }

    public String getTodayTime() {
        Date time = new Date();
        Log.i("md", "时间time为： " + time.toLocaleString());  //注意是：中文平台的结果和英文是不一样的
        // "HH" gives a 24-hour value, so 15:00 formats as "15:00:00".
        String sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(time);
        Log.i("md", "时间sim为： " + sim);
        return sim;
    }

    /**
     * 获取当前时间返回一个指定的时间
     *
     * @param day  天
     * @param hour 小时
     * @param min  分钟
     * @return
     */
    public String setFileTime(int day, int hour, int min) {
        // Each term is widened to long before it is multiplied, and negative arguments move the
        // result into the past. For example, day=1, hour=2, min=30 adds 86,400,000 + 7,200,000 +
        // 1,800,000 = 95,400,000 ms to now before formatting.
        String mFileTime = null;
        long currentTime = System.currentTimeMillis()
                + (long) day * 24 * 60 * 60 * 1000
                + (long) hour * 60 * 60 * 1000
                + (long) min * 60 * 1000;
        Date date = new Date(currentTime);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        mFileTime = formatter.format(date);


        return mFileTime;
    }

    /**
     * 返回指定时长的毫秒数
     *
     * @param day  天
     * @param hour 小时
     * @param min  分钟
     * @return
     */
    public String getFileTime(int day, int hour, int min) {
        String mFileTime = null;
        // Returns the duration alone, not a point in time; for example, day=1, hour=2, min=30
        // gives the string 95400000.
        long currentTime = 24
                * (long) day * 60 * 60 * 1000
                + hour * 60 * 60 * 1000
                + min * 60 * 1000;
        mFileTime = "" + currentTime;
        return mFileTime;
    }

    /**
     * 时间比较大小
     *
     * @param dete
     * @param sdete
     * @return
     */
    public static int getTimeCompareSize(String dete, String sdete) {
        //1:   dete 时间 大于 sdete时间
        //2:   dete 时间 等于 sdete时间
        //3:   dete 时间 小于 sdete时间
        int MaxOrMin = 0;
        // Both strings must match yyyy-MM-dd HH:mm:ss. If either fails to parse, the result stays
        // 0, which is none of the three codes. For example, dete at 10:00 and sdete at 09:00 on
        // the same day gives 1.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            //将字符串形式的时间转化为Date类型的时间  
            Date a = dateFormat.parse(dete); //开始时间
            Date b = dateFormat.parse(sdete); //结束时间
            if (b.getTime() < a.getTime()) {
                MaxOrMin = 1;                                                   //a大
            } else if (b.getTime() == a.getTime()) {
                MaxOrMin = 2;                                                   //一样大
            } else if (b.getTime() > a.getTime()) {
                MaxOrMin = 3;                                                        //b大
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return MaxOrMin;
    }


    /**
     * 毫秒转指定的字符串格式
     *
     * @param milliseconds 毫秒
     * @return
     */
    public static String getDateToString(long milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = formatter.format(date);
        return str;
    }


    /**
     * 毫秒转指定的字符串格式
     *
     * @param milliseconds 毫秒
     * @return
     */
    public static String getDayTime(long milliseconds) {
        Date date = new Date(milliseconds);
        // The pattern keeps a dash between each number and the unit character before it, so month
        // 3, day 5 is written as 03月-05日 after the year part.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年-MM月-dd日");
        String str = formatter.format(date);
        return str;
    }


    /**
     * 获取当前时间戳
     *
     * @return
     */
    public static String getDateLong() {
        // Wrapping the value in a Date does not change it; the result is now in epoch milliseconds
        // as a decimal string.
        long currentTime = System.currentTimeMillis();
        Date date = new Date(currentTime);
        String str = ("" + date.getTime());
        return str;
    }

    /**
     * format goes straight to SimpleDateFormat, so an invalid pattern throws
     * IllegalArgumentException to the caller; time is read as epoch milliseconds.
     */
    public String formatTime(long time, String format) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
        return mSimpleDateFormat.format(time);
    }


    /**
     * Returns 0 when time does not match format.
     */
    public long formatTimeMillis(String time, String format) {
        long currentTime = 0;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
        try {
            currentTime = mSimpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return currentTime;
    }

    /**
     * format must put a four-digit year at positions 0-3, the month at 5-6 and the day at 8-9, as
     * yyyy-MM-dd does, because these fields are cut out by position. Checks go in order: whole
     * elapsed days, then hours, then minutes, then seconds. One elapsed day gives 前天. More days
     * give month and day, with the year added when it is before the current year.
     */
    public static String showDate(Date date, String format) {
        String str = "";
        Date d1 = date;
        // Date类型的一个对象
        String d2 = format(date, format);
        // yyyy-mm-dd的形式
        Long year = Long.parseLong(d2.substring(0, 4));
        // 从字符串中取出年份，YYYY的形式
        int month = Integer.parseInt(d2.substring(5, 7));
        // 月份
        int day = Integer.parseInt(d2.substring(8, 10));
        // 日期
        if (d2.length() >= 16) {
            d2.substring(11, 13);
            d2.substring(14, 16);
        }


        Date pd1 = d1;
        long pd = pd1.getTime();
        // 精确到毫秒
        long nd = System.currentTimeMillis();
        // 系统初始到现在的时间 单位：毫秒（作差）
        int nday = Integer.parseInt(format(new Date(nd), format).substring(8, 10));
        long diff = nd - pd;
        // Worked example: 26 h 5 min elapsed gives day1=1, hour1=2, min1=5, so the result is 前天. 3
        // h 20 min on the same calendar day gives day1=0, hour1=3, so the result is 3小时前.
        long day1 = diff / (24 * 60 * 60 * 1000);
        // 相差天数
        long hour1 = (diff / (60 * 60 * 1000) - day1 * 24);
        // 相差小时
        long min1 = ((diff / (60 * 1000)) - day1 * 24 * 60 - hour1 * 60);
        // 相差分钟
        long sec1 = (diff / 1000 - day1 * 24 * 60 * 60 - hour1 * 60 * 60 - min1 * 60);
        // 相差秒数

        if (day1 > 0) {
            if (day1 > 0 & day1 < 2) {
                str = "前天";
            } else {
                if (year < getYear()) {
                    str = year + "年" + month + "月" + day + "日";
                } else {
                    str = month + "月" + day + "日";
                }
            }
        } else if (hour1 > 0) {
            if (day != nday) {
                str = "昨天";
            } else {
                str = hour1 + "小时前";
            }
        } else if (min1 > 0) {
            // Under an hour, 1 to 14 minutes gives 刚刚 and 15 or more gives the minute count. Under
            // a minute, the seconds are shown.
            if (min1 > 0 & min1 < 15) {
                str = "刚刚";
            } else {
                str = min1 + "分前";
            }
        } else {
            str = sec1 + "秒前";
        }
        return str;
    }

    public static String format(Date date, String format) {
        SimpleDateFormat simple = new SimpleDateFormat(format);
        return simple.format(date);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 如果是当前年度就吧年度去掉
     *
     * @param time
     * @return
     */
    public String isItThisYear(String time) {
        // Removes every occurrence of the current year followed by a dash. With the current year
        // Y, "Y-06-01 10:00" becomes "06-01 10:00". A null or empty string is returned as given.
        if (!TextUtils.isEmpty(time)) {
            if (time.contains(getYear() + "-")) {
                time = time.replace(getYear() + "-", "");
            }
        }
        return time;
    }


    /**
     * 格式化时间
     *
     * @param time
     * @return
     */
    public String getMessageTime(long time) {
        String CreateTime = "";
        SimpleDateFormat format = null;
        try {
            // Keeps only the year and month. Any exception leaves the result as an empty string.
            format = new SimpleDateFormat("yyyy年MM月");
            CreateTime = format.format(new Date(time));
        } catch (Exception e) {
        }
        return CreateTime;
    }


    public String getMessageSendTime(long time) {
        String sendTime = "";
        SimpleDateFormat format = null;
        try {
            format = new SimpleDateFormat("yyyy年MM月dd日");
            sendTime = format.format(new Date(time));
        } catch (Exception e) {

        }
        return sendTime;
    }

    /**
     * Both times must match yyyy-MM-dd HH:mm:ss; on a parse failure the raw "start-end" string is
     * returned. On the same calendar day, the result is an hour:minute range, for example 9:00 to
     * 10:30 gives "9:00-10:30". Otherwise it is a month/day range, such as "3/1-3/2".
     */
    public String getUsertime(String startTime, String endTime) {

        String result = startTime + "-" + endTime;
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date sdate = mSimpleDateFormat.parse(startTime);
            Date edate = mSimpleDateFormat.parse(endTime);
            startCalendar.setTime(sdate);
            endCalendar.setTime(edate);

            int sY = startCalendar.get(Calendar.YEAR);
            int sM = startCalendar.get(Calendar.MONTH) + 1;
            int sD = startCalendar.get(Calendar.DAY_OF_MONTH);
            int sm = startCalendar.get(Calendar.MINUTE);
            int sh = startCalendar.get(Calendar.HOUR_OF_DAY);

            int eY = endCalendar.get(Calendar.YEAR);
            int eM = endCalendar.get(Calendar.MONTH) + 1;
            int eD = endCalendar.get(Calendar.DAY_OF_MONTH);
            int em = endCalendar.get(Calendar.MINUTE);
            int eh = endCalendar.get(Calendar.HOUR_OF_DAY);

            String startm = "";
            String endm = "";

            if (sm == 0) {
                startm = "00";
            } else {
                startm = "" + sm;
            }
            if (em == 0) {
                endm = "00";
            } else {
                endm = "" + em;
            }
            if (sY == eY && sM == eM && sD == eD) {
                result = sh + ":" + startm + "-" + eh + ":" + endm;
            } else {
                result = sM + "/" + sD + "-" + eM + "/" + eD;
            }

        } catch (Exception e) {
        }

        return result;
    }

    public long formatLongTime(String time) {
        long currentTime = 0;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(Common.timeFormat2);
        try {
            currentTime = mSimpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return currentTime;
    }

    /**
     * Parses a yyyy-MM-dd HH:mm string and formats it against today. The same day gives
     * hour:minute only. The same year gives month, day and time. Another year gives year, month
     * and day with no time. Unparseable input gives an empty string.
     */
    public String getWorkTime(String time) {

        String result = "";
        Calendar calendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date sdate = mSimpleDateFormat.parse(time);
            Date edate = new Date();
            calendar.setTime(sdate);
            nowCalendar.setTime(edate);

            int sY = calendar.get(Calendar.YEAR);
            int sM = calendar.get(Calendar.MONTH) + 1;
            int sD = calendar.get(Calendar.DAY_OF_MONTH);
            int sm = calendar.get(Calendar.MINUTE);
            int sh = calendar.get(Calendar.HOUR_OF_DAY);

            int eY = nowCalendar.get(Calendar.YEAR);
            int eM = nowCalendar.get(Calendar.MONTH) + 1;
            int eD = nowCalendar.get(Calendar.DAY_OF_MONTH);
            int em = nowCalendar.get(Calendar.MINUTE);
            int eh = nowCalendar.get(Calendar.HOUR_OF_DAY);

            String startm = "";
            String endm = "";

            // Start minutes are padded to two digits, so 8:05 shows as "8:05" rather than "8:5".
            if (sm == 0) {
                startm = "00";
            } else if (sm < 10) {
                startm = "0" + sm;
            } else {
                startm = "" + sm;
            }

            if (em == 0) {
                endm = "00";
            } else {
                endm = "" + em;
            }
            if (sY == eY && sM == eM && sD == eD) {

                result = sh + ":" + startm;

            } else {
                if (sY != eY) {
                    result = sY + "年" + sM + "月" + sD + "日";
                } else {
                    result = sM + "月" + sD + "日" + "  " + sh + ":" + startm;
                }
            }

        } catch (Exception e) {
        }

        return result;
    }

    public int getCurrentTimeMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * HOUR_OF_DAY is the 24-hour field, so the range is 0 to 23.
     */
    public int getCurrentTimeHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns today and then up to dayCount following days as yyyy-MM-dd. It stops right after
     * adding 31 December, so the list never crosses into the next year. dayCount 0 gives only
     * today. Starting on 30 December with dayCount 5 gives two entries. Each step parses the
     * previous string again to get the next day.
     */
    public ArrayList<String> getDateList(int dayCount) {
        String date = "";
        ArrayList<String> list = new ArrayList<>();
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = form.format(System.currentTimeMillis());
        date = currentTime;
        list.add(date);
        for (int i = 0; i < dayCount; i++) {
            Date date1 = form.parse(date, new ParsePosition(0));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            date = form.format(calendar.getTime());
            list.add(date);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);

            // 到年末为止
            if (month == 12 && day == 31) {
                break;
            }

        }
        return list;
    }


    /**
     * 毫秒转换视频长度时间
     *
     * @param mMilliseconds
     * @return
     */
    public String showTimeCount(long mMilliseconds) {
        // Durations of 100 hours or more return 00:00:00, so the hour field never needs more than
        // two digits. Each field is padded by putting 0 in front and keeping the last two
        // characters. For example, 3,725,000 ms gives 01:02:05.
        if (mMilliseconds >= 1000 * 3600 * 100) {
            return "00:00:00";
        }
        //秒数
        String strSecond = "";
        //分钟
        String strMinute = "";
        //小时
        String strHour = "";

        long longSecond = mMilliseconds / 1000 % 60;
        long longMinute = mMilliseconds / 1000 / 60 % 60;
        long longHour = mMilliseconds / 1000 / 60 / 60;

        strHour = longHour + "";
        strHour = ("0" + strHour);
        strHour = strHour.substring(strHour.length() - 2, strHour.length());
        strMinute = longMinute + "";
        strMinute = ("0" + strMinute);
        strMinute = strMinute.substring(strMinute.length() - 2, strMinute.length());
        strSecond = longSecond + "";
        strSecond = ("0" + strSecond);
        strSecond = strSecond.substring(strSecond.length() - 2, strSecond.length());
        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * All four arguments go through Integer.parseInt, so text that is not a number throws
     * NumberFormatException. When the end hour is not after the start hour, only the minutes are
     * subtracted: 11:20 to 9:10 gives 10.
     */
    public String compareTime(String startHour, String startMinute, String endHour, String endMinute) {

        int start_Hour = Integer.parseInt(startHour);
        int start_Minute = Integer.parseInt(startMinute);
        int end_Hour = Integer.parseInt(endHour);
        int end_Minute = Integer.parseInt(endMinute);

        int time = 0;

        // The result is end minutes plus 60 per hour of difference minus start minutes, e.g. 9:10
        // to 11:20 gives 140 - 10 = 130.
        if (end_Hour > start_Hour) {
            for (int i = 0; i < (end_Hour - start_Hour); i++) {
                end_Minute += 60;
            }
            time = end_Minute - start_Minute;
        } else {
            time = end_Minute - start_Minute;
        }
        return time + "";
    }

    private void contrastTime(String time, String s2) {

    }
}
