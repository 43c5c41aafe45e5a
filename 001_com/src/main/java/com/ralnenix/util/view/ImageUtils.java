package com.ralnenix.util.view;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralnenix.imcore.R;

/**
 * Glide加载参数
 * 头像都裁成圆形且不设占位图：加载失败时头像位置露出圆形背景和名字
 */
public class ImageUtils {

    /**
     * 本地头像文件（更换头像后文件名不变，所以不走缓存）
     */
    public RequestOptions getUpdataptions() {
        return new RequestOptions()
                .circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * 服务器上的本人头像（个人信息页，每次取最新）
     */
    public RequestOptions getUserRequestOptions() {
        return new RequestOptions()
                .circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    /**
     * 联系人列表中的头像
     */
    public RequestOptions getUserMessageOptions() {
        return new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate();
    }

    /**
     * 会话、参会人等列表中的头像
     */
    public RequestOptions getMessageOptions() {
        return new RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * 聊天图片
     */
    public RequestOptions getChatPictures() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .dontAnimate();
    }

    /**
     * 聊天中的GIF：缓存原始数据以保持动图
     */
    public RequestOptions getGifUpdataptions() {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img);
    }
}
