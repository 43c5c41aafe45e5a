/*
 * Collects a folder name in a dialog built from dialog_new_folder, extending BaseDialog instead of
 * the bottom-sheet base the other dialogs use. A text watcher on dialog_et turns the confirm
 * button blue and clickable when there is text, and pale and unclickable when the field is empty.
 * Confirm reports TYPE_DETERMINE and cancel reports TYPE_CLOSE to the caller's listener. The
 * listener can read the entered text from the public dialog_et field.
 */
package com.ralnenix.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetix.im.R;

public class NewFolderDialog extends BaseDialog  {

    public static final int TYPE_SINGLE_FORWARD = 0;

    public static final int TYPE_PACKAGE_FORWARD = 1;
    public static final int TYPE_CLOSE = 2;
    public static final int TYPE_DETERMINE = 3;

    private final Window window = getWindow();
    private final int width;
    private Context context;
    private NewFolderDialog.OnItemClickListener clickListener;
    private LinearLayout llClose;
    private TextView close;
    private TextView determine;
    private TextView download;
    private TextView cencel;
    private TextView package_forward;
    /**
     * Public so the listener can read the entered name when TYPE_DETERMINE arrives.
     */
    public EditText dialog_et;

    public NewFolderDialog(Context context, NewFolderDialog.OnItemClickListener clicklistener) {
        super(context);
        this.context = context;
        final WindowManager windowManager = window.getWindowManager();
        // Reads the screen width through the window manager; the window field initializer has
        // already run by this point.
        width = windowManager.getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = clicklistener;
        setContentView(R.layout.dialog_new_folder);
        bindViews();
    }

    private void bindViews() {
        close = findViewById(R.id.dialog_tv_cencel);
        determine = findViewById(R.id.dialog_tv_sure);
        dialog_et = findViewById(R.id.dialog_et);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFolderDialog.this.dismiss();
            }
        });

        // Taps reach this listener only while determine is clickable, and setBut turns that off
        // whenever the field is empty.
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(NewFolderDialog.this, TYPE_DETERMINE);
            }
        });
        // A view holds one click listener, so this is the one that stays on the cancel view. It
        // reports TYPE_CLOSE and leaves dismissal to the listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(NewFolderDialog.this, TYPE_CLOSE);
            }
        });
        dialog_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after every edit. A field of length 1 or more enables confirm, and an empty
            // field disables it. For example, typing "a" enables it, and deleting that character
            // disables it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    if (TextUtils.isEmpty(dialog_et.getText())) {
                        setBut(false);
                    } else {
                        setBut(true);
                    }
                } else {
                    setBut(false);
                }
            }
        });
        // getAttributes hands back the window's layout parameters, and the dim settings below are
        // written into that object.
        WindowManager.LayoutParams ll = window.getAttributes();
        //设置底部透明度
        ll.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        ll.dimAmount = 0.4f;
        // WRAP_CONTENT for both width and height sizes the dialog to its layout rather than
        // filling the screen.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnItemClickListener {
        void onClick(NewFolderDialog dialog, int id);
    }

    /**
     * Applies one of two states to the confirm button: true gives color_4188f2 and makes it
     * clickable, false gives color_C2D6FF and makes it not clickable. It is called only from the
     * text watcher, so before the first edit the button keeps the clickable state that
     * setOnClickListener gave it.
     */
    private void setBut(boolean isPressed) {
        if (isPressed) {
            determine.setTextColor(context.getResources().getColor(R.color.color_4188f2));
            determine.setClickable(true);
        } else {
            determine.setClickable(false);
            determine.setTextColor(context.getResources().getColor(R.color.color_C2D6FF));
        }
    }
}
