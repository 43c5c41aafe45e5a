package com.brasavex.listenerInterface;

/**
 * Holds the upload listener of the preview-image dial in progress.
 */
public class ListenerManager {

    private static ListenerManager instance;

    private UploadListener uploadListener;

    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public synchronized UploadListener getUploadListener() {
        return uploadListener;
    }

    public synchronized void setUploadListener(UploadListener listener) {
        uploadListener = listener;
    }
}
