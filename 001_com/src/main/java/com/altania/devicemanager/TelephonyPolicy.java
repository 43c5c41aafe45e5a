package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

/**
 * The constructor keeps the context. Each method logs its call and returns a fixed value.
 */
public class TelephonyPolicy {

    private static final String TAG = "TelephonyPolicy";

    private Context context;

    TelephonyPolicy(Context context, IBinder service) {
        this.context = context;
    }

    public boolean insertPhoneNumber(String phoneNumber) {
        Log.d(TAG, "insertPhoneNumber. phoneNumber: " + phoneNumber);
        return false;
    }

    public boolean deletePhoneNumber(String phoneNumber) {
        Log.d(TAG, "deletePhoneNumber. phoneNumber: " + phoneNumber);
        return false;
    }

    public boolean queryPhoneNumber(String phoneNumber) {
        Log.d(TAG, "queryPhoneNumber. phoneNumber: " + phoneNumber);
        return false;
    }

    public boolean deleteAllPhoneNumber() {
        Log.d(TAG, "deleteAllPhoneNumber. ");
        return false;
    }

    public String queryAllPhoneNumber() {
        Log.d(TAG, "queryAllPhoneNumber. ");
        return null;
    }

    public boolean isAllowForPhoneNumberIntercepted(boolean state) {
        Log.d(TAG, "isAllowForPhoneNumberIntercepted. state: " + state);
        return false;
    }
}
