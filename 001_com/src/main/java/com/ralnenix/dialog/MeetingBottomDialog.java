/*
 * Builds a bottom sheet from the buttom_meeting layout that shows meeting details in title,
 * number, host and password text views. The constructor sets the content view and then binds the
 * views, because findViewById can only find them after setContentView. show then docks the window
 * to the bottom with a dimmed backdrop. A tap on close is passed to the caller's
 * OnItemClickListener as TYPE_CLOSE.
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

public class MeetingBottomDialog extends BottomDialog {

    public static final int TYPE_CALL = 0;

    public static final int TYPE_COPY = 1;

    public static final int TYPE_CLOSE = 2;

    /**
     * Field initializers run right after super(context), so the dialog's window already exists
     * here and the constructor can read its window manager.
     */
    private final Window window = getWindow();
    private final int width;
    private Context context;
    private OnItemClickListener clickListener;
    private LinearLayout llClose;
    private TextView title;
    private TextView meeting_numer;
    private TextView host;
    private  TextView password;
    private TextView close;
    private TextView download;
    private TextView call;
    private TextView copy;

    public MeetingBottomDialog(Context context, OnItemClickListener clicklistener) {
        super(context);
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        setContentView(R.layout.buttom_meeting);
        bindViews();
    }

    private void bindViews() {
        // The title id is taken from the xpopup library's R class rather than the app's own R.
        title = findViewById(com.lxj.xpopup.R.id.title);
        meeting_numer = findViewById(R.id.meeting_numer);
        host = findViewById(R.id.host);
        password = findViewById(R.id.password);
        close = findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeetingBottomDialog.this.dismiss();
            }
        });
        // A view holds one click listener, so this is the registration in effect for close. A tap
        // reports TYPE_CLOSE, and dismissing is left to the callback.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(MeetingBottomDialog.this, TYPE_CLOSE);
            }
        });
    }
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // This is an assignment, not an OR, so every other window flag is cleared and only
        // dim-behind remains. With dimAmount 0.4 the content behind is darkened by 40 percent.
        wl.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wl.dimAmount = 0.4f;
        wl.x = 0;
        window.setAttributes(wl);
    }

    /**
     * Receives the dialog along with one of the TYPE_ codes, so a single listener can act on the
     * exact dialog that fired.
     */
    public interface OnItemClickListener {
        void onClick(MeetingBottomDialog dialog, int id);
    }
}
