package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavex.api.UCSCall;
import com.ralnenix.imcore.intercom.main.IntercomMainActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.tools.UIDfineAction;
import com.ralnenix.util.NoDoubleClickUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room of 研发对讲组 (ic1, channel number 19900000001) with 张伟 and 李娜: talking, renaming and
 * hanging up, and an invitation that starts the intercom on the other side.
 */
public class IntercomRoomTest extends MeetingAreaBase {

    @Test
    public void roomInvitesTalksRenamesAndHangsUp() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        try (ImPeer liNa = new ImPeer("10002")) {
            // as the channel screen opens it after taking the channel
            Intent open = new Intent(app, IntercomMainActivity.class).putExtra("meetingId", "ic1")
                    .putExtra("phoneNum", "19900000001").putExtra("meetingName", "研发对讲组").putExtra("notifyOther", true);
            serveIntercom(open);
            ActivityController<IntercomMainActivity> controller = Robolectric.buildActivity(IntercomMainActivity.class, open).setup();
            Activity room = controller.get();
            waitFor(() -> liNa.received.contains("199003=研发对讲组&&ic1&&19900000001&&张伟")
                    && liNa.received.contains("199004=10001&&1&&ic1") && !UCSCall.getCurrentCallId().isEmpty());

            // press to talk: the call goes on, nobody dials again
            int dials = dials();
            View talk = room.findViewById(R.id.iv_talk);
            talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertEquals("正在说话", text(room, R.id.tv_desc));
            talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            waitFor(() -> liNa.received.contains("199004=10001&&3&&ic1"));
            assertEquals(dials, dials());

            tap(room.findViewById(R.id.iv_pen));
            Dialog rename = ShadowDialog.getLatestDialog();
            ((EditText) rename.findViewById(R.id.et_name)).setText("研发一组");
            tap(rename.findViewById(R.id.tv_ok));
            TextView name = room.findViewById(R.id.tv_name);
            waitFor(() -> name.getText().toString().equals("研发一组") && liNa.received.contains("199002=ic1&&研发一组"));

            tap(room.findViewById(R.id.tv_handle_up));
            controller.pause().stop().destroy();
            waitFor(() -> liNa.received.contains("199004=10001&&0&&ic1"));
        }
    }

    @Test
    public void invitationStartsTheIntercomAndItsNotificationOpensTheRoom() throws Exception {
        signIn("13800000002", "123456");
        waitForStart(IMChatActivity.class);
        try (ImPeer zhangWei = new ImPeer("10001")) {
            zhangWei.send("trans", "to", "10002", "data", "199003=研发对讲组&&ic1&&19900000001&&张伟");
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null
                    && started[0].getComponent().getClassName().equals(IntercomMainService.class.getName()));
            IntercomMainService intercom = Robolectric.buildService(IntercomMainService.class, started[0])
                    .create().startCommand(0, 1).get();

            NoDoubleClickUtils.initLastClickTime();
            shadowOf(intercom).getLastForegroundNotification().contentIntent.send();
            Intent room = waitForStart(IntercomMainActivity.class);
            assertEquals("ic1", room.getStringExtra("meetingId"));
            assertEquals("19900000001", room.getStringExtra("phoneNum"));
        }
    }

    /** Android creates the intercom service for the room that binds it (with the extras it binds with). */
    private void serveIntercom(Intent room) {
        Intent bind = new Intent(app, IntercomMainService.class).putExtra("meetingName", room.getStringExtra("meetingName"))
                .putExtra("meetingId", room.getStringExtra("meetingId")).putExtra("phone", room.getStringExtra("phoneNum"));
        IntercomMainService service = Robolectric.buildService(IntercomMainService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
    }

    /** The calls the app has dialled so far. */
    private int dials() {
        int n = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            n += UIDfineAction.ACTION_DIAL.equals(sent.getAction()) ? 1 : 0;
        }
        return n;
    }
}
