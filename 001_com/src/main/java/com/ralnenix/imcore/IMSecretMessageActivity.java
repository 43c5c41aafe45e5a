package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralnenix.event.MessageEvent;
import com.ralnenix.manager.MessageManager;
import com.ralnenix.util.Common;
import com.ralnenix.util.MessageUtil;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密聊：只发文字，内容带密聊标记（Common.SECRET_CHAT）。密聊消息只保存在本地的密聊记录里，不留在普通
 * 会话中；离开页面即清除这个会话的密聊记录（阅后即焚）。
 */
public class IMSecretMessageActivity extends IMMessageActivity {

    private static final String TAG = "IMSecretMessageActivity";

    private MessageUtil messageUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        messageUtil = new MessageUtil();
        super.onCreate(savedInstanceState);
        if (info != null) {
            // 记入密聊会话列表（会话页显示在最前面）
            messageUtil.setSecretChatList(info);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleName(info.getConversationTitle() + "（密聊）");
        chatVoice.setVisibility(View.GONE);
        chatMore.setVisibility(View.GONE);
    }

    @Override
    protected boolean hasChatInfo() {
        return false;
    }

    /**
     * 密聊记录是发送时的快照，不随发送结果更新
     */
    @Override
    protected boolean showSendStatus() {
        return false;
    }

    @Override
    protected String[] menuItems(ChatMessage message) {
        return new String[]{"复制"};
    }

    /**
     * 本会话的密聊记录：自己发的和对方（或群里）发来的
     */
    @Override
    protected List<ChatMessage> queryMessages() {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : messageUtil.getSecretMessage()) {
            if (info.getTargetId().equals(message.getParentID())) {
                list.add(message);
            }
        }
        return list;
    }

    @Override
    protected void sendText(String text) {
        ChatMessage message = newMessage(MSGTYPE.MSG_DATA_TEXT);
        message.setContent(Common.SECRET_CHAT + text);
        if (imManager.sendmessage(message)) {
            messageUtil.saveSecretMessage(message);
        }
        reload();
        scrollToBottom();
    }

    /**
     * 自己的密聊消息发送有了结果后从普通会话里删掉（收到的由ConnectionService删）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSecretMessageEvent(MessageEvent event) {
        ChatMessage message = event.getResponseBody();
        if (message != null && message.getIsFromMyself() && !TextUtils.isEmpty(message.getContent())
                && message.getContent().contains(Common.SECRET_CHAT)) {
            ConversationInfo conversation = imManager.getConversation(message.getTargetId());
            if (conversation != null) {
                MessageManager.getSingleInstance().deleteAll(conversation, conversation.getAllMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (info != null) {
            // 阅后即焚
            messageUtil.emptyMessage(info.getTargetId());
        }
    }
}
