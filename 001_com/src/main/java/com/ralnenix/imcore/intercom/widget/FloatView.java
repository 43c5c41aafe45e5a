/*
 * Shows a custom overlay window through WindowManager directly, docked to the left or right edge
 * and centred vertically. The constructor inflates the layout and sets up the window parameters
 * once. show adds the view and dismiss removes it, and both isShow and the view's parent guard
 * against adding or removing it twice. Clicks on one inner area and touches on another go to the
 * caller's listeners.
 */
package com.ralnenix.imcore.intercom.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralnenix.imcore.R;

public class FloatView {

    private int maxLength = 0;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mParams;
    private LinearLayout mView;
    private LinearLayout ll_talking;
    private FrameLayout ll_into;
    private View root;
    private Context mContext;
    private boolean isLeft;
    private boolean isShow = false;

    public FloatView(Context context, WindowManager manager) {
        mContext = context;
        mWindowManager = manager;
        mParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows, while
        // older releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        mParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so the overlay takes no key input and touches outside it reach the
        // windows behind.
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.x = 0;
        mParams.y = 0;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ui_float_view, null);
        root = mView.findViewById(R.id.ll_root);
        ll_into = (FrameLayout) mView.findViewById(R.id.ll_into);
        ll_talking = (LinearLayout) mView.findViewById(R.id.ll_talking);
    }

    public void show(boolean isLeft) {
        // Gravity and animation only take effect through addView, so calling show for the other
        // side while the view is already shown changes the parameters but not the visible window.
        if (isLeft) {
            mParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
            mParams.windowAnimations = R.style.LeftSeekBarAnim;
        } else {
            mParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            mParams.windowAnimations = R.style.RightSeekBarAnim;
        }
        if (mView.getParent() == null && !isShow) {
            isShow = true;
            mWindowManager.addView(mView, mParams);
        }
    }

    public void dismiss() {
        if (mWindowManager != null && mView != null && mView.getParent() != null && isShow) {
            isShow = false;
            mWindowManager.removeView(mView);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ll_into.setOnClickListener(listener);
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        ll_talking.setOnTouchListener(listener);
    }
}
