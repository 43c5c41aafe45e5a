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
import com.elmedor.listener.MessageListener;
import com.brasavex.api.UCSCall;
import com.brasavex.api.UCSService;
import com.brasavex.listenerInterface.ConnectionListener;
import com.prisalix.UCSManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.robolectric.Shadows.shadowOf;

/**
 * The messaging tests: the app signed in as one user, and other users' clients ({@link Peer}) on
 * the messaging stand-in.
 */
public abstract class MessagingTestBase extends AppTestBase {

    private final List<Peer> peers = new ArrayList<>();

    /**
     * The app's process ends with each test: the link to the messaging server closes and the SDK
     * forgets the listeners of the test's screens and services.
     */
    @After
    public void endProcess() throws Exception {
        for (Peer peer : peers) {
            peer.socket.close();
        }
        IMManager.getInstance(app).removeSendMsgListener(IMChatActivity.mInstance);
        IMChatActivity.mInstance = null;
        for (ConnectionListener service : UCSService.getConnectionListener()) {
            IMManager.getInstance(app).removeSendMsgListener((MessageListener) service);
            UCSCall.getCallStateListener().remove(service);
        }
        UCSService.getConnectionListener().clear();
        UCSService.uninit();
        waitFor(() -> !UCSManager.isConnect());
    }

    /** Another user signed in on the messaging stand-in. */
    protected Peer peer(String userId) throws Exception {
        Peer peer = new Peer(userId);
        peers.add(peer);
        return peer;
    }

    /** The users' avatars are already on the device: the lists show them without fetching. */
    protected static void avatarsOnDevice(String... userIds) throws IOException {
        new File(MainApplication.baseUserAvatar).mkdirs();
        for (String userId : userIds) {
            new File(MainApplication.baseUserAvatar + userId).createNewFile();
        }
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

    /**
     * A client of the messaging stand-in speaking its protocol (a JSON object a line), logged in
     * with the user's IM token; it acknowledges the transparent data it receives.
     */
    protected static class Peer {
        final String userId;
        private final Socket socket;
        private final Writer out;
        private final List<JsonObject> received = new ArrayList<>();
        private int seq;

        Peer(String userId) throws Exception {
            this.userId = userId;
            socket = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("im.port")));
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            Thread reader = new Thread(() -> {
                try {
                    String line;
                    while ((line = in.readLine()) != null) {
                        JsonObject p = JsonParser.parseString(line).getAsJsonObject();
                        if (p.has("from") && "trans".equals(p.get("cmd").getAsString())) {
                            send("transAck", "msgId", p.get("msgId").getAsString(), "ack", "ok");
                        }
                        synchronized (received) {
                            received.add(p);
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            });
            reader.setDaemon(true);
            reader.start();
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec("im-dev-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder token = new StringBuilder(userId).append('.');
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                token.append(String.format("%02x", b));
            }
            send("login", "token", token.toString());
            answer("login");
        }

        /** A request: its cmd, then names and values (a Map or List value goes as JSON). */
        void send(String cmd, Object... pairs) throws IOException {
            JsonObject p = new JsonObject();
            p.addProperty("cmd", cmd);
            p.addProperty("seq", ++seq);
            for (int i = 0; i < pairs.length; i += 2) {
                p.add((String) pairs[i], new Gson().toJsonTree(pairs[i + 1]));
            }
            synchronized (out) {
                out.write(p + "\n");
                out.flush();
            }
        }

        /** A one-to-one text, as the app's chat screen sends it. */
        void text(String to, String nickName, String content) throws IOException {
            send("msg", "msg", Map.of("msgid", "m" + System.nanoTime(), "category", "PERSONAL",
                    "type", "MSG_DATA_TEXT", "to", to, "nickName", nickName, "content", content));
        }

        /** Waits (running the app's main looper) for the next packet of that cmd pushed by the server. */
        JsonObject next(String cmd) throws Exception {
            return take(cmd, false);
        }

        /** Waits for the server's answer to this client's request of that cmd. */
        JsonObject answer(String cmd) throws Exception {
            return take(cmd, true);
        }

        private JsonObject take(String cmd, boolean answer) throws Exception {
            JsonObject[] found = new JsonObject[1];
            waitFor(() -> {
                synchronized (received) {
                    for (JsonObject p : received) {
                        if (cmd.equals(p.get("cmd").getAsString()) && p.has("seq") == answer) {
                            found[0] = p;
                            received.remove(p);
                            return true;
                        }
                    }
                    return false;
                }
            });
            return found[0];
        }
    }
}
