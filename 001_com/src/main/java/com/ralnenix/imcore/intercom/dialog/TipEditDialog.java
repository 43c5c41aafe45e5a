/*
 * Dialog with a name field that show pre-fills. On OK it checks the trimmed input and passes it to
 * OnListener.onOk, showing a toast instead when the input is refused.
 */
package com.ralnenix.imcore.intercom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnenix.dialog.BaseDialog;
import com.ralnenix.imcore.R;
import com.ralnenix.mydefineview.MyToast;

public class TipEditDialog extends BaseDialog {
    private TextView tv_tip, tv_ok, tv_cancel;

    private EditText et_name;

    private OnListener listener;

    public TipEditDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_dialog_tip_edit);
        initView();
        initListener();
    }

    private void initView() {
        tv_tip = findViewById(R.id.tv_tip);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        et_name = findViewById(R.id.et_name);
        setCanceledOnTouchOutside(true);
    }

    private void initListener() {

        // Input is trimmed first, so all-space input counts as empty. Any "&" is refused before
        // the empty check, so " a&b " is rejected and " ab " is passed on as "ab". With no
        // listener set, OK does nothing, not even the checks.
        tv_ok.setOnClickListener(v -> {
            if (listener != null) {
                String name = et_name.getText().toString().trim();
                if(name.contains("&")){
                    MyToast.showShortToast(getContext(),"含有非法字符");
                    return;
                }
                if (!TextUtils.isEmpty(name)) {
                    listener.onOk(name);
                } else {
                    MyToast.showShortToast(getContext(), "输入不能为空");
                }
            }
        });

        tv_cancel.setOnClickListener(v -> {
            if (listener != null)
                listener.onCancel();
        });

    }

    /**
     * The argument fills the edit field rather than a tip label, and null or empty is accepted.
     * tv_tip is never written by this class.
     */
    public void show(String tip) {

        et_name.setText(tip);
        super.show();
    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    public interface OnListener {
        void onOk(String name);
        void onCancel();



    }
}
