package com.ralnenix.youmi.video.sample2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 摄像头对焦框：在点按的位置画一个方框，一段时间后自动隐藏。
 */
public class FocusView extends View {
    // 对焦框显示的时长(毫秒)
    private static final long SHOW_TIME = 1000;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHalfSize;
    private float mX;
    private float mY;
    private boolean mShowing;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            mShowing = false;
            invalidate();
        }
    };

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHalfSize = 36 * density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        mPaint.setColor(Color.YELLOW);
    }

    /**
     * 在 (x, y) 显示对焦框，坐标相对于本 View。
     */
    public void showFocus(float x, float y) {
        mX = x;
        mY = y;
        mShowing = true;
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, SHOW_TIME);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowing) {
            canvas.drawRect(mX - mHalfSize, mY - mHalfSize, mX + mHalfSize, mY + mHalfSize, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mHideRunnable);
        super.onDetachedFromWindow();
    }
}
