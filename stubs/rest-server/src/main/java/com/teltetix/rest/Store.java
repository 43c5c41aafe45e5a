// Stand-in for the company REST server that 001_com calls: its state, loaded from seed-data.json and kept in memory.
package com.teltetix.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each top-level array of the seed file is a table of JSON records (users, groups, workMsgs...);
 * tables the seed lacks start empty. Uploaded files go under dataDir.
 */
class Store {
    final Path dataDir;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** ids handed out from here on: never "1" or "2" (RequestCallBack routes those as a type) */
    private long nextId = 30000;

    Store(String seedJson, Path dataDir) throws Exception {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        Files.createDirectories(this.dataDir);
        JsonObject seed = JsonParser.parseString(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = t(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
    }

    List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        for (JsonObject row : t(table)) {
            if (s(row, key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : t(table)) {
            if (s(row, key).equals(value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Adds the row with a new "id" and "createtime" unless it has them. */
    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        if (!row.has("createtime")) {
            row.addProperty("createtime", now());
        }
        t(table).add(row);
        return row;
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String s(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int i(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) {
            Object v = keyValues[k + 1];
            o.add((String) keyValues[k], v instanceof JsonElement ? (JsonElement) v : RestServer.GSON.toJsonTree(v));
        }
        return o;
    }

    /** "a,b", ",a,b", ["a","b"] or [{"userId":"a"}] -> [a, b] without blanks and repeats. */
    static List<String> idList(String text) {
        Set<String> ids = new LinkedHashSet<>();
        String v = text == null ? "" : text.trim();
        if (v.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                ids.add(e.isJsonObject() ? s(e.getAsJsonObject(), "userId") : e.getAsString());
            }
        } else {
            for (String id : v.split(",")) {
                ids.add(id.trim());
            }
        }
        ids.remove("");
        return new ArrayList<>(ids);
    }

    static <T> List<T> page(List<T> rows, int pageNo, int pageSize) {
        int from = Math.max(pageNo, 0) * pageSize;
        if (pageSize <= 0 || from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    // ---- users and organisation

    JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    JsonObject userByPhone(String phoneNum) {
        return find("users", "phoneNum", phoneNum);
    }

    String realName(String userId) {
        return s(user(userId), "realName");
    }

    JsonObject group(String groupId) {
        return find("groups", "groupId", groupId);
    }

    /** The company is the group without a parent. */
    JsonObject company() {
        return find("groups", "parentId", "");
    }

    /** From the company down to the group: [company, ..., group]. */
    List<JsonObject> groupPath(String groupId) {
        List<JsonObject> path = new ArrayList<>();
        for (JsonObject g = group(groupId); g != null; g = group(s(g, "parentId"))) {
            path.add(0, g);
        }
        return path;
    }

    /** The group and every group below it. */
    List<String> subtree(String groupId) {
        List<String> ids = new ArrayList<>();
        ids.add(groupId);
        for (int k = 0; k < ids.size(); k++) {
            for (JsonObject child : where("groups", "parentId", ids.get(k))) {
                ids.add(s(child, "groupId"));
            }
        }
        return ids;
    }

    List<JsonObject> usersOf(String groupId, boolean withSubgroups) {
        List<String> groups = withSubgroups ? subtree(groupId) : List.of(groupId);
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject u : t("users")) {
            if (groups.contains(s(u, "groupId"))) {
                users.add(u);
            }
        }
        return users;
    }

    /** A user as UserListBean. */
    JsonObject userBean(JsonObject u) {
        StringBuilder names = new StringBuilder();
        for (JsonObject g : groupPath(s(u, "groupId"))) {
            names.append(names.length() == 0 ? "" : "/").append(s(g, "groupName"));
        }
        return obj("userId", s(u, "userId"), "realName", s(u, "realName"), "phoneNum", s(u, "phoneNum"),
                "sex", s(u, "sex"), "brithday", s(u, "brithday"), "groupNames", names.toString(),
                "position", s(u, "position"), "attenceStatus", s(u, "attenceStatus"),
                "attenceStartTime", s(u, "attenceStartTime"), "attenceEndTime", s(u, "attenceEndTime"),
                "avatar", "/upload-file/avatar/" + s(u, "userId") + ".jpg");
    }

    JsonArray userBeans(List<JsonObject> users) {
        JsonArray list = new JsonArray();
        for (JsonObject u : users) {
            list.add(userBean(u));
        }
        return list;
    }

    /** Beans of the ids that are users; unknown ids are left out. */
    JsonArray userBeansOf(List<String> userIds) {
        List<JsonObject> users = new ArrayList<>();
        for (String id : userIds) {
            JsonObject u = user(id);
            if (u != null) {
                users.add(u);
            }
        }
        return userBeans(users);
    }

    /** A group as GroupInfo: userList = its own members, userAllList = everyone below it. */
    JsonObject groupInfo(JsonObject g, boolean withUsers) {
        String groupId = s(g, "groupId");
        List<JsonObject> all = usersOf(groupId, true);
        JsonObject info = obj("groupId", groupId, "groupName", s(g, "groupName"), "groupCode", s(g, "groupCode"),
                "logo", s(g, "logo"), "userNum", String.valueOf(all.size()));
        if (withUsers) {
            info.add("userList", userBeans(usersOf(groupId, false)));
            info.add("userAllList", userBeans(all));
        }
        return info;
    }

    /** A group as UnitBean. */
    JsonObject unitBean(JsonObject g) {
        return obj("groupName", s(g, "groupName"), "groupCode", s(g, "groupCode"),
                "userNum", String.valueOf(usersOf(s(g, "groupId"), true).size()));
    }

    // ---- files

    /** Saves an upload as dataDir/kind/name and returns its path under /api: "/upload-file/kind/name". */
    String saveUpload(String kind, String name, byte[] data) throws Exception {
        String safe = name.replaceAll("[^A-Za-z0-9_.\\-]", "_");
        Path dir = dataDir.resolve(kind);
        Files.createDirectories(dir);
        Files.write(dir.resolve(safe), data);
        return "/upload-file/" + kind + "/" + safe;
    }

    /** The text of an enterprise file of the seed, for "enterprise/{id}/{name}"; null otherwise. */
    byte[] enterpriseFileBytes(String rel) {
        for (JsonObject f : t("enterpriseFiles")) {
            if (("/upload-file/" + rel).equals(enterprisePath(f))) {
                return s(f, "text").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    static String enterprisePath(JsonObject f) {
        return "/upload-file/enterprise/" + s(f, "id") + "/" + s(f, "fileName");
    }
}
