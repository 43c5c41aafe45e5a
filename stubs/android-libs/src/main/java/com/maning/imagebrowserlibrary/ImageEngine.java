// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): the image loading the app supplies (GlideImageEngine).
package com.maning.imagebrowserlibrary;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public interface ImageEngine {

    /**
     * 把 url 的图片加载到 imageView；progressView 为加载中的进度，加载结束后由实现隐藏
     */
    void loadImage(Context context, String url, ImageView imageView, View progressView);
}
