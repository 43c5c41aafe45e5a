/*
 * Confirmation dialog on BaseDialog that shows a tip with OK and an optional cancel. OK hands the
 * targetName stored by the last show back through OnListener.onOk.
 */
package com.ralnenix.imcore.intercom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralnenix.dialog.BaseDialog;
import com.ralnenix.imcore.R;

public class TipDialog extends BaseDialog {
    private TextView tv_tip, tv_ok, tv_cancel;

    private String targetName;

    private OnListener listener;

    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_dialog_tip);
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
        // These click handlers do not dismiss the dialog; closing is left to the listener or to an
        // outside touch.
        tv_ok.setOnClickListener(v -> {
            if (listener != null)
                listener.onOk(targetName);
        });
        tv_cancel.setOnClickListener(v -> {
            if (listener != null)
                listener.onCancel();
        });
    }

    /**
     * An empty or null tip returns without showing and keeps the previous targetName. This
     * overload always shows cancel, which undoes an earlier showCancel of false.
     */
    public void show(String tip, String targetName) {
        if (TextUtils.isEmpty(tip))
            return;
        this.targetName = targetName;
        tv_cancel.setVisibility(View.VISIBLE);
        tv_tip.setText(tip);
        super.show();
    }

    /**
     * showCancel false hides cancel with GONE, so OK is the only button. The setting lasts until
     * the next show call.
     */
    public void show(String tip, boolean showCancel, String targetName) {
        if (TextUtils.isEmpty(tip))
            return;
        this.targetName = targetName;
        if (showCancel) {
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        tv_tip.setText(tip);
        super.show();
    }

    public void setOnListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onOk(String targetName);

        void onCancel();

    }
}
