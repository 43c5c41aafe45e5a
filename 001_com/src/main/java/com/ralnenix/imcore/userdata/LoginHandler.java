package com.ralnenix.imcore.userdata;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.prisalix.UCSManager;
import com.prisalix.data.UcsReason;
import com.prisalix.listener.ILoginListener;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.UserSettingsDbManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.db.domain.UserSetting;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.event.FinishEvent;
import com.ralnenix.event.ToastEvent;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.model.LoginData;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 登录流程的消息处理：REST 登录成功后(消息 3，带 imtoken)连接 IM 服务器，
 * 成功则保存账号、打开主界面并关闭登录页，失败则提示。
 * 其余消息(-1 关闭加载框，8 显示加载框并计时…)由各登录页自行处理。
 */
public class LoginHandler extends Handler {

    private static final String TAG = "LoginHandler";

    // 登录超时
    private static final long LOGIN_TIMEOUT = 30 * 1000;

    // 加载框显示在最近创建 LoginHandler 的页面上
    private static WeakReference<Activity> mActivityRef;

    private static LoadingDialog mProgressDialog;

    private final Activity mActivity;

    private final Runnable mLoginTimeout = new Runnable() {
        @Override
        public void run() {
            Log.w(TAG, "登录超时");
            EventBus.getDefault().post(new ToastEvent("登录超时，请重试"));
            sendEmptyMessage(-1);
        }
    };

    public LoginHandler(Activity activity) {
        super(Looper.getMainLooper());
        mActivity = activity;
        mActivityRef = new WeakReference<Activity>(activity);
    }

    public static void showProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
            return;
        }
        Activity activity = mActivityRef == null ? null : mActivityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new LoadingDialog(activity, "登录中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void closeProgressDialog() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    closeProgressDialog();
                }
            });
            return;
        }
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mProgressDialog = null;
        }
    }

    public void startLoginTimer() {
        removeCallbacks(mLoginTimeout);
        postDelayed(mLoginTimeout, LOGIN_TIMEOUT);
    }

    public void stopLoginTimer() {
        removeCallbacks(mLoginTimeout);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 3) {
            connectIm(msg.getData().getString("imtoken"));
        }
    }

    /**
     * 用 IM token 连接消息服务器，结果在主线程回调
     */
    private void connectIm(final String imToken) {
        if (TextUtils.isEmpty(imToken)) {
            onLoginFailed("获取登录信息失败");
            return;
        }
        UCSManager.connect(imToken, new ILoginListener() {
            @Override
            public void onLogin(UcsReason reason) {
                if (reason != null && reason.getReason() == 0) {
                    onLoginSuccess(imToken);
                } else {
                    int code = reason == null ? -1 : reason.getReason();
                    Log.w(TAG, "IM 登录失败：" + code);
                    onLoginFailed("连接消息服务器失败(" + code + ")");
                }
            }
        });
    }

    private void onLoginSuccess(String imToken) {
        stopLoginTimer();
        String account = RestTools.mPhoneNum;
        if (TextUtils.isEmpty(account)) {
            LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            if (loginData != null && loginData.getContent() != null) {
                account = loginData.getContent().getPhoneNum();
            }
        }
        if (!TextUtils.isEmpty(account)) {
            saveUser(account, imToken);
        }
        closeProgressDialog();
        IMChatActivity.actionStart(mActivity, true);
        EventBus.getDefault().post(new FinishEvent(""));
    }

    private void onLoginFailed(String message) {
        stopLoginTimer();
        EventBus.getDefault().post(new ToastEvent(message));
        sendEmptyMessage(-1);
    }

    /**
     * 该账号记为当前登录账号(其他账号置为未登录)，并保存它的 IM token
     */
    private void saveUser(String account, String imToken) {
        UserInfoDBManager userDb = UserInfoDBManager.getInstance();
        List<UserInfo> users = userDb.getAll();
        for (UserInfo user : users) {
            if (user.getLoginStatus() == 1 && !account.equals(user.getAccount())) {
                user.setLoginStatus(0);
                userDb.update(user);
            }
        }
        UserInfo userInfo = userDb.getById(account);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setAccount(account);
            // 不保存密码：下次登录使用输入的密码
            userInfo.setVeriCode("");
        }
        userInfo.setLoginStatus(1);
        userInfo.setLoginTime(System.currentTimeMillis());
        userDb.insert(userInfo);

        UserSetting setting = new UserSetting();
        setting.setAccount(account);
        setting.setToken(imToken);
        UserSettingsDbManager.getInstance().insert(setting);
    }
}
