package com.ralnenix.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * 视频缩略图
 */
public class VideoUtils {

    private static volatile VideoUtils instance;

    private VideoUtils() {
    }

    public static VideoUtils getInstance() {
        if (instance == null) {
            synchronized (VideoUtils.class) {
                if (instance == null) {
                    instance = new VideoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 取视频的缩略图并缩放到指定大小
     *
     * @param kind MediaStore.Video.Thumbnails.MINI_KIND / FULL_SCREEN_KIND / MICRO_KIND
     * @return 取不到时返回null
     */
    public Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
