/*
 * A dialog base that, each time it is shown, pins its window to the bottom edge at the display's
 * full width with wrap-content height and dims what lies behind it.
 */
package com.lzy.imagepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lzy.imagepicker.R;

public class BottomDialog extends Dialog {
    /**
     * Field initializers run after Dialog's constructor has created the window, so getWindow()
     * already returns it here.
     */
    private final Window window = getWindow();
    /**
     * The width is read once at construction and reused on every show.
     */
    private final int width = window.getWindowManager().getDefaultDisplay().getWidth();

    public BottomDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        window.setAttributes(params);
    }
}
