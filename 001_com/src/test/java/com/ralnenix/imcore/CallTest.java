package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * A voice call to a user who is not signed in: the call screen dials through the messaging core, the
 * server answers that the callee is offline, and the screen says so and closes.
 */
public class CallTest extends AppTestBase {

    @Test
    public void callToAnOfflineUserEndsWithItsReason() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Intent dial = new Intent(app, AudioConverseActivity.class)
                .putExtra("userName", "王强")
                .putExtra("userId", "10003")
                .putExtra("call_phone", "13800000003")
                .putExtra("call_type", 1);
        Activity call = Robolectric.buildActivity(AudioConverseActivity.class, dial).setup().get();
        runStartedServices();
        waitFor(call::isFinishing);
        assertEquals("未接通，可重拨", ((TextView) call.findViewById(R.id.tv_state)).getText().toString());
    }
}
