// Stand-in for the company REST server that 001_com calls: workbench, work notices, approvals, clock-in, reports, apps.
package com.teltetix.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static com.teltetix.rest.RestServer.fail;
import static com.teltetix.rest.RestServer.ok;
import static com.teltetix.rest.Store.obj;
import static com.teltetix.rest.Store.s;

/**
 * Approvals: an apply (status 1 pending, 2 approved, 3 refused) has progress rows, one per approver and
 * level (status 0 waiting for an earlier level, 1 to do, 2 agreed, 3 refused).
 */
class WorkApi {
    private final RestServer server;
    private final Store store;

    WorkApi(RestServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("/api/app/getWorkbenchList", false, req -> ok(withAddresses("workbench")));
        server.route("/api/app/listMyApplyForm", false, req -> ok(withAddresses("applyForms")));
        server.route("/api/app/listMyWorkLog", false, req -> ok(withAddresses("workLogs")));
        server.route("/api/app/findDynamicStatus", false, req -> ok(String.valueOf(unread(userOf(req)).size())));
        server.route("/api/app/findWorkMsgList", false, this::findWorkMsgList);
        server.route("/api/app/findWorkMsgNoReadNum", false, this::findWorkMsgNoReadNum);
        server.route("/api/app/readWorkMsg", false, this::readWorkMsg);
        server.route("/api/userFlow/saveWorkMsg", false, this::saveWorkMsg);
        server.route("/api/userFlow/updateWorkMsg", false, this::updateWorkMsg);
        server.route("/api/userFlow/deleteWorkMsg", false, this::deleteWorkMsg);
        server.route("/api/approveApply/findById", false, this::approveApplyFindById);
        server.route("/api/applyProgress/update", false, this::applyProgressUpdate);
        server.route("/api/applyProgress/queryUnReadNum", false, req -> ok(todo(req.userId).size()));
        server.route("/api/collection/addMyCollection", false, this::addMyCollection);
        server.route("/api/app/saveUserReport", false, this::saveUserReport);
        server.route("/api/app/saveUserReportContent", false, this::saveUserReportContent);
        server.route("/api/app/clockin/clockinImgUpload", false, this::clockinImgUpload);
        server.route("/api/app/clockin/saveUserClockin", false, this::saveUserClockin);
        server.route("/api/appType/list", false, req -> ok(store.t("appTypes")));
        server.route("/api/apps/listAppByType", false, this::listAppByType);
        server.route("/api/apps/updateAppDownloadNum", false, this::updateAppDownloadNum);
    }

    /** The rows of a seed list, with {rest} and {web} in their URLs replaced by this machine's addresses. */
    private JsonArray withAddresses(String table) {
        String rest = server.restBase();
        String web = server.webUrl() + ":" + server.webPort();
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.t(table)) {
            rows.add(JsonParser.parseString(row.toString().replace("{rest}", rest).replace("{web}", web)));
        }
        return rows;
    }

    private static String userOf(Req req) {
        return req.p("userId").isEmpty() ? req.userId : req.p("userId");
    }

    // ---- work notices (ApprovalNotice: content is the JSON text of an ApprovalMessage or a MeetingDetailsList)

    /** The user's notices, newest first. */
    private List<JsonObject> notices(String userId) {
        List<JsonObject> rows = store.where("workMsgs", "userId", userId);
        Collections.reverse(rows);
        return rows;
    }

    private List<JsonObject> unread(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : notices(userId)) {
            if (!s(m, "isRead").equals("1")) {
                rows.add(m);
            }
        }
        return rows;
    }

    /** pageNo counts from 0; newest first. */
    private JsonObject findWorkMsgList(Req req) {
        return ok(Store.page(notices(userOf(req)), req.num("pageNo", 0), req.num("pageSize", 20)));
    }

    /** content = the newest unread notice's message, totalElements = the number unread. */
    private JsonObject findWorkMsgNoReadNum(Req req) {
        List<JsonObject> unread = unread(userOf(req));
        String content = unread.isEmpty() ? "" : s(unread.get(0), "content");
        JsonObject reply = ok(content.startsWith("{") ? JsonParser.parseString(content) : null);
        reply.addProperty("totalElements", unread.size());
        return reply;
    }

    private JsonObject readWorkMsg(Req req) {
        List<JsonObject> unread = unread(userOf(req));
        for (JsonObject m : unread) {
            m.addProperty("isRead", "1");
        }
        return ok(unread.size());
    }

    /** One notice per id of userId ("a,b"; a list with an empty id is refused); content = the ids created. */
    private JsonObject saveWorkMsg(Req req) {
        List<String> ids = req.ids("userId");
        if (ids.isEmpty() || Arrays.asList(req.p("userId").split(",", -1)).contains("") || req.p("content").isEmpty()) {
            return fail(201, "接收人和内容不能为空");
        }
        JsonArray created = new JsonArray();
        for (String userId : ids) {
            JsonObject m = store.insert("workMsgs", obj("userId", userId, "sendId", req.userId, "content", req.p("content"),
                    "applyId", req.p("applyId"), "type", req.p("type"), "isDeal", req.p("isDeal"),
                    "progressId", req.p("progressId"), "isRead", "0"));
            created.add(s(m, "id"));
        }
        return ok(created);
    }

    private JsonObject updateWorkMsg(Req req) {
        JsonObject m = store.find("workMsgs", "id", req.p("id"));
        if (m == null) {
            return fail(201, "消息不存在");
        }
        m.addProperty("content", req.p("content"));
        return ok(null);
    }

    private JsonObject deleteWorkMsg(Req req) {
        JsonObject m = store.find("workMsgs", "id", req.p("id"));
        if (m == null || !s(m, "userId").equals(req.userId)) {
            return fail(201, "消息不存在");
        }
        store.t("workMsgs").remove(m);
        return ok(null);
    }

    // ---- approvals

    /** Progress rows the user has to decide now. */
    private List<JsonObject> todo(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : store.where("applyProgress", "userId", userId)) {
            if (Store.i(p, "status") == 1) {
                rows.add(p);
            }
        }
        return rows;
    }

    private JsonObject progressBean(JsonObject p) {
        JsonObject bean = p.deepCopy();
        bean.addProperty("realName", store.realName(s(p, "userId")));
        bean.addProperty("avatar", "/upload-file/avatar/" + s(p, "userId") + ".jpg");
        return bean;
    }

    /** ApprovalMessagedDetails: the apply, its progress, and spr = the progress rows of the current level. */
    private JsonObject approveApplyFindById(Req req) {
        JsonObject apply = store.find("applies", "id", req.p("id"));
        if (apply == null) {
            return fail(201, "审批不存在");
        }
        JsonArray all = new JsonArray();
        JsonArray current = new JsonArray();
        int doing = 0;
        for (JsonObject p : store.where("applyProgress", "applyId", s(apply, "id"))) {
            all.add(progressBean(p));
            if (Store.i(p, "status") == 1) {
                current.add(progressBean(p));
                doing = Store.i(p, "level");
            }
        }
        JsonArray sendUsers = new JsonArray();
        for (String id : Store.idList(s(apply, "sendUserIds"))) {
            sendUsers.add(obj("id", id, "name", store.realName(id), "status", s(apply, "status")));
        }
        JsonObject applyBean = apply.deepCopy();
        applyBean.addProperty("realName", store.realName(s(apply, "userId")));
        applyBean.addProperty("nextApproveUserId", current.size() > 0 ? s(current.get(0).getAsJsonObject(), "userId") : "");
        return ok(obj("signature", "", "approveApply", applyBean, "spr", current, "sendUsers", sendUsers,
                "editApplyProgress", new JsonArray(), "withdrawApplyProgress", new JsonArray(),
                "normalApplyProgress", all, "doingProgress", doing, "togetherUsers", new JsonArray()));
    }

    /**
     * status "1" agree, "2" refuse. AppleSubmit content.status: 201 agreed and passed on (spr = next
     * approvers, id = their userId), 203 agreed and approved, 205 refused, 401 not the user's to decide,
     * 406 already decided (content.content = the reason).
     */
    private JsonObject applyProgressUpdate(Req req) {
        JsonObject p = store.find("applyProgress", "id", req.p("id"));
        if (p == null || !s(p, "userId").equals(req.userId)) {
            return ok(obj("status", 401, "content", "无权审批该申请"));
        }
        if (Store.i(p, "status") != 1) {
            return ok(obj("status", 406, "content", "该审批已处理"));
        }
        JsonObject apply = store.find("applies", "id", s(p, "applyId"));
        p.addProperty("approveTime", Store.now());
        markNoticesDealt(s(apply, "id"), req.userId, req.p("status"));
        if (req.p("status").equals("2")) {
            p.addProperty("status", 3);
            apply.addProperty("status", 3);
            return ok(obj("status", 205, "content", "已拒绝", "nextApply", apply, "spr", new JsonArray()));
        }
        p.addProperty("status", 2);
        // the next level starts once nobody of this level is left to decide
        for (JsonObject other : store.where("applyProgress", "applyId", s(apply, "id"))) {
            if (Store.i(other, "level") == Store.i(p, "level") && Store.i(other, "status") == 1) {
                return ok(obj("status", 201, "content", "已同意", "nextApply", apply, "spr", new JsonArray()));
            }
        }
        int nextLevel = Integer.MAX_VALUE;
        for (JsonObject other : store.where("applyProgress", "applyId", s(apply, "id"))) {
            if (Store.i(other, "status") == 0 && Store.i(other, "level") > Store.i(p, "level")) {
                nextLevel = Math.min(nextLevel, Store.i(other, "level"));
            }
        }
        JsonArray spr = new JsonArray();
        for (JsonObject other : store.where("applyProgress", "applyId", s(apply, "id"))) {
            if (Store.i(other, "status") == 0 && Store.i(other, "level") == nextLevel) {
                other.addProperty("status", 1);
                spr.add(obj("id", s(other, "userId"), "realName", store.realName(s(other, "userId")), "applyProgressId", s(other, "id")));
            }
        }
        if (spr.size() > 0) {
            return ok(obj("status", 201, "content", "已同意", "nextApply", apply, "spr", spr));
        }
        apply.addProperty("status", 2);
        return ok(obj("status", 203, "content", "审批通过", "nextApply", apply, "spr", spr));
    }

    /** The deciding user's open approval notices of the apply (type "3", or a next level's isDeal "0") are marked with the decision. */
    private void markNoticesDealt(String applyId, String userId, String decision) {
        for (JsonObject m : store.where("workMsgs", "applyId", applyId)) {
            boolean open = s(m, "type").equals("3") && s(m, "isDeal").isEmpty() || s(m, "isDeal").equals("0");
            if (s(m, "userId").equals(userId) && open) {
                m.addProperty("isDeal", decision);
            }
        }
    }

    // ---- collection, reports, clock-in

    private JsonObject addMyCollection(Req req) {
        if (req.p("content").isEmpty() && req.p("file").isEmpty()) {
            return fail(201, "收藏内容不能为空");
        }
        JsonObject c = store.insert("collections", obj("userId", req.userId, "content", req.p("content"),
                "file", req.p("file"), "sourceId", req.p("sourceId"), "type", req.p("type")));
        return ok(s(c, "id"));
    }

    /** content = JSON text of the stored picture paths (under /api). */
    private JsonObject saveUserReport(Req req) throws Exception {
        JsonArray paths = new JsonArray();
        for (Req.Upload upload : req.uploads()) {
            paths.add(store.saveUpload("report", store.newId() + "_" + upload.fileName, upload.data));
        }
        if (paths.size() == 0) {
            return fail(201, "请上传举证图片");
        }
        return ok(paths.toString());
    }

    private JsonObject saveUserReportContent(Req req) {
        if (req.p("reason").isEmpty()) {
            return fail(201, "请选择举报原因");
        }
        store.insert("reports", obj("reporterId", req.userId, "userId", req.p("userId"), "reason", req.p("reason"),
                "content", req.p("content"), "reportImg", req.p("reportImg")));
        return ok(null);
    }

    /** content = the picture's URL. */
    private JsonObject clockinImgUpload(Req req) throws Exception {
        Req.Upload file = req.files.get("file");
        if (file == null || file.data.length == 0) {
            return fail(201, "请上传图片");
        }
        return ok(server.restBase() + "/api" + store.saveUpload("clockin", store.newId() + "_" + file.fileName, file.data));
    }

    /**
     * Late: lateTime = minutes after the user's workStartTime for the first clock-in of the day (0 otherwise),
     * sort = the number of the clock-in that day, clockinQuotations = a line of the seed for the day.
     */
    private JsonObject saveUserClockin(Req req) throws Exception {
        if (req.p("clockinAddress").isEmpty() && req.p("clockinImg").replace("[]", "").isEmpty()) {
            return fail(201, "请提供打卡地点或照片");
        }
        int sort = 1;
        for (JsonObject c : store.where("clockins", "userId", req.userId)) {
            if (s(c, "createtime").startsWith(Store.today())) {
                sort++;
            }
        }
        int late = 0;
        String start = s(store.user(req.userId), "workStartTime");
        if (sort == 1 && !start.isEmpty()) {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long minutes = (new Date().getTime() - f.parse(Store.today() + " " + start).getTime()) / 60000;
            late = (int) Math.max(0, minutes);
        }
        JsonObject record = obj("userId", req.userId, "lateTime", late, "sort", sort);
        for (String field : new String[]{"isOnOffWork", "isReClock", "type", "isFieldClock", "clockinType",
                "clockinAddress", "clockinImg", "clockinRemark", "clockinDevice"}) {
            record.addProperty(field, req.p(field));
        }
        store.insert("clockins", record);
        List<JsonObject> lines = store.t("clockinQuotations");
        String quotation = lines.isEmpty() ? "" : s(lines.get(LocalDate.now().getDayOfMonth() % lines.size()), "text");
        return RestServer.reply(200, "打卡成功", obj("lateTime", late, "clockinQuotations", quotation, "sort", sort));
    }

    // ---- application market

    private JsonObject listAppByType(Req req) {
        List<JsonElement> apps = new ArrayList<>();
        for (JsonElement app : withAddresses("apps")) {
            if (req.p("appTypeId").isEmpty() || req.p("appTypeId").equals(s(app.getAsJsonObject(), "appTypeId"))) {
                apps.add(app);
            }
        }
        JsonObject reply = ok(Store.page(apps, req.num("pageNo", 0), req.num("pageSize", 20)));
        reply.addProperty("totalElements", apps.size());
        return reply;
    }

    private JsonObject updateAppDownloadNum(Req req) {
        JsonObject app = store.find("apps", "id", req.p("id"));
        if (app == null) {
            return fail(201, "应用不存在");
        }
        app.addProperty("downloadNum", Store.i(app, "downloadNum") + 1);
        return ok(Store.i(app, "downloadNum"));
    }
}
