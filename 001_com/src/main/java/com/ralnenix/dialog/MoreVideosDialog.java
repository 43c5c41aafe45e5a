/*
 * Shows a bottom sheet of actions for a video, built from dialog_more_videos, with its collection
 * entry shown or hidden by the type string passed in. The constructor stores type before calling
 * bindViews. bindViews reads type to set visibility, then wires collection, download and close to
 * codes for the caller's listener. show docks the window at the bottom and dims what is behind it.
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

public class MoreVideosDialog extends BottomDialog {

    public static final int TYPE_FORWARD = 0;

    public static final int TYPE_COLLECTION = 1;

    public static final int TYPE_DOWNLOAD = 2;

    public static final int TYPE_CLOSE = 3;

    private final Window window = getWindow();
    private final int width;
    /**
     * Must be non-null, because bindViews calls type.equals on it; a null type throws during
     * construction.
     */
    private String type;
    private Context context;
    private OnItemClickListener clickListener;
    private LinearLayout llClose;
    private TextView close;
    private TextView collection;
    private TextView download;
    private View collectionLine;

    public MoreVideosDialog(String type, Context context, OnItemClickListener clicklistener) {
        super(context);
        // This is assigned before bindViews runs below, which reads it. Moving it after bindViews
        // would hit a null type.
        this.type = type;
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        setContentView(R.layout.dialog_more_videos);
        bindViews();
    }

    private void bindViews() {
        close = findViewById(R.id.close);
        collection = findViewById(R.id.collection);
        collectionLine = findViewById(R.id.collection_line);
        download = findViewById(R.id.download);
        // Only the exact string "0" hides the collection entry and its divider line. "1", or any
        // other non-null value, shows both.
        if (type.equals("0")) {//1：消息视频；0：我的收藏
            collection.setVisibility(View.GONE);
            collectionLine.setVisibility(View.GONE);
        } else {
            collection.setVisibility(View.VISIBLE);
            collectionLine.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreVideosDialog.this.dismiss();
            }
        });
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MoreVideosDialog.this, TYPE_COLLECTION);
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MoreVideosDialog.this, TYPE_DOWNLOAD);
            }
        });
        // A view keeps one click listener, so this registration is the one close uses. A tap
        // reports TYPE_CLOSE, and the dialog stays open unless the listener dismisses it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MoreVideosDialog.this, TYPE_CLOSE);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Assigning replaces all window flags with dim-behind; dimAmount 0.4 darkens the screen
        // behind by 40 percent.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.4f;
        wl.x = 0;
        window.setAttributes(wl);
    }

    public interface OnItemClickListener {
        void onClick(MoreVideosDialog dialog, int id);
    }
}
