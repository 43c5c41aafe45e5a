package com.ralnenix.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

/**
 * WiFi打卡用：当前连接的WiFi名称、MAC（BSSID），以及MAC转成数字便于比较
 */
public class WifiMacUtils {

    /**
     * 当前是否连着WiFi
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前WiFi的MAC地址（路由器BSSID），如 "a4:56:02:1b:3c:7d"；取不到时为""
     */
    public static String getWifiInfo(Context context) {
        WifiInfo info = connectionInfo(context);
        if (info == null || info.getBSSID() == null) {
            return "";
        }
        return info.getBSSID();
    }

    /**
     * 当前WiFi名称（去掉系统加的引号）
     */
    public static String getWifiInfoName(Context context) {
        WifiInfo info = connectionInfo(context);
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * MAC转成数字："a4:56:02:1b:3c:7d" → 0xa456021b3c7d；格式不对时为0
     */
    public static long getIntMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return 0;
        }
        String hex = mac.replace(":", "").replace("-", "").trim();
        if (hex.length() != 12) {
            return 0;
        }
        try {
            return Long.parseLong(hex, 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 同一台路由器的虚拟热点常把首字节的“本地管理”位（0x02）置上，MAC数字就不同了：
     * 这里去掉该位后再转数字，便于和登记的MAC比较
     */
    public static long getIntMac1(String mac) {
        long value = getIntMac(mac);
        return value & ~(0x02L << 40);
    }

    private static WifiInfo connectionInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        return wifiManager.getConnectionInfo();
    }
}
