/*
 * Reuses the dialog_phone bottom-sheet layout with labels supplied by the caller: title1 and
 * title2 replace the text of the call and copy views. Taps report TYPE_CALL, TYPE_COPY or
 * TYPE_CLOSE to the listener, so codes 0 and 1 stand for whatever the two labels name. show
 * anchors the sheet to the bottom and dims the window behind it.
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

public class PublicBottomDialog extends BottomDialog {

    public static final int TYPE_CALL = 0;

    public static final int TYPE_COPY = 1;

    public static final int TYPE_CLOSE = 2;

    /**
     * Field initializers run after super(context), so the window is ready for the constructor's
     * display lookup.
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

    public PublicBottomDialog(Context context, String title1, String title2, OnItemClickListener clicklistener) {
        super(context);
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        width = display.getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        setContentView(R.layout.dialog_phone);
        // The titles are stored before bindViews, which copies them into the text views. Setting
        // them after that call would leave the labels unchanged.
        this.title1 = title1;
        this.title2 = title2;
        bindViews();
    }

    private void bindViews() {
        close = findViewById(R.id.close);
        call = findViewById(R.id.call);
        copy = findViewById(R.id.copy);
        // Overwrites the layout's text for the two action views. The codes stay TYPE_CALL and
        // TYPE_COPY, whatever the labels say.
        call.setText(title1);
        copy.setText(title2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicBottomDialog.this.dismiss();
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PublicBottomDialog.this, TYPE_CALL);
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PublicBottomDialog.this, TYPE_COPY);
            }
        });
        // A view keeps one click listener, so this registration governs close. It reports
        // TYPE_CLOSE, and the dialog stays up unless the listener dismisses it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(PublicBottomDialog.this, TYPE_CLOSE);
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
     * Receives the dialog that fired and code 0 for the first label, 1 for the second, or 2 for
     * close.
     */
    public interface OnItemClickListener {
        void onClick(PublicBottomDialog dialog, int id);
    }
}
