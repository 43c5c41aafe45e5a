/*
 * Dialog in the bottom_dialog style that, on each show, anchors itself to the screen bottom at
 * full display width over a dimmed background.
 */
package com.ralnenix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.teltetix.im.R;

public class BottomDialog extends Dialog {

    private final Window window = getWindow();
    /**
     * Read during construction: field initializers run after the Dialog constructor, so getWindow
     * already returns a window.
     */
    private final int width = window.getWindowManager().getDefaultDisplay().getWidth();
    public BottomDialog(Context context) {
        super(context, R.style.bottom_dialog);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        // 以下这两句是为了保证按钮可以水平满屏
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x=0;
        // 设置显示位置
        this.window.setAttributes(lp);
    }
}
