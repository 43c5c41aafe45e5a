/*
 * Streams an HTTP response body into a local file on its own thread and reports progress in
 * kilobytes to a MessageListener, keyed by attachment id and file path. startDownload starts the
 * thread, and run opens the connection and copies 1024-byte chunks, calling
 * onDownloadAttachedProgress after each chunk. It calls it once with zeros on any exception, and
 * once more after the streams close if the download neither failed nor was cancelled.
 * replaceListener can redirect these callbacks to another listener.
 */
package com.elmedor.tools;

import com.elmedor.listener.MessageListener;
import com.prisalix.tools.CustomLog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {

    private boolean cancelled = false;

    private String url;
    private String filePath;
    private String attachId;
    private MessageListener listener;

    public DownloadThread(String url, String path, String attach_id, MessageListener listener) {
        super();
        cancelled = false;
        this.url = url;
        filePath = path;
        attachId = attach_id;
        this.listener = listener;
    }

    public void replaceListener(MessageListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {

        HttpURLConnection conn = null;
        InputStream is = null;
        OutputStream os = null;
        boolean fail = false;

        int downLaodedCount = 0;
        int total = 0;

        try {
            URL url = new URL(this.url);
            CustomLog.v("DOWN_LOAD_URL:" + url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15 * 1000);
            conn.setConnectTimeout(15 * 1000);
            conn.connect();

            // Integer division gives whole kilobytes, so 5000 bytes gives 4, and an unknown length
            // of -1 gives 0.
            total = conn.getContentLength()/1024;
            is = conn.getInputStream();
            byte[] bs = new byte[1024];
            os = new FileOutputStream(filePath);

            int i = 0;
            while ((i = is.read(bs)) != -1) {

                // Checking the flag before writing and again after the callback stops the copy
                // within one chunk; nulling the listener also suppresses the completion callback
                // in finally.
                if(cancelled){
                    listener = null;
                    break;
                }else{
                    os.write(bs, 0, i);
                    downLaodedCount += i;
                    // Kilobytes written so far; reported as at least 1, so a first 300-byte chunk,
                    // which gives 0 here, still shows progress.
                    int p = downLaodedCount / 1024;

                    if (listener != null) {
                        listener.onDownloadAttachedProgress(attachId, filePath, total, p >0 ?p:1);
                    }

                    if(cancelled){
                        listener = null;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            fail = true;
            // Failure is signalled by passing 0 for both total and progress.
            if (listener != null) {
                listener.onDownloadAttachedProgress(attachId, filePath, 0, 0);
            }

        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (conn != null) {
                conn.disconnect();
            }


            // Completion repeats the final count, so 10240 bytes written gives 10, and a download
            // under 1024 bytes still reports 1.
            int p = downLaodedCount / 1024;
            if (!cancelled && !fail && listener != null) {
                listener.onDownloadAttachedProgress(attachId, filePath, total, p>0? p:1);
            }
        }
    }

    public void startDownload() {
        start();

    }
}
