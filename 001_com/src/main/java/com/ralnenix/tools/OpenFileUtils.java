package com.ralnenix.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralnenix.crypt.SM4Util;
import com.ralnenix.imcore.file.FileActivity;
import com.ralnenix.mydefineview.MyToast;

import java.io.File;

/**
 * 在 FileActivity 中打开文件；加密文件(.zmte)先解密出临时副本
 */
public class OpenFileUtils {

    private static final String TAG = "OpenFileUtils";

    // 应用内的视频播放页(参数 fileName, path)
    private static final String PLAY_VIDEO_ACTIVITY = "com.ralnenix.imcore.PlayVideoActivity";

    /**
     * 打开未加密的文件(已提取的文件、下载的附件等)
     */
    public static void openDecryptFile(Context context, File file) {
        if (file == null || !file.exists()) {
            MyToast.showShortToast(context, "文件不存在");
            return;
        }
        Intent intent = new Intent(context, FileActivity.class);
        intent.putExtra("fileName", file.getName());
        intent.putExtra("filePath", file.getAbsolutePath());
        intent.putExtra("original_path", file.getAbsolutePath());
        intent.putExtra("noEncryption", "1");
        start(context, intent);
    }

    /**
     * 打开加密文件
     *
     * @param type "" 永久文件，"1" 阅后即焚，"2" 限时文件的首次阅读
     */
    public static void openFile(final Context context, final File file, final String type) {
        if (file == null || !file.exists()) {
            MyToast.showShortToast(context, "文件不存在");
            return;
        }
        final String name = file.getName();
        if (!name.endsWith(".zmte")) {
            start(context, fileIntent(context, name, file.getAbsolutePath(), file.getAbsolutePath(), type));
            return;
        }
        // 解密到缓存目录，文件名去掉 .zmte
        final String plainName = name.substring(0, name.length() - 5);
        File dir = new File(context.getCacheDir(), "open");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String outPath = new File(dir, plainName).getAbsolutePath();
        new Thread(new Runnable() {
            @Override
            public void run() {
                SM4Util.decryptFile(SM4Util.keyData, file.getAbsolutePath(), outPath, new SM4Util.CallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onEnd(boolean success) {
                        if (success) {
                            start(context, fileIntent(context, plainName, outPath, file.getAbsolutePath(), type));
                        } else {
                            Log.e(TAG, "解密失败: " + file.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(TAG, "解密失败: " + e.getMessage());
                    }
                });
            }
        }).start();
    }

    /**
     * 播放视频
     *
     * @param type "1" 本地文件(不存在时用 url)，"2" 网络地址
     */
    public static void openVideo(Context context, String name, String localPath, String url, String type,
                                 String content, String sourceId, String fileType, String extra) {
        String path = url;
        if ("1".equals(type) && !TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            path = localPath;
        }
        if (TextUtils.isEmpty(path)) {
            MyToast.showShortToast(context, "视频地址为空");
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, PLAY_VIDEO_ACTIVITY);
        intent.putExtra("fileName", name);
        intent.putExtra("path", path);
        start(context, intent);
    }

    /**
     * 文件大小(字节)，文件不存在时为 0
     */
    public static long getFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    private static Intent fileIntent(Context context, String fileName, String filePath, String originalPath, String type) {
        Intent intent = new Intent(context, FileActivity.class);
        intent.putExtra("fileName", fileName);
        intent.putExtra("filePath", filePath);
        intent.putExtra("original_path", originalPath);
        intent.putExtra("isDelete", type);
        return intent;
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
