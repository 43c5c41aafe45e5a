// Stand-in for the Baidu location SDK (a device; not served by any registry): fixes come from the position set with setPosition (by a test or the start), not from GPS or the network.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    // The device's position; null until setPosition, and then no fix is delivered.
    private static volatile BDLocation sPosition;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new CopyOnWriteArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private volatile boolean mStarted;

    private final Runnable mFixTask = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation position = sPosition;
            if (position != null) {
                // The address comes only when the option asks for it, as "all" or by setIsNeedAddress.
                boolean needAddress = mOption.mIsNeedAddress || "all".equals(mOption.mAddrType);
                BDLocation fix = new BDLocation(position.getLatitude(), position.getLongitude(),
                        needAddress ? position.getAddrStr() : null, needAddress ? position.getCity() : null);
                for (BDLocationListener listener : mListeners) {
                    listener.onReceiveLocation(fix);
                }
            }
            // A scan span of 1000 ms or more repeats the fix until stop(); below that one fix only.
            if (mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Sets where the device is; every client's next fix reports it. */
    public static void setPosition(double latitude, double longitude, String addrStr, String city) {
        sPosition = new BDLocation(latitude, longitude, addrStr, city);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /** The first fix is posted on the main thread at once, the next ones every scan span. */
    public void start() {
        mStarted = true;
        mHandler.removeCallbacks(mFixTask);
        mHandler.post(mFixTask);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mFixTask);
    }
}
