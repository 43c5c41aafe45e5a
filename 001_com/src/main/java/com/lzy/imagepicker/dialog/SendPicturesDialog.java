/*
 * A bottom sheet on BottomDialog that inflates the send-pictures layout and reports each tap on
 * its three items to the caller's OnItemClickListener as a TYPE_ value. The listener gets the
 * dialog itself, so it can dismiss it.
 */
package com.lzy.imagepicker.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.R;

public class SendPicturesDialog extends BottomDialog {
    private final Window window = getWindow();
    private final int width = window.getWindowManager().getDefaultDisplay().getWidth();
    private TextView close, encryption, ordinary;
    private Context context;
    private LinearLayout llClose;
    private OnItemClickListener clickListener;
    /**
     * Values passed as the type argument: 0 for the encryption item, 1 for the ordinary item and 2
     * for close.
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
        // Tapping outside cancels the dialog without calling the item listener.
        setCanceledOnTouchOutside(true);
        // Expected to be non-null, since each item handler calls it directly.
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_send_pictures);
        // Must follow setContentView, because findViewById looks only inside the layout that was
        // just inflated.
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

        // Close reports TYPE_CLOSE through the same callback as the other two items.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(SendPicturesDialog.this, TYPE_CLOSE);
            }
        });
    }



    @Override
    public void show() {
        // super.show() has already set full display width and wrap-content height. This re-reads
        // those attributes and sets gravity, dim and offset again, so the width from the parent is
        // kept.
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.x = 0;
        window.setAttributes(params);
    }

    /**
     * Called with the dialog and the tapped item's TYPE_ value.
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
