package com.ralnenix.util.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnenix.util.Common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 文件预览：文本文件显示文字，图片显示图片，其它类型提示不支持预览
 */
public class FileView extends FrameLayout {

    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> TEXT_TYPES = Arrays.asList("txt", "log", "json", "xml", "csv", "md");
    /**
     * 文本最多显示1MB
     */
    private static final int MAX_TEXT_BYTES = 1024 * 1024;
    /**
     * 图片解码的最大边长
     */
    private static final int MAX_IMAGE_SIDE = 2048;

    public FileView(Context context) {
        super(context);
    }

    /**
     * 显示文件内容
     */
    public void displayFiles(File file) {
        removeAllViews();
        if (file == null || !file.isFile()) {
            showMessage("文件不存在");
            return;
        }
        String type = getType(file.getName());
        if (IMAGE_TYPES.contains(type)) {
            Bitmap bitmap = decodeImage(file);
            if (bitmap == null) {
                showMessage("图片无法打开");
                return;
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(bitmap);
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (TEXT_TYPES.contains(type)) {
            String text;
            try {
                text = readText(file);
            } catch (IOException e) {
                showMessage("文件无法打开");
                return;
            }
            ScrollView scrollView = new ScrollView(getContext());
            TextView textView = new TextView(getContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(0xFF333333);
            textView.setText(text);
            scrollView.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            showMessage("暂不支持预览此类文件：" + file.getName());
        }
    }

    /**
     * 扩展名（小写）；加密文件名a.pdf.zmte取内层的pdf
     */
    private String getType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(Common.fileNameSuffix)) {
            lower = lower.substring(0, lower.length() - Common.fileNameSuffix.length());
        }
        int dot = lower.lastIndexOf('.');
        return dot < 0 ? "" : lower.substring(dot + 1);
    }

    private Bitmap decodeImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (options.outWidth / sample > MAX_IMAGE_SIDE || options.outHeight / sample > MAX_IMAGE_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    private String readText(File file) throws IOException {
        int length = (int) Math.min(file.length(), MAX_TEXT_BYTES);
        byte[] data = new byte[length];
        int read = 0;
        try (InputStream in = new FileInputStream(file)) {
            while (read < length) {
                int n = in.read(data, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return new String(data, 0, read, "UTF-8");
    }

    private void showMessage(String message) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setText(message);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
