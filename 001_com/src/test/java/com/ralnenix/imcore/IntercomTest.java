package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.prisalix.UCSManager;
import com.ralnenix.event.CreateMeetingEvent;
import com.ralnenix.imcore.intercom.choiceChannel.ChoiceChannelActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainActivity;
import com.ralnenix.imcore.intercom.manager.IntercomManagerActivity;
import com.ralnenix.imcore.intercom.start.IntercomStartActivity;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Intercom groups as 张伟 (10001), who made the seeded 研发对讲组 (ic1) with 李娜: the list, creating
 * a group on a channel, and the creator's member management.
 */
public class IntercomTest extends MeetingAreaBase {
    private String created;

    @Subscribe
    public void onCreateMeeting(CreateMeetingEvent event) {
        created = JsonParser.parseString(event.getResponseBody()).getAsJsonObject()
                .getAsJsonObject("content").get("id").getAsString();
    }

    @Test
    public void listLeavesAStaleSessionAndStartsAGroup() throws Exception {
        signIn("13800000001", "123456");
        Intent main = waitForStart(IMChatActivity.class);
        // the app was closed in ic1's room: the main screen leaves it, and so does the list
        String stale = "{\"meetingId\":\"ic1\",\"phoneNum\":\"19900000001\",\"meetingName\":\"研发对讲组\"}";
        PreferencesManager.getSingleInstance().putData("curMeeting", stale, "intercom");
        Robolectric.buildActivity(IMChatActivity.class, main).setup();
        waitFor(() -> {
            runStartedServices();
            return "".equals(PreferencesManager.getSingleInstance().getData("curMeeting", "", "intercom"));
        });
        PreferencesManager.getSingleInstance().putData("curMeeting", stale, "intercom");
        Activity list = Robolectric.buildActivity(IntercomStartActivity.class).setup().get();
        assertEquals("", PreferencesManager.getSingleInstance().getData("curMeeting", "", "intercom"));

        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        View row = row(rows, 0);
        assertEquals("研发对讲组", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("发起", ((TextView) row.findViewById(R.id.tv_join)).getText().toString());
        tap(row.findViewById(R.id.tv_join));
        assertEquals("ic1", waitForStart(ChoiceChannelActivity.class).getStringExtra("meetingId"));
    }

    @Test
    public void newGroupTakesAChannelAndOpensItsRoom() throws Exception {
        signIn("13800000001", "123456");
        Robolectric.buildActivity(IMChatActivity.class, waitForStart(IMChatActivity.class)).setup();
        Activity list = Robolectric.buildActivity(IntercomStartActivity.class).setup().get();
        tap(list.findViewById(R.id.tv_start));
        Activity picker = opened(AddDepartmentPersonnelActivity.class);
        tap(picker.findViewById(R.id.determine));
        assertNull("nobody picked: nothing to create", shadowOf(app).getNextStartedActivity());

        // all of 市场部 (王强, 刘洋)
        pickDepartment(picker, 1);
        Intent choice = waitForStart(ChoiceChannelActivity.class);
        assertEquals("10001,10003,10004", choice.getStringExtra("ids"));
        assertEquals("张伟王强 等", choice.getStringExtra("meetingName"));

        // a free channel: the group is created on it, and its room opens (the only screen opened)
        Activity channels = Robolectric.buildActivity(ChoiceChannelActivity.class, choice).setup().get();
        RecyclerView free = channels.findViewById(R.id.rv_list);
        waitFor(() -> free.getAdapter().getItemCount() > 0 && UCSManager.isConnect());
        tapRow(free, 0, 0);
        List<Intent> opened = new ArrayList<>();
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                opened.add(next);
            }
            return !opened.isEmpty() && opened.get(opened.size() - 1).getComponent().getClassName()
                    .equals(IntercomMainActivity.class.getName());
        });
        assertEquals(1, opened.size());
        assertEquals("19900000001", opened.get(0).getStringExtra("phoneNum"));
        assertTrue(opened.get(0).getBooleanExtra("notifyOther", false));
    }

    @Test
    public void creatorRemovesAMemberThenDeletesTheGroup() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        EventBus.getDefault().register(this);
        NetProfessionManager.createMeetingId("10001", "10001,10002,10003", "周末值班");
        waitFor(() -> created != null);
        try (ImPeer liNa = new ImPeer("10002"); ImPeer wangQiang = new ImPeer("10003")) {
            Activity manager = Robolectric.buildActivity(IntercomManagerActivity.class, new Intent(app,
                    IntercomManagerActivity.class).putExtra("meetingId", created).putExtra("createUser", "10001")).setup().get();
            RecyclerView members = manager.findViewById(R.id.rv_list);
            waitFor(() -> members.getAdapter().getItemCount() == 3);
            tapRow(members, 2, R.id.tv_cancel);
            waitFor(() -> members.getAdapter().getItemCount() == 2 && wangQiang.received.contains("199006=" + created));

            // removing the last other member deletes the group
            tapRow(members, 1, R.id.tv_cancel);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
            waitFor(() -> manager.isFinishing() && liNa.received.contains("199005=" + created));
        }
    }
}
