// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): settings of the image browser and its start.
package com.maning.imagebrowserlibrary;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.maning.imagebrowserlibrary.listeners.OnActivityLifeListener;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;

import java.util.ArrayList;

/**
 * with(context) 设置图片列表、加载引擎和监听，show(view) 打开 MNImageBrowserActivity。
 */
public class MNImageBrowser {

    /** 正在显示或将要显示的设置，由 MNImageBrowserActivity 读取（监听不能放进 Intent） */
    static MNImageBrowser sCurrent;

    private final Context mContext;
    int mCurrentPosition;
    ImageEngine mImageEngine;
    ArrayList<String> mImageList = new ArrayList<>();
    boolean mIndicatorHide;
    OnClickListener mOnClickListener;
    OnLongClickListener mOnLongClickListener;
    OnPageChangeListener mOnPageChangeListener;
    OnActivityLifeListener mOnActivityLifeListener;

    private MNImageBrowser(Context context) {
        mContext = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        mImageList = imageList;
        return this;
    }

    /**
     * 是否隐藏 “1/9” 页码
     */
    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        mIndicatorHide = indicatorHide;
        return this;
    }

    public MNImageBrowser setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public MNImageBrowser setOnLongClickListener(OnLongClickListener onLongClickListener) {
        mOnLongClickListener = onLongClickListener;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    public MNImageBrowser setOnActivityLifeListener(OnActivityLifeListener onActivityLifeListener) {
        mOnActivityLifeListener = onActivityLifeListener;
        return this;
    }

    /**
     * 打开浏览界面，从 view 的位置放大进入
     */
    public void show(View view) {
        sCurrent = this;
        Intent intent = new Intent(mContext, MNImageBrowserActivity.class);
        if (mContext instanceof Activity) {
            mContext.startActivity(intent, ActivityOptions.makeScaleUpAnimation(view, 0, 0,
                    view.getWidth(), view.getHeight()).toBundle());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    public static void finishImageBrowser() {
        MNImageBrowserActivity.finishBrowser();
    }
}
