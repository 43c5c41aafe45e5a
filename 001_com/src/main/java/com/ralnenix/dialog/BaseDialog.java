package com.ralnenix.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ralnenix.imcore.R;

/**
 * 应用内对话框的基类：无标题栏
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.DialogStyle);
    }
}
