/*
 * Manages one draggable, app-level floating microphone button built on EasyFloat and addressed by
 * a fixed tag. The constructor places and creates the float, then hides it at once, so it exists
 * but stays hidden until show; dismiss hides it again and destroy removes it. Touches on the float
 * go to the listener set through setOnTouchListener, and setDown and setUp switch the button
 * between its pressed and normal looks. The root view arrives through the layout callback, so
 * methods that need it do nothing until the layout has been inflated.
 */
package com.ralnenix.imcore.intercom.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzy.imagepicker.util.Utils;
import com.ralnenix.imcore.R;

public class FloatManager {

    private View.OnTouchListener onTouchListener;
    /**
     * Static, so every instance uses the same tag and therefore drives the same floating window.
     */
    private static String widgetName = "micFloat";
    private View root;

    public FloatManager (Context context) {
        int windowWidth = getWindowWidth(context);
        int windowHeight = getWindowHeight(context);
        int iconSize = Utils.dp2px(context, 88);
        // Puts the icon's left edge one icon width in from the right edge and its top just below
        // the vertical middle; for example, a 1080x1920 screen with an 88dp icon of 264 px gives x
        // = 816 and y = 960 + 132 = 1092.
        int x = windowWidth - iconSize;
        int y = windowHeight / 2 + iconSize / 2;
        initFloatView(context, x, y);
    }

    public void setOnClickListener(View.OnClickListener listener) {

    }


    public void setOnTouchListener(View.OnTouchListener listener) {
        // Kept in a field and read on each touch event, so it can be set or replaced after the
        // float is created.
        onTouchListener = listener;
    }

    public void show() {
        if (root != null) {
            View ll_root = root.findViewById(R.id.root);
            // Clears an INVISIBLE state on the inner root so the float shows its content again
            // when it reappears.
            if (ll_root.getVisibility() == View.INVISIBLE) {
                ll_root.setVisibility(View.VISIBLE);
            }
        }
        EasyFloat.showAppFloat(widgetName);
    }



    public void dismiss() {
        EasyFloat.hideAppFloat(widgetName);
        if (root != null) {
            View ll_root = root.findViewById(R.id.root);
            // Resets visibility here as well, so the next show starts from a visible inner root.
            if (ll_root.getVisibility() == View.INVISIBLE) {
                ll_root.setVisibility(View.VISIBLE);
            }
        }
    }

    public void destroy() {
        EasyFloat.dismissAppFloat(widgetName);
    }





    private void initFloatView(Context context, int x, int y) {
        EasyFloat.with(context)
                .setLayout(R.layout.layout_widget_float, root -> {
                    // Captured for setDown, setUp, show and dismiss; it stays null until EasyFloat
                    // inflates the layout.
                    this.root = root;

                })
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag(widgetName)
                .setDragEnable(true)
                .hasEditText(false)
                .setLocation(x, y)
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                .setMatchParent(false, false)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .registerCallbacks(new OnFloatCallbacks() {
                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {

                    }

                    @Override
                    public void show(View view) {
                        View ll_root = view.findViewById(R.id.root);
                        if (ll_root.getVisibility() == View.INVISIBLE) {
                            ll_root.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void touchEvent(View view, MotionEvent motionEvent) {
                        if (onTouchListener != null) {
                            // The listener's boolean result is ignored; the event is only passed
                            // along.
                            onTouchListener.onTouch(view, motionEvent);
                        }
                    }

                    @Override
                    public void drag(View view, MotionEvent motionEvent) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                }).show();
        // The float is created visible by show() and hidden right away, so the constructor leaves
        // it built but off screen.
        dismiss();
    }



    public int getWindowWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getWidth();
    }

    public static int getWindowHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return manager.getDefaultDisplay().getHeight();
    }


    /**
     * Red text and the pressed icon mark the button as held, and setUp restores the blue text and
     * normal icon; both do nothing while root is null.
     */
    public void setDown() {
        if (root != null) {
            TextView tv_mic = root.findViewById(R.id.tv_mic);
            ImageView iv_mic = root.findViewById(R.id.iv_mic);
            root.setPressed(true);
            tv_mic.setTextColor(Color.parseColor("#F74831"));
            iv_mic.setImageResource(R.mipmap.iv_mic_press);
        }
    }

    public void setUp() {
        if (root != null) {
            TextView tv_mic = root.findViewById(R.id.tv_mic);
            ImageView iv_mic = root.findViewById(R.id.iv_mic);
            root.setPressed(false);
            tv_mic.setTextColor(Color.parseColor("#2F7EFE"));
            iv_mic.setImageResource(R.mipmap.iv_mic_nomal);
        }
    }
}
