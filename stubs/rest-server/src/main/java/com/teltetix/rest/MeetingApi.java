// Stand-in for the company REST server that 001_com calls: video meetings and invitations, intercom groups and channels.
package com.teltetix.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.teltetix.rest.RestServer.fail;
import static com.teltetix.rest.RestServer.ok;
import static com.teltetix.rest.Store.obj;
import static com.teltetix.rest.Store.s;

/**
 * Video meeting status: 1 not started, 2 in progress, 3 cancelled, 4 ended; an attendee's isJoinMeeting:
 * 0 declined, 1 asked for leave, 2 joining, 3 no answer yet. An intercom group holds a channel (whose
 * phone number the call engine dials) while anyone of it is in the room.
 */
class MeetingApi {
    private final RestServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    MeetingApi(RestServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("/api/video/scheduleMeeting", false, this::scheduleMeeting);
        server.route("/api/video/updateScheduleMeeting", false, this::updateScheduleMeeting);
        server.route("/api/video/findVideoMeetingList", false, this::findVideoMeetingList);
        server.route("/api/video/findVideoMeetingDetail", false, this::findVideoMeetingDetail);
        server.route("/api/video/joinOrExitMeeting", false, this::joinOrExitMeeting);
        server.route("/api/video/dealInviteMeeting", false, this::dealInviteMeeting);
        server.route("/api/video/endMeeting", false, this::endMeeting);
        server.route("/api/video/kickOutExitMeeting", false, this::kickOutExitMeeting);
        server.route("/api/video/inviteUserJoinMeeting", false, this::inviteUserJoinMeeting);

        server.route("/api/channel/list", false, this::channelList);
        server.route("/api/channel/chooseChannel", false, this::chooseChannel);
        server.route("/api/meeting/list", false, this::intercomList);
        server.route("/api/meeting/add", false, this::intercomAdd);
        server.route("/api/meeting/update", false, this::intercomUpdate);
        server.route("/api/meeting/updateSetTop", false, this::intercomUpdate);
        server.route("/api/meeting/updateSetDisplay", false, this::intercomUpdate);
        server.route("/api/meeting/delete", false, this::intercomDelete);
        server.route("/api/meeting/chooseMeeting", false, this::chooseMeeting);
        server.route("/api/meetingUser/join", false, this::intercomJoin);
        server.route("/api/meetingUser/list", false, req -> intercomUsers(req, false));
        server.route("/api/meetingUser/leave", false, this::intercomLeave);
        server.route("/api/meetingUser/delete", false, this::intercomUserDelete);
        server.route("/api/meetingUser/add", false, this::intercomUserAdd);
    }

    // ---- video meetings

    private List<JsonObject> attendees(JsonObject meeting) {
        return store.where("meetingUsers", "meetingId", s(meeting, "id"));
    }

    private JsonObject attendee(JsonObject meeting, String userId) {
        for (JsonObject a : attendees(meeting)) {
            if (s(a, "userId").equals(userId)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject addAttendee(JsonObject meeting, String userId, int isJoinMeeting) {
        JsonObject a = attendee(meeting, userId);
        if (a == null && store.user(userId) != null) {
            a = store.insert("meetingUsers", obj("meetingId", s(meeting, "id"), "mettingId", s(meeting, "id"), "userId", userId,
                    "isJoinMeeting", isJoinMeeting, "status", 0, "leavReason", "", "online", false));
        }
        return a;
    }

    /** The newest not yet ended meeting of the code. */
    private JsonObject activeMeeting(String code) {
        JsonObject found = null;
        for (JsonObject m : store.where("meetings", "meetingCode", code)) {
            if (Store.i(m, "status") <= 2) {
                found = m;
            }
        }
        return found;
    }

    /** MeetingDetailsList, the creator first among the attendees. */
    private JsonObject meetingDetails(JsonObject m) {
        JsonArray users = new JsonArray();
        for (JsonObject a : attendees(m)) {
            users.add(obj("id", s(a, "id"), "userId", s(a, "userId"), "realName", store.realName(s(a, "userId")),
                    "isJoinMeeting", Store.i(a, "isJoinMeeting"), "leavReason", s(a, "leavReason")));
        }
        JsonObject d = obj("videoMeetingUserPoList", users);
        for (String f : new String[]{"id", "meetingCode", "theme", "place", "meetingName", "startTime", "endTime", "createtime", "userId"}) {
            d.addProperty(f, s(m, f));
        }
        d.addProperty("status", Store.i(m, "status"));
        d.addProperty("type", Store.i(m, "type"));
        return d;
    }

    /**
     * userIds = "me,a,b"; an empty meetingCode gets a new one. An instant meeting (no start time) is in
     * progress at once. Reused code of an own running meeting: that meeting gets the new attendees.
     */
    private JsonObject scheduleMeeting(Req req) {
        String code = req.p("meetingCode");
        JsonObject m = code.isEmpty() ? null : activeMeeting(code);
        if (m != null && !s(m, "userId").equals(req.userId)) {
            return fail(201, "会议号已被占用");
        }
        if (m == null) {
            if (req.p("theme").isEmpty()) {
                return fail(201, "会议主题不能为空");
            }
            while (code.isEmpty() || activeMeeting(code) != null) {
                code = String.valueOf(100000000 + random.nextInt(900000000));
            }
            boolean instant = req.p("startTime").isEmpty();
            m = store.insert("meetings", obj("meetingCode", code, "theme", req.p("theme"), "place", req.p("place"),
                    "meetingName", req.p("meetingName"), "startTime", req.p("startTime"), "endTime", req.p("endTime"),
                    "type", req.num("type", 1), "meetingPwd", req.p("meetingPwd"), "status", instant ? 2 : 1,
                    "userId", req.userId, "updatetime", Store.now()));
            addAttendee(m, req.userId, 2).addProperty("online", instant);
        }
        for (String id : req.ids("userIds")) {
            addAttendee(m, id, 3);
        }
        JsonArray users = new JsonArray();
        attendees(m).forEach(users::add);
        JsonObject video = m.deepCopy();
        video.remove("meetingPwd");
        return ok(obj("videoMeeting", video, "meetingUserList", users));
    }

    private JsonObject updateScheduleMeeting(Req req) {
        JsonObject m = store.find("meetings", "id", req.p("meetingId"));
        if (m == null || !s(m, "userId").equals(req.userId)) {
            return fail(201, "只有会议发起人可以修改会议");
        }
        for (String f : new String[]{"theme", "place", "meetingName", "startTime", "endTime"}) {
            if (!req.p(f).isEmpty()) {
                m.addProperty(f, req.p(f));
            }
        }
        if (!req.p("status").isEmpty()) {
            m.addProperty("status", req.num("status", Store.i(m, "status")));
        }
        m.addProperty("updatetime", Store.now());
        return ok(meetingDetails(m));
    }

    /** status "1" not started or in progress, "2" cancelled or ended; the user's meetings, newest first. */
    private JsonObject findVideoMeetingList(Req req) {
        boolean history = req.p("status").equals("2");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : store.t("meetings")) {
            if (attendee(m, req.userId) != null && (Store.i(m, "status") > 2) == history) {
                rows.add(obj("id", s(m, "id"), "realName", store.realName(s(m, "userId")), "meetingName", s(m, "meetingName"),
                        "theme", s(m, "theme"), "createtime", s(m, "createtime"), "startTime", s(m, "startTime"),
                        "meetingCode", s(m, "meetingCode"), "userId", s(m, "userId"), "status", Store.i(m, "status")));
            }
        }
        Collections.reverse(rows);
        return ok(Store.page(rows, req.num("pageNo", 0), req.num("pageSize", 20)));
    }

    private JsonObject findVideoMeetingDetail(Req req) {
        JsonObject m = req.p("meetingId").isEmpty() ? null : store.find("meetings", "id", req.p("meetingId"));
        if (m == null && !req.p("meetingCode").isEmpty()) {
            List<JsonObject> same = store.where("meetings", "meetingCode", req.p("meetingCode"));
            m = same.isEmpty() ? null : same.get(same.size() - 1);
        }
        return m == null ? fail(201, "会议不存在") : ok(meetingDetails(m));
    }

    /** status "1" enters (the meeting is then in progress), anything else leaves; the last one out ends it. */
    private JsonObject joinOrExitMeeting(Req req) {
        JsonObject m = activeMeeting(req.p("meetingCode"));
        if (m == null) {
            return fail(201, "会议不存在或已结束");
        }
        JsonObject a = addAttendee(m, req.userId, 2);
        if (req.p("status").equals("1")) {
            a.addProperty("isJoinMeeting", 2);
            a.addProperty("online", true);
            m.addProperty("status", 2);
        } else {
            a.addProperty("online", false);
            boolean anyone = false;
            for (JsonObject other : attendees(m)) {
                anyone |= s(other, "online").equals("true");
            }
            if (!anyone && Store.i(m, "status") == 2) {
                m.addProperty("status", 4);
            }
        }
        m.addProperty("updatetime", Store.now());
        return ok(s(m, "id"));
    }

    /** id = the attendee row (MeetingDetails.id); isJoinMeeting "2" join, "1" leave with a reason, "0" decline. */
    private JsonObject dealInviteMeeting(Req req) {
        JsonObject a = store.find("meetingUsers", "id", req.p("id"));
        if (a == null || !s(a, "userId").equals(req.userId)) {
            return fail(201, "邀请不存在");
        }
        a.addProperty("isJoinMeeting", req.num("isJoinMeeting", 3));
        a.addProperty("leavReason", req.p("leavReason"));
        return ok(s(a, "meetingId"));
    }

    private JsonObject endMeeting(Req req) {
        JsonObject m = activeMeeting(req.p("meetingCode"));
        if (m == null || !s(m, "userId").equals(req.userId)) {
            return fail(201, "只有会议发起人可以结束会议");
        }
        m.addProperty("status", 4);
        for (JsonObject a : attendees(m)) {
            a.addProperty("online", false);
        }
        return ok(meetingDetails(m));
    }

    private JsonObject kickOutExitMeeting(Req req) {
        JsonObject m = store.find("meetings", "id", req.p("meetingId"));
        if (m == null || !s(m, "userId").equals(req.userId) || req.p("userId").equals(req.userId)) {
            return fail(201, "只有会议发起人可以移出其他参会人");
        }
        store.t("meetingUsers").remove(attendee(m, req.p("userId")));
        return ok(null);
    }

    private JsonObject inviteUserJoinMeeting(Req req) {
        JsonObject m = store.find("meetings", "id", req.p("meetingId"));
        if (m == null || Store.i(m, "status") > 2) {
            return fail(201, "会议不存在或已结束");
        }
        if (attendee(m, req.userId) == null) {
            return fail(201, "您不是该会议的参会人");
        }
        for (String id : req.ids("userIds")) {
            addAttendee(m, id, 3);
        }
        return ok(null);
    }

    // ---- intercom: groups ("meeting" in the paths), members and channels

    private List<JsonObject> members(String intercomId) {
        return store.where("intercomUsers", "meetingId", intercomId);
    }

    private JsonObject member(String intercomId, String userId) {
        for (JsonObject u : members(intercomId)) {
            if (s(u, "userId").equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private void addMember(String intercomId, String userId) {
        if (member(intercomId, userId) == null && store.user(userId) != null) {
            store.t("intercomUsers").add(obj("meetingId", intercomId, "userId", userId, "status", 0, "top", 0, "display", 1));
        }
    }

    private int online(String intercomId) {
        int n = 0;
        for (JsonObject u : members(intercomId)) {
            n += Store.i(u, "status") != 0 ? 1 : 0;
        }
        return n;
    }

    /** The channel's phone while the group holds it, else "". */
    private String phoneOf(JsonObject intercom) {
        return s(store.find("channels", "id", s(intercom, "channelId")), "phoneNum");
    }

    /** ChoiceChannelBean: status 1 while a group holds the channel. */
    private JsonObject channelList(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject c : store.t("channels")) {
            JsonObject holder = store.find("intercoms", "channelId", s(c, "id"));
            rows.add(obj("id", s(c, "id"), "channelName", s(c, "channelName"), "phoneNum", s(c, "phoneNum"),
                    "status", holder == null ? 0 : 1, "meetingId", s(holder, "id"), "meetingName", s(holder, "meetingName"),
                    "createtime", s(c, "createtime"), "updatetime", s(holder, "updatetime")));
        }
        JsonObject reply = ok(rows);
        reply.addProperty("totalElements", rows.size());
        return reply;
    }

    /** The group takes the channel and the user is in the room; content = the channel's phone number. */
    private JsonObject chooseChannel(Req req) {
        JsonObject intercom = store.find("intercoms", "id", req.p("meetingId"));
        JsonObject channel = store.find("channels", "id", req.p("channelId"));
        if (intercom == null || channel == null || member(s(intercom, "id"), req.userId) == null) {
            return fail(201, "对讲或频道不存在");
        }
        JsonObject holder = store.find("intercoms", "channelId", s(channel, "id"));
        if (holder != null && holder != intercom) {
            return fail(201, "该频道已被占用");
        }
        intercom.addProperty("channelId", s(channel, "id"));
        intercom.addProperty("updatetime", Store.now());
        member(s(intercom, "id"), req.userId).addProperty("status", 1);
        return ok(s(channel, "phoneNum"));
    }

    /** IntercomStartBean: the user's groups not hidden by them, pinned first, then the latest used. */
    private JsonObject intercomList(Req req) {
        List<JsonObject[]> mine = new ArrayList<>();
        for (JsonObject me : store.where("intercomUsers", "userId", req.userId)) {
            JsonObject intercom = store.find("intercoms", "id", s(me, "meetingId"));
            if (intercom != null && Store.i(me, "display") != 0) {
                mine.add(new JsonObject[]{intercom, me});
            }
        }
        mine.sort(Comparator.comparing((JsonObject[] r) -> -Store.i(r[1], "top"))
                .thenComparing(r -> s(r[0], "updatetime"), Comparator.reverseOrder()));
        JsonArray rows = new JsonArray();
        for (JsonObject[] r : mine) {
            String id = s(r[0], "id");
            rows.add(obj("id", id, "meetingName", s(r[0], "meetingName"), "createUserId", s(r[0], "createUserId"),
                    "channelId", s(r[0], "channelId"), "phoneNum", phoneOf(r[0]), "status", phoneOf(r[0]).isEmpty() ? 0 : 1,
                    "top", Store.i(r[1], "top"), "chatingNum", online(id),
                    "createtime", s(r[0], "createtime"), "updatetime", s(r[0], "updatetime")));
        }
        JsonObject reply = ok(rows);
        reply.addProperty("totalElements", rows.size());
        return reply;
    }

    /** createUserId and userIds "a,b" become members; an empty name becomes the members' names. */
    private JsonObject intercomAdd(Req req) {
        List<String> ids = new ArrayList<>();
        ids.add(req.userId);
        ids.addAll(req.ids("userIds"));
        String name = req.p("meetingName");
        if (name.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (String id : ids) {
                if (!names.contains(store.realName(id)) && names.size() < 3) {
                    names.add(store.realName(id));
                }
            }
            name = String.join("、", names);
        }
        JsonObject intercom = store.insert("intercoms", obj("meetingName", name, "createUserId", req.userId,
                "channelId", "", "updatetime", Store.now()));
        for (String id : ids) {
            addMember(s(intercom, "id"), id);
        }
        return ok(obj("id", s(intercom, "id"), "meetingName", name, "createtime", s(intercom, "createtime"),
                "updatetime", s(intercom, "updatetime"), "phoneNum", "", "channelId", "", "status", "0", "createUserId", req.userId));
    }

    /** meetingName renames the group; top and display are the user's own pin and visibility; content = the members. */
    private JsonObject intercomUpdate(Req req) {
        JsonObject intercom = store.find("intercoms", "id", req.p("id"));
        JsonObject me = intercom == null ? null : member(s(intercom, "id"), req.userId);
        if (me == null) {
            return fail(201, "对讲不存在");
        }
        if (!req.p("meetingName").isEmpty()) {
            intercom.addProperty("meetingName", req.p("meetingName"));
            intercom.addProperty("updatetime", Store.now());
        }
        for (String f : new String[]{"top", "display"}) {
            if (!req.p(f).isEmpty()) {
                me.addProperty(f, req.num(f, 0));
            }
        }
        return ok(memberRows(intercom));
    }

    /** Creator only; content = JSON text of the other members' ids (the app tells each of them). */
    private JsonObject intercomDelete(Req req) {
        JsonObject intercom = store.find("intercoms", "id", req.p("id"));
        if (intercom == null || !s(intercom, "createUserId").equals(req.userId)) {
            return fail(201, "只有创建人可以删除对讲");
        }
        JsonArray others = new JsonArray();
        for (JsonObject u : members(req.p("id"))) {
            if (!s(u, "userId").equals(req.userId)) {
                others.add(s(u, "userId"));
            }
        }
        store.t("intercomUsers").removeIf(u -> s(u, "meetingId").equals(req.p("id")));
        store.t("intercoms").remove(intercom);
        return ok(others.toString());
    }

    /** content = the phone to dial while the group's session runs, else "" (the app then picks a channel). */
    private JsonObject chooseMeeting(Req req) {
        JsonObject intercom = store.find("intercoms", "id", req.p("meetingId"));
        if (intercom == null || member(s(intercom, "id"), req.userId) == null) {
            return fail(201, "对讲不存在");
        }
        return ok(phoneOf(intercom));
    }

    private JsonObject intercomJoin(Req req) {
        JsonObject me = member(req.p("meetingId"), req.userId);
        if (me != null) {
            me.addProperty("status", 1);
        }
        return intercomUsers(req, true);
    }

    /** IntercomUser items: status 0 offline, 1 online (2/3 talking/silent are set by the app itself). */
    private JsonObject intercomUsers(Req req, boolean joined) {
        JsonObject intercom = store.find("intercoms", "id", req.p("meetingId"));
        if (intercom == null || member(s(intercom, "id"), req.userId) == null) {
            return fail(201, "对讲不存在");
        }
        JsonArray rows = memberRows(intercom);
        JsonObject reply = RestServer.reply(200, joined ? "已加入对讲" : "成功", rows);
        reply.addProperty("totalElements", rows.size());
        return reply;
    }

    private JsonArray memberRows(JsonObject intercom) {
        JsonArray rows = new JsonArray();
        for (JsonObject u : members(s(intercom, "id"))) {
            String id = s(u, "userId");
            rows.add(obj("userId", id, "realName", store.realName(id), "avatar", "/upload-file/avatar/" + id + ".jpg",
                    "status", Store.i(u, "status"), "meetingName", s(intercom, "meetingName")));
        }
        return rows;
    }

    /** The last one out frees the channel. */
    private JsonObject intercomLeave(Req req) {
        JsonObject intercom = store.find("intercoms", "id", req.p("meetingId"));
        JsonObject me = intercom == null ? null : member(s(intercom, "id"), req.userId);
        if (me == null) {
            return fail(201, "对讲不存在");
        }
        me.addProperty("status", 0);
        if (online(s(intercom, "id")) == 0) {
            intercom.addProperty("channelId", "");
        }
        intercom.addProperty("updatetime", Store.now());
        return ok(null);
    }

    /** Creator only; content = the removed user's id. */
    private JsonObject intercomUserDelete(Req req) {
        JsonObject intercom = store.find("intercoms", "id", req.p("meetingId"));
        if (intercom == null || !s(intercom, "createUserId").equals(req.userId) || req.p("userId").equals(req.userId)) {
            return fail(201, "只有创建人可以移除成员");
        }
        JsonObject removed = member(req.p("meetingId"), req.p("userId"));
        if (removed == null) {
            return fail(201, "成员不存在");
        }
        store.t("intercomUsers").remove(removed);
        return ok(req.p("userId"));
    }

    private JsonObject intercomUserAdd(Req req) {
        if (member(req.p("meetingId"), req.userId) == null) {
            return fail(201, "对讲不存在");
        }
        List<String> ids = req.ids("userIds");
        if (ids.isEmpty()) {
            return fail(201, "所选人员已在对讲中");
        }
        for (String id : ids) {
            addMember(req.p("meetingId"), id);
        }
        return ok(null);
    }
}
