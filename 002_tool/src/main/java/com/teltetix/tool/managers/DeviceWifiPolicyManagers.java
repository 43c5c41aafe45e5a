/*
 * Wraps Wi-Fi policy operations in static methods that forward to the manager from
 * getHuaWeiManager(), passing the component from getComponent(context), both inherited from the
 * base class. Each call logs its argument or outcome via LogUtil and turns any Exception into a
 * fallback. Setters and boolean queries fall back to false, getSecurityLevel to -1,
 * getSSIDBlackList to null and getWifiProfileList to an empty list. The two blacklist methods copy
 * their input into a new ArrayList before handing it on. Nothing is cached between calls, so every
 * query reads the manager's current state.
 */
package com.teltetix.tool.managers;

import android.content.Context;
import android.net.wifi.WifiConfiguration;

import com.teltetix.tool.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceWifiPolicyManagers extends BaseDeviceWifiPolicyManager {

    private static final String TAG = DeviceWifiPolicyManagers.class.getSimpleName();

    /**
     * false means either the manager rejected the change or the call threw; the log line shows
     * which.
     */
    public static boolean setUnsecureSoftApDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setUnsecureSoftApDisabled:" + disabled);
            boolean result = getHuaWeiManager().setUnsecureSoftApDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setUnsecureSoftApDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setUnsecureSoftApDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    public static boolean isUnsecureSoftApDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isUnsecureSoftApDisabled(getComponent(context));
            LogUtil.d(TAG, "isUnsecureSoftApDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isUnsecureSoftApDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    public static boolean setWifiAutoConnectionDisabled(Context context, boolean disabled) {
        try {
            LogUtil.d(TAG, "setWifiAutoConnectionDisabled:" + disabled);
            boolean result = getHuaWeiManager().setWifiAutoConnectionDisabled(getComponent(context), disabled);
            LogUtil.d(TAG, "setWifiAutoConnectionDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setWifiAutoConnectionDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * A thrown exception yields false, which reads the same as "auto connection allowed", so
     * callers needing certainty should check the log.
     */
    public static boolean isWifiAutoConnectionDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isWifiAutoConnectionDisabled(getComponent(context));
            LogUtil.d(TAG, "isWifiAutoConnectionDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isWifiAutoConnectionDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * level is forwarded with no range check, so the manager alone decides which values are valid.
     */
    public static boolean setSecurityLevel(Context context, int level) {
        try {
            LogUtil.d(TAG, "setSecurityLevel:" + level);
            boolean result = getHuaWeiManager().setSecurityLevel(getComponent(context), level);
            LogUtil.d(TAG, "setSecurityLevel result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setSecurityLevel exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    public static int getSecurityLevel(Context context) {
        // The assignment inside the try only happens when the manager call returns normally. The
        // value therefore stays -1 exactly when the call throws, and -1 marks a failed read.
        int result = -1;
        try {
            result = getHuaWeiManager().getSecurityLevel(getComponent(context));
            LogUtil.d(TAG, "getSecurityLevel:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "getSecurityLevel exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * The manager takes an ArrayList, so the list is copied into one; any List type is accepted.
     * A null list skips the call and returns false.
     */
    public static boolean addSSIDToBlackList(Context context, List<String> info) {
        try {
            LogUtil.d(TAG, "addSSIDToBlackList start");
            // Skipping null here avoids new ArrayList(null), which would throw a
            // NullPointerException. That exception would also end as false, but only after the
            // exception log; this path returns false with just the start log.
            if (info != null) {
                // The copy is taken at call time, so later edits to the caller's list don't affect
                // what the manager was given. An empty input is passed on as an empty ArrayList
                // rather than skipped.
                boolean result = getHuaWeiManager().addSSIDToBlackList(getComponent(context), new ArrayList<String>(info));
                LogUtil.d(TAG, "addSSIDToBlackList result:" + result);
                return result;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "addSSIDToBlackList exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * Same ArrayList copy and null handling as addSSIDToBlackList.
     */
    public static boolean removeSSIDFromBlackList(Context context, List<String> info) {
        try {
            LogUtil.d(TAG, "removeSSIDFromBlackList start");
            // Same null guard as in addSSIDToBlackList: a null list returns false without calling
            // the manager.
            if (info != null) {
                boolean result = getHuaWeiManager().removeSSIDFromBlackList(getComponent(context), new ArrayList<String>(info));
                LogUtil.d(TAG, "removeSSIDFromBlackList result:" + result);
                return result;
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "removeSSIDFromBlackList exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * null comes back both when the manager returns null and when it throws. A non-null result is
     * returned unchanged after being logged.
     */
    public static List<String> getSSIDBlackList(Context context) {
        try {
            List<String> result = getHuaWeiManager().getSSIDBlackList(getComponent(context));
            String info = "getSSIDBlackList:";
            if (result != null) {
                info += result.toString();
                LogUtil.d(TAG, info);
            }
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "getSSIDBlackList exception:" + e.getMessage() + "***" + e.toString());
        }
        return null;
    }

    /**
     * setUser is forwarded as the manager's single flag argument, unchanged; a thrown exception
     * returns false.
     */
    public static boolean setUserProfilesDisabled(Context context, boolean setUser) {
        try {
            LogUtil.d(TAG, "setUserProfilesDisabled:" + setUser);
            boolean result = getHuaWeiManager().setUserProfilesDisabled(getComponent(context), setUser);
            LogUtil.d(TAG, "setUserProfilesDisabled result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setUserProfilesDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * false is returned both for "not disabled" and for a failed query.
     */
    public static boolean isUserProfilesDisabled(Context context) {
        try {
            boolean result = getHuaWeiManager().isUserProfilesDisabled(getComponent(context));
            LogUtil.d(TAG, "isUserProfilesDisabled:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "isUserProfilesDisabled exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * The configuration's toString() is logged before the call; a null configuration logs "null"
     * and is forwarded as null.
     */
    public static boolean setWifiProfile(Context context, WifiConfiguration wifiConfiguration) {
        try {
            LogUtil.d(TAG, "setWifiProfile:" + wifiConfiguration);
            boolean result = getHuaWeiManager().setWifiProfile(getComponent(context), wifiConfiguration);
            LogUtil.d(TAG, "setWifiProfile result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "setWifiProfile exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    public static List<String> getWifiProfileList(Context context) {
        // Starting from an empty list means a throw returns an empty list instead of null. A null
        // returned by the manager still replaces it and is passed on, so callers cannot rely on a
        // non-null result.
        List<String> result = new ArrayList<>();
        try {
            LogUtil.d(TAG, "getWifiProfileList:");
            result = getHuaWeiManager().getWifiProfileList(getComponent(context));
            LogUtil.d(TAG, "setWifiProfile result:" + result);
        } catch (Exception e) {
            LogUtil.d(TAG, "setWifiProfile exception:" + e.getMessage() + "***" + e.toString());
        }
        return result;
    }

    /**
     * The configuration is forwarded unchecked; how a null or unknown profile is handled is up to
     * the manager, and any Exception becomes false.
     */
    public static boolean removeWifiProfile(Context context, WifiConfiguration wifiConfiguration) {
        try {
            LogUtil.d(TAG, "removeWifiProfile:");
            boolean result = getHuaWeiManager().removeWifiProfile(getComponent(context), wifiConfiguration);
            LogUtil.d(TAG, "removeWifiProfile result:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "removeWifiProfile exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }

    /**
     * Returns false both when the profile is not set and when the query throws.
     */
    public static boolean isWifiProfileSet(Context context, WifiConfiguration wifiConfiguration) {
        try {
            boolean result = getHuaWeiManager().isWifiProfileSet(getComponent(context), wifiConfiguration);
            LogUtil.d(TAG, "isWifiProfileSet:" + result);
            return result;
        } catch (Exception e) {
            LogUtil.d(TAG, "getSecurityLevel exception:" + e.getMessage() + "***" + e.toString());
        }
        return false;
    }
}
