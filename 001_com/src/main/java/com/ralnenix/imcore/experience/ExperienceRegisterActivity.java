package com.ralnenix.imcore.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.CheckGroupCodeEvent;
import com.ralnenix.event.CheckVerificationCodeEvent;
import com.ralnenix.event.RegisterEvent;
import com.ralnenix.event.VerificationCodeEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.AddUnits;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.StringUtils;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册：姓名、手机号(短信验证码)、密码和部门编码。
 * 依次 校验验证码 → 校验部门编码 → 注册；注册成功即登录，保存登录信息后到注册完成页。
 */
public class ExperienceRegisterActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ExperienceRegisterActivity";
    // 注册用的短信类型(登录为 "2")
    private static final String SMS_TYPE_REGISTER = "1";
    // 本页短信结果的 VerificationCodeEvent 类型(登录页用 "3")
    private static final String VERI_CODE_EVENT_TYPE = "4";
    // 注册方式：用部门编码加入部门
    private static final String REGISTER_TYPE_GROUP_CODE = "1";
    private static final int VERI_CODE_SPAN = 60;

    // 注册的步骤，只处理本页正在等待的答复
    private static final int STEP_IDLE = 0;
    private static final int STEP_CHECK_CODE = 1;
    private static final int STEP_CHECK_GROUP = 2;
    private static final int STEP_REGISTER = 3;

    private EditText edtRealName;
    protected EditText edtPhone;
    private EditText verificationCode;
    private TextView btnObtainVeriCode;
    private EditText password;
    private EditText confirmPassword;
    private EditText edtGroupCode;
    private Button btnRegister;

    private Context mContext;
    private Gson mGson = new Gson();
    private CountDownTimer countDownTimer;
    private boolean isWaitingSms = false;
    private int step = STEP_IDLE;

    private String realName;
    private String phoneNum;
    private String passwordContent;
    private String groupCode;
    private String AES_KEY;
    private String AESKEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_register);
        mContext = this;
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setTitleName("注册");
        edtRealName = (EditText) findViewById(R.id.edt_real_name);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        verificationCode = (EditText) findViewById(R.id.verification_code);
        btnObtainVeriCode = (TextView) findViewById(R.id.btn_obtain_veri_code);
        password = (EditText) findViewById(R.id.password);
        confirmPassword = (EditText) findViewById(R.id.confirm_password);
        edtGroupCode = (EditText) findViewById(R.id.edt_group_code);
        btnRegister = (Button) findViewById(R.id.btn_register);
        btnObtainVeriCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        //注册接口需要签名：AES密钥用RSA公钥加密，答复用该AES密钥解密
        AES_KEY = AESUtils.generateKey();
        try {
            AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_obtain_veri_code:
                obtainVeriCode();
                break;
            case R.id.btn_register:
                register();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void obtainVeriCode() {
        if (!NetWorkTools.isNetWorkConnect(mContext)) {
            MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            MyToast.showLoginToast(mContext, "手机号码不能为空");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            MyToast.showLoginToast(mContext, "请输入正确的手机号码");
            return;
        }
        isWaitingSms = true;
        NetProfessionManager.sendSms(phone, SMS_TYPE_REGISTER, VERI_CODE_EVENT_TYPE);
        startCountback();
    }

    /**
     * 检查输入后先校验短信验证码
     */
    private void register() {
        new ToolUtil().hideSoftKeyboard(this);
        if (!NetWorkTools.isNetWorkConnect(mContext)) {
            MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
            return;
        }
        realName = edtRealName.getText().toString().trim();
        phoneNum = edtPhone.getText().toString().trim();
        String code = verificationCode.getText().toString().trim();
        passwordContent = password.getText().toString();
        String confirm = confirmPassword.getText().toString();
        groupCode = edtGroupCode.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            MyToast.showLoginToast(mContext, "姓名不能为空");
            return;
        }
        if (!StringUtils.isPhoneNumber(phoneNum)) {
            MyToast.showLoginToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            MyToast.showLoginToast(mContext, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(passwordContent)) {
            MyToast.showLoginToast(mContext, "密码不能为空");
            return;
        }
        if (!passwordContent.equals(confirm)) {
            MyToast.showLoginToast(mContext, "2次密码不相同");
            return;
        }
        if (!new ToolUtil().isPassword(passwordContent)) {
            MyToast.showLoginToast(mContext, "密码规则为：字母开头，6-16位字母和数字组合");
            return;
        }
        if (TextUtils.isEmpty(groupCode)) {
            MyToast.showLoginToast(mContext, "请输入部门编码");
            return;
        }
        step = STEP_CHECK_CODE;
        showCreateProgress();
        NetProfessionManager.checkVerificationCode(phoneNum, code);
    }

    // 某一步失败：停在本页，可改后重试
    private void stopRegister(String msg) {
        step = STEP_IDLE;
        closeCreateProgress();
        MyToast.showLoginToast(mContext, TextUtils.isEmpty(msg) ? "注册失败" : msg);
    }

    //验证码下发结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationCodeEvent(VerificationCodeEvent event) {
        if (!VERI_CODE_EVENT_TYPE.equals(event.getType()) || !isWaitingSms) {
            return;
        }
        isWaitingSms = false;
        try {
            BaseBean baseBean = mGson.fromJson(event.getResponseBody(), new TypeToken<BaseBean>() {
            }.getType());
            if (baseBean != null && baseBean.code == 200) {
                MyToast.showShortToast(this, "验证码下发成功,请注意查收");
            } else {
                enableVeriCodeBtn();
                MyToast.showShortToast(this, baseBean != null ? baseBean.msg : "验证码获取失败");
            }
        } catch (Exception e) {
            enableVeriCodeBtn();
            e.printStackTrace();
        }
    }

    //验证码校验结果，通过后校验部门编码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckVerificationCodeEvent(CheckVerificationCodeEvent event) {
        if (step != STEP_CHECK_CODE) {
            return;
        }
        try {
            BaseBean baseBean = mGson.fromJson(event.getResponseBody(), new TypeToken<BaseBean>() {
            }.getType());
            if (baseBean != null && baseBean.code == 200) {
                step = STEP_CHECK_GROUP;
                NetProfessionManager.checkGroupCode(groupCode);
            } else {
                stopRegister(baseBean != null ? baseBean.msg : "验证码校验失败");
            }
        } catch (Exception e) {
            stopRegister("验证码校验失败");
            e.printStackTrace();
        }
    }

    //部门编码校验结果(content 为该部门)，通过后注册
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckGroupCodeEvent(CheckGroupCodeEvent event) {
        if (step != STEP_CHECK_GROUP) {
            return;
        }
        try {
            AddUnits unit = mGson.fromJson(event.getResponseBody(), new TypeToken<AddUnits>() {
            }.getType());
            if (unit != null && unit.code == 200 && unit.getContent() != null) {
                step = STEP_REGISTER;
                NetProfessionManager.register(realName, phoneNum, passwordContent, REGISTER_TYPE_GROUP_CODE,
                        "", unit.getContent().getGroupName(), groupCode, AESKEY);
            } else {
                stopRegister(unit != null && unit.code != 200 ? unit.msg : "部门编码不存在");
            }
        } catch (Exception e) {
            stopRegister("部门编码校验失败");
            e.printStackTrace();
        }
    }

    //注册结果：content 是用本页 AES 密钥加密的登录信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterEvent event) {
        if (step != STEP_REGISTER) {
            return;
        }
        try {
            Other other = mGson.fromJson(event.getResponseBody(), new TypeToken<Other>() {
            }.getType());
            if (other == null || other.code != 200) {
                stopRegister(other != null ? other.msg : null);
                return;
            }
            String content = AESUtils.decryptAes(AES_KEY, other.getContent());
            LoginData.ContentBean contentBean = mGson.fromJson(content, new TypeToken<LoginData.ContentBean>() {
            }.getType());
            if (contentBean == null) {
                stopRegister("获取登录数据失败");
                return;
            }
            LoginData loginData = new LoginData();
            loginData.setContent(contentBean);
            loginData.setCode(other.code);
            loginData.setMsg(other.msg);
            PreferencesManager.getSingleInstance().putModleData("loginBean", loginData, "loginBean");
            PreferencesManager.getSingleInstance().putData("loginToken", contentBean.getToken(), "loginToken");
            Log.d(TAG, "注册成功 " + contentBean.getUserId());
            getSharedPreferences("UCS_DEMO", Context.MODE_PRIVATE).edit().putString("UCS_ACCOUNT_INDEX", phoneNum).commit();

            step = STEP_IDLE;
            closeCreateProgress();
            MyToast.showShortToast(this, "注册成功");
            new ToolUtil().startActivityUtil(mContext, new Intent(mContext, ExperienceRegisterCompleteActivity.class));
            finish();
        } catch (Exception e) {
            stopRegister("注册失败");
            e.printStackTrace();
        }
    }

    /**
     * 验证码按钮倒计时
     */
    private void startCountback() {
        btnObtainVeriCode.setClickable(false);
        btnObtainVeriCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        countDownTimer = new CountDownTimer(VERI_CODE_SPAN * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnObtainVeriCode.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                enableVeriCodeBtn();
            }
        }.start();
    }

    private void enableVeriCodeBtn() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        btnObtainVeriCode.setText(getString(R.string.obtain_veri_code));
        btnObtainVeriCode.setTextColor(getResources().getColor(R.color.color_4188f2));
        btnObtainVeriCode.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
