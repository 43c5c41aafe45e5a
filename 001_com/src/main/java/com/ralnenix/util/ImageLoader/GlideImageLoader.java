/*
 * Adapts Glide to the image picker's ImageLoader interface so picked images appear in ImageViews,
 * both in the grid and in the preview. The two display methods build the same options and always
 * treat path as a local file, while clearMemoryCache does nothing.
 */
package com.ralnenix.util.ImageLoader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.teltetix.im.R;

import java.io.File;

/**
 * <p>描述：Glide图片加载引擎</p>
 * Glide图片加载
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {

        // Caches both the source data and the transformed result on disk, and shows the default
        // image while loading and again if the file cannot be loaded.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image);
        // Tying the request to the activity follows its lifecycle; width and height are not
        // applied, so Glide sizes the image from the ImageView.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(options)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image);
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(options)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
