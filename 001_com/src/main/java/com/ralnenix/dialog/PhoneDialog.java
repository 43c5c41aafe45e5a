/*
 * Offers call and copy actions as a bottom sheet built from dialog_phone. Each tap passes
 * TYPE_CALL, TYPE_COPY or TYPE_CLOSE, together with the dialog, to the caller's listener. The
 * constructor sets the layout before bindViews so the three views can be found. show anchors the
 * window at the bottom with a 40 percent dim behind it. The handlers report taps without
 * dismissing, so closing is up to the listener or a touch outside.
 */
package com.ralnenix.dialog;

import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.camera.BottomDialog;
import com.teltetix.im.R;

public class PhoneDialog extends BottomDialog {

    public static final int TYPE_CALL = 0;

    public static final int TYPE_COPY = 1;

    public static final int TYPE_CLOSE = 2;

    /**
     * Field initializers run after super(context), so the window exists when the constructor asks
     * it for the window manager.
     */
    private final Window window = getWindow();
    private final int width;
    private Context context;
    private OnItemClickListener clickListener;
    private LinearLayout llClose;
    private TextView close;
    private TextView download;
    private TextView call;
    private TextView copy;

    public PhoneDialog(Context context, OnItemClickListener clicklistener) {
        super(context);
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        // A touch outside the sheet cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        setContentView(R.layout.dialog_phone);
        bindViews();
    }

    private void bindViews() {
        close = findViewById(R.id.close);
        call = findViewById(R.id.call);
        copy = findViewById(R.id.copy);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneDialog.this.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PhoneDialog.this, TYPE_CALL);
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PhoneDialog.this, TYPE_COPY);
            }
        });
        // A view has a single click listener, so this registration is the one close keeps. Taps
        // report TYPE_CLOSE and do not dismiss by themselves.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PhoneDialog.this, TYPE_CLOSE);
            }
        });
    }
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Assigning replaces all window flags with dim-behind; dimAmount 0.4 darkens the content
        // behind by 40 percent.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.4f;
        wl.x = 0;
        window.setAttributes(wl);
    }

    /**
     * Receives the dialog that fired and TYPE_CALL (0), TYPE_COPY (1) or TYPE_CLOSE (2).
     */
    public interface OnItemClickListener {
        void onClick(PhoneDialog dialog, int id);
    }
}
