package com.ralnenix.imcore;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prisalix.UCSManager;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.util.Notifier;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 被迫下线：接口返回 301(此账号已在其他设备登录)时由 ToolUtil.outlogin() 打开。
 * 进入即断开消息连接、清掉已失效的登录 token，提示用户，确定(或返回键)后回到登录页。
 */
public class IMLoginOutActivity extends BaseActivity {

    // 几个请求同时返回 301 时只显示一个下线页
    private static boolean isShowing = false;
    private boolean isOwner = false;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isShowing) {
            finish();
            return;
        }
        isShowing = true;
        isOwner = true;
        setContentView(R.layout.activity_im_login_out);
        mContext = this;
        setNoTitleBar();
        logout();

        findViewById(R.id.btn_relogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    /**
     * 本机下线：对讲、消息连接、通知；登录状态置为未登录，失效的 token 不再发给服务器
     */
    private void logout() {
        if (IntercomMainService.isRunning(mContext)) {    //对讲服务运行时先发送通知
            EventBus.getDefault().post(new IntercomMainEvent(IntercomMainEvent.FINISH_MAIN, ""));
        }
        UCSManager.disconnect();
        Notifier.getInstance().cleanAll();
        UserInfo currentLoginUser = UserInfoDBManager.getInstance().getCurrentLoginUser();
        if (currentLoginUser != null) {
            currentLoginUser.setLoginStatus(0);
            UserInfoDBManager.getInstance().update(currentLoginUser);
        }
        PreferencesManager.getSingleInstance().putData("loginToken", "", "loginToken");
    }

    // 登录页以新任务打开，主界面等页面一并关闭
    private void toLogin() {
        new ToolUtil().loginSelection(mContext);
        finish();
    }

    @Override
    public void onBackPressed() {
        toLogin();
    }

    @Override
    protected void onDestroy() {
        if (isOwner) {
            isShowing = false;
        }
        super.onDestroy();
    }
}
