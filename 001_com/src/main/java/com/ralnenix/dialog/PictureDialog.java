/*
 * Shows forward, collection and download actions for a picture as a bottom sheet from
 * dialog_pictures. bindViews runs after setContentView so each view can be found. Taps map to
 * codes 0 to 3, which go with the dialog to the caller's listener. show places the window at the
 * bottom and dims what lies behind it.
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

public class PictureDialog extends BottomDialog  {

    public static final int TYPE_FORWARD = 0;

    public static final int TYPE_COLLECTION = 1;

    public static final int TYPE_DOWNLOAD = 2;

    public static final int TYPE_CLOSE = 3;
    /**
     * Field initializers run after super(context), so getWindow already returns the dialog's
     * window for the constructor.
     */
    private final Window window = getWindow();
    private final int width;
    private Context context;
    private OnItemClickListener clickListener;
    private LinearLayout llClose;
    private TextView close;
    private TextView collection;
    private TextView download;
    private TextView forward;

    public PictureDialog(Context context, OnItemClickListener clicklistener) {
        super(context);
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        // A touch outside cancels the sheet directly, bypassing the listener.
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        setContentView(R.layout.dialog_pictures);
        bindViews();
    }

    private void bindViews() {
        close = findViewById(R.id.close);
        forward = findViewById(R.id.forward);
        collection = findViewById(R.id.collection);
        download = findViewById(R.id.download);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureDialog.this.dismiss();
            }
        });
        // Forward, collection and download each report their own code. The listener tells them
        // apart by id: 0, 1 and 2.
        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PictureDialog.this, TYPE_FORWARD);
            }
        });
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PictureDialog.this, TYPE_COLLECTION);
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PictureDialog.this, TYPE_DOWNLOAD);
            }
        });
        // Only one click listener stays on a view, so this one governs close. It reports
        // TYPE_CLOSE and leaves dismissal to the caller.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PictureDialog.this, TYPE_CLOSE);
            }
        });
    }


    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Assigning replaces all window flags with dim-behind; dimAmount 0.4 darkens the
        // background by 40 percent.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.4f;
        wl.x = 0;
        window.setAttributes(wl);
    }

    /**
     * Receives the dialog that fired and a code from TYPE_FORWARD (0) to TYPE_CLOSE (3).
     */
    public interface OnItemClickListener {
        void onClick(PictureDialog dialog, int id);
    }
}
