// Stand-in for the company REST server that 001_com calls: encrypted files' attributes, logs and tracks, enterprise files, zip folders.
package com.teltetix.rest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.teltetix.rest.RestServer.fail;
import static com.teltetix.rest.RestServer.ok;
import static com.teltetix.rest.Store.obj;
import static com.teltetix.rest.Store.s;

/**
 * Files are known by the MD5 of the .zmte file. findFileAttr answers 101 for a file destroyed network-wide
 * and 401 for a copy recalled from the asking user: the app then deletes its local copy.
 */
class FileApi {
    private final RestServer server;
    private final Store store;

    FileApi(RestServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("/api/file/findFileAttr", false, this::findFileAttr);
        server.route("/api/file/saveFileAttr", false, this::saveFileAttr);
        server.route("/api/file/findFileTimingLog", false, this::findFileTimingLog);
        server.route("/api/file/saveFileTimingLog", false, this::saveFileTimingLog);
        server.route("/api/file/delFileTimingLog", false, this::delFileTimingLog);
        server.route("/api/file/saveExtractLog", false, this::saveExtractLog);
        server.route("/api/file/findExtractLogList", false, this::findExtractLogList);
        server.route("/api/file/saveFileTrack", false, this::saveFileTrack);
        server.route("/api/file/findFileTrack", false, this::findFileTrack);
        server.route("/api/file/findRecallFileTrack", false, this::findRecallFileTrack);
        server.route("/api/file/fileRecall", false, req -> recall(List.of(req.p("trackId")), req.userId));
        server.route("/api/file/fileRecallByTrackIds", false, req -> recall(req.ids("trackIdArr"), req.userId));
        server.route("/api/file/fileDestroy", false, this::fileDestroy);
        server.route("/api/file/list", false, this::enterpriseList);
        server.route("/api/file/getFileByName", false, this::getFileByName);
        server.route("/api/file/checkFileById", false, this::checkFileById);
        server.route("/api/zipFolder/list", false, this::zipFolderList);
        server.route("/api/zipFolder/add", false, this::zipFolderAdd);
    }

    // ---- attributes

    /** A file nobody registered (encrypted without saveFileAttr) becomes the asking user's, permanent, not extractable. */
    private JsonObject findFileAttr(Req req) {
        String md5 = req.p("fileMd5");
        String userId = req.p("userId").isEmpty() ? req.userId : req.p("userId");
        if (md5.isEmpty()) {
            return fail(201, "文件标识不能为空");
        }
        JsonObject attr = store.find("fileAttrs", "fileMd5", md5);
        if (attr == null) {
            attr = store.insert("fileAttrs", obj("fileMd5", md5, "userId", userId, "fileName", "", "type", "1",
                    "timingDel", "", "timingDefinition", "", "blackWhileListType", "", "userIds", new JsonArray(),
                    "extractType", "0", "extractIds", new JsonArray(), "isDestroy", 0));
        }
        if (Store.i(attr, "isDestroy") == 1) {
            return fail(101, "文件已被销毁");
        }
        if (isRecalledFrom(md5, userId)) {
            return fail(401, "文件已被撤回");
        }
        return ok(attrBean(attr));
    }

    /** Recalled when every track that brought the file to the user is recalled. */
    private boolean isRecalledFrom(String md5, String userId) {
        boolean recalled = false;
        for (JsonObject t : store.where("fileTracks", "fileMd5", md5)) {
            if (s(t, "receiveId").equals(userId)) {
                if (!s(t, "isRecall").equals("1")) {
                    return false;
                }
                recalled = true;
            }
        }
        return recalled;
    }

    /** FileAttrBean.ContentBean */
    private JsonObject attrBean(JsonObject attr) {
        JsonArray blackWhite = new JsonArray();
        int listType = Store.i(attr, "blackWhileListType");
        if (listType == 1 || listType == 2) {
            for (String id : Store.idList(s(attr, "userIds"))) {
                blackWhite.add(obj("userId", id, "realName", store.realName(id), "type", listType));
            }
        }
        JsonArray extract = new JsonArray();
        if (Store.i(attr, "extractType") == 3) {
            for (String id : Store.idList(s(attr, "extractIds"))) {
                extract.add(obj("userId", id, "realName", store.realName(id), "type", 3));
            }
        }
        return obj("userId", s(attr, "userId"), "realName", store.realName(s(attr, "userId")), "fileName", s(attr, "fileName"),
                "fileMd5", s(attr, "fileMd5"), "type", Store.i(attr, "type"), "extractType", Store.i(attr, "extractType"),
                "timingDel", s(attr, "timingDel"), "timingDefinition", s(attr, "timingDefinition"),
                "isDestroy", Store.i(attr, "isDestroy"), "fileBlackWhitePoList", blackWhite, "fileExtractPoList", extract);
    }

    /** fileArray = JSON text of [SaveFileAttrBean]; only the owner may change a registered file. */
    private JsonObject saveFileAttr(Req req) {
        JsonArray items = req.array("fileArray");
        if (items.size() == 0) {
            return fail(201, "文件属性不能为空");
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String md5 = s(item, "fileMd5");
            JsonObject attr = store.find("fileAttrs", "fileMd5", md5);
            if (md5.isEmpty() || attr != null && !s(attr, "userId").equals(req.userId)) {
                return fail(201, "无权修改该文件的属性");
            }
            if (attr == null) {
                attr = store.insert("fileAttrs", obj("fileMd5", md5, "userId", req.userId, "isDestroy", 0));
            }
            for (String field : new String[]{"fileName", "type", "timingDel", "timingDefinition", "blackWhileListType", "extractType"}) {
                attr.addProperty(field, s(item, field));
            }
            attr.add("userIds", RestServer.GSON.toJsonTree(Store.idList(s(item, "userArray"))));
            attr.add("extractIds", RestServer.GSON.toJsonTree(Store.idList(s(item, "extractArray"))));
        }
        return RestServer.reply(200, "保存成功", null);
    }

    // ---- reading time (validity "N days after the first reading") and extraction log

    private JsonObject findFileTimingLog(Req req) {
        JsonObject log = timingLog(req.p("fileMd5"), req.p("userId"));
        return ok(s(log, "readTime"));
    }

    private JsonObject timingLog(String md5, String userId) {
        for (JsonObject log : store.where("fileTimingLogs", "fileMd5", md5)) {
            if (s(log, "userId").equals(userId)) {
                return log;
            }
        }
        return null;
    }

    /** Keeps the first reading time. */
    private JsonObject saveFileTimingLog(Req req) {
        if (timingLog(req.p("fileMd5"), req.p("userId")) == null) {
            store.insert("fileTimingLogs", obj("fileMd5", req.p("fileMd5"), "userId", req.p("userId"),
                    "readTime", req.p("readTime").isEmpty() ? Store.now() : req.p("readTime")));
        }
        return ok(null);
    }

    private JsonObject delFileTimingLog(Req req) {
        store.t("fileTimingLogs").remove(timingLog(req.p("fileMd5"), req.p("userId")));
        return ok(null);
    }

    private JsonObject saveExtractLog(Req req) {
        if (req.p("fileMd5").isEmpty()) {
            return fail(201, "文件标识不能为空");
        }
        store.insert("extractLogs", obj("fileMd5", req.p("fileMd5"), "userId", req.p("userId"),
                "realName", store.realName(req.p("userId"))));
        return ok(null);
    }

    /** Newest first; pageNo from 0. */
    private JsonObject findExtractLogList(Req req) {
        List<JsonObject> logs = store.where("extractLogs", "fileMd5", req.p("fileMd5"));
        Collections.reverse(logs);
        return ok(Store.page(logs, req.num("pageNo", 0), req.num("pageSize", 20)));
    }

    // ---- send track and recall

    /** fileTrackArray = JSON text of [{fileMd5, userId (sender), receiveId}]. */
    private JsonObject saveFileTrack(Req req) {
        JsonArray items = req.array("fileTrackArray");
        if (items.size() == 0) {
            return fail(201, "轨迹不能为空");
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String sender = s(item, "userId").isEmpty() ? req.userId : s(item, "userId");
            store.insert("fileTracks", obj("fileMd5", s(item, "fileMd5"), "userId", sender, "receiveId", s(item, "receiveId"),
                    "receiveTime", Store.now(), "isRecall", "0", "withdrawId", "", "withdrawName", ""));
        }
        return ok(null);
    }

    /** FileTrackList.Track */
    private JsonObject trackBean(JsonObject t) {
        JsonObject bean = t.deepCopy();
        bean.addProperty("realName", store.realName(s(t, "userId")));
        bean.addProperty("receiveName", store.realName(s(t, "receiveId")));
        return bean;
    }

    /** The file's tracks, oldest first; pageNo from 0. */
    private JsonObject findFileTrack(Req req) {
        JsonArray rows = new JsonArray();
        for (JsonObject t : Store.page(store.where("fileTracks", "fileMd5", req.p("fileMd5")), req.num("pageNo", 0), req.num("pageSize", 20))) {
            rows.add(trackBean(t));
        }
        return ok(rows);
    }

    /** The file's tracks the user may recall (as sender or owner), with their recall state. */
    private JsonObject findRecallFileTrack(Req req) {
        JsonArray rows = new JsonArray();
        JsonObject attr = store.find("fileAttrs", "fileMd5", req.p("fileMd5"));
        for (JsonObject t : store.where("fileTracks", "fileMd5", req.p("fileMd5"))) {
            if (s(t, "userId").equals(req.p("userId")) || s(attr, "userId").equals(req.p("userId"))) {
                rows.add(trackBean(t));
            }
        }
        return ok(rows);
    }

    /** The sender of the copy or the file's owner may recall it. */
    private JsonObject recall(List<String> trackIds, String userId) {
        if (trackIds.isEmpty()) {
            return fail(201, "请选择要撤回的记录");
        }
        for (String id : trackIds) {
            JsonObject t = store.find("fileTracks", "id", id);
            JsonObject attr = t == null ? null : store.find("fileAttrs", "fileMd5", s(t, "fileMd5"));
            if (t == null || !s(t, "userId").equals(userId) && !s(attr, "userId").equals(userId)) {
                return fail(201, "无权撤回该文件");
            }
        }
        for (String id : trackIds) {
            JsonObject t = store.find("fileTracks", "id", id);
            t.addProperty("isRecall", "1");
            t.addProperty("withdrawId", userId);
            t.addProperty("withdrawName", store.realName(userId));
            t.addProperty("withdrawTime", Store.now());
        }
        return RestServer.reply(200, "撤回成功", null);
    }

    private JsonObject fileDestroy(Req req) {
        JsonObject attr = store.find("fileAttrs", "fileMd5", req.p("fileMd5"));
        if (attr == null || !s(attr, "userId").equals(req.userId)) {
            return fail(201, "只有文件所有者可以销毁文件");
        }
        attr.addProperty("isDestroy", 1);
        return RestServer.reply(200, "全网销毁成功", null);
    }

    // ---- enterprise files (seed "enterpriseFiles"; the market's root folder is "1")

    /** EnterpriseBean */
    private JsonObject enterpriseBean(JsonObject f) {
        boolean folder = s(f, "fileType").equals("2");
        return obj("id", s(f, "id"), "fileType", s(f, "fileType"), "fileName", s(f, "fileName"),
                "folderName", s(f, "folderName"), "filePath", folder ? "" : Store.enterprisePath(f), "createtime", s(f, "createtime"));
    }

    /** Folders first, then files. */
    private JsonObject enterpriseList(Req req) {
        JsonArray rows = new JsonArray();
        for (String type : new String[]{"2", "1"}) {
            for (JsonObject f : store.where("enterpriseFiles", "parentId", req.p("folderId"))) {
                if (s(f, "fileType").equals(type)) {
                    rows.add(enterpriseBean(f));
                }
            }
        }
        return ok(rows);
    }

    /** Name search below folderId; type "1" files only, "2" folders only, otherwise both. */
    private JsonObject getFileByName(Req req) {
        List<String> folders = new ArrayList<>();
        folders.add(req.p("folderId").isEmpty() ? "1" : req.p("folderId"));
        JsonArray rows = new JsonArray();
        for (int k = 0; k < folders.size(); k++) {
            for (JsonObject f : store.where("enterpriseFiles", "parentId", folders.get(k))) {
                boolean folder = s(f, "fileType").equals("2");
                if (folder) {
                    folders.add(s(f, "id"));
                }
                String name = folder ? s(f, "folderName") : s(f, "fileName");
                boolean wanted = req.p("type").equals("1") ? !folder : req.p("type").equals("2") ? folder : true;
                if (wanted && name.contains(req.p("name"))) {
                    rows.add(enterpriseBean(f));
                }
            }
        }
        return ok(rows);
    }

    /** content "1" the file is still there, "0" it is gone. */
    private JsonObject checkFileById(Req req) {
        return ok(store.find("enterpriseFiles", "id", req.p("id")) == null ? "0" : "1");
    }

    // ---- zip folders: the entry tree of an uploaded zip, known by the MD5 the app sends

    /** ZipBean rows below parentId, or below the archive's root when parentId is absent. */
    private JsonObject zipFolderList(Req req) {
        String parent = req.p("parentId");
        if (parent.isEmpty()) {
            for (JsonObject n : store.where("zipNodes", "md5", req.p("md5"))) {
                if (s(n, "parentId").isEmpty()) {
                    parent = s(n, "id");
                }
            }
        }
        if (parent.isEmpty()) {
            return fail(201, "压缩文件不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : store.where("zipNodes", "parentId", parent)) {
            if (s(n, "md5").equals(req.p("md5"))) {
                rows.add(n);
            }
        }
        return ok(rows);
    }

    /** Stores the zip and its entries; content = the root ZipBean. */
    private JsonObject zipFolderAdd(Req req) throws Exception {
        String md5 = req.p("md5");
        Req.Upload file = req.files.get("file");
        if (md5.isEmpty() || file == null) {
            return fail(201, "请上传压缩文件");
        }
        store.t("zipNodes").removeIf(n -> s(n, "md5").equals(md5));
        String path = store.saveUpload("zip", md5 + ".zip", file.data);
        JsonObject root = store.insert("zipNodes", obj("md5", md5, "parentId", "", "name", file.fileName,
                "isFolder", "1", "size", file.data.length, "path", path));
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(file.data))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                long size = entry.isDirectory() ? 0 : zip.readAllBytes().length;
                String parentId = s(root, "id");
                String[] parts = entry.getName().split("/");
                for (int k = 0; k < parts.length; k++) {
                    boolean folder = k < parts.length - 1 || entry.isDirectory();
                    parentId = zipNode(md5, parentId, parts[k], folder, folder ? 0 : size);
                }
            }
        }
        return ok(root);
    }

    /** The id of the node, made when missing. */
    private String zipNode(String md5, String parentId, String name, boolean folder, long size) {
        for (JsonObject n : store.where("zipNodes", "parentId", parentId)) {
            if (s(n, "name").equals(name) && s(n, "md5").equals(md5)) {
                return s(n, "id");
            }
        }
        return s(store.insert("zipNodes", obj("md5", md5, "parentId", parentId, "name", name,
                "isFolder", folder ? "1" : "0", "size", size)), "id");
    }
}
