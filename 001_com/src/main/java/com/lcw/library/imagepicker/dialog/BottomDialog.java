package com.lcw.library.imagepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lcw.library.imagepicker.R;

public class BottomDialog extends Dialog {

    /**
     * Assigned during construction, after the Dialog constructor has run, so getWindow already has
     * a window here.
     */
    private final Window window = getWindow();
    private final int width;

    public BottomDialog(Context context){
        super(context, R.style.DialogTheme);
        // Width is read once at construction, so a later rotation does not change the width
        // applied in show.
        width = window.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * Layout params are applied after super.show so they override what showing sets up: a
     * full-width, wrap-content sheet pinned to the bottom with a 40% dim behind it.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Assigning the flags replaces any flags the window already had, leaving only the dim
        // flag.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.x = 0;
        window.setAttributes(params);
    }
}
