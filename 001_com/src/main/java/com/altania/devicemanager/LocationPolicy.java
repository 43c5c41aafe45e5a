/*
 * Location and GPS switches that log and answer with fixed values. Each logging method writes its
 * name at debug level under the LocationPolicy tag, plus the enable flag where it takes one.
 * Setters and most queries then return false, and getLocationPolicy returns 0. The constructor
 * stores the Context it is given.
 */
package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

public class LocationPolicy {

    private static final String TAG = "LocationPolicy";

    private Context context;

    LocationPolicy(Context context, IBinder service) {
        this.context = context;
    }

    public boolean enableLocationService(boolean enable) {
        Log.d(TAG, "enableLocationService. enable: " + enable);
        return false;
    }

    public boolean isLocationServiceEnabled() {
        Log.d(TAG, "isLocationServiceEnabled. ");
        return false;
    }

    public boolean forceLocationService(boolean enable) {
        Log.d(TAG, "forceLocationService. enable: " + enable);
        return false;
    }

    public boolean isLocationServiceForced() {
        Log.d(TAG, "isLocationServiceForced. ");
        return false;
    }

    public boolean enableGps(boolean enable) {
        Log.d(TAG, "enableGps. enable: " + enable);
        return false;
    }

    public boolean isGpsEnabled() {
        Log.d(TAG, "isGpsEnabled.");
        return false;
    }

    /**
     * Returns true whatever enable is, and its log line omits the flag.
     */
    public boolean openGps(boolean enable) {
        Log.d(TAG, "openGps. ");
        return true;
    }

    public boolean isGpsOpend() {
        Log.d(TAG, "isGpsOpend.");
        return false;
    }

    public boolean openGpsOnBGSlient() {
        Log.d(TAG, "openGpsOnBGSlient.");
        return false;
    }

    public boolean isGpsOpenedOnBGSlient() {
        Log.d(TAG, "isGpsOpenedOnBGSlient.");
        return false;
    }

    public boolean setLocationPolicy(int type) {
        Log.d(TAG, "setLocationPolicy.");
        return false;
    }

    public int getLocationPolicy() {
        Log.d(TAG, "getLocationPolicy.");
        return 0;
    }

    /**
     * Answers true with no log line, while isLocationServiceEnabled answers false.
     */
    public boolean isLocationServiceOpened() {
        return  true;
    }

    /**
     * Does nothing with enable and logs nothing.
     */
    public void openLocationService(boolean enable) {

    }
}
