package com.ralnenix.imcore;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivan.voiceengine.api;
import com.google.gson.JsonParser;
import com.ralnenix.dialog.PublicCentreDialog;
import com.ralnenix.event.SaveWorkEvent;
import com.ralnenix.event.ScheduleMeetingEvent;
import com.ralnenix.imcore.meeting.AppointmentMeetingActivity;
import com.ralnenix.imcore.meeting.ConferenceInvitationActivity;
import com.ralnenix.imcore.meeting.MeetingDetailsActivity;
import com.ralnenix.imcore.meeting.MeetingLeaveActivity;
import com.ralnenix.util.app.MeetingReceiver;
import com.ralnenix.youmi.video.sample2.VideoCapturerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booked meetings: the booking that invites attendees, the reminder at the start time, and an
 * attendee's answer to an invitation.
 */
public class MeetingBookingTest extends MeetingAreaBase {
    private final List<String> replies = new ArrayList<>();

    @Subscribe
    public void onSaveWork(SaveWorkEvent event) {
        replies.add(event.getResponseBody());
    }

    @Subscribe
    public void onScheduleMeeting(ScheduleMeetingEvent event) {
        replies.add(event.getResponseBody());
    }

    @Test
    public void bookingLateInTheEveningInvitesTheAttendees() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        // (the alarm service keeps the time zone it finds first and puts it back for each test)
        app.getSystemService(Context.ALARM_SERVICE);
        TimeZone zone = TimeZone.getDefault();
        try (ImPeer wangQiang = new ImPeer("10003")) {
            // it is 23:50 here: the meeting starts tomorrow at 00:00 and ends at 00:30
            long now = System.currentTimeMillis();
            long minutes = Math.floorMod(23 * 60 + 50 - now / 60000 % 1440 + 720, 1440) - 720;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                    Math.abs(minutes) / 60, Math.abs(minutes) % 60)));

            String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(now + 86400000L));
            EventBus.getDefault().register(this);
            Activity booking = Robolectric.buildActivity(AppointmentMeetingActivity.class).setup().get();
            assertEquals(tomorrow + "  00:00-00:30", text(booking, R.id.meeting_time));
            setTheme(booking, "产品评审");

            // attendees: all of 市场部 (王强, 刘洋)
            tapRow(booking.findViewById(R.id.user_listView), 0, R.id.ll_staff);
            Activity picker = opened(AddFileConversationActivity.class);
            RecyclerView departments = picker.findViewById(R.id.department_listView);
            waitFor(() -> departments.getAdapter().getItemCount() > 1);
            tapRow(departments, 1, R.id.ll_department);
            tap(picker.findViewById(R.id.determine));

            tap(booking.findViewById(R.id.initiate_appointment));
            waitFor(() -> booking.isFinishing() && !wangQiang.received.isEmpty());
            assertTrue(wangQiang.received.get(0).startsWith("199998={"));
            assertTrue(wangQiang.received.get(0).contains("\"theme\":\"产品评审\""));
            waitFor(() -> replies.size() == 2);
            assertEquals(200, JsonParser.parseString(replies.get(1)).getAsJsonObject().get("code").getAsInt());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void reminderOpensTheRoomOfItsOwnMeeting() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        EventBus.getDefault().register(this);
        List<String> codes = new ArrayList<>();
        for (String theme : new String[]{"晨会", "周会"}) {
            Activity booking = Robolectric.buildActivity(AppointmentMeetingActivity.class).setup().get();
            setTheme(booking, theme);
            tap(booking.findViewById(R.id.initiate_appointment));
            waitFor(booking::isFinishing);
            codes.add(JsonParser.parseString(replies.get(replies.size() - 1)).getAsJsonObject()
                    .getAsJsonObject("content").getAsJsonObject("videoMeeting").get("meetingCode").getAsString());
        }
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<String> reminded = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            reminded.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("meetingCode"));
        }
        assertEquals(new HashSet<>(codes), new HashSet<>(reminded));

        // the second meeting's reminder: its host enters its room and starts it
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (codes.get(1).equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra("meetingCode"))) {
                alarms.fireAlarm(alarm);
            }
        }
        Intent room = waitForStart(VideoCapturerActivity.class);
        assertEquals(codes.get(1), room.getStringExtra("roomid"));
        assertEquals("2", room.getStringExtra("addType"));
        Robolectric.buildActivity(VideoCapturerActivity.class, room).setup();
        assertTrue(api.getCalls().contains("joinChannel 10001 " + codes.get(1) + " 10001"));
    }

    @Test
    public void reminderAfterSigningOutOpensNoRoom() throws Exception {
        app.sendBroadcast(new Intent(app, MeetingReceiver.class).putExtra("meetingCode", "523614780"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void invitedAttendeeJoinsThenAsksForLeave() throws Exception {
        signIn("13800000002", "123456");
        waitForStart(IMChatActivity.class);
        // 李娜's invitation (mu2) to 张伟's 项目周会, as the work notice opens it
        Intent invitation = new Intent(app, ConferenceInvitationActivity.class).putExtra("meetingId", "mu2")
                .putExtra("userId", "10001").putExtra("userName", "张伟").putExtra("meetingTime", "2030-01-15 10:00-11:00");
        Activity answer = Robolectric.buildActivity(ConferenceInvitationActivity.class, invitation).setup().get();
        assertEquals("张伟", text(answer, R.id.user_name));
        assertEquals("2030-01-15 10:00-11:00", text(answer, R.id.meeting_time));
        tap(answer.findViewById(R.id.join));
        assertEquals("同意加入", myStateInTheMeeting());

        tap(answer.findViewById(R.id.leave));
        Activity leave = opened(MeetingLeaveActivity.class);
        ArrayList<View> submit = new ArrayList<>();
        leave.getWindow().getDecorView().findViewsWithText(submit, "提交", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) ((ViewGroup) submit.get(0).getParent()).getChildAt(0)).setText("出差");
        tap(submit.get(0));
        waitFor(leave::isFinishing);
        assertEquals("请假", myStateInTheMeeting());
    }

    private void setTheme(Activity booking, String theme) {
        tap(booking.findViewById(R.id.rl_theme));
        PublicCentreDialog dialog = (PublicCentreDialog) ShadowDialog.getLatestDialog();
        dialog.dialog_et.setText(theme);
        tap(dialog.findViewById(R.id.dialog_tv_sure));
    }

    /** 李娜's answer as the meeting's details show it. */
    private String myStateInTheMeeting() throws Exception {
        Activity details = Robolectric.buildActivity(MeetingDetailsActivity.class,
                new Intent(app, MeetingDetailsActivity.class).putExtra("meetingId", "mt1")).setup().get();
        RecyclerView users = details.findViewById(R.id.user_list);
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() > 1);
        return ((TextView) row(users, 1).findViewById(R.id.meeting_status)).getText().toString();
    }
}
