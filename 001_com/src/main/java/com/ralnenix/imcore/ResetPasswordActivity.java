/*
 * Lets a user set a new password for the phone number passed in the intent. The confirm text in
 * the title bar checks both fields in a fixed order and only then calls updateUserPwd. The server
 * reply arrives as a SubmitEvent on the main thread; code 200 shows a toast and closes the screen,
 * any other code shows the server message.
 */
package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.SubmitEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.reset_passwordED)
    EditText resetPasswordED;
    @BindView(R.id.confirm_passwordED)
    EditText confirmPasswordED;
    /**
     * Account key sent with the new password; it comes only from the launching intent.
     */
    private String phoneNum;
    private String TAG=ResetPasswordActivity.class.getSimpleName();
    private String resetPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // Must be registered before confirm is tapped, or the SubmitEvent reply is not received.
        EventBus.getDefault().register(this);
        phoneNum = getIntent().getStringExtra("phoneNum");
        initView();
    }

    private void initView() {
        title.setText("忘记密码");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确定");
    }

    @OnClick({R.id.im_back, R.id.right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                this.finish();
                break;
            case R.id.right_text:
                // Checks run in order and stop at the first failure: new password empty, confirm
                // empty, the two differ, then the format rule.
                resetPassword = resetPasswordED.getText().toString();
                confirmPassword = confirmPasswordED.getText().toString();
                if (TextUtils.isEmpty(resetPassword)) {
                    MyToast.showShortToast(this, "重置密码不能为空");
                    return;
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    MyToast.showShortToast(this, "确认密码不能为空");
                    return;
                } else if (!resetPassword.equals(confirmPassword)) {
                    MyToast.showShortToast(this, "2次密码不相同");
                    return;
                } else if (!new ToolUtil().isPassword(confirmPassword)) {
                    MyToast.showShortToast(this, "密码规则为：字母开头，6-16位字母、数字或特殊字符组合");
                    return;
                }
                // The reply is handled in onSubmitEvent.
                NetProfessionManager.updateUserPwd(phoneNum,resetPassword);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so no reply reaches a screen being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent event) {
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, "json: " + responseBody);
            BaseBean baseBean = new Gson().fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());
            // A null parse result is skipped silently; parse errors fall to the catch and are only
            // logged.
            if (baseBean!=null){
                if (baseBean.code==200){
                    MyToast.showShortToast(this, "修改成功");
                    this.finish();
                }else{
                    MyToast.showShortToast(this, baseBean.msg);
                }
            }
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }
}
