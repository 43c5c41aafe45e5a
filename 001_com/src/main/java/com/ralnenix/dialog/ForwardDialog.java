/*
 * Offers single or packaged forwarding, plus a close entry, and reports the choice to the
 * OnItemClickListener as TYPE_SINGLE_FORWARD, TYPE_PACKAGE_FORWARD or TYPE_CLOSE. Views are bound
 * once in the constructor; each show then moves the window to the bottom over a dimmed background.
 */
package com.ralnenix.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetix.im.R;

public class ForwardDialog extends com.pelmeria.camera.BottomDialog {
    private   TextView close;
    private   LinearLayout llClose;
    private   TextView download;
    private   TextView package_forward;
    private   TextView single_forward;
    public static final int TYPE_SINGLE_FORWARD = 0;
    public static final int TYPE_PACKAGE_FORWARD = 1;
    public static final int TYPE_CLOSE = 2;
    private final Window window = getWindow();
    private Context context;
    private final int width;
    /**
     * Must be non-null: the forward and close handlers call it without a check.
     */
    private OnItemClickListener clickListener;

    /**
     * @param context 上下文
     */
    public ForwardDialog(Context context, OnItemClickListener clickListener) {
        super(context);
        this.context = context;
        width = this.window.getWindowManager().getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_message_forward);
        // Runs after setContentView so findViewById finds the forward layout's views.
        bindViews();
    }


    private void bindViews() {
        close = (TextView) findViewById(R.id.close);
        package_forward = (TextView) findViewById(R.id.package_forward);
        single_forward = (TextView) findViewById(R.id.single_forward);
        // Replaced further down: a view keeps only its last click listener, so a close tap sends
        // TYPE_CLOSE to the listener and does not dismiss here.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        package_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(ForwardDialog.this, TYPE_PACKAGE_FORWARD);
            }
        });
        single_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(ForwardDialog.this, TYPE_SINGLE_FORWARD);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(ForwardDialog.this, TYPE_CLOSE);
            }
        });
    }

    @Override
    public void show() {
        // Attributes are changed after super.show and applied with setAttributes; only gravity,
        // flags, dim and x change, so width and height keep their current values.
        super.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        lp.x=0;
        // 设置显示位置
        this.window.setAttributes(lp);
    }

    /**
     * Receives the dialog and one of the three TYPE_ constants.
     */
    public interface OnItemClickListener {
        void onClick(com.ralnenix.dialog.ForwardDialog dialog, int type);
    }
}
