package com.ralnenix.imcore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisalix.UCSManager;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.UnregisterUserAccountEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.Notifier;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号与安全：修改密码、设置密保问题、注销账号
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AccountSecurityActivity";
    private static final int REQUEST_SAFE_QUESTION = 1;

    private Context mContext;
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        mContext = this;
        EventBus.getDefault().register(this);
        setTitleName("账号与安全");
        findViewById(R.id.rl_change_password).setOnClickListener(this);
        findViewById(R.id.rl_safe_question).setOnClickListener(this);
        findViewById(R.id.rl_unregister).setOnClickListener(this);
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_change_password:
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.rl_safe_question:
                startActivityForResult(new Intent(mContext, SafeQuestionActivity.class), REQUEST_SAFE_QUESTION);
                break;
            case R.id.rl_unregister:
                unregisterDialog();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void unregisterDialog() {
        if (loginData == null || loginData.getContent() == null) {
            MyToast.showShortToast(mContext, "请先登录");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("注销账号")
                .setMessage("注销后该账号的信息将被删除且无法恢复，确定注销吗？")
                .setPositiveButton(getResources().getString(R.string.bt_dialog_sure), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        showCreateProgress();
                        NetProfessionManager.unregisterUserAccount(loginData.getContent().getUserId());
                    }
                })
                .setNegativeButton(getResources().getString(R.string.btnCancel), null);
        builder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SAFE_QUESTION && resultCode == RESULT_OK
                && data != null && "true".equals(data.getStringExtra("login"))) {
            MyToast.showShortToast(mContext, "密保问题设置成功");
        }
    }

    //注销结果：成功后清掉本机的登录信息，回到登录页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnregisterUserAccountEvent(UnregisterUserAccountEvent event) {
        closeCreateProgress();
        try {
            String json = event.getResponseBody();
            Log.d(TAG, "json: " + json);
            BaseBean baseBean = new Gson().fromJson(json, new TypeToken<BaseBean>() {
            }.getType());
            if (baseBean == null) {
                return;
            }
            if (baseBean.code != 200) {
                MyToast.showShortToast(mContext, baseBean.msg);
                return;
            }
            if (IntercomMainService.isRunning(mContext)) {    //对讲服务运行时先发送通知
                EventBus.getDefault().post(new IntercomMainEvent(IntercomMainEvent.FINISH_MAIN, ""));
            }
            UCSManager.disconnect();
            UserInfoDBManager.getInstance().deleteById(loginData.getContent().getPhoneNum());
            PreferencesManager.getSingleInstance().putModleData("loginBean", null, "loginBean");
            PreferencesManager.getSingleInstance().putData("loginToken", "", "loginToken");
            Notifier.getInstance().cleanAll();
            MyToast.showShortToast(mContext, "账号已注销");
            new ToolUtil().loginSelection(mContext);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
