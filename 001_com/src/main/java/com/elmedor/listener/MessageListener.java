package com.elmedor.listener;

import com.elmedor.data.db.ChatMessage;

import java.util.List;

/**
 * Messages of the logged-in user. onSendMsgRespone and onReceiveMessage come on the main thread;
 * onDownloadAttachedProgress on the main thread when the SDK fetches an attachment, on the
 * download thread when DownloadLauncher is called directly.
 */
public interface MessageListener {

    /**
     * The server answered a send; getSendStatus() is 2 (sent) or 3 (failed).
     */
    void onSendMsgRespone(ChatMessage message);

    void onReceiveMessage(List<ChatMessage> messages);

    /**
     * Sizes in KB; (0, 0) is a failed download.
     */
    void onDownloadAttachedProgress(String msgId, String filePath, int total, int progress);
}
