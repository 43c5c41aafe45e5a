package com.prisalix.listener;

/**
 * Preview image of a call sent by the caller: the call id and the image address.
 */
public interface OnRecvPerviewImgTransListener {
    void onRecvTranslate(String callId, String url);
}
