package com.prisalix.listener;

/**
 * Result of UCSService.sendTransData, on the main thread. Error codes: 1 receiver offline,
 * 2 unreachable, 3 timeout, 6 not connected, 7 empty data, 9 data over 500 bytes, 11 no such user.
 */
public abstract class OnSendTransRequestListener {

    /**
     * @param msgId   id of the transparent message
     * @param ackData what the receiver set with UCSManager.setTransAckData
     */
    public abstract void onSuccess(String msgId, String ackData);

    public abstract void onError(int code, String msg);
}
