package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elmedor.data.db.ChatMessage;
import com.ralnenix.imcore.fragment.ConversationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * One conversation: a text sent from the chat screen is acknowledged by the messaging server and
 * delivered to the other user when that user signs in.
 */
public class ChatTest extends MessagingTestBase {

    @Test
    public void textIsAcknowledgedAndDeliveredToTheOtherUser() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Activity chat = openChat("10002", "李娜").get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("你好");
        chat.findViewById(R.id.chat_send).performClick();
        waitFor(() -> last("10002") != null && last("10002").getSendStatus() == 2);
        assertEquals("你好", last("10002").getContent());

        signIn("13800000002", "123456");
        Intent main = waitForStart(IMChatActivity.class);
        waitFor(() -> last("10001") != null);
        assertEquals("你好", last("10001").getContent());
        // the main screen's conversation list shows it
        Robolectric.buildActivity(IMChatActivity.class, main).setup();
        waitFor(() -> ConversationFragment.mInstance != null && !ConversationFragment.mInstance.conversationLists.isEmpty());
        assertEquals("10001", ConversationFragment.mInstance.conversationLists.get(0).getTargetId());
    }

    private ChatMessage last(String targetId) {
        List<ChatMessage> messages = messages(targetId);
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
