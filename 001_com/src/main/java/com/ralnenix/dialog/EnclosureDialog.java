/*
 * Lets the user choose where an attachment comes from: album, camera or phone storage, plus a
 * close entry. Each tap sends the dialog and the matching TYPE_ constant to the
 * OnItemClickListener given at construction. No handler here dismisses the dialog, which is left
 * to the listener, and tapping outside cancels it.
 */
package com.ralnenix.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmeria.camera.BottomDialog;
import com.teltetix.im.R;

/**
 * 选择附件的来源
 */
public class EnclosureDialog extends BottomDialog {

    private   TextView album;
    private   TextView camera;
    private   TextView close;
    private   LinearLayout llClose;
    private   TextView mobile_storage;
    /**
     * Values passed as type to OnItemClickListener.onClick, one per button.
     */
    public static final int TYPE_ALBUM = 0;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_MOBILE_STORAGE = 2;
    public static final int TYPE_CLOSE = 3;

    private final Window window = getWindow();
    private Context context;
    private final int width;

    /**
     * Must be non-null: every button handler calls it without a check.
     */
    private OnItemClickListener clickListener;

    /**
     * @param context 上下文
     */
    public EnclosureDialog(Context context, OnItemClickListener clickListener) {
        super(context);
        this.context = context;
        // window is already set here, as field initializers run right after super(context).
        width = this.window.getWindowManager().getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_enclosure);
        // Must follow setContentView, because findViewById looks up views in the layout just set.
        bindViews();
    }

    private void bindViews() {
        album = (TextView) findViewById(R.id.album);
        camera = (TextView) findViewById(R.id.camera);
        close = (TextView) findViewById(R.id.close);
        mobile_storage = (TextView) findViewById(R.id.mobile_storage);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(EnclosureDialog.this, TYPE_ALBUM);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(EnclosureDialog.this, TYPE_CLOSE);
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(EnclosureDialog.this, TYPE_CAMERA);
            }
        });
        mobile_storage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(EnclosureDialog.this, TYPE_MOBILE_STORAGE);
            }
        });
        // Replaces all window flags with dim-behind alone at 0.4 and sizes the window to its
        // content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * type is one of the four TYPE_ constants; the dialog instance is passed too.
     */
    public interface OnItemClickListener {
        void onClick(EnclosureDialog dialog, int type);
    }
}
