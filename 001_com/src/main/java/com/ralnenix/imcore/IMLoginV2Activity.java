package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.event.FinishEvent;
import com.ralnenix.event.LoginEvent;
import com.ralnenix.event.ToastEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.userdata.LoginHandler;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.RestTools;
import com.ralnenix.tools.StringUtils;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机号 + 密码登录(V2)。REST 登录成功后交给 LoginHandler 连接消息服务器；
 * 服务器答复账号不存在时发消息 6，转到注册页 IMRegisterV2Activity 并带上手机号。
 */
public class IMLoginV2Activity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "IMLoginV2Activity";
    // 服务器对未注册手机号的答复
    private static final String MSG_NOT_REGISTERED = "该账号不存在";

    private EditText edtPhone;
    private EditText password;
    private Button btnLogin;

    private Context mContext;
    private Handler mHandler;
    private Gson mGson = new Gson();
    private PreferencesManager sp = PreferencesManager.getSingleInstance();

    private String phoneNum;
    private String AES_KEY;
    private String AESKEY;
    // 只处理本页在前台时发出的登录的结果
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_login_v2);
        mContext = this;
        EventBus.getDefault().register(this);
        setNoTitleBar();
        initView();
        initHandler();
    }

    private void initView() {
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        password = (EditText) findViewById(R.id.password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);

        //生成AES密钥，用RSA公钥加密后作为签名
        AES_KEY = AESUtils.generateKey();
        try {
            AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //数据库中处于已登录状态的用户置成非登录状态
        UserInfo currentLoginUser = UserInfoDBManager.getInstance().getCurrentLoginUser();
        if (currentLoginUser != null) {
            currentLoginUser.setLoginStatus(0);
            UserInfoDBManager.getInstance().update(currentLoginUser);
        }
        UserInfo user = UserInfoDBManager.getInstance().getDefaultLoginUser(false);
        if (user != null && !TextUtils.isEmpty(user.getAccount())) {
            edtPhone.setText(user.getAccount());
            edtPhone.setSelection(user.getAccount().length());
        }
    }

    private void initHandler() {
        mHandler = new LoginHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1:
                        closeProgressDialog();
                        btnLogin.setClickable(true);
                        break;
                    case 6://不存在此账户，需要进行注册
                        closeProgressDialog();
                        stopLoginTimer();
                        btnLogin.setClickable(true);
                        Intent intent = new Intent(mContext, IMRegisterV2Activity.class);
                        intent.putExtra("phoneNum", phoneNum);
                        new ToolUtil().startActivityUtil(mContext, intent);
                        break;
                    case 8:
                        showProgressDialog();
                        startLoginTimer();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_login) {
            super.onClick(view);
            return;
        }
        new ToolUtil().hideSoftKeyboard(this);
        if (!NetWorkTools.isNetWorkConnect(mContext)) {
            MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
            return;
        }
        phoneNum = edtPhone.getText().toString().trim();
        final String pwd = password.getText().toString();
        if (StringUtils.isEmpty(phoneNum)) {
            MyToast.showLoginToast(mContext, "手机号不能为空");
            return;
        }
        if (!StringUtils.isPhoneNumber(phoneNum)) {
            MyToast.showLoginToast(mContext, "请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            MyToast.showLoginToast(mContext, "请输入密码");
            return;
        }
        btnLogin.setClickable(false);
        getSharedPreferences("UCS_DEMO", Context.MODE_PRIVATE).edit().putString("UCS_ACCOUNT_INDEX", phoneNum).commit();
        mHandler.sendEmptyMessage(8);

        // 先启动消息服务，1 秒后再登录
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(getApplicationContext(), ConnectionService.class));
                } else {
                    startService(new Intent(getApplicationContext(), ConnectionService.class));
                }
                getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).edit().putString("UCS_LYFILEADDRESS", RestTools.FILEURL).commit();
                NetProfessionManager.login(phoneNum, pwd, "", "4", AESKEY);
            }
        }, 1000);
    }

    /**
     * 登录结果：content 是用本页 AES 密钥加密的 LoginData.ContentBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetlogin(LoginEvent event) {
        try {
            if (!isShow) {
                return;
            }
            Other other = mGson.fromJson(event.getResponseBody(), new TypeToken<Other>() {
            }.getType());
            if (other == null) {
                return;
            }
            if (other.code != 200) {
                if (MSG_NOT_REGISTERED.equals(other.msg)) {
                    mHandler.sendEmptyMessage(6);
                } else {
                    mHandler.sendEmptyMessage(-1);
                    MyToast.showLoginToast(mContext, other.msg);
                }
                return;
            }
            String content = AESUtils.decryptAes(AES_KEY, other.getContent());
            LoginData.ContentBean contentBean = mGson.fromJson(content, new TypeToken<LoginData.ContentBean>() {
            }.getType());
            if (contentBean == null) {
                mHandler.sendEmptyMessage(-1);
                MyToast.showShortToast(this, "获取登录数据失败");
                return;
            }
            LoginData loginData = new LoginData();
            loginData.setContent(contentBean);
            loginData.setCode(other.code);
            loginData.setMsg(other.msg);
            sp.putModleData("loginBean", loginData, "loginBean");
            sp.putData("loginToken", contentBean.getToken(), "loginToken");
            Log.d(TAG, "获取token成功");

            RestTools.mToken = contentBean.getImToken();
            RestTools.mNickName = contentBean.getRealName();
            RestTools.mPhoneNum = phoneNum;

            Message message = mHandler.obtainMessage(3);
            Bundle bundle = new Bundle();
            bundle.putString("imtoken", contentBean.getImToken());
            message.setData(bundle);
            mHandler.sendMessage(message);
        } catch (Exception e) {
            mHandler.sendEmptyMessage(-1);
            e.printStackTrace();
        }
    }

    //监听登录报错
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        LoginHandler.closeProgressDialog();
        btnLogin.setClickable(true);
        if (!TextUtils.isEmpty(event.getMessage())) {
            MyToast.showShortToast(this, event.getMessage());
        } else {
            MyToast.showShortToast(this, "登陆失败");
        }
    }

    //登录成功后关闭本页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        if (TextUtils.isEmpty(event.getFinish())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
