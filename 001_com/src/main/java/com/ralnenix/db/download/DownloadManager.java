/*
 * Starts file downloads through the FileDownloader library while allowing only one active download
 * per URL. A static map, guarded by the class lock, records each URL in flight with its
 * destination path. download adds the entry before starting the task, and the completed and error
 * callbacks remove it before notifying the caller's listener. isDownloading reads the same map.
 */
package com.ralnenix.db.download;

import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ralnenix.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class DownloadManager {

    private static final String TAG = "DownloadManager";

    /**
     * Keyed by URL with the destination path as value; entries leave only through remove, on
     * completion or error.
     */
    private static final Map<String, String> downloadingUrls = new HashMap<>();

    public static synchronized boolean isDownloading(String url) {
        return downloadingUrls.containsKey(url);
    }

    private static synchronized String remove(String url) {
        return downloadingUrls.remove(url);
    }

    /**
     * Returns false and starts nothing when url is null or empty or is already in the map, even if
     * destFile differs; the listener may be null.
     */
    public static synchronized boolean download(final String url, final String destFile, final OnDownloadListener onDownloadListener) {
        if (!TextUtils.isEmpty(url) && !downloadingUrls.containsKey(url)) {
            downloadingUrls.put(url, destFile);
            FileDownloader.getImpl().create(url).setPath(destFile)
                    .setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            LogUtil.writeToFile(TAG, "completed url :" + url + ", destFile :" + destFile);
                            // Cleared before the listener runs, so the listener can start the same
                            // URL again.
                            remove(url);
                            if (onDownloadListener != null) {
                                onDownloadListener.completed(destFile);
                            }
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            LogUtil.writeToFile(TAG, "error url :" + url + ", destFile :" + destFile);
                            remove(url);
                            if (onDownloadListener != null) {
                                onDownloadListener.error(destFile);
                            }
                        }
                    }).start();
            return true;
        }
        return false;
    }

    public interface OnDownloadListener {

        void completed(String destFile);
        void error(String destFile);
    }

}
