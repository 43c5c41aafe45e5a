package com.ralnenix.imcore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertTrue;

/**
 * Another user on the messaging stand-in, as that user's own phone would be: signs in with the IM
 * token the stand-ins share (im.secret of their settings), keeps the transparent data it gets and
 * answers it, and sends some.
 */
class ImPeer implements AutoCloseable {
    final List<String> received = new CopyOnWriteArrayList<>();
    private final Socket socket;
    private final PrintWriter out;
    private final CountDownLatch loggedIn = new CountDownLatch(1);

    ImPeer(String userId) throws Exception {
        socket = new Socket("127.0.0.1", Integer.parseInt(System.getProperty("im.port")));
        out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
        Thread reader = new Thread(this::read, "im-peer-" + userId);
        reader.setDaemon(true);
        reader.start();
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("im-dev-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder token = new StringBuilder(userId).append('.');
        for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
            token.append(String.format("%02x", b));
        }
        send("login", "token", token.toString());
        assertTrue("peer login", loggedIn.await(20, TimeUnit.SECONDS));
    }

    /** Transparent data "code=data" to a user. */
    void trans(String to, int code, String data) {
        send("trans", "to", to, "data", code + "=" + data);
    }

    private void send(String cmd, String... pairs) {
        JsonObject p = new JsonObject();
        p.addProperty("cmd", cmd);
        p.addProperty("seq", System.nanoTime());
        for (int i = 0; i < pairs.length; i += 2) {
            p.addProperty(pairs[i], pairs[i + 1]);
        }
        out.println(p);
    }

    private void read() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                JsonObject p = JsonParser.parseString(line).getAsJsonObject();
                String cmd = p.get("cmd").getAsString();
                if (cmd.equals("login") && p.get("code").getAsInt() == 0) {
                    loggedIn.countDown();
                } else if (cmd.equals("trans") && p.has("from")) {
                    received.add(p.get("data").getAsString());
                    send("transAck", "msgId", p.get("msgId").getAsString(), "ack", "");
                }
            }
        } catch (Exception closed) {
            // the test is over
        }
    }

    @Override
    public void close() throws Exception {
        socket.close();
    }
}
