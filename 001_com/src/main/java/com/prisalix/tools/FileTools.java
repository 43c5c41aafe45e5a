package com.prisalix.tools;

import android.text.TextUtils;

import com.elmedor.data.UcsStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

public class FileTools {

    public static boolean isFileExist(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFile(f);
                }
            }
        }
        return file.delete();
    }

    /**
     * [BACKGROUND THREAD] Puts a local file on the file server (prefs UCS_DEMO_DEFAULT/
     * UCS_LYFILEADDRESS) with POST address/im/files/id/name, the body being the file. Returns the
     * address to GET it from, null on failure.
     */
    public static String uploadFile(String localPath) {
        if (TextUtils.isEmpty(localPath) || !new File(localPath).isFile()) {
            return null;
        }
        String address = UcsStore.getFileAddress().trim();
        if (TextUtils.isEmpty(address)) {
            CustomLog.e("no file server address");
            return null;
        }
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        while (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        File file = new File(localPath);
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            String url = address + "/im/files/" + UUID.randomUUID().toString().replace("-", "") + "/"
                    + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(file.length());
            is = new FileInputStream(file);
            OutputStream os = conn.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            os.close();
            int code = conn.getResponseCode();
            CustomLog.v("upload " + url + " -> " + code);
            return code >= 200 && code < 300 ? url : null;
        } catch (IOException e) {
            CustomLog.e("upload failed: " + e);
            return null;
        } finally {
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
        }
    }
}
