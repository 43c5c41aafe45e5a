package com.ralnenix.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信分享：不接微信SDK，用系统分享Intent把图片交给微信
 */
public class WeChatShareUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String AUTHORITY = "com.teltetix.im.fileprovider";

    // 微信的场景值：0 会话，1 朋友圈
    private static final int SCENE_TIMELINE = 1;

    public static WeChatShareUtil weChatShareUtil;
    private Context mContext;

    private WeChatShareUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static WeChatShareUtil getInstance(Context context) {
        if (weChatShareUtil == null) {
            weChatShareUtil = new WeChatShareUtil(context);
        }
        return weChatShareUtil;
    }

    /**
     * 是否装了微信
     */
    public boolean isSupportWX() {
        try {
            mContext.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 分享图片到微信
     *
     * @param path  图片文件；不存在时先把bitmap写成该文件
     * @param scene 0 会话，1 朋友圈
     */
    public void sharePic(String path, Bitmap bitmap, int scene) {
        File file = new File(path);
        if (!file.exists()) {
            if (bitmap == null || !saveBitmap(bitmap, file)) {
                return;
            }
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, AUTHORITY, file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (scene == SCENE_TIMELINE) {
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        } else {
            intent.setComponent(new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI"));
        }
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean saveBitmap(Bitmap bitmap, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
