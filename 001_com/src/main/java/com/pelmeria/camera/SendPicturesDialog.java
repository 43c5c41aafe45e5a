/*
 * A bottom sheet on BottomDialog that inflates the send-pictures layout and forwards each tap on
 * its encryption, ordinary and close items to OnItemClickListener as a TYPE_ constant. The
 * listener receives the dialog, so it can dismiss it.
 */
package com.pelmeria.camera;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SendPicturesDialog extends BottomDialog {
    private final Window window = getWindow();
    private final int width = window.getWindowManager().getDefaultDisplay().getWidth();
    private TextView close, encryption, ordinary;
    private Context context;
    private LinearLayout llClose;
    private OnItemClickListener clickListener;
    /**
     * Passed as the type argument: encryption is 0, ordinary is 1 and close is 2.
     */
    public static final int TYPE_ENCRYPTION = 0,TYPE_ORDINARY = 1,TYPE_CLOSE = 2;

    /**
     * 显示确定框的构造函数
     *
     * @param context 上下文环境
     * @param clickListener   点击确定时需要执行的事件
     */
    public SendPicturesDialog(Context context, OnItemClickListener clickListener) {
        super(context);
        this.context = context;
        // Tapping outside cancels the dialog without invoking the item listener.
        setCanceledOnTouchOutside(true);
        // Should be non-null, because every item handler calls it directly.
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_send_pictures);
        // Has to come after setContentView, since the views are looked up in the inflated layout.
        bindViews();
    }



        private void bindViews() {
        close = (TextView)findViewById(R.id.close);
        encryption = (TextView)findViewById(R.id.encryption);
        ordinary = (TextView)findViewById(R.id.ordinary);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        encryption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(SendPicturesDialog.this, TYPE_ENCRYPTION);
            }
        });

        ordinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(SendPicturesDialog.this, TYPE_ORDINARY);
            }
        });

        // Close also goes through the shared callback, with TYPE_CLOSE.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(SendPicturesDialog.this, TYPE_CLOSE);
            }
        });
    }



    @Override
    public void show() {
        // The parent's show() has already applied full width and wrap-content height. Gravity, dim
        // and offset are then set again on the same attributes, so that width stays.
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.x = 0;
        window.setAttributes(params);
    }

    /**
     * Receives the dialog and the TYPE_ value of the tapped item.
     */
    public interface OnItemClickListener {
        /**
         * 点击确定监听
         *
         * @param dialog 当前 Dialog
         */
        void onClick(SendPicturesDialog dialog, int type);
    }
}
