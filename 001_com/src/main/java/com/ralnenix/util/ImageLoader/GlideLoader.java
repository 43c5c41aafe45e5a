package com.ralnenix.util.ImageLoader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.ralnenix.imcore.MainApplication;
import com.teltetix.im.R;

/**
 * <p>描述：图片选择器（lcw ImagePicker）的Glide加载</p>
 * 加载器要可序列化，所以不持有RequestOptions字段
 */
public class GlideLoader implements ImageLoader {

    /**
     * 网格缩略图
     */
    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image);
        Glide.with(imageView.getContext()).load(imagePath).apply(options).into(imageView);
    }

    /**
     * 预览大图
     */
    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default_image);
        Glide.with(imageView.getContext()).load(imagePath).apply(options).into(imageView);
    }

    /**
     * 图片选择器退出时清掉Glide的内存缓存
     */
    @Override
    public void clearMemoryCache() {
        Glide.get(MainApplication.getInstance()).clearMemory();
    }
}
