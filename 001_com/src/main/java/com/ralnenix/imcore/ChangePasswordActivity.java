package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.SubmitEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改密码：原密码 + 两次新密码，本地检查后提交，结果由 SubmitEvent 返回
 */
public class ChangePasswordActivity extends BaseActivity {

    private String TAG = ChangePasswordActivity.class.getSimpleName();

    private EditText oldPasswordED;
    private EditText newPasswordED;
    private EditText confirmPasswordED;
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        EventBus.getDefault().register(this);
        oldPasswordED = (EditText) findViewById(R.id.old_password);
        newPasswordED = (EditText) findViewById(R.id.new_password);
        confirmPasswordED = (EditText) findViewById(R.id.confirm_password);
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");

        setTitleName("修改密码");
        setRightTitle("确定");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    // 依次检查，只提示第一个不通过的
    private void submit() {
        new ToolUtil().hideSoftKeyboard(this);
        String oldPassword = oldPasswordED.getText().toString();
        String newPassword = newPasswordED.getText().toString();
        String confirmPassword = confirmPasswordED.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            MyToast.showShortToast(this, "原密码不能为空");
            return;
        } else if (TextUtils.isEmpty(newPassword)) {
            MyToast.showShortToast(this, "新密码不能为空");
            return;
        } else if (!newPassword.equals(confirmPassword)) {
            MyToast.showShortToast(this, "2次密码不相同");
            return;
        } else if (!new ToolUtil().isPassword(newPassword)) {
            MyToast.showShortToast(this, "密码规则为：字母开头，6-16位字母和数字组合");
            return;
        }
        if (loginData == null || loginData.getContent() == null) {
            MyToast.showShortToast(this, "请先登录");
            return;
        }
        NetProfessionManager.updateUserPassword(loginData.getContent().getUserId(), oldPassword, newPassword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, "json: " + responseBody);
            BaseBean baseBean = new Gson().fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());
            if (baseBean != null) {
                if (baseBean.code == 200) {
                    MyToast.showShortToast(this, "修改成功");
                    finish();
                } else {
                    MyToast.showShortToast(this, baseBean.msg);
                }
            }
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
