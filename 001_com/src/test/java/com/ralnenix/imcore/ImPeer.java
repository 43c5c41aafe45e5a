package com.ralnenix.imcore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;

/**
 * Another user on the messaging stand-in, as that user's own phone would be: a client speaking its
 * protocol (a JSON object a line), signed in with the IM token the stand-ins share (im.secret of
 * their settings); it keeps the transparent data it gets and acknowledges it.
 */
class ImPeer implements AutoCloseable {
    /** The transparent data ("code=data") other users sent, as it came. */
    final List<String> received = new CopyOnWriteArrayList<>();
    private final Socket socket;
    private final Writer out;
    private final List<JsonObject> packets = new ArrayList<>();
    private int seq;

    ImPeer(String userId) throws Exception {
        socket = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("im.port")));
        out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    JsonObject p = JsonParser.parseString(line).getAsJsonObject();
                    if (p.has("from") && "trans".equals(p.get("cmd").getAsString())) {
                        received.add(p.get("data").getAsString());
                        send("transAck", "msgId", p.get("msgId").getAsString(), "ack", "ok");
                    }
                    synchronized (packets) {
                        packets.add(p);
                    }
                }
            } catch (IOException closed) {
                // the test is over
            }
        }, "im-peer-" + userId);
        reader.setDaemon(true);
        reader.start();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("im-dev-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder token = new StringBuilder(userId).append('.');
        for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
            token.append(String.format("%02x", b));
        }
        send("login", "token", token.toString());
        assertEquals("peer login", 0, answer("login").get("code").getAsInt());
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
        AppTestBase.waitFor(() -> {
            synchronized (packets) {
                for (JsonObject p : packets) {
                    if (cmd.equals(p.get("cmd").getAsString()) && p.has("seq") == answer) {
                        found[0] = p;
                        packets.remove(p);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
