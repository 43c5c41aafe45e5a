package com.ralnenix.mydefineview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenix.imcore.R;

/**
 * 标题栏：左侧返回按钮（id imbtn_back）和旁边的文字按钮（id tv_number），中间标题
 */
public class UCSTopBar extends RelativeLayout {

    private TextView btnBack;
    private TextView tvNumber;
    private TextView tvTitle;

    public UCSTopBar(Context context) {
        this(context, null);
    }

    public UCSTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = UCSDialog.dip2px(context, 48);
        int padding = UCSDialog.dip2px(context, 12);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.HORIZONTAL);
        left.setGravity(Gravity.CENTER_VERTICAL);
        btnBack = new TextView(context);
        btnBack.setId(R.id.imbtn_back);
        btnBack.setText("<");
        btnBack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        btnBack.setTextColor(getResources().getColor(R.color.color_333333));
        btnBack.setGravity(Gravity.CENTER);
        btnBack.setPadding(padding, 0, padding / 2, 0);
        left.addView(btnBack, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
        tvNumber = new TextView(context);
        tvNumber.setId(R.id.tv_number);
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvNumber.setTextColor(getResources().getColor(R.color.color_333333));
        tvNumber.setGravity(Gravity.CENTER);
        tvNumber.setPadding(0, 0, padding, 0);
        left.addView(tvNumber, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(left, leftParams);

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(getResources().getColor(R.color.color_333333));
        tvTitle.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvNumber(String text) {
        tvNumber.setText(text);
    }

    public void setTvNumberVisibility(int visibility) {
        tvNumber.setVisibility(visibility);
    }

    public void setBackBtnOnclickListener(View.OnClickListener listener) {
        btnBack.setOnClickListener(listener);
    }

    public void setTvNumberListener(View.OnClickListener listener) {
        tvNumber.setOnClickListener(listener);
    }
}
