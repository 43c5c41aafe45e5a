package com.altania.devicemanager;

import android.content.Context;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

/**
 * The constructor keeps the context. Each method logs its call and returns a fixed value.
 */
public class PeripheralPolicy {

    private static final String TAG = "PeripheralPolicy";

    private Context context;

    PeripheralPolicy(Context context, IBinder service) {
        this.context = context;
    }

    public List<String> getDeviceInfo() {
        Log.d(TAG, "getDeviceInfo. ");
        return null;
    }
}
