package com.ralnenix.util.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralnenix.model.LoginData;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.sp.PreferencesManager;

/**
 * 文件柜页面的水印层：盖在Activity内容之上（不拦截点击），显示当前用户姓名、手机号和时间
 */
public class ChatView {

    private Context mContext;
    private WaterMarkViews markView;

    public ChatView(Context context) {
        mContext = context;
    }

    /**
     * 显示水印，第一次显示时加到Activity的内容层上
     */
    public void show() {
        if (markView == null) {
            if (!(mContext instanceof Activity)) {
                return;
            }
            ViewGroup content = ((Activity) mContext).findViewById(android.R.id.content);
            if (content == null) {
                return;
            }
            markView = new WaterMarkViews(mContext);
            LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            if (loginData != null && loginData.getContent() != null) {
                markView.setUserName(loginData.getContent().getRealName(), new TimeUtil().getTime(), loginData.getContent().getPhoneNum());
            }
            content.addView(markView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        markView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (markView != null) {
            markView.setVisibility(View.GONE);
        }
    }

    /**
     * 移除水印
     */
    public void destory() {
        if (markView != null) {
            ViewGroup parent = (ViewGroup) markView.getParent();
            if (parent != null) {
                parent.removeView(markView);
            }
            markView = null;
        }
    }
}
