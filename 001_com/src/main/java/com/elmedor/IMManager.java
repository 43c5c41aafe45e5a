package com.elmedor;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elmedor.data.CategoryId;
import com.elmedor.data.FileContent;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.UcsStore;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.CustomMsg;
import com.elmedor.data.db.DatabaseManager;
import com.elmedor.data.db.DiscussionInfo;
import com.elmedor.data.db.FileMsg;
import com.elmedor.data.db.LocationMapMsg;
import com.elmedor.data.db.SingleChat;
import com.elmedor.listener.DiscussionGroupCallBack;
import com.elmedor.listener.MessageListener;
import com.elmedor.tools.DownloadLauncher;
import com.prisalix.core.UCSTCPCore;
import com.prisalix.data.UcsReason;
import com.prisalix.task.PacketTask;
import com.prisalix.tcp.packet.Packet;
import com.prisalix.tools.CustomLog;
import com.prisalix.tools.FileTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Conversations, messages and discussion groups of the logged-in user. Messages are kept in the
 * user's database (DatabaseManager); sending, answers and discussion operations go through the
 * SDK's worker thread (PacketTask) and their results reach the listeners on the main thread.
 */
public class IMManager {

    private static final long REQUEST_TIMEOUT = 15 * 1000;

    private static IMManager instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<MessageListener> mSendMsgListeners = new CopyOnWriteArrayList<MessageListener>();
    private DiscussionGroupCallBack mDiscussionGroupCallBack;

    private IMManager() {
    }

    /**
     * The context is kept (as the application context) for the SDK's preferences and database.
     */
    public static synchronized IMManager getInstance(Context context) {
        if (instance == null) {
            UCSTCPCore.setContext(context);
            instance = new IMManager();
        }
        return instance;
    }

    /**
     * Adds a listener; the ones set before stay.
     */
    public void setSendMsgListener(MessageListener listener) {
        if (listener != null && !mSendMsgListeners.contains(listener)) {
            mSendMsgListeners.add(listener);
        }
    }

    public void removeSendMsgListener(MessageListener listener) {
        mSendMsgListeners.remove(listener);
    }

    public void setDiscussionGroup(DiscussionGroupCallBack callBack) {
        mDiscussionGroupCallBack = callBack;
    }

    // ==================== conversations

    public List<ConversationInfo> getConversationList() {
        List<ConversationInfo> list = DatabaseManager.getInstance().getConversations();
        sortConversationList(list);
        return list;
    }

    public ConversationInfo getConversation(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return null;
        }
        return DatabaseManager.getInstance().getConversation(targetId);
    }

    public DiscussionInfo getDiscussionInfo(String discussionId) {
        if (TextUtils.isEmpty(discussionId)) {
            return null;
        }
        return DatabaseManager.getInstance().getDiscussion(discussionId);
    }

    /**
     * Top conversations first, then the newest first.
     */
    public void sortConversationList(List<ConversationInfo> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<ConversationInfo>() {
            @Override
            public int compare(ConversationInfo a, ConversationInfo b) {
                if (a.getIsTop() != b.getIsTop()) {
                    return a.getIsTop() ? -1 : 1;
                }
                return Long.compare(b.getLastTime(), a.getLastTime());
            }
        });
    }

    // ==================== messages

    /**
     * Stores the message in its conversation (sendStatus 1) and sends it; the answer comes to
     * onSendMsgRespone. A message to a discussion id goes to the discussion. False when the
     * message lacks a target or a type, or no user has logged in yet.
     */
    public boolean sendmessage(ChatMessage message) {
        if (message == null || TextUtils.isEmpty(message.getTargetId()) || message.getMsgType() == null) {
            return false;
        }
        String myId = UcsStore.getUsername();
        if (TextUtils.isEmpty(myId)) {
            return false;
        }
        DatabaseManager db = DatabaseManager.getInstance();
        ChatMessage stored = TextUtils.isEmpty(message.getMsgid()) ? null : db.getMessage(message.getMsgid());
        // a failed message of mine is sent again under its id; anything else gets a new one
        boolean resend = stored != null && stored.getIsFromMyself() && stored.getSendStatus() == 3
                && stored.getTargetId().equals(message.getTargetId());
        if (!resend) {
            message.setMsgid(newMsgId());
        }
        if (TextUtils.isEmpty(message.getSenderId())) {
            message.setSenderId(myId);
        }
        if (TextUtils.isEmpty(message.getParentID())) {
            message.setParentID(message.getTargetId());
        }
        if (db.getDiscussion(message.getTargetId()) != null) {
            message.setCategoryId(CategoryId.DISCUSSION);
        } else if (message.getCategoryId() == null) {
            message.setCategoryId(CategoryId.PERSONAL);
        }
        message.setIsFromMyself(true);
        message.setSendTime(System.currentTimeMillis());
        message.setSendStatus(1);
        if (resend) {
            db.updateMessage(message);
        } else if (!db.saveMessage(message.getTargetId(), message, false)) {
            return false;
        }
        db.saveConversation(message.getTargetId(), message.getCategoryId(), titleOf(message), message.getSendTime());
        send(message);
        return true;
    }

    /**
     * Title of a conversation that a sent message opens: the receiver's name in extMessage, else
     * the nickName (a location message keeps its nickName).
     */
    private String titleOf(ChatMessage message) {
        if (message.getCategoryId() == CategoryId.DISCUSSION) {
            DiscussionInfo info = DatabaseManager.getInstance().getDiscussion(message.getTargetId());
            return info != null ? info.getDiscussionName() : message.getTargetId();
        }
        if (!TextUtils.isEmpty(message.getExtMessage()) && message.getMsgType() != MSGTYPE.MSG_DATA_LOCALMAP) {
            return message.getExtMessage();
        }
        return TextUtils.isEmpty(message.getNickName()) ? message.getTargetId() : message.getNickName();
    }

    private void send(final ChatMessage message) {
        UcsStore.putMessage(message.getMsgid(), message);
        new PacketTask<ChatMessage>() {
            private Packet reply;

            @Override
            public void handlePacket(Packet p) {
                reply = p;
            }

            @Override
            public ChatMessage doInBackground() {
                int status = 3;
                if (prepareAttachment(message)) {
                    packet = new Packet("msg").put("msg", toWire(message));
                    if (UCSTCPCore.request(this, REQUEST_TIMEOUT) && reply != null && reply.getCode() == 0) {
                        status = 2;
                    } else {
                        CustomLog.e("message " + message.getMsgid() + " not sent"
                                + (reply != null ? ": " + reply.getCode() + " " + reply.getString("msg") : ""));
                    }
                }
                message.setSendStatus(status);
                DatabaseManager.getInstance().updateMessage(message);
                return message;
            }

            @Override
            public void onPostExecute(ChatMessage result) {
                UcsStore.removeMessage(result.getMsgid());
                for (MessageListener l : mSendMsgListeners) {
                    l.onSendMsgRespone(result);
                }
            }
        }.execute2();
    }

    /**
     * [BACKGROUND THREAD] Puts the message's file (image, voice, video, file, location picture) on
     * the file server and writes the file description with its url. False when it could not.
     */
    private boolean prepareAttachment(ChatMessage message) {
        MSGTYPE type = message.getMsgType();
        String local;
        if (type == MSGTYPE.MSG_DATA_LOCALMAP) {
            local = message.getLocationMapMsg() != null ? message.getLocationMapMsg().getThumbnailPath() : "";
        } else if (type == MSGTYPE.MSG_DATA_FILE || type == MSGTYPE.MSG_DATA_IMAGE
                || type == MSGTYPE.MSG_DATA_VOICE || type == MSGTYPE.MSG_DATA_VIDEO) {
            local = message.getPath();
        } else {
            return true;
        }
        FileMsg sent = TextUtils.isEmpty(message.getFileMsgJson()) ? null : FileMsg.toFileMsg(message.getFileMsgJson());
        if (sent != null && !TextUtils.isEmpty(sent.url)) {
            // already on the file server (a forwarded message)
            return true;
        }
        if (!FileTools.isFileExist(local)) {
            // a location may go without its picture
            return type == MSGTYPE.MSG_DATA_LOCALMAP;
        }
        String url = FileTools.uploadFile(local);
        if (url == null) {
            return false;
        }
        String text = !TextUtils.isEmpty(message.getFileContent()) ? message.getFileContent() : message.getContent();
        String json = FileContent.toPcContent(local, type == MSGTYPE.MSG_DATA_FILE ? text : null);
        json = FileContent.addValue(json, "url", url);
        if (type == MSGTYPE.MSG_DATA_IMAGE || (type == MSGTYPE.MSG_DATA_FILE && isImageContent(text))) {
            json = FileContent.addValue(json, "thumbnail", url);
        }
        message.setFileMsgJson(json);
        return true;
    }

    private static boolean isImageContent(String text) {
        try {
            return "image".equals(new JSONObject(text).optString("fileType"));
        } catch (JSONException e) {
            return false;
        }
    }

    private static JSONObject toWire(ChatMessage message) {
        JSONObject o = new JSONObject();
        try {
            o.put("msgid", message.getMsgid());
            o.put("category", message.getCategoryId().name());
            o.put("type", message.getMsgType().name());
            o.put("to", message.getTargetId());
            o.put("nickName", message.getNickName());
            o.put("content", message.getContent());
            o.put("ext", message.getExtMessage());
            o.put("fileMsg", message.getFileMsgJson());
            if (message.getCustomMsg() != null) {
                o.put("custom", message.getCustomMsg().getContent());
            }
            LocationMapMsg location = message.getLocationMapMsg();
            if (location != null) {
                o.put("location", new JSONObject().put("lat", location.getLatitude())
                        .put("lng", location.getLongitude()).put("addr", location.getDetailAddr()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * [READER THREAD] Messages from the server (also the ones kept while this user was offline).
     */
    private void receive(JSONArray list) {
        if (list == null) {
            return;
        }
        DatabaseManager db = DatabaseManager.getInstance();
        final List<ChatMessage> received = new ArrayList<ChatMessage>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            if (o == null) {
                continue;
            }
            CategoryId category;
            MSGTYPE type;
            try {
                category = CategoryId.valueOf(o.optString("category"));
                type = MSGTYPE.valueOf(o.optString("type"));
            } catch (IllegalArgumentException e) {
                CustomLog.e("unknown message kind: " + o);
                continue;
            }
            ChatMessage message = category == CategoryId.PERSONAL ? new SingleChat() : new ChatMessage();
            String conversationId = category == CategoryId.PERSONAL ? o.optString("from") : o.optString("to");
            message.setMsgid(o.optString("msgid"))
                    .setCategoryId(category)
                    .setMsgType(type)
                    .setSenderId(o.optString("from"))
                    .setTargetId(conversationId)
                    .setParentID(conversationId)
                    .setNickName(o.optString("nickName"))
                    .setContent(o.optString("content"))
                    .setExtMessage(o.optString("ext"))
                    .setFileMsgJson(o.optString("fileMsg"))
                    .setIsFromMyself(false)
                    .setReadStatus(5)
                    .setSendStatus(2)
                    .setSendTime(o.optLong("time", System.currentTimeMillis()));
            if (o.has("custom")) {
                message.setCustomMsg(new CustomMsg(o.optString("custom")));
            }
            JSONObject location = o.optJSONObject("location");
            if (location != null) {
                message.setLocationMapMsg(new LocationMapMsg(location.optDouble("lat"), location.optDouble("lng"),
                        location.optString("addr"), ""));
            }
            FileMsg fileMsg = TextUtils.isEmpty(message.getFileMsgJson()) ? null : FileMsg.toFileMsg(message.getFileMsgJson());
            String url = fileMsg != null ? fileMsg.url : "";
            String local = null;
            if (type == MSGTYPE.MSG_DATA_FILE) {
                message.setPath("").setThumbnail(fileMsg != null ? fileMsg.thumbnail : "");
            } else if (!TextUtils.isEmpty(url)) {
                local = localPathOf(message.getMsgid(), fileMsg.fileName, url);
                message.setSendStatus(1);
                switch (type) {
                    case MSG_DATA_IMAGE:
                        message.setPath(url).setContent(local).setThumbnail(local);
                        break;
                    case MSG_DATA_LOCALMAP:
                        if (message.getLocationMapMsg() != null) {
                            message.getLocationMapMsg().setThumbnailPath(local);
                        }
                        break;
                    default:
                        message.setPath(local);
                        break;
                }
            }
            String title;
            if (category == CategoryId.PERSONAL) {
                title = TextUtils.isEmpty(message.getNickName()) ? conversationId : message.getNickName();
            } else {
                DiscussionInfo info = db.getDiscussion(conversationId);
                title = info != null ? info.getDiscussionName() : conversationId;
            }
            if (!db.saveMessage(conversationId, message, true)) {
                // already stored
                continue;
            }
            db.saveConversation(conversationId, category, title, message.getSendTime());
            received.add(message);
            if (local != null) {
                download(message, url, local);
            }
        }
        deliver(received);
    }

    private void deliver(final List<ChatMessage> messages) {
        if (messages.isEmpty()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MessageListener l : mSendMsgListeners) {
                    l.onReceiveMessage(messages);
                }
            }
        });
    }

    private String localPathOf(String msgid, String fileName, String url) {
        String name = fileName;
        if (TextUtils.isEmpty(name)) {
            name = url.substring(url.lastIndexOf('/') + 1);
            try {
                name = URLDecoder.decode(name, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/ralnenix/im/"
                + UcsStore.getUsername() + "/" + (msgid + "_" + name).replace('/', '_').replace('\\', '_');
    }

    /**
     * Fetches a received attachment; the message turns 2 when done, 3 on failure.
     */
    private void download(ChatMessage message, String url, String localPath) {
        File parent = new File(localPath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        UcsStore.putMessage(message.getMsgid(), message);
        DownloadLauncher.launch(url, localPath, message.getMsgid(), new MessageListener() {
            @Override
            public void onSendMsgRespone(ChatMessage m) {
            }

            @Override
            public void onReceiveMessage(List<ChatMessage> list) {
            }

            @Override
            public void onDownloadAttachedProgress(final String msgId, final String filePath, final int total,
                                                   final int progress) {
                boolean failed = total == 0 && progress == 0;
                if (failed || progress >= total) {
                    ChatMessage m = UcsStore.getMessage(msgId);
                    if (m != null) {
                        m.setSendStatus(failed ? 3 : 2);
                        DatabaseManager.getInstance().updateMessage(m);
                    }
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (MessageListener l : mSendMsgListeners) {
                            l.onDownloadAttachedProgress(msgId, filePath, total, progress);
                        }
                    }
                });
            }
        });
    }

    private static String newMsgId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ==================== discussion groups

    /**
     * Creates a discussion with the current user and the given users; onCreateDiscussion follows.
     */
    public void createDiscussionGroup(String name, List<String> userIds) {
        final Packet request = new Packet("discCreate").put("name", name).put("members", new JSONArray(userIds));
        new PacketTask<UcsReason>() {
            private Packet reply;
            private DiscussionInfo info;

            @Override
            public void handlePacket(Packet p) {
                reply = p;
            }

            @Override
            public UcsReason doInBackground() {
                packet = request;
                if (!UCSTCPCore.request(this, REQUEST_TIMEOUT) || reply == null) {
                    return new UcsReason(300105).setMsg("网络异常");
                }
                if (reply.getCode() != 0) {
                    return new UcsReason(reply.getCode()).setMsg(reply.getString("msg"));
                }
                info = toDiscussion(reply.getObject("discussion"));
                if (info == null) {
                    return new UcsReason(300303).setMsg("讨论组数据错误");
                }
                DatabaseManager.getInstance().saveDiscussion(info);
                systemMessage(info, "你创建了讨论组");
                return new UcsReason(0).setMsg(info.getDiscussionId());
            }

            @Override
            public void onPostExecute(UcsReason reason) {
                if (mDiscussionGroupCallBack != null) {
                    mDiscussionGroupCallBack.onCreateDiscussion(reason, info);
                }
            }
        }.execute2();
    }

    private static DiscussionInfo toDiscussion(JSONObject o) {
        if (o == null) {
            return null;
        }
        List<String> members = new ArrayList<String>();
        JSONArray array = o.optJSONArray("members");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                members.add(array.optString(i));
            }
        }
        return new DiscussionInfo(o.optString("id"), o.optString("name"), o.optString("owner"), members);
    }

    /**
     * Notice in a discussion's conversation; creates the conversation when needed.
     */
    private ChatMessage systemMessage(DiscussionInfo info, String text) {
        long now = System.currentTimeMillis();
        ChatMessage message = new ChatMessage();
        message.setMsgid(newMsgId())
                .setCategoryId(CategoryId.DISCUSSION)
                .setMsgType(MSGTYPE.MSG_DATA_SYSTEM)
                .setTargetId(info.getDiscussionId())
                .setParentID(info.getDiscussionId())
                .setContent(text)
                .setSendStatus(2)
                .setSendTime(now);
        DatabaseManager db = DatabaseManager.getInstance();
        db.saveConversation(info.getDiscussionId(), CategoryId.DISCUSSION, info.getDiscussionName(), now);
        db.saveMessage(info.getDiscussionId(), message, false);
        return message;
    }

    /**
     * [READER THREAD] Messages and new discussions pushed by the server.
     */
    public void handlePacket(Packet p) {
        String cmd = p.getCmd();
        if ("msg".equals(cmd)) {
            receive(p.getArray("list"));
        } else if ("discJoin".equals(cmd)) {
            DiscussionInfo info = toDiscussion(p.getObject("discussion"));
            if (info != null) {
                DatabaseManager.getInstance().saveDiscussion(info);
                List<ChatMessage> list = new ArrayList<ChatMessage>();
                list.add(systemMessage(info, "你已加入讨论组"));
                deliver(list);
            }
        }
    }
}
