package com.brasavex.http;

import android.os.Handler;
import android.os.Looper;

import com.prisalix.tools.CustomLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fetches an image into memory by HTTP GET on its own thread.
 */
public class ImageDownloader {

    private static final AtomicInteger counter = new AtomicInteger();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void download(final String url, final DownloadCallback callback) {
        final int id = counter.incrementAndGet();
        new Thread("ImageDownloader-" + id) {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15 * 1000);
                    conn.setReadTimeout(15 * 1000);
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = is.read(buffer)) != -1) {
                        bos.write(buffer, 0, n);
                    }
                    is.close();
                    final byte[] data = bos.toByteArray();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, id);
                        }
                    });
                } catch (final IOException e) {
                    CustomLog.e("image download failed: " + url + " " + e);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, id);
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }
}
