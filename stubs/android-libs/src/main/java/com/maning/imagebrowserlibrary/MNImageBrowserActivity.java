// Stand-in for MNImageBrowser (com.maning.imagebrowserlibrary, not served by any registry): the full-screen pager of images loaded with the ImageEngine.
package com.maning.imagebrowserlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 黑底左右翻页看图，底部 “当前/总数”；点击、长按、翻页和生命周期交给 MNImageBrowser 设置的监听。
 */
public class MNImageBrowserActivity extends FragmentActivity {

    private static WeakReference<MNImageBrowserActivity> sActivity;

    private MNImageBrowser mBrowser;
    private TextView mIndicator;

    static void finishBrowser() {
        MNImageBrowserActivity activity = sActivity == null ? null : sActivity.get();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBrowser = MNImageBrowser.sCurrent;
        if (mBrowser == null) {
            finish();
            return;
        }
        sActivity = new WeakReference<>(this);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new ImagePagerAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(this);
        mIndicator.setTextColor(Color.WHITE);
        mIndicator.setTextSize(16);
        mIndicator.setVisibility(mBrowser.mIndicatorHide ? View.GONE : View.VISIBLE);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mIndicator, indicatorParams);
        setContentView(root);

        int position = Math.max(0, Math.min(mBrowser.mCurrentPosition, mBrowser.mImageList.size() - 1));
        viewPager.setCurrentItem(position, false);
        showIndicator(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                if (mBrowser.mOnPageChangeListener != null) {
                    mBrowser.mOnPageChangeListener.onPageSelected(position);
                }
            }
        });
        if (mBrowser.mOnActivityLifeListener != null) {
            mBrowser.mOnActivityLifeListener.onCreate();
        }
    }

    private void showIndicator(int position) {
        mIndicator.setText((position + 1) + "/" + mBrowser.mImageList.size());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBrowser != null && mBrowser.mOnActivityLifeListener != null) {
            mBrowser.mOnActivityLifeListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBrowser != null && mBrowser.mOnActivityLifeListener != null) {
            mBrowser.mOnActivityLifeListener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sActivity != null && sActivity.get() == this) {
            sActivity = null;
        }
        if (mBrowser != null && mBrowser.mOnActivityLifeListener != null) {
            mBrowser.mOnActivityLifeListener.onDestory();
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBrowser.mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final String url = mBrowser.mImageList.get(position);
            FrameLayout page = new FrameLayout(MNImageBrowserActivity.this);
            final ImageView imageView = new ImageView(MNImageBrowserActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar progressBar = new ProgressBar(MNImageBrowserActivity.this);
            page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (mBrowser.mImageEngine != null) {
                mBrowser.mImageEngine.loadImage(MNImageBrowserActivity.this, url, imageView, progressBar);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBrowser.mOnClickListener != null) {
                        mBrowser.mOnClickListener.onClick(MNImageBrowserActivity.this, imageView, position, url);
                    }
                }
            });
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mBrowser.mOnLongClickListener != null) {
                        mBrowser.mOnLongClickListener.onLongClick(MNImageBrowserActivity.this, imageView, position, url);
                    }
                    return true;
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
