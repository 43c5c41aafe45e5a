// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): a popup placed next to the view given to XPopup.Builder.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 显示在 atView 下方，下方放不下时显示在上方；水平方向与 atView 左对齐，超出屏幕时右对齐。
 */
public abstract class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void doAttach(WindowManager.LayoutParams params) {
        View atView = popupInfo.atView;
        if (atView == null) {
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.AT_MOST));
        int[] location = new int[2];
        atView.getLocationOnScreen(location);
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = location[0];
        if (params.x + getMeasuredWidth() > dm.widthPixels) {
            params.x = Math.max(0, location[0] + atView.getWidth() - getMeasuredWidth());
        }
        params.y = location[1] + atView.getHeight();
        if (params.y + getMeasuredHeight() > dm.heightPixels) {
            params.y = Math.max(0, location[1] - getMeasuredHeight());
        }
    }
}
