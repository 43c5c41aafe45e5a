package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * One-to-one voice calls through the messaging core's call signalling: to a user who is not
 * signed in, to 李娜 who answers, and from 李娜.
 */
public class CallTest extends MessagingTestBase {

    @Test
    public void callToAnOfflineUserEndsWithItsReason() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Activity call = dial("王强", "10003");
        waitFor(call::isFinishing);
        assertEquals("未接通，可重拨", text(call, R.id.tv_state));
    }

    @Test
    public void answeredCallIsHungUpByTheCaller() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        ImPeer li = peer("10002");
        Activity call = dial("李娜", "10002");
        JsonObject incoming = li.next("incoming");
        assertEquals("10001", incoming.get("from").getAsString());
        assertEquals("0", incoming.get("type").getAsString());
        String callId = incoming.get("callId").getAsString();
        li.send("alerting", "callId", callId);
        TextView state = call.findViewById(R.id.tv_state);
        waitFor(() -> "对方已振铃，等待接听".contentEquals(state.getText()));
        li.send("answer", "callId", callId);
        waitFor(() -> talking(state));
        call.findViewById(R.id.tv_hang_up).performClick();
        assertEquals(callId, li.next("hangup").get("callId").getAsString());
        waitFor(call::isFinishing);
    }

    @Test
    public void incomingCallIsAnsweredUntilTheCallerHangsUp() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        ImPeer li = peer("10002");
        li.send("dial", "callId", "c1", "to", List.of("10001"), "type", "0", "userData", "李娜");
        Activity call = opened(AudioConverseActivity.class);
        TextView state = call.findViewById(R.id.tv_state);
        assertEquals("李娜", text(call, R.id.tv_name));
        assertEquals("邀请你语音通话", state.getText().toString());
        li.next("alerting");
        call.findViewById(R.id.tv_answer).performClick();
        li.next("answer");
        waitFor(() -> talking(state));
        li.send("hangup", "callId", "c1");
        waitFor(call::isFinishing);
        assertEquals("呼叫结束", state.getText().toString());
    }

    /** Talking: the screen says so, then counts the call's time. */
    private static boolean talking(TextView state) {
        return state.getText().toString().matches("通话中|\\d\\d:\\d\\d");
    }

    /** The chat screen's voice call button opens the call screen like this. */
    private Activity dial(String name, String userId) {
        Intent dial = new Intent(app, AudioConverseActivity.class)
                .putExtra("userName", name)
                .putExtra("userId", userId)
                .putExtra("call_phone", userId)
                .putExtra("call_type", 1);
        Activity call = Robolectric.buildActivity(AudioConverseActivity.class, dial).setup().get();
        runStartedServices();
        return call;
    }
}
