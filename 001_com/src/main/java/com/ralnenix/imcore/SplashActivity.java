/*
 * Entry screen that waits two seconds, then opens the chat screen if a logged-in user is stored,
 * or the login-selection flow otherwise. It finishes itself in both cases. The status bar is
 * styled first, through three overridable hooks. A launcher start into a task that already has
 * other activities ends this screen at once.
 */
package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.util.StatusBarUtil;
import com.ralnenix.util.ToolUtil;

public class SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏样式
        setStatusBar();
        /* 如果不是在任务栈的根部，且是从桌面图标启动的，直接结束 */
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        //非全屏模式下让内容视图适配系统窗口
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            View paddingView = ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
            if(paddingView!=null&&!isUseFullScreenMode()){
                paddingView.setFitsSystemWindows(true);
            }
        }
        // The logged-in user is read once, before the delay, so the choice of screen uses the
        // state at startup.
        final UserInfo userInfo = UserInfoDBManager.getInstance().getCurrentLoginUser();
        setContentView(R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
        if (userInfo != null) {
            // Both branches use the same 2000 ms delay and finish the splash after starting the
            // next screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMChatActivity.actionStart(SplashActivity.this,true);
                    SplashActivity.this.finish();
                }
            }, 2000);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToolUtil toolUtil = new ToolUtil();
                    toolUtil.loginSelection(SplashActivity.this);
                    SplashActivity.this.finish();
                }
            }, 2000);
        }

    }

    /**
     * 设置状态栏显示
     */
    public void setStatusBar(){
        // Styling is applied only on API 23 and later; older versions keep the theme's status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(isUseFullScreenMode()){
                StatusBarUtil.transparencyBar(this);
            }else{
                StatusBarUtil.setStatusBarColor(this,setStatusBarColor());
            }
            if(isUserLightMode()){
                StatusBarUtil.setLightStatusBar(this,true);
            }

        }
    }

    /**
     * 是否使用全屏模式
     */
    protected boolean isUseFullScreenMode(){
        // Returning false makes setStatusBar colour the bar instead of making it transparent.
        return false;
    }

    /**
     * 是否使用亮色状态栏模式
     */
    protected boolean isUserLightMode(){
        return true;
    }

    /**
     * 设置状态栏背景颜色
     */
    protected int setStatusBarColor(){
        // This returns a colour resource id, not a resolved colour value.
        return R.color.comm_transparent_00;
    }

}
