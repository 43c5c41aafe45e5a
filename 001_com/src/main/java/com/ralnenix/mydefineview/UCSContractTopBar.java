package com.ralnenix.mydefineview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenix.imcore.R;

/**
 * 通讯录标题栏：左侧返回上一级部门（id rl_back），中间当前部门名称，右侧更新通讯录（id ib_update_data）
 */
public class UCSContractTopBar extends RelativeLayout {

    private TextView back;
    private TextView titleDepartName;

    public UCSContractTopBar(Context context) {
        this(context, null);
    }

    public UCSContractTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = UCSDialog.dip2px(context, 48);
        int padding = UCSDialog.dip2px(context, 12);
        int textColor = getResources().getColor(R.color.color_333333);
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        back = new TextView(context);
        back.setId(R.id.rl_back);
        back.setText("< 返回");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        back.setTextColor(textColor);
        back.setGravity(Gravity.CENTER);
        back.setPadding(padding, 0, padding, 0);
        back.setVisibility(GONE);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        titleDepartName = new TextView(context);
        titleDepartName.setText("通讯录");
        titleDepartName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleDepartName.setTextColor(textColor);
        titleDepartName.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleDepartName, titleParams);

        TextView update = new TextView(context);
        update.setId(R.id.ib_update_data);
        update.setText("更新");
        update.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        update.setTextColor(getResources().getColor(R.color.color_4188f2));
        update.setGravity(Gravity.CENTER);
        update.setPadding(padding, 0, padding, 0);
        LayoutParams updateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        updateParams.addRule(ALIGN_PARENT_RIGHT);
        addView(update, updateParams);
    }

    public void setBackVisibility(int visibility) {
        back.setVisibility(visibility);
    }

    public void setTitleDepartName(String name) {
        titleDepartName.setText(name);
    }
}
