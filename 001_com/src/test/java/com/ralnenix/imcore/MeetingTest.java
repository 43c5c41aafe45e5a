package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alvivan.voiceengine.api;
import com.ralnenix.dialog.PublicCentreDialog;
import com.ralnenix.imcore.meeting.AddMeetingActivity;
import com.ralnenix.imcore.meeting.MeetingDetailsActivity;
import com.ralnenix.imcore.meeting.ParticipantManagementActivity;
import com.ralnenix.imcore.meeting.VideoconferencingActivity;
import com.ralnenix.youmi.video.sample2.VideoCapturerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Video meetings as 张伟 (10001), the host of the seeded 项目周会 (mt1, code 523614780) to which
 * 李娜 and 王强 are invited: the meeting list, meeting details with an invitation, joining by number,
 * and an instant meeting's room with its controls.
 */
public class MeetingTest extends MeetingAreaBase {

    @Test
    public void meetingListOpensThePendingMeeting() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Activity home = Robolectric.buildActivity(VideoconferencingActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.meeting_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        tapRow(list, 0, R.id.rl_user);
        assertEquals("mt1", waitForStart(MeetingDetailsActivity.class).getStringExtra("meetingId"));
    }

    @Test
    public void detailsShowTheMeetingAndInviteAnotherUser() throws Exception {
        signIn("13800000001", "123456");
        Robolectric.buildActivity(IMChatActivity.class, waitForStart(IMChatActivity.class)).setup();
        Activity details = Robolectric.buildActivity(MeetingDetailsActivity.class,
                new Intent(app, MeetingDetailsActivity.class).putExtra("meetingId", "mt1")).setup().get();
        TextView number = details.findViewById(R.id.number);
        waitFor(() -> number.getText().length() > 0);
        assertEquals("项目周会", text(details, R.id.meeting_title));
        assertEquals("523614780", text(details, R.id.meeting_number));
        assertEquals("60分钟", text(details, R.id.meeting_time));
        assertEquals("3人", number.getText().toString());
        int unanswered = Integer.parseInt(text(details, R.id.reply_number).replace("人未回复", ""));

        // the add tile after the attendees opens the picker: all of 市场部 (王强, 刘洋)
        RecyclerView users = details.findViewById(R.id.user_list);
        tapRow(users, users.getAdapter().getItemCount() - 1, R.id.ll_staff);
        Activity picker = opened(AddDepartmentPersonnelActivity.class);
        pickDepartment(picker, 1);
        waitFor(() -> number.getText().toString().equals("4人"));
        assertEquals((unanswered + 1) + "人未回复", text(details, R.id.reply_number));
    }

    @Test
    public void joinByNumberOpensTheRoom() throws Exception {
        signIn("13800000002", "123456");
        waitForStart(IMChatActivity.class);
        Activity join = Robolectric.buildActivity(AddMeetingActivity.class,
                new Intent(app, AddMeetingActivity.class).putExtra("addType", "1")).setup().get();
        tap(join.findViewById(R.id.rl_number));
        PublicCentreDialog dialog = (PublicCentreDialog) ShadowDialog.getLatestDialog();
        dialog.dialog_et.setText("523614780");
        tap(dialog.findViewById(R.id.dialog_tv_sure));
        tap(join.findViewById(R.id.again_enter_the_meeting));
        Intent room = waitForStart(VideoCapturerActivity.class);
        assertEquals("523614780", room.getStringExtra("roomid"));
        assertEquals("1", room.getStringExtra("addType"));
    }

    @Test
    public void instantMeetingRoomControlsAndEnd() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Activity start = Robolectric.buildActivity(AddMeetingActivity.class,
                new Intent(app, AddMeetingActivity.class).putExtra("addType", "2")).setup().get();
        tap(start.findViewById(R.id.again_enter_the_meeting));
        Intent roomIntent = waitForStart(VideoCapturerActivity.class);
        String code = roomIntent.getStringExtra("roomid");
        assertEquals("2", roomIntent.getStringExtra("addType"));
        Activity room = Robolectric.buildActivity(VideoCapturerActivity.class, roomIntent).setup().get();
        assertTrue(api.getCalls().contains("joinChannel 10001 " + code + " 10001"));

        tap(room.findViewById(R.id.ll_mic));
        assertEquals("setMicrophoneMute false", last(api.getCalls()));
        tap(room.findViewById(R.id.ll_user));
        assertEquals(code, waitForStart(ParticipantManagementActivity.class).getStringExtra("roomId"));

        // the host ends the meeting for everybody: the room closes and the meeting is history
        tap(room.findViewById(R.id.vt_btn_close));
        Dialog leave = ShadowDialog.getLatestDialog();
        tap(leave.findViewById(R.id.close_meeting));
        waitFor(room::isFinishing);
        assertTrue(api.getCalls().contains("leaveChannel " + code));
    }

    private static String last(java.util.List<String> calls) {
        return calls.get(calls.size() - 1);
    }
}
