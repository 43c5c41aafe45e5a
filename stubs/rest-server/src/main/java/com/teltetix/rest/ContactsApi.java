// Stand-in for the company REST server that 001_com calls: organisation, contacts search, discussion groups, watermark.
package com.teltetix.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.teltetix.rest.RestServer.fail;
import static com.teltetix.rest.RestServer.ok;
import static com.teltetix.rest.Store.obj;
import static com.teltetix.rest.Store.s;

class ContactsApi {
    private final RestServer server;
    private final Store store;

    ContactsApi(RestServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("/api/app/getUserList", false, this::getUserList);
        server.route("/api/app/getUserGroup", false, this::getUserGroup);
        server.route("/api/app/getDeptUser", false, this::getDeptUser);
        server.route("/api/app/getAllUserByGroup", false, this::getAllUserByGroup);
        server.route("/api/app/searchDiscussGroup", false, this::searchDiscussGroup);
        server.route("/api/app/addDiscussGroup", false, this::addDiscussGroup);
        server.route("/api/app/getDiscussGroupByCode", false, this::getDiscussGroupByCode);
        server.route("/api/watermark/findByCompany", false,
                req -> ok(obj("contactStatus", Store.i(store.company(), "contactStatus"), "companyName", s(store.company(), "groupName"))));
        server.route("/api/userFlow/getUserApproveUsers", false, req -> ok(store.userBeansOf(req.ids("ids"))));
    }

    /** searchType "1" users and groups, "2" users, "3" groups; phoneOrName matches name or phone. */
    private JsonObject getUserList(Req req) throws Exception {
        String key = server.signKey(req);
        if (key == null) {
            return RestServer.badSign();
        }
        String type = req.p("searchType");
        String word = req.p("phoneOrName");
        List<JsonObject> users = new ArrayList<>();
        JsonArray groups = new JsonArray();
        if (!type.equals("3")) {
            for (JsonObject u : store.t("users")) {
                if (s(u, "realName").contains(word) || s(u, "phoneNum").contains(word)) {
                    users.add(u);
                }
            }
        }
        if (!type.equals("2")) {
            for (JsonObject g : store.t("discussGroups")) {
                if (members(g).contains(req.userId) && s(g, "discussName").contains(word)) {
                    groups.add(groupChat(g));
                }
            }
        }
        return server.signedOk(key, obj("userList", store.userBeans(users), "discussGroupList", groups));
    }

    /** The user's department path from the company down: [company, ..., department]. */
    private JsonObject getUserGroup(Req req) {
        JsonObject u = store.user(req.p("userId"));
        if (u == null) {
            return fail(201, "用户不存在");
        }
        JsonArray path = new JsonArray();
        for (JsonObject g : store.groupPath(s(u, "groupId"))) {
            path.add(store.groupInfo(g, false));
        }
        return ok(path);
    }

    /** Organization.ContentBean: deptPo (the group with its own staff) and deptPoList (its sub-departments). */
    private JsonObject getDeptUser(Req req) throws Exception {
        String key = server.signKey(req);
        if (key == null) {
            return RestServer.badSign();
        }
        JsonObject g = store.group(req.p("groupId"));
        if (g == null) {
            return fail(201, "部门不存在");
        }
        JsonArray subs = new JsonArray();
        for (JsonObject sub : store.where("groups", "parentId", s(g, "groupId"))) {
            subs.add(store.groupInfo(sub, true));
        }
        return server.signedOk(key, obj("deptPo", store.groupInfo(g, true), "deptPoList", subs));
    }

    private JsonObject getAllUserByGroup(Req req) {
        if (store.group(req.p("groupId")) == null) {
            return fail(201, "部门不存在");
        }
        return ok(store.userBeans(store.usersOf(req.p("groupId"), true)));
    }

    private JsonObject searchDiscussGroup(Req req) {
        JsonArray groups = new JsonArray();
        for (JsonObject g : store.t("discussGroups")) {
            if (members(g).contains(req.p("userId"))) {
                groups.add(groupChat(g));
            }
        }
        return ok(groups);
    }

    /**
     * Registers the discussion group the IM server created (discussCode) or updates it: empty name or
     * userArray keep the stored ones (setGroup only switches isOpenWatermark).
     */
    private JsonObject addDiscussGroup(Req req) {
        String code = req.p("discussCode");
        if (code.isEmpty()) {
            return fail(201, "群组编码不能为空");
        }
        JsonObject g = store.find("discussGroups", "discussCode", code);
        if (g == null) {
            if (req.p("discussName").isEmpty()) {
                return fail(201, "群组不存在");
            }
            g = obj("discussCode", code, "discussName", "", "discussType", req.p("discussType"),
                    "isOpenWatermark", "0", "createUserId", req.userId, "userIds", new JsonArray());
            store.insert("discussGroups", g);
        }
        if (!req.p("discussName").isEmpty()) {
            g.addProperty("discussName", req.p("discussName"));
        }
        List<String> ids = req.ids("userArray");
        if (!ids.isEmpty()) {
            g.add("userIds", RestServer.GSON.toJsonTree(ids));
        }
        if (!req.p("isOpenWatermark").isEmpty()) {
            g.addProperty("isOpenWatermark", req.p("isOpenWatermark"));
        }
        JsonArray list = new JsonArray();
        list.add(groupChat(g));
        return ok(obj("userList", store.userBeansOf(members(g)), "discussGroupList", list));
    }

    /** GroupDetails: the discussion group as GroupInfo with its members. */
    private JsonObject getDiscussGroupByCode(Req req) {
        JsonObject g = store.find("discussGroups", "discussCode", req.p("discussGroupCode"));
        if (g == null) {
            return fail(201, "群组不存在");
        }
        JsonArray users = store.userBeansOf(members(g));
        return ok(obj("groupId", s(g, "discussCode"), "groupName", s(g, "discussName"), "userNum", String.valueOf(users.size()),
                "isOpenWatermark", s(g, "isOpenWatermark"), "userList", users));
    }

    static List<String> members(JsonObject discussGroup) {
        return Store.idList(s(discussGroup, "userIds"));
    }

    private JsonObject groupChat(JsonObject g) {
        return obj("discussCode", s(g, "discussCode"), "discussName", s(g, "discussName"), "discussType", s(g, "discussType"),
                "isOpenWatermark", s(g, "isOpenWatermark"), "userList", store.userBeansOf(members(g)));
    }
}
