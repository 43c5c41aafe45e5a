package com.ralnenix.tools;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 聊天文件的下载目录 /sdcard/ralnenix/download
 */
public class FileProviderUtils {

    /**
     * 下载目录下 dir/name 的路径；("", "") 得到下载目录本身
     */
    public static String getDownloadFilePath(String dir, String name) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/ralnenix/download";
        if (!TextUtils.isEmpty(dir)) {
            path = path + File.separator + dir;
        }
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        if (!TextUtils.isEmpty(name)) {
            path = path + File.separator + name.replace('/', '_').replace('\\', '_');
        }
        return path;
    }
}
