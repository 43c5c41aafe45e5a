// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker, not served by any registry): the image loading the app supplies (GlideLoader).
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    /**
     * 网格里的缩略图
     */
    void loadImage(ImageView imageView, String imagePath);

    /**
     * 预览大图
     */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
