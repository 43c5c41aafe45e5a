/*
 * Presents meeting controls as a bottom sheet built from dialog_meetng_set. The constructor
 * installs the layout and binds the views. It wires the speaker, unmute, camera, host-transfer and
 * please-come-out entries to codes 0 to 4 and close to code 5, each passed with the dialog to one
 * caller listener. No handler acts on the meeting itself: the listener does the work and dismisses
 * when it chooses. show re-applies bottom gravity and a dimmed background every time the sheet is
 * displayed.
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

public class MeetingSetDialog extends BottomDialog  {

    public static final int TYPE_SET_SPEAKER = 0;

    public static final int TYPE_UNMUTE = 1;

    public static final int TYPE_OPEN_CAMERA = 2;

    public static final int TYPE_TRANSFER_HOST = 3;
    /**
     * These entries are public so code holding the dialog can reach them; bindViews assigns them
     * before the constructor returns.
     */
    public TextView set_speaker;
    public TextView unmute;
    public TextView open_camera;
    public TextView transfer_host;
    public TextView please_come_out;
    public static final int TYPE_PLEASE_COME_OUT = 4;
    private TextView leave_meeting;
    private TextView close_meeting;
    public static final int TYPE_CLOSE = 5;

    /**
     * Field initializers run after super(context), so the window is available to the constructor's
     * window-manager lookup.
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

    public MeetingSetDialog(Context context , OnItemClickListener clicklistener) {
        super(context);
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        // The layout is set before bindViews because every findViewById in it reads from this
        // content view. Without it, the lookups return null and the listener registrations throw.
        setContentView(R.layout.dialog_meetng_set);
        bindViews();
    }

    private void bindViews() {
        set_speaker = findViewById(R.id.set_speaker);
        // Reports TYPE_UNMUTE when tapped.
        unmute = findViewById(R.id.unmute);
        open_camera = findViewById(R.id.open_camera);
        transfer_host = findViewById(R.id.transfer_host);
        please_come_out = findViewById(R.id.please_come_out);
        close = findViewById(R.id.close);
        set_speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingSetDialog.this, TYPE_SET_SPEAKER);
            }
        });
        unmute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingSetDialog.this, TYPE_UNMUTE);
            }
        });
        open_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingSetDialog.this, TYPE_OPEN_CAMERA);
            }
        });
        transfer_host.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingSetDialog.this, TYPE_TRANSFER_HOST);
            }
        });
        please_come_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingSetDialog.this, TYPE_PLEASE_COME_OUT);
            }
        });
        // Close only reports TYPE_CLOSE, leaving dismissal to the listener. A touch outside, by
        // contrast, cancels the sheet directly through setCanceledOnTouchOutside.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingSetDialog.this, TYPE_CLOSE);
            }
        });
    }
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Assigning replaces all window flags with dim-behind alone; dimAmount 0.4 darkens what
        // lies behind by 40 percent.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.4f;
        wl.x = 0;
        window.setAttributes(wl);
    }

    /**
     * Receives the dialog that fired and a code from TYPE_SET_SPEAKER (0) to TYPE_CLOSE (5).
     */
    public interface OnItemClickListener {
        void onClick(MeetingSetDialog dialog, int id);
    }
}
