package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The messaging tests: the app signed in as one user, and other users' clients ({@link ImPeer}) on
 * the messaging stand-in.
 */
public abstract class MessagingTestBase extends AppTestBase {

    private final List<ImPeer> peers = new ArrayList<>();

    /** The other users sign out with each test. */
    @After
    public void closePeers() throws Exception {
        for (ImPeer peer : peers) {
            peer.close();
        }
    }

    /** Another user signed in on the messaging stand-in. */
    protected ImPeer peer(String userId) throws Exception {
        ImPeer peer = new ImPeer(userId);
        peers.add(peer);
        return peer;
    }

    /** Taps the item of that text in the menu the app shows. */
    protected static void choose(String item) {
        ((View) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).getParent()).performClick();
    }

    /** The chat screen of a one-to-one conversation. */
    protected ActivityController<IMMessageActivity> openChat(String targetId, String title) {
        ConversationInfo info = new ConversationInfo();
        info.setTargetId(targetId);
        info.setCategoryId(CategoryId.PERSONAL);
        info.setConversationTitle(title);
        return Robolectric.buildActivity(IMMessageActivity.class,
                new Intent(app, IMMessageActivity.class).putExtra("conversation", info)).setup();
    }

    /** The texts of a chat screen's message rows, as shown. */
    protected static List<String> shown(Activity chat) {
        return texts(chat.findViewById(R.id.message_list), R.id.chat_content);
    }

    /** The text of that view in each row of a list, as shown. */
    protected static List<String> texts(ViewGroup list, int textId) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected List<ChatMessage> messages(String targetId) {
        ConversationInfo conversation = IMManager.getInstance(app).getConversation(targetId);
        return conversation == null ? new ArrayList<>() : conversation.getAllMessage();
    }

    protected Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    protected static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    protected static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
