/*
 * Opens the intercom screen when a notification tap broadcast carries id 201 and a non-empty
 * meeting name, meeting id and phone number. In NotificationUtil only the overload that takes
 * those three values adds them, so broadcasts from the other overloads are ignored.
 */
package com.ralnenix.imcore.intercom.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralnenix.imcore.intercom.main.IntercomMainActivity;

public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int id = intent.getIntExtra("id", 0);
        String meetingName = intent.getStringExtra("meetingName");
        String meetingId = intent.getStringExtra("meetingId");
        String phoneNum = intent.getStringExtra("phoneNum");
        if (id == 201 && !TextUtils.isEmpty(meetingId)
            && !TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(meetingName)) {
            IntercomMainActivity.startActivity(context, meetingId, phoneNum, meetingName);
        }
    }
}
