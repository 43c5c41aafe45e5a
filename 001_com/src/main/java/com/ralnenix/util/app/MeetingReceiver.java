/*
 * Turns a broadcast carrying a meeting code into a launch of VideoCapturerActivity, joining that
 * room as the saved login user with microphone, camera and beauty switched off. Nothing happens
 * unless a saved login exists. AlviVanManager is initialised with the receiver's context before
 * the activity is started.
 */
package com.ralnenix.util.app;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import com.ralnenix.model.LoginData;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.youmi.video.sample2.VideoCapturerActivity;
import com.alvivan.voiceengine.mgr.AlviVanManager;

public class MeetingReceiver extends BroadcastReceiver {
    private AlertDialog.Builder builder;
    /**
     * Action string declared for this broadcast; onReceive itself does not check the intent's
     * action.
     */
    public static final String BC_ACTION = "com.ex.action.BC_ACTION";
    /**
     * Passed unchanged as the Area extra of every launch.
     */
    public int choosedServerRegion = 10001;

    private String TAG = getClass().getSimpleName();
    private Context context;
    private CountDownTimer timer;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getStringExtra gives null when the sender omits the code, and that null is then passed
        // on as roomid.
        String meetingCode = intent.getStringExtra("meetingCode");
        // A missing saved login makes loginData null, so there is no user to join with.
        LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class,
                "loginBean");
        if (loginData == null) {
            return;
        }
        this.context = context;
        Log.i(TAG, "get Receiver msg :" + meetingCode);


        AlviVanManager.Init(context);

        Intent intents = new Intent(context, VideoCapturerActivity.class);
        intents.putExtra("userid", loginData.getContent().getUserId());
        intents.putExtra("roomid", meetingCode);
        intents.putExtra("Area", choosedServerRegion);
        // These flags are sent as the strings "false" and "2", not as booleans or ints, so the
        // activity must read them with getStringExtra.
        intents.putExtra("open_mic", "false");
        intents.putExtra("open_camera", "false");
        intents.putExtra("open_beauty", "false");
        intents.putExtra("addType", "2");
        // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK on the intent.
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intents);
    }
}
