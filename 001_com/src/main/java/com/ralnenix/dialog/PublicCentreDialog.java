/*
 * Builds a centred confirm or input dialog from five strings: title, content, hint, cancel label
 * and confirm label. Title, content and confirm label are made visible only when non-empty. The
 * constructor stores the strings and then calls bindViews, which fills the layout's views, wires
 * the buttons and sizes the window. Both buttons report to one OnItemClickListener as TYPE_CLOSE
 * or TYPE_DETERMINE, so the caller decides what each press does. A non-empty hint turns the dialog
 * into an input prompt whose confirm button follows whether the EditText holds text.
 */
package com.ralnenix.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetix.im.R;

public class PublicCentreDialog extends BaseDialog {
    private final Window window;
    private TextView dialog_tv;
    private TextView download;
    private TextView close;
    private Context context;
    /**
     * These are the values passed as which to OnItemClickListener.onClick; this dialog itself only
     * sends TYPE_CLOSE and TYPE_DETERMINE.
     */
    public static final int TYPE_SINGLE_FORWARD = 0;//单个转发
    public static final int TYPE_PACKAGE_FORWARD = 1;//打包下载
    public static final int TYPE_CLOSE = 2;//关闭
    public static final int TYPE_DETERMINE = 3;//确定
    private TextView package_forward;
    private TextView cencel;
    private TextView determine;
    private final int width;
    private String title;
    private String content;
    private String cancel;
    private String hint;
    private String dialog_determine;
    private TextView dialog_ct;
    private OnItemClickListener clickListener;
    /**
     * Public, so a listener can read the typed text through dialog.dialog_et.
     */
    public EditText dialog_et;
    private LinearLayout llClose;

    /**
     * setContentView and the string fields must be set before bindViews, which looks up the
     * layout's views and reads the strings; any string may be null or empty, which
     * TextUtils.isEmpty treats alike.
     */
    public PublicCentreDialog(Context context, String title, String content, String hint, String cancel, String dialog_determine, OnItemClickListener listener) {
        super(context);
        this.window = getWindow();
        this.context = context;
        width = window.getWindowManager().getDefaultDisplay().getWidth();
        setCanceledOnTouchOutside(true);
        this.clickListener = listener;
        setContentView(R.layout.dialog_publc_contre);
        this.title = title;
        this.content = content;
        this.cancel = cancel;
        this.hint = hint;
        this.dialog_determine = dialog_determine;
        bindViews();
    }

    private void bindViews() {
        close = (TextView) findViewById(R.id.dialog_tv_cencel);
        determine = (TextView) findViewById(R.id.dialog_tv_sure);
        dialog_ct = (TextView) findViewById(R.id.dialog_ct);
        dialog_tv = (TextView) findViewById(R.id.dialog_tv);
        dialog_et = (EditText) findViewById(R.id.dialog_et);
        close.setText(cancel);
        if (!TextUtils.isEmpty(dialog_determine)) {
            determine.setText(dialog_determine);
            determine.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            dialog_tv.setText(title);
            dialog_tv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(content)) {
            dialog_ct.setText(content);
            dialog_ct.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(cancel)) {
            close.setText(cancel);
        }
        if (!TextUtils.isEmpty(cancel)) {
            close.setText(cancel);
        }
        // A non-empty hint hides the content line even when content was given and shows the
        // EditText instead; numeric input is chosen when the hint contains either of the two
        // prompt phrases tested here, otherwise plain text.
        if (!TextUtils.isEmpty(hint)) {
            dialog_ct.setVisibility(View.GONE);
            dialog_et.setVisibility(View.VISIBLE);
            if (hint.contains("请输入会议号")|(hint.contains("请输入会议密码"))) {
                dialog_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                dialog_et.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            dialog_et.setHint(hint);
        }


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(PublicCentreDialog.this, TYPE_DETERMINE);
            }
        });
        // Close clicks are reported to the listener as TYPE_CLOSE and dismissing is left to it,
        // while a touch outside still cancels the dialog through setCanceledOnTouchOutside(true).
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClick(PublicCentreDialog.this, TYPE_CLOSE);
            }
        });
        dialog_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Confirm is enabled while the field holds at least one character and disabled
                // once it is emptied; until the first edit setBut is never called, so confirm
                // stays clickable from setOnClickListener with the layout's colour.
                if (editable.toString().length() > 0) {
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

        WindowManager.LayoutParams layoutParams = this.window.getAttributes();
        // With dimAmount 0.4 the screen behind is darkened to 40%.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.4f;
        // setLayout pushes the edited attributes object to the window, so the flag and dim set
        // above take effect with the wrap-content size.
        this.window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Switches confirm between two colours; setClickable(false) keeps touches from reaching the
     * click listener, so TYPE_DETERMINE is not sent while the field is empty.
     */
    private void setBut(boolean b) {
        if (b) {
            determine.setTextColor(context.getResources().getColor(R.color.color_4188f2));
            determine.setClickable(true);
        } else {
            determine.setClickable(false);
            determine.setTextColor(context.getResources().getColor(R.color.color_C2D6FF));
        }
    }

    /**
     * One callback serves both buttons; dialog is this instance, so the handler can dismiss it or
     * read dialog_et.
     */
    public interface OnItemClickListener {
        void onClick(PublicCentreDialog dialog, int which);
    }
}
