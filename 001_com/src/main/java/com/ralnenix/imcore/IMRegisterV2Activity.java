package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;

import com.ralnenix.imcore.experience.ExperienceRegisterActivity;

/**
 * 登录时账号不存在(LoginHandler 消息 6)打开的注册页：带入登录页输入的手机号("phoneNum")，
 * 其余与注册页相同。
 */
public class IMRegisterV2Activity extends ExperienceRegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phoneNum = getIntent().getStringExtra("phoneNum");
        if (!TextUtils.isEmpty(phoneNum)) {
            edtPhone.setText(phoneNum);
            edtPhone.setSelection(phoneNum.length());
        }
    }
}
