package com.prisalix.listener;

/**
 * Transparent data from another user, on the main thread.
 */
public interface OnRecvTransUCSListener {
    /**
     * @param fromUserId sender
     * @param data       the text the sender's UCSTransStock gave
     * @param msgId      id of the transparent message
     * @param sendTime   server time of the message, in milliseconds
     */
    void onRecvTranslate(String fromUserId, String data, String msgId, String sendTime);
}
