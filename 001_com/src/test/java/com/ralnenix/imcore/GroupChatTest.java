package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.elmedor.data.db.ConversationInfo;
import com.google.gson.JsonObject;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.util.sp.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A group chat started from recent contacts: the members join it, get what is written there, and
 * their answers are notified under the group's name once the user left the app.
 */
public class GroupChatTest extends MessagingTestBase {

    @Test
    public void groupChatReachesItsMembersAndTheirAnswerIsNotified() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<IMChatActivity> main = Robolectric.buildActivity(IMChatActivity.class,
                waitForStart(IMChatActivity.class)).setup();
        Peer li = peer("10002");
        Peer wang = peer("10003");
        li.text("10001", "李娜", "你好");
        wang.text("10001", "王强", "你好");
        // the contacts tab keeps the company, which the member picker shows
        main.get().findViewById(R.id.tab_contacts).performClick();
        waitFor(() -> PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company") != null
                && messages("10002").size() == 1 && messages("10003").size() == 1);

        // "发起群聊" of the conversation tab (the contacts' avatars are on the device): pick both recent contacts
        avatarsOnDevice("10002", "10003");
        Activity picker = Robolectric.buildActivity(AddDepartmentPersonnelActivity.class,
                new Intent(app, AddDepartmentPersonnelActivity.class)
                        .putStringArrayListExtra("grouMmember", new ArrayList<>(List.of("10001")))
                        .putExtra("maxNumber", 20).putExtra("newGroupChat", "newGroupChat")).setup().get();
        RecyclerView recent = laidOut(picker.findViewById(R.id.contacts_listvew));
        assertEquals(2, recent.getChildCount());
        for (int i = 0; i < recent.getChildCount(); i++) {
            recent.getChildAt(i).findViewById(R.id.ll_staff).performClick();
        }
        picker.findViewById(R.id.determine).performClick();
        Intent opened = waitForStart(IMMessageActivity.class);
        String groupId = ((ConversationInfo) opened.getSerializableExtra("conversation")).getTargetId();
        String name = li.next("discJoin").getAsJsonObject("discussion").get("name").getAsString();
        assertTrue(name, name.matches("张伟,(李娜,王强|王强,李娜)"));

        Activity group = Robolectric.buildActivity(IMMessageActivity.class, opened).setup().get();
        ((EditText) group.findViewById(R.id.chat_input)).setText("明天开会");
        group.findViewById(R.id.chat_send).performClick();
        JsonObject got = wang.next("msg").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(groupId, got.get("to").getAsString());
        assertEquals("明天开会", got.get("content").getAsString());

        // the user leaves the app; 李娜 answers in the group
        main.pause().stop().destroy();
        li.send("msg", "msg", Map.of("msgid", "g1", "category", "DISCUSSION", "type", "MSG_DATA_TEXT",
                "to", groupId, "nickName", "李娜", "content", "好的"));
        waitFor(() -> notification(1) != null);
        assertEquals(name, title(notification(1)));
        assertTrue(text(notification(1)).endsWith("好的"));
    }
}
