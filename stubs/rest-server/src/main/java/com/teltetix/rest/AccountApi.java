// Stand-in for the company REST server that 001_com calls: sign-in, registration, passwords, own profile, versions, misc.
package com.teltetix.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.teltetix.rest.RestServer.fail;
import static com.teltetix.rest.RestServer.ok;
import static com.teltetix.rest.Store.obj;
import static com.teltetix.rest.Store.s;

class AccountApi {
    /** An SMS code or a passed identity check stays valid this long. */
    private static final long VALID_MS = 10 * 60 * 1000;
    private final RestServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** phone -> {code, time} of the last SMS sent */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    /** phone -> time it passed checkVerificationCode or checkSafetyAnswer (allows forget/updateUserPwd) */
    private final Map<String, Long> verifiedPhones = new HashMap<>();

    AccountApi(RestServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("/api/app/login", true, this::login);
        server.route("/api/app/register", true, this::registerUser);
        server.route("/api/app/sendSms", true, this::sendSms);
        server.route("/api/app/checkVerificationCode", true, this::checkVerificationCode);
        server.route("/api/app/checkGroupCode", true, this::checkGroupCode);
        server.route("/api/app/findTwoGroup", true, this::findTwoGroup);
        server.route("/api/app/addGroup", false, this::addGroup);
        server.route("/api/user/unregisterUserAccount", false, this::unregisterUserAccount);
        server.route("/api/app/forget/findUserSafetyProblem", true, this::findUserSafetyProblem);
        server.route("/api/app/forget/checkSafetyAnswer", true, this::checkSafetyAnswer);
        server.route("/api/app/forget/updateUserPwd", true, this::updateUserPwd);
        server.route("/api/app/updateUserPassword", false, this::updateUserPassword);
        server.route("/api/app/findAllSafetyProblem", true, req -> ok(store.t("safetyProblems")));
        server.route("/api/app/saveSafetyAnswer", false, this::saveSafetyAnswer);
        server.route("/api/app/checkAppUpdate", true, this::checkAppUpdate);
        server.route("/api/app/getUserById", false, this::getUserById);
        server.route("/api/app/appUpdateUser", false, this::appUpdateUser);
        server.route("/api/app/userAvatarUpload", false, this::userAvatarUpload);
        server.route("/api/app/checkLicense", true, req -> fail(403, "许可证无效，未授权使用"));
        server.route("/api/app/uploadUseAppRecord", false, this::uploadUseAppRecord);
        server.route("/api/app/getCompanyName", false, req -> ok(s(store.company(), "groupName")));
        server.route("/api/app/addFeedback", false, this::addFeedback);
        server.route("/api/app/getHelpCenterList", true, req -> ok(store.t("helpCenter")));
        // the URL of the configuration QR code; "/autoLogin" makes the app log in with the device ids
        server.route("/api/app/addressConfig", true, req -> addressConfig("0"));
        server.route("/api/app/addressConfig/autoLogin", true, req -> addressConfig("1"));
    }

    /**
     * type "4" phone + password (MD52 as the app sends it), "5" phone + SMS code, any other type
     * (the QR configuration's loginType) the device ids imei / imsi / iccid bound to a user.
     */
    private JsonObject login(Req req) throws Exception {
        String key = server.signKey(req);
        if (key == null) {
            return RestServer.badSign();
        }
        String type = req.p("type");
        JsonObject u;
        if (type.equals("4") || type.equals("5")) {
            u = store.userByPhone(req.p("phoneNum"));
            if (u == null) {
                return fail(201, "该账号不存在");
            }
            if (type.equals("4") && !s(u, "password").equalsIgnoreCase(req.p("password"))) {
                return fail(201, "密码错误");
            }
            if (type.equals("5") && !takeSmsCode(req.p("phoneNum"), req.p("verificationCode"))) {
                return fail(201, "验证码错误或已过期");
            }
        } else {
            u = null;
            for (JsonObject candidate : store.t("users")) {
                for (String id : new String[]{"imei", "imsi", "iccid"}) {
                    if (!req.p(id).isEmpty() && req.p(id).equals(s(candidate, id))) {
                        u = candidate;
                    }
                }
            }
            if (u == null) {
                return fail(201, "该设备未绑定账号");
            }
        }
        return server.signedOk(key, loginContent(u));
    }

    /** LoginData.ContentBean; a new token replaces the user's earlier one. */
    private JsonObject loginContent(JsonObject u) throws Exception {
        String userId = s(u, "userId");
        String token = server.newSession(userId);
        // the messaging stand-in checks it with the secret both servers share
        u.addProperty("imToken", server.crypto.imToken(userId, server.settings.getProperty("im.secret")));
        String downloadUrl = downloadUrl();
        JsonObject group = store.group(s(u, "groupId"));
        String company = s(store.company(), "groupName");
        // the app shows downloadUrl after this text
        String invitation = s(u, "realName") + "邀请您加入" + company + "（" + s(group, "groupName") + "），部门编码："
                + s(group, "groupCode") + "，下载地址：";
        return obj("userId", userId, "realName", s(u, "realName"), "phoneNum", s(u, "phoneNum"), "token", token,
                "imToken", s(u, "imToken"), "companyName", company, "meetingCode", s(u, "meetingCode"),
                "downloadUrl", downloadUrl, "invitationInfo", invitation);
    }

    /** The newest APK of the version list. */
    private String downloadUrl() {
        JsonObject newest = null;
        for (JsonObject v : store.t("appVersions")) {
            if (newest == null || Store.i(v, "versionCode") > Store.i(newest, "versionCode")) {
                newest = v;
            }
        }
        return newest == null ? "" : server.restBase() + "/api" + s(newest, "fileUrl");
    }

    /** Joins the group given by groupCode or groupId, or a new department groupName; then logs in. */
    private JsonObject registerUser(Req req) throws Exception {
        String key = server.signKey(req);
        if (key == null) {
            return RestServer.badSign();
        }
        String phone = req.p("phoneNum");
        if (req.p("realName").isEmpty() || !phone.matches("\\d{11}") || req.p("password").isEmpty()) {
            return fail(201, "姓名、手机号和密码不能为空");
        }
        if (store.userByPhone(phone) != null) {
            return fail(201, "该手机号已注册");
        }
        JsonObject group = null;
        if (!req.p("groupCode").isEmpty()) {
            group = store.find("groups", "groupCode", req.p("groupCode"));
        } else if (!req.p("groupId").isEmpty()) {
            group = store.group(req.p("groupId"));
        } else if (!req.p("groupName").isEmpty()) {
            group = newDepartment(req.p("groupName"));
        }
        if (group == null) {
            return fail(201, "部门不存在");
        }
        JsonObject u = obj("userId", store.newId(), "realName", req.p("realName"), "phoneNum", phone,
                "password", req.p("password"), "groupId", s(group, "groupId"), "registerType", req.p("type"),
                "meetingCode", String.valueOf(800000000 + random.nextInt(100000000)));
        store.t("users").add(u);
        return server.signedOk(key, loginContent(u));
    }

    private JsonObject newDepartment(String name) {
        String code;
        do {
            code = String.valueOf(100000 + random.nextInt(900000));
        } while (store.find("groups", "groupCode", code) != null);
        JsonObject g = obj("groupId", store.newId(), "groupName", name, "groupCode", code,
                "parentId", s(store.company(), "groupId"), "logo", "");
        store.t("groups").add(g);
        return g;
    }

    /** The code goes to the SMS outbox: the server log and dataDir/sms-outbox.txt. */
    private JsonObject sendSms(Req req) throws Exception {
        String phone = req.p("phoneNum");
        if (!phone.matches("\\d{11}")) {
            return fail(201, "手机号格式不正确");
        }
        if (req.p("type").equals("2") && store.userByPhone(phone) == null) {
            return fail(201, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        String line = Store.now() + " " + phone + " 验证码 " + code + "\n";
        System.out.print("SMS " + line);
        Files.write(store.dataDir.resolve("sms-outbox.txt"), line.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return RestServer.reply(200, "验证码已发送", null);
    }

    /** A code is good once, within VALID_MS of sending. */
    private boolean takeSmsCode(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code)
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > VALID_MS) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private JsonObject checkVerificationCode(Req req) {
        if (!takeSmsCode(req.p("phoneNum"), req.p("verificationCode"))) {
            return fail(201, "验证码错误或已过期");
        }
        verifiedPhones.put(req.p("phoneNum"), System.currentTimeMillis());
        return ok(null);
    }

    private JsonObject checkGroupCode(Req req) {
        JsonObject g = store.find("groups", "groupCode", req.p("groupCode"));
        return g == null ? fail(201, "部门编码不存在") : ok(store.unitBean(g));
    }

    /** The two levels of departments below the company. */
    private JsonObject findTwoGroup(Req req) {
        JsonArray units = new JsonArray();
        for (JsonObject dept : store.where("groups", "parentId", s(store.company(), "groupId"))) {
            units.add(store.unitBean(dept));
            for (JsonObject sub : store.where("groups", "parentId", s(dept, "groupId"))) {
                units.add(store.unitBean(sub));
            }
        }
        return ok(units);
    }

    private JsonObject addGroup(Req req) {
        String name = req.p("groupName");
        if (name.isEmpty()) {
            return fail(201, "部门名称不能为空");
        }
        if (store.find("groups", "groupName", name) != null) {
            return fail(201, "部门已存在");
        }
        return ok(store.unitBean(newDepartment(name)));
    }

    private JsonObject unregisterUserAccount(Req req) {
        if (!req.p("userId").equals(req.userId)) {
            return fail(201, "只能注销自己的账号");
        }
        store.t("users").remove(store.user(req.userId));
        store.t("safetyAnswers").removeIf(a -> s(a, "userId").equals(req.userId));
        server.endSessions(req.userId);
        return ok(null);
    }

    /** The questions the user chose, without the answers. */
    private JsonObject findUserSafetyProblem(Req req) {
        JsonObject u = store.userByPhone(req.p("phoneNum"));
        if (u == null) {
            return fail(201, "该账号不存在");
        }
        JsonArray problems = new JsonArray();
        for (JsonObject a : store.where("safetyAnswers", "userId", s(u, "userId"))) {
            JsonObject p = store.find("safetyProblems", "id", s(a, "problemId"));
            problems.add(obj("id", s(a, "problemId"), "content", s(p, "content")));
        }
        return problems.size() == 0 ? fail(201, "该账号未设置密保问题") : ok(problems);
    }

    private JsonObject checkSafetyAnswer(Req req) {
        JsonObject u = store.userByPhone(req.p("phoneNum"));
        if (u == null) {
            return fail(201, "该账号不存在");
        }
        List<JsonObject> stored = store.where("safetyAnswers", "userId", s(u, "userId"));
        int right = 0;
        for (JsonElement e : req.array("userAnswerList")) {
            JsonObject given = e.getAsJsonObject();
            for (JsonObject a : stored) {
                if (s(a, "problemId").equals(s(given, "problemId")) && s(a, "userAnswer").equals(s(given, "userAnswer"))) {
                    right++;
                }
            }
        }
        if (stored.isEmpty() || right < stored.size()) {
            return fail(201, "密保答案错误");
        }
        verifiedPhones.put(req.p("phoneNum"), System.currentTimeMillis());
        return ok(null);
    }

    /** Allowed once after the phone passed an SMS code or the security questions. */
    private JsonObject updateUserPwd(Req req) {
        Long verified = verifiedPhones.get(req.p("phoneNum"));
        JsonObject u = store.userByPhone(req.p("phoneNum"));
        if (u == null) {
            return fail(201, "该账号不存在");
        }
        if (verified == null || System.currentTimeMillis() - verified > VALID_MS) {
            return fail(201, "请先完成身份验证");
        }
        verifiedPhones.remove(req.p("phoneNum"));
        u.addProperty("password", req.p("password"));
        return RestServer.reply(200, "密码修改成功", null);
    }

    private JsonObject updateUserPassword(Req req) {
        JsonObject u = store.user(req.p("userId"));
        if (u == null || !req.p("userId").equals(req.userId)) {
            return fail(201, "只能修改自己的密码");
        }
        if (!s(u, "password").equalsIgnoreCase(req.p("oldPassword"))) {
            return fail(201, "原密码错误");
        }
        u.addProperty("password", req.p("password"));
        return RestServer.reply(200, "密码修改成功", null);
    }

    /** userAnswerList = [{problemId, userAnswer, userId}] replaces the user's answers. */
    private JsonObject saveSafetyAnswer(Req req) {
        JsonArray answers = req.array("userAnswerList");
        if (answers.size() == 0) {
            return fail(201, "请选择密保问题并填写答案");
        }
        store.t("safetyAnswers").removeIf(a -> s(a, "userId").equals(req.userId));
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            if (store.find("safetyProblems", "id", s(a, "problemId")) == null || s(a, "userAnswer").isEmpty()) {
                return fail(201, "密保问题或答案无效");
            }
            store.t("safetyAnswers").add(obj("userId", req.userId, "problemId", s(a, "problemId"), "userAnswer", s(a, "userAnswer")));
        }
        return RestServer.reply(200, "保存成功", null);
    }

    /** content = the newest version above the app's versionCode (forced if any newer one is), or null. */
    private JsonObject checkAppUpdate(Req req) {
        int current = req.num("versionCode", 0);
        JsonObject newest = null;
        boolean forced = false;
        for (JsonObject v : store.t("appVersions")) {
            String system = s(v, "adaptSystem");
            if (Store.i(v, "versionCode") > current && (system.isEmpty() || system.equals(req.p("adaptSystem")))) {
                forced |= Store.i(v, "isForceUpdate") == 1;
                if (newest == null || Store.i(v, "versionCode") > Store.i(newest, "versionCode")) {
                    newest = v;
                }
            }
        }
        if (newest == null) {
            return RestServer.reply(200, "当前为最新版本", null);
        }
        return ok(obj("apkVersion", s(newest, "apkVersion"), "content", s(newest, "content"),
                "fileUrl", s(newest, "fileUrl"), "isForceUpdate", forced ? 1 : 0));
    }

    private JsonObject getUserById(Req req) throws Exception {
        String key = server.signKey(req);
        if (key == null) {
            return RestServer.badSign();
        }
        JsonObject u = store.user(req.p("userId"));
        return u == null ? fail(201, "用户不存在") : server.signedOk(key, store.userBean(u));
    }

    private JsonObject appUpdateUser(Req req) {
        JsonObject u = store.user(req.p("id"));
        if (u == null || !req.p("id").equals(req.userId)) {
            return fail(201, "只能修改自己的资料");
        }
        for (String field : new String[]{"realName", "brithday", "sex"}) {
            if (!req.p(field).isEmpty()) {
                u.addProperty(field, req.p(field));
            }
        }
        return ok(store.userBean(u));
    }

    /** Stored as the file GET /api/upload-file/avatar/{userId}.jpg serves. */
    private JsonObject userAvatarUpload(Req req) throws Exception {
        Req.Upload file = req.files.get("file");
        if (file == null || file.data.length == 0) {
            return fail(201, "请选择图片");
        }
        return ok(store.saveUpload("avatar", req.userId + ".jpg", file.data));
    }

    /** One record per user and day. */
    private JsonObject uploadUseAppRecord(Req req) {
        String userId = req.p("userId").isEmpty() ? req.userId : req.p("userId");
        for (JsonObject r : store.where("useAppRecords", "userId", userId)) {
            if (s(r, "date").equals(Store.today())) {
                return ok(null);
            }
        }
        store.insert("useAppRecords", obj("userId", userId, "date", Store.today()));
        return ok(null);
    }

    private JsonObject addFeedback(Req req) {
        if (req.p("content").isEmpty()) {
            return fail(201, "反馈内容不能为空");
        }
        store.insert("feedback", obj("userId", req.userId, "content", req.p("content")));
        return RestServer.reply(200, "感谢您的反馈", null);
    }

    /** IpBean: the four addresses of this machine's stand-ins, types 1 REST, 2 IM/TCP, 3 H5, 4 files. */
    private JsonObject addressConfig(String autoLogin) {
        JsonArray list = new JsonArray();
        list.add(obj("type", 1, "url", "http://" + server.settings.getProperty("rest.host"), "port", server.settings.getProperty("rest.port")));
        list.add(obj("type", 2, "url", server.settings.getProperty("rest.imHost"), "port", server.settings.getProperty("rest.imPort")));
        list.add(obj("type", 3, "url", server.webUrl(), "port", server.webPort()));
        list.add(obj("type", 4, "url", server.fileUrl(), "port", server.filePort()));
        return ok(obj("isAutoLogin", autoLogin, "loginType", "1", "addressConfigList", list));
    }
}
