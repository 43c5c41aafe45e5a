package com.ralnenix.util.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralnenix.imcore.R;
import com.ralnenix.imcore.WebPolicyActivity;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;

/**
 * 提示文字中可点击的《隐私协议》，点击打开隐私协议页面
 */
public class PrivacyTextView extends ClickableSpan {

    private Context mContext;

    public PrivacyTextView(Context context) {
        mContext = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mContext.getResources().getColor(R.color.color_4188f2));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WebPolicyActivity.class).putExtra("url", RestTools.BASEURL + Common.policy));
    }
}
