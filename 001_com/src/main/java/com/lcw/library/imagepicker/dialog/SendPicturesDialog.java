package com.lcw.library.imagepicker.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcw.library.imagepicker.R;

/**
 * Bottom sheet offering encrypted or ordinary sending; every choice, closing included, goes to the
 * listener, which must not be null.
 */
public class SendPicturesDialog extends BottomDialog {

    public static final int TYPE_ENCRYPTION = 0;
    public static final int TYPE_ORDINARY = 1;
    public static final int TYPE_CLOSE = 2;

    private OnItemClickListener clickListener;

    private TextView close;
    private TextView encryption;
    private TextView ordinary;
    private LinearLayout llClose;

    private Context context;
    private final Window window = getWindow();
    private final int width;

    public SendPicturesDialog(Context context, OnItemClickListener clickListener){
        super(context);
        this.context = context;
        // Never read: the show override below sets no width.
        width = window.getWindowManager().getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(true);

        this.clickListener = clickListener;
        setContentView(R.layout.dialog_send_pictures);
        bindViews();
    }

    private void bindViews(){
        close = (TextView) findViewById(R.id.close);
        encryption = (TextView) findViewById(R.id.encryption);
        ordinary = (TextView) findViewById(R.id.ordinary);


       // Overwritten further down, so tapping close never dismisses here; the listener decides
       // whether to dismiss.
       close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        encryption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(SendPicturesDialog.this, TYPE_ENCRYPTION);
            }
        });

        ordinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(SendPicturesDialog.this, TYPE_ORDINARY);
            }
        });

        // Replaces the dismiss listener above: closing is reported to the caller instead
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(SendPicturesDialog.this, TYPE_CLOSE);
            }
        });

    }

    /**
     * Reapplies the base settings but leaves the width already set by the base show untouched.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        params.x = 0;
        window.setAttributes(params);
    }


    public interface OnItemClickListener {
        /**
         * Position is one of the TYPE constants, not a list index.
         */
        void onClick(SendPicturesDialog dialog, int position);
    }
}
