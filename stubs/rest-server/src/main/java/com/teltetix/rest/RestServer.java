// Stand-in for the company REST server that 001_com calls (com.ralnenix.net): settings, sessions, routing, static files.
package com.teltetix.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Every API reply is HTTP 200 with {code, msg, content}; the outcome travels in code (200 = success).
 * Start: mvn -q -f stubs/rest-server compile exec:java
 */
public class RestServer {
    /** The exact text RequestCallBack compares before it forces the logout. */
    static final String FORCED_LOGOUT = "此账号已在其他设备登录，已被迫下线";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    final Properties settings;
    final Store store;
    final Crypto crypto;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths answered without a login (and never with code 301). */
    private final Set<String> openPaths = new HashSet<>();
    /** token -> userId of the current logins */
    private final Map<String, String> sessions = new HashMap<>();
    /** tokens replaced by a newer login of the same user */
    private final Set<String> replaced = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = RestServer.class.getResourceAsStream("/rest-server.properties")) {
            settings.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        for (String name : settings.stringPropertyNames()) {
            String value = System.getProperty(name);
            if (value != null) {
                settings.setProperty(name, value);
            }
        }
        new RestServer(settings).start();
    }

    RestServer(Properties settings) throws Exception {
        this.settings = settings;
        String dataDir = settings.getProperty("rest.dataDir", "");
        Path dir = dataDir.isEmpty() ? Paths.get(System.getProperty("java.io.tmpdir"), "rest-server-data") : Paths.get(dataDir);
        String seed = settings.getProperty("rest.seed", "");
        String seedText;
        if (seed.isEmpty()) {
            seedText = new String(resource("seed-data.json"), StandardCharsets.UTF_8);
        } else {
            seedText = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
        }
        store = new Store(seedText, dir);
        crypto = new Crypto(new String(resource("rsa_private_pkcs8.b64"), StandardCharsets.US_ASCII));
        new AccountApi(this).register();
        new ContactsApi(this).register();
        new WorkApi(this).register();
        new FileApi(this).register();
        new MeetingApi(this).register();
    }

    void start() throws Exception {
        String host = settings.getProperty("rest.host", "127.0.0.1");
        int port = Integer.parseInt(settings.getProperty("rest.port", "8081"));
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("rest-server listening on http://" + host + ":" + port + ", data in " + store.dataDir);
    }

    void route(String path, boolean open, Handler handler) {
        routes.put(path, handler);
        if (open) {
            openPaths.add(path);
        }
    }

    // ---- addresses handed out to the app

    /** e.g. http://127.0.0.1:8081 */
    String restBase() {
        return "http://" + settings.getProperty("rest.host") + ":" + settings.getProperty("rest.port");
    }

    String webUrl() {
        return orDefault("rest.webUrl", "http://" + settings.getProperty("rest.host"));
    }

    String webPort() {
        return orDefault("rest.webPort", settings.getProperty("rest.port"));
    }

    String fileUrl() {
        return orDefault("rest.fileUrl", "http://" + settings.getProperty("rest.host"));
    }

    String filePort() {
        return orDefault("rest.filePort", settings.getProperty("rest.port"));
    }

    private String orDefault(String name, String value) {
        String set = settings.getProperty(name, "");
        return set.isEmpty() ? value : set;
    }

    // ---- sessions

    /** A new login replaces the user's earlier tokens: their next request gets code 301. */
    String newSession(String userId) {
        Iterator<Map.Entry<String, String>> it = sessions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> e = it.next();
            if (e.getValue().equals(userId)) {
                replaced.add(e.getKey());
                it.remove();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    void endSessions(String userId) {
        sessions.values().removeIf(userId::equals);
    }

    // ---- replies

    static JsonObject ok(Object content) {
        return reply(200, "成功", content);
    }

    static JsonObject fail(int code, String msg) {
        return reply(code, msg, null);
    }

    static JsonObject reply(int code, String msg, Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("content", content instanceof JsonElement ? (JsonElement) content : GSON.toJsonTree(content));
        return o;
    }

    /** The AES key the app sent RSA-encrypted in "sign", or null. */
    String signKey(Req req) {
        return crypto.aesKey(req.p("sign"));
    }

    /** Signed replies carry content as Base64(AES/ECB/PKCS5Padding(JSON)) with the app's key. */
    JsonObject signedOk(String aesKey, Object content) throws Exception {
        return ok(crypto.encrypt(aesKey, GSON.toJson(content)));
    }

    static JsonObject badSign() {
        return fail(201, "签名校验失败");
    }

    // ---- HTTP

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String key = path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
            Handler handler = routes.get(key);
            if (path.startsWith("/im/files/")) {
                serveImFile(ex, path);
                return;
            }
            if (handler == null) {
                serveStatic(ex, path);
                return;
            }
            Req req = Req.parse(ex);
            JsonObject reply;
            synchronized (store) {
                boolean open = openPaths.contains(key);
                if (!open && replaced.contains(req.token)) {
                    reply = fail(301, FORCED_LOGOUT);
                } else {
                    req.userId = sessions.get(req.token);
                    if (!open && req.userId == null) {
                        reply = fail(300, "登录已失效，请重新登录");
                    } else {
                        reply = handler.handle(req);
                    }
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(fail(500, "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    /** GET of avatars, uploads and enterprise files (/api/upload-file/...), agreement and H5 pages (/, /web/...). */
    private void serveStatic(HttpExchange ex, String path) throws Exception {
        byte[] body = null;
        if (path.startsWith("/api/upload-file/")) {
            String rel = path.substring("/api/upload-file/".length());
            synchronized (store) {
                body = store.enterpriseFileBytes(rel);
            }
            if (body == null) {
                Path file = store.dataDir.resolve(rel).normalize();
                if (file.startsWith(store.dataDir) && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                }
            }
        } else if (path.equals("/") || path.matches("/web/[A-Za-z0-9_.-]+")) {
            body = resourceOrNull(path.equals("/") ? "web/index.html" : path.substring(1));
        }
        if (body == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, contentType(path), body);
        }
    }

    /** Chat attachments of the messaging SDK: POST stores the raw body, GET gives it back (/im/files/{id}/{name}). */
    private void serveImFile(HttpExchange ex, String path) throws Exception {
        Path file = store.dataDir.resolve(path.substring(1)).normalize();
        if (!file.startsWith(store.dataDir.resolve("im"))) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else if ("POST".equals(ex.getRequestMethod())) {
            Files.createDirectories(file.getParent());
            try (InputStream in = ex.getRequestBody()) {
                Files.copy(in, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (Files.isRegularFile(file)) {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        if (path.equals("/") || path.endsWith(".html")) return "text/html; charset=utf-8";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] resource(String name) throws Exception {
        byte[] data = resourceOrNull(name);
        if (data == null) {
            throw new IllegalStateException("missing resource " + name);
        }
        return data;
    }

    private static byte[] resourceOrNull(String name) throws Exception {
        try (InputStream in = RestServer.class.getResourceAsStream("/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
