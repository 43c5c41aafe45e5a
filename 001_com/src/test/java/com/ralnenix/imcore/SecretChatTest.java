package com.ralnenix.imcore;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.ralnenix.util.Common;
import com.ralnenix.util.MessageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A secret message sent while the user was signed out: kept apart from the ordinary conversation,
 * read once in the secret chat, answered there, and burnt when the user leaves it.
 */
public class SecretChatTest extends MessagingTestBase {

    @Test
    public void secretMessageReceivedWhileSignedOutIsReadOnceAndBurns() throws Exception {
        ImPeer li = peer("10002");
        li.text("10001", "李娜", Common.SECRET_CHAT + "晚上见");
        signIn("13800000001", "123456");
        Intent main = waitForStart(IMChatActivity.class);
        waitFor(() -> new MessageUtil().getSecretMessage().size() == 1);
        assertTrue(messages("10002").isEmpty());

        // the secret chat is first in the main screen's conversation list
        IMChatActivity chat = Robolectric.buildActivity(IMChatActivity.class, main).setup().get();
        ListView conversations = chat.findViewById(R.id.conversation_list);
        conversations.performItemClick(null, 0, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IMSecretMessageActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<IMSecretMessageActivity> secret = Robolectric.buildActivity(IMSecretMessageActivity.class, started).setup();
        assertEquals("[晚上见]", shown(secret.get()).toString());
        ((EditText) secret.get().findViewById(R.id.chat_input)).setText("好的");
        secret.get().findViewById(R.id.chat_send).performClick();
        JsonObject reply = li.next("msg").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(Common.SECRET_CHAT + "好的", reply.get("content").getAsString());

        secret.pause().stop().destroy();
        assertTrue(new MessageUtil().getSecretMessage().isEmpty());
    }
}
