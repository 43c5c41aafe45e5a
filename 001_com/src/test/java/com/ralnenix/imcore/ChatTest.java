package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.ralnenix.imcore.fragment.ConversationFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * One conversation: a text sent from the chat screen is acknowledged by the messaging server and
 * delivered to the other user when that user signs in.
 */
public class ChatTest extends AppTestBase {

    @Test
    public void textIsAcknowledgedAndDeliveredToTheOtherUser() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        ConversationInfo info = new ConversationInfo();
        info.setTargetId("10002");
        info.setCategoryId(CategoryId.PERSONAL);
        info.setConversationTitle("李娜");
        Activity chat = Robolectric.buildActivity(IMMessageActivity.class,
                new Intent(app, IMMessageActivity.class).putExtra("conversation", info)).setup().get();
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
        ConversationInfo conversation = IMManager.getInstance(app).getConversation(targetId);
        if (conversation == null) {
            return null;
        }
        List<ChatMessage> messages = conversation.getAllMessage();
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
