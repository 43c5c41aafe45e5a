/*
 * Offers leaving or closing a meeting, plus a close entry, and reports the choice to the
 * OnItemClickListener as TYPE_LEAVE_MEETING, TYPE_CLOSE_MEETING or TYPE_CLOSE. Views are bound
 * once in the constructor, where the ll_meeting row is shown or hidden by the initiator value.
 * Each show moves the window to the bottom over a dimmed background.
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

public class LeaveMeetingDialog extends com.pelmeria.camera.BottomDialog {
    private TextView call;
    private TextView close;
    private LinearLayout llClose;
    private TextView copy;
    private TextView download;
    private   TextView leave_meeting;
    private   TextView close_meeting;
    private   String title1;
    private   String title2;
    /**
     * Must be non-null: bindViews calls initiator.equals, which throws NullPointerException on
     * null.
     */
    private   String initiator;
    private LinearLayout ll_meeting;

    public static final int TYPE_LEAVE_MEETING = 0;
    public static final int TYPE_CLOSE_MEETING = 1;
    public static final int TYPE_CLOSE = 2;


    private final Window window = getWindow();
    private Context context;
    private final int width;
    /**
     * Must be non-null: the meeting and close handlers call it without a check.
     */
    private OnItemClickListener clickListener;

    /**
     * @param context 上下文
     */
    public LeaveMeetingDialog(Context context, String initiator, OnItemClickListener clickListener) {
        super(context);
        this.context = context;
        // Set before bindViews, which reads it.
        this.initiator=initiator;
        width = this.window.getWindowManager().getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_leave_meetng);
        bindViews();
    }


    private void bindViews() {
        leave_meeting = (TextView) findViewById(R.id.leave_meeting);
        close_meeting = (TextView) findViewById(R.id.close_meeting);
        ll_meeting = (LinearLayout) findViewById(R.id.ll_meeting);

        close = (TextView) findViewById(R.id.close);

        // Only the exact string "5" shows the row: "05" or " 5" hides it, as equals compares
        // characters exactly.
        if(initiator.equals("5")){
            ll_meeting.setVisibility(View.VISIBLE);
        }else{
            ll_meeting.setVisibility(View.GONE);
        }

        // Replaced below by the handler on the same view, since a view keeps only its last click
        // listener; a close tap sends TYPE_CLOSE rather than dismissing.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        leave_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(LeaveMeetingDialog.this, TYPE_LEAVE_MEETING);
            }
        });

        close_meeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(LeaveMeetingDialog.this, TYPE_CLOSE_MEETING);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(LeaveMeetingDialog.this, TYPE_CLOSE);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        // Zero x offset; width and height are left as they were.
        lp.x=0;
        this.window.setAttributes(lp);
    }

    /**
     * Receives the dialog and one of the three TYPE_ constants.
     */
    public interface OnItemClickListener {
        void onClick(com.ralnenix.dialog.LeaveMeetingDialog dialog, int type);
    }
}
