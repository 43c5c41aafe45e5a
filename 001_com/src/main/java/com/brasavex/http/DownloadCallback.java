package com.brasavex.http;

/**
 * Result of ImageDownloader.download, on the main thread; callID is the download's number.
 */
public interface DownloadCallback {
    void onSuccess(byte[] data, int callID);

    void onFailure(Exception e, int callID);
}
