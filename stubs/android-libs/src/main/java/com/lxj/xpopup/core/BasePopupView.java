// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): a popup whose content is this view, shown in a dialog window.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 子类给出 getImplLayoutId() 的布局，或在 onCreate() 里自己加 View；show() 时放进一个对话框窗口显示。
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private Dialog mDialog;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * 弹窗内容的布局，0 表示没有布局
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * 内容加入后调用一次，子类在这里找控件、填数据
     */
    protected void onCreate() {
    }

    /**
     * 显示前调整窗口位置
     */
    protected void doAttach(WindowManager.LayoutParams params) {
    }

    public BasePopupView show() {
        if (mDialog == null) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            mDialog = new Dialog(getContext());
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(this);
            mDialog.setCanceledOnTouchOutside(true);
        }
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        doAttach(params);
        if (popupInfo.hasShadowBg) {
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        window.setAttributes(params);
        mDialog.show();
        return this;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public boolean isShow() {
        return mDialog != null && mDialog.isShowing();
    }
}
