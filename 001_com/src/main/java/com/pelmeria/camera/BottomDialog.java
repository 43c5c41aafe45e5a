/*
 * A dialog base that shows its window along the bottom edge, as wide as the display and as tall as
 * its content, with the area behind it dimmed.
 */
package com.pelmeria.camera;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BottomDialog extends Dialog {
    /**
     * Dialog's constructor creates the window before field initializers run, so getWindow() is
     * ready here.
     */
    private final Window window = getWindow();
    /**
     * Captured once when the dialog is built and applied on every show.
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
