// Stand-in for the messaging and call-signalling server of 001_com's SDK: login by IM token, messages (store and forward), discussion groups, transparent data, call signalling without media.
package com.teltetix.imserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server: state is kept in memory and every change runs under this object's lock.
 *
 * Protocol (one JSON object a line, UTF-8): requests carry "cmd" and a "seq" that the answer
 * echoes with "code" (0 = done). Login {token} → {code, userId}; msg {msg} → {code, msgid, time};
 * discCreate {name, members} → {code, discussion}; trans {to, data, preview} → {code, msgId, ack}
 * once the receiver answered transAck {msgId, ack}. Pushed to clients: msg {list}, discJoin
 * {discussion}, trans {from, data, msgId, time, preview}, kicked {code}, and the call lines.
 * Calls (no answer lines): dial {callId, to[], type, userData}, alerting, answer, hangup {callId};
 * pushed: incoming {callId, from, type, userData}, alerting, answer, hangup {callId, reason, msg}.
 *
 * IM token: userId + "." + lower-case hex HMAC-SHA256(im.secret, userId).
 */
public class ImServer {

    // login
    static final int BAD_TOKEN = 300103;
    static final int NOT_LOGGED_IN = 300104;
    static final int KICKED = 300207;
    // requests
    static final int NO_DISCUSSION = 300301;
    static final int NOT_PERMITTED = 300302;
    static final int BAD_REQUEST = 300303;
    // transparent data
    static final int TRANS_OFFLINE = 1;
    static final int TRANS_TIMEOUT = 3;
    static final int TRANS_NO_USER = 11;
    // call ends
    static final int REFUSED = 300213;
    static final int CALLEE_OFFLINE = 300214;
    static final int CALLEE_BUSY = 300221;
    static final int PEER_HUNG_UP = 300225;
    static final int CALLER_CANCELLED = 300227;
    static final int NOT_ANSWERED_CALLEE = 300228;
    static final int NOT_ANSWERED = 300251;
    static final int PEER_LINK_LOST = 300261;

    private final int port;
    private final byte[] secret;
    private final int ringSeconds;
    private final int transSeconds;

    private final Map<String, Session> online = new HashMap<>();
    private final Set<String> known = new HashSet<>();
    private final Map<String, List<JsonObject>> offline = new HashMap<>();
    private final Map<String, Discussion> discussions = new HashMap<>();
    private final Map<String, Call> calls = new HashMap<>();
    // user -> id of the call the user is in
    private final Map<String, String> userCall = new HashMap<>();
    private final Map<String, PendingTrans> pendingTrans = new HashMap<>();
    private final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor();

    static class Discussion {
        String id;
        String name;
        String owner;
        final Set<String> members = new LinkedHashSet<>();
    }

    static class Call {
        String id;
        String caller;
        String type;
        String userData;
        // a direct call to a number that is no user: a room everybody dialling the number joins
        String room;
        final Set<String> ringing = new LinkedHashSet<>();
        final Set<String> talking = new LinkedHashSet<>();
        boolean alerted;
        boolean answered;
        ScheduledFuture<?> ringTimer;
    }

    static class PendingTrans {
        Session sender;
        long seq;
    }

    ImServer(Properties settings) {
        port = Integer.parseInt(settings.getProperty("im.port", "8082"));
        secret = settings.getProperty("im.secret", "im-dev-secret").getBytes(StandardCharsets.UTF_8);
        ringSeconds = Integer.parseInt(settings.getProperty("im.ringSeconds", "60"));
        transSeconds = Integer.parseInt(settings.getProperty("im.transSeconds", "8"));
    }

    /**
     * Settings: im-server.properties in the working directory (or the file named by -Dim.config),
     * then system properties (-Dim.port=...) over it.
     */
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        Path file = Paths.get(System.getProperty("im.config", "im-server.properties"));
        if (Files.isRegularFile(file)) {
            try (InputStream in = new FileInputStream(file.toFile())) {
                settings.load(in);
            }
        }
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("im.")) {
                settings.setProperty(key, System.getProperty(key));
            }
        }
        new ImServer(settings).serve();
    }

    void serve() throws IOException {
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            log("listening on 127.0.0.1:" + port);
            while (true) {
                Socket socket = server.accept();
                Thread t = new Thread(new Session(this, socket), "session-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            }
        }
    }

    static void log(String text) {
        System.out.println(LocalTime.now().withNano(0) + " " + text);
    }

    // ==================== dispatch

    synchronized void handle(Session s, JsonObject p) {
        String cmd = str(p, "cmd");
        if ("login".equals(cmd)) {
            login(s, p);
            return;
        }
        if (s.userId == null) {
            if (p.has("seq")) {
                s.send(answer(p, NOT_LOGGED_IN, "未登录"));
            }
            return;
        }
        switch (cmd) {
            case "msg" -> message(s, p);
            case "trans" -> trans(s, p);
            case "transAck" -> transAck(s, p);
            case "discCreate" -> discussion(s, p);
            case "dial" -> dial(s, p);
            case "alerting" -> alerting(s, p);
            case "answer" -> answerCall(s, p);
            case "hangup" -> hangup(s.userId, str(p, "callId"), false);
            case "report" -> log("report from " + s.userId + ": " + str(p, "data"));
            default -> {
                if (p.has("seq")) {
                    s.send(answer(p, BAD_REQUEST, "未知命令"));
                }
            }
        }
    }

    /**
     * The link of a session closed: the user is offline and leaves any call.
     */
    synchronized void closed(Session s) {
        if (s.userId == null || online.get(s.userId) != s) {
            return;
        }
        online.remove(s.userId);
        log("offline " + s.userId);
        hangup(s.userId, userCall.get(s.userId), true);
    }

    // ==================== login

    private void login(Session s, JsonObject p) {
        String token = str(p, "token");
        String userId = verify(token);
        if (userId == null) {
            log("bad token: " + token);
            s.send(answer(p, BAD_TOKEN, "token错误"));
            return;
        }
        Session old = online.get(userId);
        if (old != null && old != s) {
            JsonObject kicked = packet("kicked");
            kicked.addProperty("code", KICKED);
            old.send(kicked);
            old.close();
            hangup(userId, userCall.get(userId), true);
            log("kicked older login of " + userId);
        }
        s.userId = userId;
        online.put(userId, s);
        known.add(userId);
        JsonObject ok = answer(p, 0, "登录成功");
        ok.addProperty("userId", userId);
        s.send(ok);
        log("login " + s);
        flushOffline(s);
    }

    /**
     * The user id of a valid token, else null.
     */
    String verify(String token) {
        int dot = token.lastIndexOf('.');
        if (dot <= 0) {
            return null;
        }
        String userId = token.substring(0, dot);
        byte[] given = token.substring(dot + 1).getBytes(StandardCharsets.US_ASCII);
        byte[] expected = hmacHex(userId).getBytes(StandardCharsets.US_ASCII);
        return MessageDigest.isEqual(given, expected) ? userId : null;
    }

    private String hmacHex(String userId) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends what was kept for the user; messages that follow one another go as one list.
     */
    private void flushOffline(Session s) {
        List<JsonObject> kept = offline.remove(s.userId);
        if (kept == null) {
            return;
        }
        JsonArray run = new JsonArray();
        for (JsonObject p : kept) {
            if ("msg".equals(str(p, "cmd"))) {
                run.addAll(p.getAsJsonArray("list"));
                continue;
            }
            if (run.size() > 0) {
                s.send(messages(run));
                run = new JsonArray();
            }
            s.send(p);
        }
        if (run.size() > 0) {
            s.send(messages(run));
        }
        log("delivered " + kept.size() + " kept item(s) to " + s.userId);
    }

    /**
     * Sends to the user now, or keeps it until the user logs in.
     */
    private void deliver(String userId, JsonObject p) {
        Session s = online.get(userId);
        if (s != null) {
            s.send(p);
        } else {
            offline.computeIfAbsent(userId, k -> new ArrayList<>()).add(p);
        }
    }

    // ==================== messages

    private void message(Session s, JsonObject p) {
        JsonObject m = p.has("msg") && p.get("msg").isJsonObject() ? p.getAsJsonObject("msg") : null;
        if (m == null || str(m, "to").isEmpty()) {
            s.send(answer(p, BAD_REQUEST, "消息不完整"));
            return;
        }
        long now = System.currentTimeMillis();
        m.addProperty("from", s.userId);
        m.addProperty("time", now);
        String to = str(m, "to");
        String category = str(m, "category");
        List<String> receivers = new ArrayList<>();
        if ("PERSONAL".equals(category)) {
            receivers.add(to);
        } else if ("DISCUSSION".equals(category)) {
            Discussion d = discussions.get(to);
            if (d == null) {
                s.send(answer(p, NO_DISCUSSION, "讨论组不存在"));
                return;
            }
            if (!d.members.contains(s.userId)) {
                s.send(answer(p, NOT_PERMITTED, "不是讨论组成员"));
                return;
            }
            for (String member : d.members) {
                if (!member.equals(s.userId)) {
                    receivers.add(member);
                }
            }
        } else {
            s.send(answer(p, BAD_REQUEST, "不支持的会话类型"));
            return;
        }
        JsonArray list = new JsonArray();
        list.add(m);
        for (String receiver : receivers) {
            deliver(receiver, messages(list.deepCopy()));
        }
        JsonObject ok = answer(p, 0, "");
        ok.addProperty("msgid", str(m, "msgid"));
        ok.addProperty("time", now);
        s.send(ok);
        log("msg " + s.userId + " -> " + to + " (" + str(m, "type") + ")");
    }

    private static JsonObject messages(JsonArray list) {
        JsonObject p = packet("msg");
        p.add("list", list);
        return p;
    }

    // ==================== transparent data

    private void trans(Session s, JsonObject p) {
        String to = str(p, "to");
        if (!known.contains(to)) {
            s.send(answer(p, TRANS_NO_USER, "用户不存在"));
            return;
        }
        Session receiver = online.get(to);
        if (receiver == null) {
            s.send(answer(p, TRANS_OFFLINE, "对方不在线"));
            return;
        }
        String msgId = UUID.randomUUID().toString().replace("-", "");
        PendingTrans pending = new PendingTrans();
        pending.sender = s;
        pending.seq = p.get("seq").getAsLong();
        pendingTrans.put(msgId, pending);
        JsonObject out = packet("trans");
        out.addProperty("from", s.userId);
        out.addProperty("data", str(p, "data"));
        out.addProperty("msgId", msgId);
        out.addProperty("time", System.currentTimeMillis());
        out.addProperty("preview", p.has("preview") && p.get("preview").getAsBoolean());
        receiver.send(out);
        timers.schedule(() -> transTimeout(msgId), transSeconds, TimeUnit.SECONDS);
        log("trans " + s.userId + " -> " + to + ": " + str(p, "data"));
    }

    private void transAck(Session s, JsonObject p) {
        PendingTrans pending = pendingTrans.remove(str(p, "msgId"));
        if (pending == null) {
            return;
        }
        JsonObject ok = packet("trans");
        ok.addProperty("seq", pending.seq);
        ok.addProperty("code", 0);
        ok.addProperty("msgId", str(p, "msgId"));
        ok.addProperty("ack", str(p, "ack"));
        pending.sender.send(ok);
    }

    private synchronized void transTimeout(String msgId) {
        PendingTrans pending = pendingTrans.remove(msgId);
        if (pending == null) {
            return;
        }
        JsonObject err = packet("trans");
        err.addProperty("seq", pending.seq);
        err.addProperty("code", TRANS_TIMEOUT);
        err.addProperty("msg", "对方无应答");
        pending.sender.send(err);
    }

    // ==================== discussion groups

    private void discussion(Session s, JsonObject p) {
        String user = s.userId;
        Discussion d = new Discussion();
        d.id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        d.name = str(p, "name");
        d.owner = user;
        d.members.add(user);
        d.members.addAll(ids(p, "members"));
        discussions.put(d.id, d);
        replyDiscussion(s, p, d);
        for (String member : d.members) {
            if (!member.equals(user)) {
                deliver(member, discussionPush("discJoin", d));
            }
        }
        log("discussion " + d.id + " \"" + d.name + "\" by " + user + ": " + d.members);
    }

    private static List<String> ids(JsonObject p, String key) {
        List<String> ids = new ArrayList<>();
        if (p.has(key) && p.get(key).isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray(key)) {
                String id = e.isJsonNull() ? "" : e.getAsString().trim();
                if (!id.isEmpty() && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private static JsonObject toJson(Discussion d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("name", d.name);
        o.addProperty("owner", d.owner);
        JsonArray members = new JsonArray();
        d.members.forEach(members::add);
        o.add("members", members);
        return o;
    }

    private void replyDiscussion(Session s, JsonObject p, Discussion d) {
        JsonObject ok = answer(p, 0, "");
        ok.add("discussion", toJson(d));
        s.send(ok);
    }

    private static JsonObject discussionPush(String cmd, Discussion d) {
        JsonObject p = packet(cmd);
        p.add("discussion", toJson(d));
        return p;
    }

    // ==================== calls

    private void dial(Session s, JsonObject p) {
        String caller = s.userId;
        String callId = str(p, "callId");
        if (callId.isEmpty() || calls.containsKey(callId)) {
            return;
        }
        // a caller still in a call leaves it first
        hangup(caller, userCall.get(caller), false);
        List<String> targets = ids(p, "to");
        targets.remove(caller);
        Call call = new Call();
        call.id = callId;
        call.caller = caller;
        call.type = str(p, "type");
        call.userData = str(p, "userData");
        if ("2".equals(call.type) && targets.size() == 1 && !known.contains(targets.get(0))) {
            // a number that is no user: everybody dialling it talks together
            call.room = targets.get(0);
            call.answered = true;
            calls.put(callId, call);
            userCall.put(caller, callId);
            s.send(callPacket("alerting", callId));
            s.send(callPacket("answer", callId));
            log("call " + callId + ": " + caller + " joins room " + call.room);
            return;
        }
        boolean busy = false;
        for (String target : targets) {
            if (!online.containsKey(target)) {
                continue;
            }
            if (userCall.containsKey(target)) {
                busy = true;
                continue;
            }
            call.ringing.add(target);
        }
        if (call.ringing.isEmpty()) {
            int reason = busy ? CALLEE_BUSY : CALLEE_OFFLINE;
            s.send(hangupPacket(callId, reason));
            log("call " + callId + " from " + caller + " to " + targets + " failed: " + reason);
            return;
        }
        calls.put(callId, call);
        userCall.put(caller, callId);
        for (String callee : call.ringing) {
            userCall.put(callee, callId);
            JsonObject incoming = callPacket("incoming", callId);
            incoming.addProperty("from", caller);
            incoming.addProperty("type", call.type);
            incoming.addProperty("userData", call.userData);
            online.get(callee).send(incoming);
        }
        call.ringTimer = timers.schedule(() -> ringTimeout(callId), ringSeconds, TimeUnit.SECONDS);
        log("call " + callId + " (" + call.type + ") " + caller + " -> " + call.ringing);
    }

    private void alerting(Session s, JsonObject p) {
        Call call = calls.get(str(p, "callId"));
        if (call == null || !call.ringing.contains(s.userId) || call.alerted || call.answered) {
            return;
        }
        call.alerted = true;
        send(call.caller, callPacket("alerting", call.id));
    }

    private void answerCall(Session s, JsonObject p) {
        Call call = calls.get(str(p, "callId"));
        if (call == null || !call.ringing.remove(s.userId)) {
            return;
        }
        call.talking.add(s.userId);
        if (!call.answered) {
            call.answered = true;
            if (call.ringTimer != null) {
                call.ringTimer.cancel(false);
            }
            send(call.caller, callPacket("answer", call.id));
        }
        s.send(callPacket("answer", call.id));
        log("call " + call.id + " answered by " + s.userId);
    }

    /**
     * A user leaves a call: the caller ends it for everybody; a callee refuses or leaves, and the
     * call ends when nobody is left with the caller. linkLost tells the others the user's link
     * dropped.
     */
    private void hangup(String user, String callId, boolean linkLost) {
        Call call = callId == null ? null : calls.get(callId);
        if (call == null) {
            return;
        }
        if (call.room != null) {
            endCall(call);
            log("call " + callId + ": " + user + " left room " + call.room);
            return;
        }
        if (user.equals(call.caller)) {
            for (String callee : call.ringing) {
                send(callee, hangupPacket(callId, linkLost ? PEER_LINK_LOST : CALLER_CANCELLED));
            }
            for (String callee : call.talking) {
                send(callee, hangupPacket(callId, linkLost ? PEER_LINK_LOST : PEER_HUNG_UP));
            }
            endCall(call);
            log("call " + callId + " ended by caller " + user);
            return;
        }
        boolean wasTalking = call.talking.remove(user);
        if (!wasTalking && !call.ringing.remove(user)) {
            return;
        }
        userCall.remove(user);
        if (!call.talking.isEmpty() || (!call.answered && !call.ringing.isEmpty())) {
            return;
        }
        // nobody left with the caller
        int reason = linkLost ? PEER_LINK_LOST : (call.answered ? PEER_HUNG_UP : REFUSED);
        send(call.caller, hangupPacket(callId, reason));
        for (String callee : call.ringing) {
            send(callee, hangupPacket(callId, CALLER_CANCELLED));
        }
        endCall(call);
        log("call " + callId + " ended by " + user + ": " + reason);
    }

    private synchronized void ringTimeout(String callId) {
        Call call = calls.get(callId);
        if (call == null || call.answered) {
            return;
        }
        send(call.caller, hangupPacket(callId, NOT_ANSWERED));
        for (String callee : call.ringing) {
            send(callee, hangupPacket(callId, NOT_ANSWERED_CALLEE));
        }
        endCall(call);
        log("call " + callId + " not answered");
    }

    private void endCall(Call call) {
        if (call.ringTimer != null) {
            call.ringTimer.cancel(false);
        }
        calls.remove(call.id);
        for (Iterator<Map.Entry<String, String>> it = userCall.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().equals(call.id)) {
                it.remove();
            }
        }
    }

    private void send(String userId, JsonObject p) {
        Session s = online.get(userId);
        if (s != null) {
            s.send(p);
        }
    }

    private static JsonObject callPacket(String cmd, String callId) {
        JsonObject p = packet(cmd);
        p.addProperty("callId", callId);
        return p;
    }

    private static JsonObject hangupPacket(String callId, int reason) {
        JsonObject p = callPacket("hangup", callId);
        p.addProperty("reason", reason);
        p.addProperty("msg", reasonText(reason));
        return p;
    }

    private static String reasonText(int reason) {
        return switch (reason) {
            case REFUSED -> "对方拒接";
            case CALLEE_OFFLINE -> "对方不在线";
            case CALLEE_BUSY -> "对方忙";
            case PEER_HUNG_UP -> "对方已挂断";
            case CALLER_CANCELLED -> "对方已取消";
            case NOT_ANSWERED_CALLEE -> "未接听";
            case NOT_ANSWERED -> "对方无应答";
            case PEER_LINK_LOST -> "对方网络断开";
            default -> "";
        };
    }

    // ==================== packets

    private static JsonObject packet(String cmd) {
        JsonObject p = new JsonObject();
        p.addProperty("cmd", cmd);
        return p;
    }

    /**
     * The answer to a request: its cmd and seq with a code and message.
     */
    private static JsonObject answer(JsonObject request, int code, String msg) {
        JsonObject p = packet(str(request, "cmd"));
        if (request.has("seq")) {
            p.add("seq", request.get("seq"));
        }
        p.addProperty("code", code);
        p.addProperty("msg", msg);
        return p;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
