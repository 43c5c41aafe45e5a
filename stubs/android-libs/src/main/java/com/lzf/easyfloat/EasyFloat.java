// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): app-wide floating windows added to the WindowManager and kept by tag.
package com.lzf.easyfloat;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 系统浮窗：with(context) 配置后 show() 创建并加入 WindowManager，之后按 tag 显示、隐藏、关闭。
 */
public class EasyFloat {

    private static final String DEFAULT_TAG = "default";
    private static final Map<String, FloatWindow> sFloats = new HashMap<>();
    private static boolean sIsDebug;

    public static void init(Application application, boolean isDebug) {
        sIsDebug = isDebug;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static void showAppFloat(String tag) {
        FloatWindow window = sFloats.get(tag);
        if (window != null) {
            window.setVisibility(View.VISIBLE);
            if (window.mBuilder.mCallbacks != null) {
                window.mBuilder.mCallbacks.show(window.mView);
            }
        }
    }

    /**
     * 隐藏但保留，showAppFloat 可再显示
     */
    public static void hideAppFloat(String tag) {
        FloatWindow window = sFloats.get(tag);
        if (window != null) {
            window.setVisibility(View.GONE);
            if (window.mBuilder.mCallbacks != null) {
                window.mBuilder.mCallbacks.hide(window.mView);
            }
        }
    }

    /**
     * 从 WindowManager 移除并忘掉这个 tag
     */
    public static void dismissAppFloat(String tag) {
        FloatWindow window = sFloats.remove(tag);
        if (window != null) {
            window.mWindowManager.removeView(window);
            if (window.mBuilder.mCallbacks != null) {
                window.mBuilder.mCallbacks.dismiss();
            }
        }
    }

    public static class Builder {

        private final Context mContext;
        private int mLayoutId;
        private OnInvokeView mInvokeView;
        private ShowPattern mShowPattern = ShowPattern.ALL_TIME;
        private SidePattern mSidePattern = SidePattern.DEFAULT;
        private String mTag = DEFAULT_TAG;
        private boolean mDragEnable = true;
        private boolean mHasEditText;
        private boolean mHasLocation;
        private int mLocationX;
        private int mLocationY;
        private int mGravity = Gravity.TOP | Gravity.START;
        private int mOffsetX;
        private int mOffsetY;
        private boolean mWidthMatch;
        private boolean mHeightMatch;
        private DefaultAnimator mAnimator;
        private AppFloatDefaultAnimator mAppFloatAnimator;
        private OnFloatCallbacks mCallbacks;

        Builder(Context context) {
            mContext = context;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            mLayoutId = layoutId;
            mInvokeView = invokeView;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            mShowPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            mSidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            mDragEnable = dragEnable;
            return this;
        }

        /**
         * 有输入框时浮窗要能获取焦点
         */
        public Builder hasEditText(boolean hasEditText) {
            mHasEditText = hasEditText;
            return this;
        }

        /**
         * 屏幕坐标，设置后优先于 setGravity
         */
        public Builder setLocation(int x, int y) {
            mHasLocation = true;
            mLocationX = x;
            mLocationY = y;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            mGravity = gravity;
            mOffsetX = offsetX;
            mOffsetY = offsetY;
            return this;
        }

        public Builder setMatchParent(boolean widthMatch, boolean heightMatch) {
            mWidthMatch = widthMatch;
            mHeightMatch = heightMatch;
            return this;
        }

        public Builder setAnimator(DefaultAnimator animator) {
            mAnimator = animator;
            return this;
        }

        public Builder setAppFloatAnimator(AppFloatDefaultAnimator appFloatAnimator) {
            mAppFloatAnimator = appFloatAnimator;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            mCallbacks = callbacks;
            return this;
        }

        public void show() {
            if (sFloats.containsKey(mTag)) {
                created(false, "浮窗已存在：" + mTag, null);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mContext)) {
                created(false, "没有悬浮窗权限", null);
                return;
            }
            FloatWindow window = new FloatWindow(this);
            sFloats.put(mTag, window);
            if (mAppFloatAnimator != null) {
                mAppFloatAnimator.enterAnim(window.mView).start();
            }
            created(true, null, window.mView);
        }

        private void created(boolean isCreated, String msg, View view) {
            if (sIsDebug && msg != null) {
                Log.d("EasyFloat", msg);
            }
            if (mCallbacks != null) {
                mCallbacks.createdResult(isCreated, msg, view);
            }
        }
    }

    /**
     * 浮窗的根布局：先把触摸交给回调，拖动时移动窗口，不拖动时交给子 View
     */
    private static class FloatWindow extends FrameLayout {

        final Builder mBuilder;
        final View mView;
        final WindowManager mWindowManager;
        final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
        private final int mTouchSlop;
        private float mDownX, mDownY, mLastX, mLastY;
        private boolean mDragging;

        FloatWindow(Builder builder) {
            super(builder.mContext);
            mBuilder = builder;
            mWindowManager = (WindowManager) builder.mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            mTouchSlop = ViewConfiguration.get(builder.mContext).getScaledTouchSlop();
            mView = LayoutInflater.from(builder.mContext).inflate(builder.mLayoutId, this, false);
            addView(mView);
            if (builder.mInvokeView != null) {
                builder.mInvokeView.invoke(mView);
            }

            mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            mParams.format = PixelFormat.RGBA_8888;
            mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            if (!builder.mHasEditText) {
                mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            mParams.width = builder.mWidthMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = builder.mHeightMatch ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            // 窗口始终按左上角定位，拖动时直接改 x、y
            mParams.gravity = Gravity.TOP | Gravity.START;
            if (builder.mHasLocation) {
                mParams.x = builder.mLocationX;
                mParams.y = builder.mLocationY;
            } else {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.AT_MOST));
                Rect out = new Rect();
                Gravity.apply(builder.mGravity, getMeasuredWidth(), getMeasuredHeight(),
                        new Rect(0, 0, dm.widthPixels, dm.heightPixels), builder.mOffsetX, builder.mOffsetY, out);
                mParams.x = out.left;
                mParams.y = out.top;
            }
            mWindowManager.addView(this, mParams);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            OnFloatCallbacks callbacks = mBuilder.mCallbacks;
            if (callbacks != null) {
                callbacks.touchEvent(mView, event);
            }
            if (mBuilder.mDragEnable) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = mLastX = event.getRawX();
                        mDownY = mLastY = event.getRawY();
                        mDragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!mDragging && (Math.abs(event.getRawX() - mDownX) > mTouchSlop
                                || Math.abs(event.getRawY() - mDownY) > mTouchSlop)) {
                            mDragging = true;
                            // 子 View 不再收到这次触摸
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (mDragging) {
                            mParams.x += (int) (event.getRawX() - mLastX);
                            mParams.y += (int) (event.getRawY() - mLastY);
                            mWindowManager.updateViewLayout(this, mParams);
                            if (callbacks != null) {
                                callbacks.drag(mView, event);
                            }
                        }
                        mLastX = event.getRawX();
                        mLastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (mDragging) {
                            mDragging = false;
                            if (mBuilder.mSidePattern == SidePattern.RESULT_HORIZONTAL) {
                                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                mParams.x = mParams.x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
                                mWindowManager.updateViewLayout(this, mParams);
                            }
                            if (callbacks != null) {
                                callbacks.dragEnd(mView);
                            }
                            return true;
                        }
                        break;
                }
                if (mDragging) {
                    return true;
                }
            }
            super.dispatchTouchEvent(event);
            return true;
        }
    }
}
