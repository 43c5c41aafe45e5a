package com.ralnenix.mydefineview;

import android.content.Context;

/**
 * 对话框与布局用的尺寸换算
 */
public class UCSDialog {

    /**
     * dp转px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
