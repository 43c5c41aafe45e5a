package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elmedor.data.db.ConversationInfo;
import com.google.gson.JsonObject;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.sp.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the chat screen offers around a conversation with 李娜 (its chat information, the search
 * of its history, forwarding its messages one by one or merged), and a group chat.
 */
public class ChatToolsTest extends MessagingTestBase {

    private ActivityController<IMChatActivity> main;
    private ActivityController<IMMessageActivity> chat;
    private ImPeer li;
    private ImPeer wang;

    @Test
    public void chatInfoMutesTheConversation() throws Exception {
        chatWithLi();
        tap(chat.get().findViewById(R.id.right_im));
        Activity info = Robolectric.buildActivity(IMMessageInfoActivity.class, started(IMMessageInfoActivity.class)).setup().get();
        assertEquals("[李娜]", texts(info.findViewById(R.id.info_list_gv), R.id.member_name).toString());
        info.findViewById(R.id.ll_no_interruptions).performClick();
        assertTrue(new MessageUtil().isContainsDisturb("10002"));

        // the user leaves the app: 李娜's next message makes no sound
        chat.pause().stop();
        main.pause().stop();
        li.text("10001", "李娜", "在吗");
        waitFor(() -> messages("10002").size() == 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(notification(1));
    }

    @Test
    public void historySearchOpensTheChatAtTheMessageFound() throws Exception {
        chatWithLi();
        tap(chat.get().findViewById(R.id.right_im));
        Activity info = Robolectric.buildActivity(IMMessageInfoActivity.class, started(IMMessageInfoActivity.class)).setup().get();
        tap(info.findViewById(R.id.ll_query_record));
        Activity record = Robolectric.buildActivity(ChatRecordActivity.class, started(ChatRecordActivity.class)).setup().get();
        ((EditText) record.findViewById(R.id.search)).setText("带伞");
        RecyclerView found = laidOut(record.findViewById(R.id.recordList));
        assertEquals(1, found.getChildCount());
        tap(found.getChildAt(0).findViewById(R.id.ll_staff));
        Activity opened = Robolectric.buildActivity(IMMessageActivity.class, started(IMMessageActivity.class)).setup().get();
        assertEquals("[记得带伞]", shown(opened).toString());
    }

    @Test
    public void messageIsForwardedToAnotherConversation() throws Exception {
        chatWithLi();
        laidOut(chat.get().findViewById(R.id.message_list)).findViewById(R.id.chat_content).performLongClick();
        choose("转发");
        sendToWang();
        assertEquals("周五聚餐", wang.next("msg").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void mergedMessagesAreForwardedAndOpenAsARecord() throws Exception {
        chatWithLi();
        RecyclerView rows = laidOut(chat.get().findViewById(R.id.message_list));
        rows.getChildAt(0).findViewById(R.id.chat_content).performLongClick();
        choose("多选");
        laidOut(rows).getChildAt(1).findViewById(R.id.chat_check).performClick();
        tap(chat.get().findViewById(R.id.chat_select_forward));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.package_forward));
        Activity forwarded = sendToWang();
        String merged = wang.next("msg").getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString();
        assertTrue(merged, merged.contains("周五聚餐") && merged.contains("记得带伞"));

        // the merged record opens as the list of its messages
        RecyclerView record = laidOut(forwarded.findViewById(R.id.message_list));
        tap(record.getChildAt(record.getChildCount() - 1).findViewById(R.id.chat_content));
        Activity details = Robolectric.buildActivity(MergeMessageDetailsActivity.class, started(MergeMessageDetailsActivity.class)).setup().get();
        assertEquals("[周五聚餐, 记得带伞]", texts(details.findViewById(R.id.merge_message_list), R.id.message_list_tv).toString());
    }

    @Test
    public void groupChatReachesItsMembersAndTheirAnswerIsNotified() throws Exception {
        signIn("13800000001", "123456");
        main = Robolectric.buildActivity(IMChatActivity.class, waitForStart(IMChatActivity.class)).setup();
        li = peer("10002");
        wang = peer("10003");
        li.text("10001", "李娜", "你好");
        wang.text("10001", "王强", "你好");
        // the contacts tab keeps the company, which the member picker shows
        main.get().findViewById(R.id.tab_contacts).performClick();
        waitFor(() -> PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company") != null
                && messages("10002").size() == 1 && messages("10003").size() == 1);

        // "发起群聊" of the conversation tab: pick both recent contacts
        Activity picker = Robolectric.buildActivity(AddDepartmentPersonnelActivity.class,
                new Intent(app, AddDepartmentPersonnelActivity.class)
                        .putStringArrayListExtra("grouMmember", new ArrayList<>(List.of("10001")))
                        .putExtra("maxNumber", 20).putExtra("newGroupChat", "newGroupChat")).setup().get();
        RecyclerView recent = laidOut(picker.findViewById(R.id.contacts_listvew));
        assertEquals(2, recent.getChildCount());
        for (int i = 0; i < recent.getChildCount(); i++) {
            recent.getChildAt(i).findViewById(R.id.ll_staff).performClick();
        }
        tap(picker.findViewById(R.id.determine));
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

    /** Signed in with the main screen shown; 李娜 wrote twice and 王强 once, and the chat with 李娜 is open. */
    private void chatWithLi() throws Exception {
        signIn("13800000001", "123456");
        main = Robolectric.buildActivity(IMChatActivity.class, waitForStart(IMChatActivity.class)).setup();
        li = peer("10002");
        wang = peer("10003");
        li.text("10001", "李娜", "周五聚餐");
        waitFor(() -> messages("10002").size() == 1);
        li.text("10001", "李娜", "记得带伞");
        wang.text("10001", "王强", "你好");
        waitFor(() -> messages("10002").size() == 2 && messages("10003").size() == 1);
        chat = openChat("10002", "李娜");
    }

    /** In the forward screen the chat opened, 王强's conversation is picked and the sending confirmed. */
    private Activity sendToWang() throws Exception {
        Activity repeat = Robolectric.buildActivity(IMRepeatActivity.class, started(IMRepeatActivity.class)).setup().get();
        ListView conversations = laidOut(repeat.findViewById(R.id.conversation_list));
        for (int i = 0; i < conversations.getChildCount(); i++) {
            View row = conversations.getChildAt(i);
            if ("王强".contentEquals(((TextView) row.findViewById(R.id.conversation_name)).getText())) {
                row.findViewById(R.id.rl_conversation_item).performClick();
            }
        }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sure));
        return Robolectric.buildActivity(IMMessageActivity.class, started(IMMessageActivity.class)).setup().get();
    }

    private Intent started(Class<?> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
