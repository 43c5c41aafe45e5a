/*
 * Logs the action of each broadcast it receives and reads the orderCode and data extras. When
 * orderCode parses to 11, it posts the data extra as an ActivationEvent on the default EventBus
 * for subscribers elsewhere.
 */
package com.ralnenix.imcore.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralnenix.event.ActivationEvent;
import com.ralnenix.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class AcceptReceiver extends BroadcastReceiver {
    private static final String TAG = "IMLoginV2Activity";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.writeToFile("广播名字",action);



        String orderCode = intent.getStringExtra("orderCode");
        String data = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(orderCode) && !TextUtils.isEmpty(data)) {



        }
        if (!TextUtils.isEmpty(orderCode)) {
            int order;
            try {
                // Trimming lets a padded code such as " 11 " still match. A non-numeric code is
                // logged and the broadcast is dropped.
                order = Integer.parseInt(orderCode.trim());
            } catch (NumberFormatException e) {
                LogUtil.writeToFile(TAG, "invalid orderCode: " + orderCode);
                return;
            }
            // order code 11 carries activation data
            if (order == 11) {


                // Only orderCode is checked on this path, so data may be null or empty here.
                EventBus.getDefault().post(new ActivationEvent(data));
            }
        }

    }
}
