/*
 * Presents a bottom sheet of meeting actions from dialog_meeting_more and maps each tap to an
 * integer code for one caller-supplied listener. The constructor stores the listener and titles,
 * sets the layout, then binds the views. The share, whiteboard, subtitle, vote and set rows report
 * codes 0 to 4, and close reports 5. None of the tap handlers dismiss the dialog, so the listener
 * decides what happens next. Each show call re-anchors the window at the bottom with a dimmed
 * backdrop.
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

public class MeetingMoreDialog extends BottomDialog  {
    public static final int TYPE_SHARE = 0;

    public static final int TYPE_WHITEBOARD = 1;

    public static final int TYPE_SUBTITLE = 2;

    public static final int TYPE_VOTE = 3;

    public static final int TYPE_SET = 4;
    /**
     * These rows are public so code holding the dialog can reach them; bindViews fills them before
     * the constructor returns.
     */
    public LinearLayout ll_share;
    public LinearLayout ll_whiteboard;
    public LinearLayout ll_subtitle;
    public LinearLayout ll_vote;
    public LinearLayout ll_set;
    public TextView Unmute_all;
    public static final int TYPE_CLOSE = 5;

    /**
     * Field initializers run after super(context), so getWindow already returns the dialog's
     * window for the constructor to use.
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
    private String title1;
    private String title2;

    public MeetingMoreDialog(Context context,String title1, String title2, OnItemClickListener clicklistener) {
        super(context);
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        // Touching outside the sheet cancels it directly, without any code reaching the listener.
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        setContentView(R.layout.dialog_meeting_more);
        this.title1 = title1;
        this.title2 = title2;
        // bindViews must follow setContentView, since findViewById searches the content set there.
        // Calling it earlier would leave the fields null, and the setOnClickListener calls would
        // then throw.
        bindViews();
    }

    private void bindViews() {
        ll_share = findViewById(R.id.ll_share);
        ll_whiteboard = findViewById(R.id.ll_whiteboard);
        ll_subtitle = findViewById(R.id.ll_subtitle);
        ll_vote = findViewById(R.id.ll_vote);
        ll_set = findViewById(R.id.ll_set);
        close = findViewById(R.id.close);
        // Each row reports its own TYPE_ code. The six values 0 to 5 are all distinct, so the
        // listener can switch on id to tell them apart.
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingMoreDialog.this, TYPE_SHARE);
            }
        });
        ll_whiteboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingMoreDialog.this, TYPE_WHITEBOARD);
            }
        });
        ll_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingMoreDialog.this, TYPE_SUBTITLE);
            }
        });
        ll_vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingMoreDialog.this, TYPE_VOTE);
            }
        });
        ll_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingMoreDialog.this, TYPE_SET);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingMoreDialog.this, TYPE_CLOSE);
            }
        });
    }
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Assigning replaces every existing window flag with dim-behind alone. dimAmount 0.4
        // darkens what lies behind by 40 percent, where 0 means no dimming and 1 means fully
        // black.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.4f;
        wl.x = 0;
        window.setAttributes(wl);
    }


    /**
     * Gets the dialog that fired together with a TYPE_ code from 0 to 5.
     */
    public interface OnItemClickListener {
        void onClick(MeetingMoreDialog dialog, int id);
    }
}
