/*
 * Dialog with its own tipTitleTheme that shows a tip with OK and cancel. OK reports either the
 * plain onOk or, when the four-argument show supplied a meetingId, onOk with the join flag and
 * meeting details.
 */
package com.ralnenix.imcore.intercom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnenix.imcore.R;

public class TipTitleDialog extends Dialog {
    private TextView tv_tip, tv_ok, tv_cancel;

    private boolean isJoin;
    private String meetingId, meetingName;

    private OnListener listener;

    public TipTitleDialog(Context context) {
        super(context, R.style.tipTitleTheme);
        setContentView(R.layout.layout_dialog_tip_title);
        initView();
        initListener();
    }

    private void initView() {
        tv_tip = findViewById(R.id.tv_tip);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        tv_ok.setOnClickListener(v -> {
            if (listener != null) {
                // An empty or null meetingId selects the plain onOk. The other two shows set it to
                // "", so only the four-argument show can lead to the detailed call. Even then,
                // show("x", true, "", "n") still gives the plain onOk.
                if (TextUtils.isEmpty(meetingId))
                    listener.onOk();
                else
                    listener.onOk(isJoin, meetingName, meetingId);
            }
        });
        tv_cancel.setOnClickListener(v -> {
            if (listener != null)
                listener.onCancel();
        });
    }

    /**
     * Clears the meeting fields and always shows cancel. An empty or null tip returns before any
     * field changes.
     */
    public void show(String tip) {
        if (TextUtils.isEmpty(tip))
            return;
        tv_cancel.setVisibility(View.VISIBLE);
        tv_tip.setText(tip);
        isJoin = false;
        meetingId = "";
        meetingName = "";
        super.show();
    }

    /**
     * Cancel is always shown. An empty or null tip returns before the fields change, so values
     * from the previous show stay stored.
     */
    public void show(String tip, boolean isJoin, String meetingId, String meetingName) {
        if (TextUtils.isEmpty(tip))
            return;
        tv_cancel.setVisibility(View.VISIBLE);
        tv_tip.setText(tip);
        this.isJoin = isJoin;
        this.meetingId = meetingId;
        this.meetingName = meetingName;
        super.show();
    }

    /**
     * This overload clears the meeting fields from the previous show, so OK reports the plain
     * onOk.
     */
    public void show(String tip, boolean showCancel) {
        if (TextUtils.isEmpty(tip))
            return;
        if (showCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        tv_tip.setText(tip);
        isJoin = false;
        meetingId = "";
        meetingName = "";
        super.show();
    }

    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onOk();

        void onOk(boolean isJoin, String meetingName, String meetingId);

        void onCancel();
    }
}
