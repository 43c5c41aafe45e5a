package com.elmedor.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.elmedor.data.CategoryId;
import com.elmedor.data.UcsStore;
import com.google.gson.Gson;
import com.prisalix.core.UCSTCPCore;
import com.prisalix.tools.CustomLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The logged-in user's message database (databases/UCSIM_userId): messages (kept as Gson JSON
 * with their state in columns), conversations and discussion groups. Opened on first use after a
 * login, closed by closeDatabase; every method answers empty while no user is known.
 */
public class DatabaseManager {

    private static DatabaseManager instance;

    private final Gson gson = new Gson();
    private SQLiteDatabase database;

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    private synchronized SQLiteDatabase db() {
        if (database != null && database.isOpen()) {
            return database;
        }
        Context context = UCSTCPCore.getContext();
        String name = UcsStore.getDbName();
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        database = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS messages (msgid TEXT PRIMARY KEY, conversation_id TEXT,"
                + " send_time INTEGER, unread INTEGER, send_status INTEGER, read_status INTEGER, data TEXT)");
        database.execSQL("CREATE INDEX IF NOT EXISTS messages_conversation ON messages (conversation_id, send_time)");
        database.execSQL("CREATE TABLE IF NOT EXISTS conversations (target_id TEXT PRIMARY KEY, category INTEGER,"
                + " title TEXT, last_time INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS discussions (discussion_id TEXT PRIMARY KEY, name TEXT,"
                + " owner_id TEXT, members TEXT)");
        CustomLog.v("database open: " + name);
        return database;
    }

    public synchronized void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    // ==================== messages

    /**
     * Adds a message to a conversation; false when the database is not open or the msgid is
     * already stored.
     */
    public boolean saveMessage(String conversationId, ChatMessage message, boolean unread) {
        SQLiteDatabase db = db();
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("msgid", message.getMsgid());
        values.put("conversation_id", conversationId);
        values.put("send_time", message.getSendTime());
        values.put("unread", unread ? 1 : 0);
        values.put("send_status", message.getSendStatus());
        values.put("read_status", message.getReadStatus());
        values.put("data", gson.toJson(message));
        return db.insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /**
     * Stores the message's present state (status, paths, file description).
     */
    public void updateMessage(ChatMessage message) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("send_status", message.getSendStatus());
        values.put("read_status", message.getReadStatus());
        values.put("data", gson.toJson(message));
        db.update("messages", values, "msgid = ?", new String[]{message.getMsgid()});
    }

    public void updateReadStatus(String msgid, int readStatus) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("read_status", readStatus);
        db.update("messages", values, "msgid = ?", new String[]{msgid});
    }

    public ChatMessage getMessage(String msgid) {
        SQLiteDatabase db = db();
        if (db == null) {
            return null;
        }
        Cursor c = db.query("messages", new String[]{"data", "send_status", "read_status"}, "msgid = ?",
                new String[]{msgid}, null, null, null);
        try {
            return c.moveToFirst() ? toMessage(c) : null;
        } finally {
            c.close();
        }
    }

    /**
     * Skips the start newest messages and returns count messages before them (all when count is
     * negative), oldest first.
     */
    public List<ChatMessage> getMessages(String conversationId, int start, int count) {
        List<ChatMessage> list = new ArrayList<ChatMessage>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        Cursor c = db.rawQuery("SELECT data, send_status, read_status FROM messages WHERE conversation_id = ?"
                        + " ORDER BY send_time DESC, rowid DESC LIMIT " + (count < 0 ? -1 : count)
                        + " OFFSET " + Math.max(start, 0),
                new String[]{conversationId});
        try {
            while (c.moveToNext()) {
                list.add(toMessage(c));
            }
        } finally {
            c.close();
        }
        Collections.reverse(list);
        return list;
    }

    private ChatMessage toMessage(Cursor c) {
        ChatMessage message = gson.fromJson(c.getString(0), ChatMessage.class);
        message.setSendStatus(c.getInt(1));
        message.setReadStatus(c.getInt(2));
        return message;
    }

    public int countMessages(String conversationId) {
        return count("SELECT COUNT(*) FROM messages WHERE conversation_id = ?", conversationId);
    }

    public int countUnread(String conversationId) {
        return count("SELECT COUNT(*) FROM messages WHERE conversation_id = ? AND unread = 1", conversationId);
    }

    private int count(String sql, String arg) {
        SQLiteDatabase db = db();
        if (db == null) {
            return 0;
        }
        Cursor c = db.rawQuery(sql, new String[]{arg});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    public boolean clearUnread(String conversationId) {
        SQLiteDatabase db = db();
        if (db == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("unread", 0);
        db.update("messages", values, "conversation_id = ? AND unread = 1", new String[]{conversationId});
        return true;
    }

    public int deleteMessages(List<String> msgids) {
        SQLiteDatabase db = db();
        if (db == null) {
            return 0;
        }
        int deleted = 0;
        for (String msgid : msgids) {
            deleted += db.delete("messages", "msgid = ?", new String[]{msgid});
        }
        return deleted;
    }

    // ==================== conversations

    /**
     * Creates the conversation when it is new (with this title) and moves its time forward.
     */
    public void saveConversation(String targetId, CategoryId categoryId, String title, long time) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("target_id", targetId);
        values.put("category", categoryId.ordinal());
        values.put("title", title);
        values.put("last_time", time);
        if (db.insertWithOnConflict("conversations", null, values, SQLiteDatabase.CONFLICT_IGNORE) == -1) {
            db.execSQL("UPDATE conversations SET last_time = ? WHERE target_id = ? AND last_time < ?",
                    new Object[]{time, targetId, time});
        }
    }

    public ConversationInfo getConversation(String targetId) {
        List<ConversationInfo> list = queryConversations("target_id = ?", new String[]{targetId});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ConversationInfo> getConversations() {
        return queryConversations(null, null);
    }

    private List<ConversationInfo> queryConversations(String selection, String[] args) {
        List<ConversationInfo> list = new ArrayList<ConversationInfo>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        Cursor c = db.query("conversations", new String[]{"target_id", "category", "title", "last_time"},
                selection, args, null, null, "last_time DESC");
        try {
            while (c.moveToNext()) {
                ConversationInfo info = new ConversationInfo();
                info.setTargetId(c.getString(0));
                info.setCategoryId(c.getInt(1));
                info.setConversationTitle(c.getString(2));
                info.setLastTime(c.getLong(3));
                List<ChatMessage> last = getMessages(info.getTargetId(), 0, 1);
                if (!last.isEmpty()) {
                    info.setDraftMsg(preview(last.get(0)));
                    info.setLastTime(last.get(0).getSendTime());
                }
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * The list text of a message, e.g. "[图片]" or "[语音:5秒]".
     */
    static String preview(ChatMessage message) {
        if (message.getMsgType() == null) {
            return message.getContent();
        }
        switch (message.getMsgType()) {
            case MSG_DATA_IMAGE:
                return "[图片]";
            case MSG_DATA_VOICE:
                return "[语音:" + message.getContent() + "秒]";
            case MSG_DATA_LOCALMAP:
                return "[位置]";
            case MSG_DATA_CUSTOMMSG:
                return "[自定义消息]";
            case MSG_DATA_FILE:
                return TextUtils.isEmpty(message.getThumbnail()) ? "[文件]" : "[图片]";
            default:
                return message.getContent();
        }
    }

    // ==================== discussion groups

    public void saveDiscussion(DiscussionInfo info) {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("discussion_id", info.getDiscussionId());
        values.put("name", info.getDiscussionName());
        values.put("owner_id", info.getOwnerId());
        values.put("members", TextUtils.join(",", info.getMemberIds()));
        db.insertWithOnConflict("discussions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public DiscussionInfo getDiscussion(String discussionId) {
        SQLiteDatabase db = db();
        if (db == null) {
            return null;
        }
        Cursor c = db.query("discussions", new String[]{"discussion_id", "name", "owner_id", "members"},
                "discussion_id = ?", new String[]{discussionId}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            String members = c.getString(3);
            return new DiscussionInfo(c.getString(0), c.getString(1), c.getString(2),
                    TextUtils.isEmpty(members) ? null : Arrays.asList(members.split(",")));
        } finally {
            c.close();
        }
    }
}
