package com.brasavex.listenerInterface;

/**
 * Told when a call's preview image was not uploaded in time (the call went out without it).
 */
public interface UploadListener {
    void onTimeout();
}
