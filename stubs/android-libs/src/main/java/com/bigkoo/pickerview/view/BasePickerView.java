// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): the picker dialog with its cancel/title/confirm bar and wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * 顶部“取消 标题 确定”，下面一排 NumberPicker；确定时由子类回调选中的内容。
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context mContext;
    private final LinearLayout mWheelLayout;
    private final Dialog mDialog;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        mContext = pickerOptions.context;
        int padding = dp(12);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = new TextView(mContext);
        cancel.setText(pickerOptions.textContentCancel);
        cancel.setTextColor(pickerOptions.textColorCancel);
        cancel.setTextSize(16);
        cancel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(mContext);
        title.setText(pickerOptions.textContentTitle);
        title.setTextColor(pickerOptions.textColorTitle);
        title.setTextSize(pickerOptions.textSizeTitle);
        title.setGravity(Gravity.CENTER);
        final TextView submit = new TextView(mContext);
        submit.setText(pickerOptions.textContentConfirm);
        submit.setTextColor(pickerOptions.textColorConfirm);
        submit.setTextSize(16);
        submit.setPadding(padding, padding, padding, padding);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        mWheelLayout = new LinearLayout(mContext);
        mWheelLayout.setGravity(Gravity.CENTER);
        mWheelLayout.setPadding(padding, padding, padding, padding);
        root.addView(mWheelLayout);

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(pickerOptions.cancelable);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dismiss();
            }
        });
    }

    public void show() {
        mDialog.show();
        if (!mPickerOptions.isDialog) {
            // 底部弹出，占满屏宽
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * 确定时回调选中的内容
     */
    protected abstract void returnData(View submitView);

    /**
     * 加一个滚轮；centerLabel 不为 null 时在滚轮右边显示一次单位
     */
    protected NumberPicker addWheel(String centerLabel) {
        NumberPicker wheel = new NumberPicker(mContext);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(mPickerOptions.textSizeContent * mContext.getResources().getDisplayMetrics().scaledDensity);
        }
        mWheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (centerLabel != null) {
            TextView label = new TextView(mContext);
            label.setText(centerLabel);
            label.setTextSize(mPickerOptions.textSizeContent);
            mWheelLayout.addView(label);
        }
        return wheel;
    }

    /**
     * 滚轮取值 min..max，displayed 为每个值显示的文字（可为 null）
     */
    protected static void setRange(NumberPicker wheel, int min, int max, String[] displayed, boolean cyclic) {
        wheel.setDisplayedValues(null);
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setDisplayedValues(displayed);
        wheel.setWrapSelectorWheel(cyclic);
    }

    private int dp(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
