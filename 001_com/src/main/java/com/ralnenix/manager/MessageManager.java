/*
 * Deletes chat messages from a ConversationInfo and keeps its preview text and the main page in
 * step. deleteAll filters a given list down to the messages to remove, deletes them, then rebuilds
 * the conversation's draft preview from its newest remaining message and posts a RefreshChatEvent
 * on the default EventBus. deleteChatMessaeg deletes a list as given and only posts the event.
 * Callers reach both methods through one lazily created instance.
 */
package com.ralnenix.manager;

import android.text.TextUtils;

import com.ralnenix.event.RefreshChatEvent;
import com.ralnenix.util.Common;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageManager {
    private static final String XD_PKG_NAME = "com.xdja.safeclient";
    private static final String TAG = "MessageManager";
    /**
     * Created on the first call to getSingleInstance and reused after that; it is read and written
     * only inside that synchronized method.
     */
    private static MessageManager mInstance;
    private ArrayList<String> mRunPkgList;
    private String mRunPkgs;

    private MessageManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build separate
     * instances.
     */
    public static synchronized MessageManager getSingleInstance() {
        if (mInstance == null) {
            mInstance = new MessageManager();
        }
        return mInstance;
    }

    /**
     * Only messages with non-empty content are picked for deletion: those whose content contains
     * Common.SECRET_CHAT, and voice messages whose content contains the substring "888". A voice
     * message that passes both tests is added to deleteS twice. A null lists throws here, before
     * the try block, so the exception reaches the caller.
     */
    public void deleteAll(ConversationInfo conversationInfo, List<ChatMessage> lists) {
        String draftMessage = "";
        List<ChatMessage> deleteS = new ArrayList<>();
        for (ChatMessage list : lists) {
            if (!TextUtils.isEmpty(list.getContent())) {

                if (list.getContent().contains(Common.SECRET_CHAT)) {
                    deleteS.add(list);
                }
                if (list.getMsgType() == MSGTYPE.MSG_DATA_VOICE) {
                    if (list.getContent().contains("888")) {
                        deleteS.add(list);
                    }
                }
            } else {
                // Switching on a null message type throws NullPointerException here, outside the
                // try block, so it is not caught below.
                switch (list.getMsgType()) {
                    case MSG_DATA_IMAGE:
                        //图片消息不删除

                        break;
                    case MSG_DATA_VOICE:
                        //语音消息不删除
                        draftMessage = "[语音:" + list.getContent() + "秒]";
                        break;
                    case MSG_DATA_LOCALMAP:
                        //位置

                        break;
                    case MSG_DATA_CUSTOMMSG:
                        //自定义消息

                        break;
                    case MSG_DATA_FILE:
                        //文件消息不删除
                        if (!TextUtils.isEmpty(list.getThumbnail())) {
                            //图片
                        } else {
                            //文件

                        }
                        break;
                    default:
                        draftMessage = list.getContent();
                        break;
                }
            }
        }
        try {
            // When nothing matched, deleteMessages is not called, but the preview is still
            // recomputed.
            if (deleteS != null && deleteS.size() > 0) {
                conversationInfo.deleteMessages(deleteS);
            }
            String tempMessage = "";
            // If the conversation is now empty, the preview is cleared and the main page refreshed.
            List<ChatMessage> latest = conversationInfo.getLastestMessages(0, 1);
            if (latest == null || latest.isEmpty()) {
                conversationInfo.setDraftMsg("");
                EventBus.getDefault().post(new RefreshChatEvent(""));
                return;
            }
            // For example, a voice message with content "12" gives "[语音:12秒]". A file message with
            // a non-empty thumbnail gives "[图片]", and without one gives "[文件]". Any other type
            // shows its raw content.
            ChatMessage chatMessage = latest.get(0);
            switch (chatMessage.getMsgType()) {
                case MSG_DATA_IMAGE:
                    tempMessage = "[图片]";
                    break;
                case MSG_DATA_VOICE:
                    tempMessage = "[语音:" + chatMessage.getContent() + "秒]";
                    break;
                case MSG_DATA_LOCALMAP:
                    tempMessage = "[位置]";
                    break;
                case MSG_DATA_CUSTOMMSG:
                    tempMessage = "[自定义消息]";
                    break;
                case MSG_DATA_FILE:
                    if (!TextUtils.isEmpty(chatMessage.getThumbnail())) {
                        tempMessage = "[图片]";
                    } else {
                        tempMessage = "[文件]";
                    }
                    break;
                default:
                    tempMessage = chatMessage.getContent();
                    break;
            }
            conversationInfo.setDraftMsg(tempMessage);
            //刷新主页面
            EventBus.getDefault().post(new RefreshChatEvent(""));
        } catch (Exception e) {
            // Any exception is only printed, and the steps after it are skipped. If deleteMessages
            // throws, the draft is not updated and no refresh event is posted.
            e.printStackTrace();

        }
    }

    /**
     * Deletes exactly the given messages with no filtering and then posts a refresh. Unlike
     * deleteAll, it leaves the draft preview untouched, and if deletion throws, the event is not
     * posted.
     */
    public void deleteChatMessaeg(ConversationInfo conversationInfo, List<ChatMessage> lists) {
        try {
            conversationInfo.deleteMessages(lists);
            EventBus.getDefault().post(new RefreshChatEvent(""));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
