/*
 * Runs the phone-number login screen. Password or SMS-code login starts only after a one-time
 * consent dialog is accepted, or at once if consent was stored earlier. Setup generates an AES key
 * for this screen and sends its RSA-encrypted form with each login request, so the AES key can
 * later decrypt the login response. A login tap validates the input, starts ConnectionService and,
 * one second later, calls NetProfessionManager.login. In dual-system mode some device brands first
 * install or launch a bundled plugin APK. Server replies arrive as EventBus events handled on the
 * main thread, while mHandler turns numbered messages into progress-dialog and button-state
 * changes.
 */
package com.ralnenix.imcore.experience;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altania.Huawei_SecurityControl;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.event.FinishEvent;
import com.ralnenix.event.LoginEvent;
import com.ralnenix.event.ToastEvent;
import com.ralnenix.event.UpdateEvent;
import com.ralnenix.event.VerificationCodeEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.IMRegisterV2Activity;
import com.ralnenix.imcore.IpSettingActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.UrlConfigurationActivity;
import com.ralnenix.imcore.WebPolicyActivity;
import com.ralnenix.imcore.userdata.LoginHandler;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.Problem;
import com.ralnenix.model.UpdateBean;
import com.ralnenix.mydefineview.EditTextWithClearImg;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.tools.RestTools;
import com.ralnenix.tools.StringUtils;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.AppUtil;
import com.ralnenix.util.Common;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExperienceLoginActivity extends BaseActivity {

    @BindView(R.id.imv_logo)
    ImageView imvLogo;
    @BindView(R.id.edt_phone)
    EditTextWithClearImg edtPhone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.btn_obtain_veri_code)
    TextView btnObtainVeriCode;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.policy)
    TextView policy;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.rl_verification)
    RelativeLayout rlVerification;
    @BindView(R.id.password_login)
    TextView passwordLogin;
    @BindView(R.id.verification_login)
    TextView verificationLogin;
    @BindView(R.id.address_setting)
    ImageView addressSetting;
    /**
     * Tag for Logcat output and for LogUtil.writeToFile entries.
     */
    private static String TAG = "ExperienceLoginActivity";
    @BindView(R.id.verification_line)
    View verificationLine;

    PermissionListener permissionListener = null;
    private Context mContext;

    private Gson mGson = new Gson();
    /**
     * Set to true only in onGetlogin, after a code-200 response that carries content.
     */
    private boolean isLogin = false;          // 登录是否成功
    private boolean isActivated = false;     // 激活是否成功
    /**
     * Built in initData, so it is null until the consent path has run initView and initData; the
     * login flow, openApk's delayed threads and onGetlogin all post to it.
     */
    private Handler mHandler;

    /**
     * Read again from the phone field on every login or SMS tap. Message 6 forwards it to the
     * registration screen, and a successful login copies it into RestTools.mPhoneNum.
     */
    private String phoneNum;
    /**
     * Holds the password chosen on the login tap so the one-second-delayed runnable sends that
     * value.
     */
    private String passwordContent;
    private Problem problem;
    private UserInfo user;
    /**
     * Rebuilt on every login response from the outer reply's code and msg plus the decrypted
     * content.
     */
    LoginData loginData;
    Handler handler = new Handler();
    /**
     * Seconds left in the SMS countdown; the countdown runnable decrements it once per tick.
     */
    private int countbackTime;  //验证码倒计时时间
    /**
     * Countdown length in seconds that startCountback loads into countbackTime.
     */
    private static int VERI_CODE_SPAN = 60;

    private PreferencesManager preferencesManager;
    /**
     * Empty until openApk has launched an installer, after which it is "true" both here and in
     * preferences; installApp reads it to decide whether to check for an existing plugin first.
     */
    private String plug_in_installation;


    /**
     * num, currentTime and maxTime drive the hidden logo gesture: num counts presses that fall
     * within maxTime milliseconds of the first press, which currentTime records.
     */
    private int num = 0;
    private long currentTime = 0;
    private long maxTime = 2000;
    private PreferencesManager sp = PreferencesManager.getSingleInstance();
    /**
     * Also sent as the login type in NetProfessionManager.login, and it decides whether the login
     * tap requires the password or the SMS code.
     */
    private String loginType = "4";//4：密码登录 5：验证码登录
    /**
     * Filled from the code field on each login tap and sent even in password mode.
     */
    private String smCode = "";
    private boolean isBack;

    private static int LOGIN_RESULT_CODE = 100;
    //保存用户是否已同意用户协议的key
    private String userAgreement;
    /**
     * Plain AES key generated in initView; onGetlogin uses it to decrypt the login response
     * content, so it must be the key whose RSA form went out as AESKEY.
     */
    private String AES_KEY;
    /**
     * RSA-encrypted form of AES_KEY that is passed to every login call; if encryption throws, it
     * keeps its earlier value, which is null on first use.
     */
    private String AESKEY;

    /**
     * With this empty array, requestRuntimePermissions finds nothing to request and calls
     * onGranted at once.
     */
    String[] mPermissions = {};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_login);
        mContext = this;
        // Views must be bound before initDialog, because initView and initData may run from it and
        // touch those views.
        ButterKnife.bind(this);
        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        EventBus.getDefault().register(this);

        // Either runs initView and initData now, or shows the consent dialog and runs them only
        // after the user accepts.
        initDialog();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void requestRuntimePermissions(String[] mPermissions, PermissionListener permissionListener) {
        // Collects only the permissions not yet granted, so already-granted ones are never
        // requested again.
        List<String> permissions = new ArrayList<>();
        // Stored so onRequestPermissionsResult can reach the same listener after the system
        // prompt.
        this.permissionListener = permissionListener;
        for (String permission : mPermissions) {
            //没有授权的存入集合
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }
        // If nothing is missing, onGranted runs synchronously; otherwise the result comes back
        // through onRequestPermissionsResult with request code 0.
        if (!permissions.isEmpty()) {
            //未授权申请授权
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 0);
        } else {
            //已全部授权
            permissionListener.onGranted();
        }

    }

    /**
     * permissions：所有permission
     * grantResults：允许和拒绝的集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        List<String> deniedPermission = new ArrayList<>();

        // Only request code 0, the one used above, reaches the listener; other codes are ignored.
        if (requestCode == 0) {
            for (int i = 0; i < permissions.length; i++) {
                //收集未授权的权限
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission.add(permissions[i]);
                }
            }
            // An empty grantResults array, which the system returns when the request is
            // interrupted, is reported as a denial with an empty list.
            if (!deniedPermission.isEmpty() || grantResults.length == 0) {
                permissionListener.onDenied(deniedPermission);
            } else {
                permissionListener.onGranted();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断用户是否同意过
        if (TextUtils.isEmpty(userAgreement)) {
            return;
        }
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        // The whole setup sits in one try block, so an exception at any step skips the rest of the
        // setup and is only printed.
        try {
            setNoTitleBar();

            //生成AES密钥
            AESUtils aesUtils = new AESUtils();
            // A fresh key is made every time initView runs, so responses must be decrypted by the
            // same activity instance that sent the request.
            AES_KEY = aesUtils.generateKey();

            try {
                //实例化RSA
                RSAUtil rsaUtil = new RSAUtil();
                AESKEY = rsaUtil.encryptByPublicKeys(AES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //判断数据库中是否在一个用户处于已登录状态，有的话将其状态置成非登录状态
            UserInfo currentLoginUser = UserInfoDBManager.getInstance().getCurrentLoginUser();
            if (currentLoginUser != null) {
                currentLoginUser.setLoginStatus(0);
                UserInfoDBManager.getInstance().update(currentLoginUser);
            }
            // The stored default user only supplies the account that pre-fills the phone field
            // below.
            user = UserInfoDBManager.getInstance().getDefaultLoginUser(false);

            edtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reaching 11 characters makes the SMS button clickable again; this watcher
                    // only ever enables it.
                    if (s.toString().length() >= 11) {
                        btnObtainVeriCode.setClickable(true);
                    }
                    // The login button lights up only when both the phone and password fields are
                    // non-empty. For example, a phone number typed with an empty password keeps it
                    // grey, even in code mode.
                    if (s.toString().length() > 0) {
                        if (TextUtils.isEmpty(password.getText())) {
                            setLoginBut(false);
                        } else {
                            setLoginBut(true);
                        }
                    } else {
                        setLoginBut(false);
                    }
                }
            });

            verificationCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() >= 11) {
                        btnObtainVeriCode.setClickable(true);
                    }
                    // In password mode this checks the password field, and in code mode its own
                    // text. For example, with loginType "5" and a code of "1234", the button is
                    // enabled without looking at the phone field.
                    if (loginType.equals("4")) {
                        if (s.toString().length() > 0) {
                            if (TextUtils.isEmpty(password.getText())) {
                                setLoginBut(false);

                            } else {
                                setLoginBut(true);
                            }
                        } else {
                            setLoginBut(false);
                        }
                    } else {
                        if (s.toString().length() > 0) {
                            if (TextUtils.isEmpty(verificationCode.getText())) {
                                setLoginBut(false);
                            } else {
                                setLoginBut(true);
                            }
                        } else {
                            setLoginBut(false);
                        }
                    }
                }
            });
            password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Mirrors the phone watcher: a non-empty password enables login only if the
                    // phone field also has text.
                    if (s.toString().length() > 0) {
                        if (TextUtils.isEmpty(edtPhone.getText())) {
                            setLoginBut(false);
                        } else {
                            setLoginBut(true);
                        }
                    } else {
                        setLoginBut(false);
                    }
                }
            });
            // Both buttons start clickable so the first taps are handled before any watcher runs.
            btnObtainVeriCode.setClickable(true);
            btnLogin.setClickable(true);

            // With no stored default user the field is filled with an empty string, which puts the
            // cursor at position 0.
            if (user != null) {
                phoneNum = user.getAccount();
            } else {
                phoneNum = "";
            }

            // The null check covers getAccount returning null; the selection puts the cursor at
            // the end of the pre-filled number.
            if (phoneNum != null) {
                edtPhone.setText(phoneNum);
                edtPhone.setSelection(phoneNum.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        preferencesManager = PreferencesManager.getSingleInstance();
        // Reads the plugin-installation flag that openApk writes, so installApp knows whether an
        // installer was launched before.
        plug_in_installation = (String) preferencesManager.getData("plug_in_installation", "", "plug_in_installation");

        // Counts presses on the logo against a window that starts at the first press. For example,
        // eleven presses within 2000 ms raise num to 11. A press after the window sets num to 1
        // and currentTime to 0, so the press after that opens a new window.
        imvLogo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (currentTime == 0) {
                            currentTime = System.currentTimeMillis();
                            num = 1;
                        } else {
                            //以第一下点击为基准计算
                            if (System.currentTimeMillis() - currentTime < maxTime) {
                                num++;
                            } else {
                                //超出2秒则重新开始计时
                                num = 1;
                                currentTime = 0;
                            }
                        }
                        Log.d("ACTION_Do", "" + (System.currentTimeMillis() - currentTime));
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("ACTION_UP", "" + num);
                        // At least 11 counted presses are needed; num is reset first so the dialog
                        // opens once per series.
                        if (num > 10) {
                            //连续点击超过10次，弹出密码输入框
                            num = 0;
                            final LayoutInflater factory = LayoutInflater.from(mContext);
                            final View dialogView = factory.inflate(R.layout.layout_edit, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                            builder.setTitle(getResources().getString(R.string.please_input_pwd))
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setView(dialogView)
                                    .setPositiveButton(getResources().getString(R.string.bt_dialog_sure), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            final String content = ((EditText) dialogView.findViewById(R.id.edit_text)).getText().toString().trim();
                                            // Only an exact match of the trimmed input with this
                                            // fixed string opens UrlConfigurationActivity; any
                                            // other input shows an error toast and leaves the
                                            // dialog open.
                                            if ("SETTINGS_PASSWORD_PLACEHOLDER".equals(content)) {
                                                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, UrlConfigurationActivity.class));
                                                dialog.dismiss();
                                            } else {
                                                MyToast.showShortToast(mContext, getResources().getString(R.string.input_password_error));
                                            }
                                        }
                                    })
                                    .setNegativeButton(getResources().getString(R.string.btnCancel), null);

                            builder.setCancelable(false);
                            builder.show();
                        }
                        break;
                }
                // Returning true consumes every touch on the logo, so ACTION_UP is still delivered
                // after ACTION_DOWN.
                return true;
            }
        });

        // Message codes used here: -1 closes the progress dialog and re-enables login, 6 opens
        // registration with the phone number, 10 clears the password, 8 shows progress and starts
        // the login timer, 2 re-enables login, and 13 reports an SMS result. Every message,
        // including code 3 from onGetlogin, then goes on to LoginHandler's own handleMessage.
        mHandler = new LoginHandler(this) {
            // 登录自定义的handler，用以处理登陆结果
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1:
                        closeProgressDialog();
                        btnLogin.setClickable(true);
                        break;
                    case 6:
                        closeProgressDialog();
                        stopLoginTimer();
                        btnLogin.setClickable(true);
                        Intent intent = new Intent(mContext, IMRegisterV2Activity.class);//跳转注册页面
                        intent.putExtra("phoneNum", phoneNum);
                        new ToolUtil().startActivityUtil(mContext, intent);
                        break;
                    case 10:
                        password.setText("");
                        break;
                    case 8:
                        showProgressDialog();
                        startLoginTimer();
                        break;
                    case 2:
                        btnLogin.setClickable(true);
                        break;
                    case 13:
                        if (msg.arg1 == 0) {
                            // A missing expireTime defaults to "0", which counts as expired and
                            // re-enables the SMS button; a non-numeric value throws
                            // NumberFormatException out of handleMessage.
                            int expireTime = Integer.valueOf(msg.getData().getString("expireTime", "0"));
                            MyToast.showLoginToast(mContext, "验证码已成功发送，请注意查收");
                            LogUtil.writeToFile(TAG, "获取验证码成功 expireTime = " + expireTime);
                            if (expireTime <= 0) {
                                enableVeriCodeBtn(true);
                                MyToast.showLoginToast(mContext, "验证码已过期, expireTime：" + expireTime);
                            }
                        }else {
                            MyToast.showLoginToast(mContext, "获取验证码失败，请重试");
                            LogUtil.writeToFile(TAG, "获取验证码失败, 错误码：" + msg.arg1);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @OnClick({R.id.btn_login, R.id.btn_obtain_veri_code, R.id.agreement, R.id.policy, R.id.btn_register,
            R.id.forget_password, R.id.password_login, R.id.verification_login, R.id.ip_set, R.id.address_setting})
    public void onViewClicked(View view) {
        // One handler serves every button listed in @OnClick; ids without a case fall through and
        // do nothing.
        switch (view.getId()) {
            case R.id.btn_login:
                new ToolUtil().hideSoftKeyboard(this);
                if (NetWorkTools.isNetWorkConnect(mContext)) {
                    phoneNum = edtPhone.getText().toString();
                    if (!StringUtils.isEmpty(phoneNum)) {
                        // Requires exactly 11 characters and that StringUtils.isPhoneNumber
                        // accepts the text.
                        if (phoneNum.length() == 11 && StringUtils.isPhoneNumber(phoneNum)) {
                            String pwd = password.getText().toString();
                            // Runs only while the password field is empty. It takes the stored
                            // getVeriCode value of the first saved user whose account equals the
                            // phone number; for example, an empty field plus a matching saved
                            // account gives pwd that stored value.
                            List<UserInfo> userList = UserInfoDBManager.getInstance().getAll();
                            for (int i = 0; i < userList.size() && pwd.length() == 0; i++) {
                                if (phoneNum.equals(userList.get(i).getAccount())) {
                                    pwd = userList.get(i).getVeriCode();
                                    break;
                                }
                            }
                            // If no saved value was found, or it was null or empty, pwd falls back
                            // to the field text, which may still be empty.
                            if (pwd == null || pwd.length() == 0) {
                                pwd = password.getText().toString();
                            }
                            smCode = verificationCode.getText().toString();
                            // Password mode needs pwd and code mode needs smCode; break leaves the
                            // switch with no request sent.
                            if (loginType.equals("4")) {
                                if (TextUtils.isEmpty(pwd)) {
                                    MyToast.showLoginToast(mContext, "请输入密码");
                                    break;
                                }
                            } else {
                                if (TextUtils.isEmpty(smCode)) {
                                    MyToast.showLoginToast(mContext, "请输入验证码");
                                    break;
                                }
                            }
                            // The agreement box must be checked on every tap, whatever the stored
                            // consent flag says.
                            if (!agreementCheck.isChecked()) {
                                MyToast.showLoginToast(mContext, "请同意用户协议和隐私政策");
                                break;
                            }
                            ToolUtil toolUtil = new ToolUtil();
                            toolUtil.initSdk(this);
                            // Saves the phone number under the account-index key with commit(), so
                            // it is on disk before the service starts.
                            SharedPreferences sharedPreferences = getSharedPreferences("UCS_DEMO", Context.MODE_PRIVATE);
                            sharedPreferences.edit().putString("UCS_ACCOUNT_INDEX", phoneNum).commit();

                            // The delayed runnable reads the fields phoneNum, passwordContent and
                            // smCode, so a second tap within the delay overwrites what the first
                            // request sends.
                            passwordContent = pwd;
                            LoginHandler.showProgressDialog();

                            // The Handler is created on the main thread, so the runnable and the
                            // keyboard calls run there one second later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // From API 26, starting a service that must run in the
                                    // background requires startForegroundService; older versions
                                    // use startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        startForegroundService(new Intent(getApplicationContext(), ConnectionService.class)); // 这里区分前台服务和后台服务的启动方式
                                    } else {
                                        startService(new Intent(getApplicationContext(), ConnectionService.class));
                                    }
                                    String FILEURL = RestTools.FILEURL;
                                    // Writes the file-server address into preferences before the
                                    // login request is sent.
                                    getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).edit().putString("UCS_LYFILEADDRESS", FILEURL).commit();
                                    Log.d("品牌", Build.BRAND.toLowerCase());
                                    // Dual-system mode takes extra steps on devices whose
                                    // lower-cased brand contains one of two brand names followed
                                    // by Common.plug_in_type. The single | runs both contains
                                    // calls but gives the same result as ||.
                                    if (Common.isDualSystem.equals("1")) {
                                        if ((Build.BRAND.toLowerCase().contains("honor" + Common.plug_in_type)) |
                                                (Build.BRAND.toLowerCase().contains("huawei" + Common.plug_in_type))) {
                                            // Plugin installed: a cached login bean allows an
                                            // immediate login; otherwise installationApp opens the
                                            // plugin and the login is sent two seconds later.
                                            if (isAppInstall(mContext, "com.teltetix.sdk")) {
                                                LoginData loginBean = (LoginData) PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
                                                if (loginBean != null) {
                                                    btnLogin.setClickable(true);
                                                    // Message 8 shows the progress dialog and starts the
                                                    // login timer before the request goes out.
                                                    mHandler.sendEmptyMessage(8);
                                                    NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType, AESKEY);
                                                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                    im.hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                                                } else {
                                                    installationApp();

                                                    // The sleep happens on a worker thread so the UI
                                                    // does not freeze; runOnUiThread then returns to the
                                                    // main thread for the handler and keyboard calls.
                                                    new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            try {
                                                                Thread.sleep(2000);
                                                                runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        mHandler.sendEmptyMessage(8);
                                                                        NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType, AESKEY);
                                                                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                        im.hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                                                                    }
                                                                });
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }).start();
                                                }
                                            } else {
                                                // Plugin missing: this branch sends no login request
                                                // and tries installApp only when plug_in_type is
                                                // empty.
                                                if (TextUtils.isEmpty(Common.plug_in_type)) {
                                                    installApp();
                                                }
                                            }
                                        } else {
                                            // Devices outside the brand check log in directly, as
                                            // in the non-dual-system branch below.
                                            btnLogin.setClickable(true);
                                            mHandler.sendEmptyMessage(8);
                                            NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType, AESKEY);
                                            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                            im.hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                                        }
                                    } else {
                                        btnLogin.setClickable(true);
                                        mHandler.sendEmptyMessage(8);
                                        NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType, AESKEY);
                                        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        im.hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                                    }
                                }
                            }, 1000);
                        } else {
                            MyToast.showLoginToast(mContext, "请输入正确的手机号码");
                        }
                    } else {
                        MyToast.showLoginToast(mContext, "手机号不能为空");
                    }
                } else {
                    MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
                }
                break;
            case R.id.btn_obtain_veri_code:
                if (NetWorkTools.isNetWorkConnect(mContext)) {
                    phoneNum = edtPhone.getText().toString();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // Same checks as login; "3" as the third argument matches the type that
                        // onVerificationCodeEvent handles.
                        if (phoneNum.length() == 11 && StringUtils.isPhoneNumber(phoneNum)) {
                            NetProfessionManager.sendSms(phoneNum, "2", "3");
                            // The countdown starts at once without waiting for the server; a
                            // failed reply re-enables the button through enableVeriCodeBtn(true).
                            startCountback();
                        } else {
                            MyToast.showLoginToast(mContext, "请输入正确的手机号码");
                        }
                    } else {
                        MyToast.showLoginToast(mContext, "手机号码不能为空");
                    }
                } else {
                    MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
                }
                break;
            case R.id.agreement:
                // Both links open WebPolicyActivity with RestTools.BASEURL joined to a path from
                // Common.
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WebPolicyActivity.class)
                        .putExtra("url", RestTools.BASEURL + Common.agreement));
                break;
            case R.id.policy:
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WebPolicyActivity.class)
                        .putExtra("url", RestTools.BASEURL + Common.policy));
                break;
            case R.id.btn_register:
                new ToolUtil().startActivityUtil(mContext, new Intent(this, ExperienceRegisterActivity.class));
                break;
            case R.id.forget_password:
                new ToolUtil().startActivityUtil(mContext, new Intent(this, ExperienceForgetPasswordActivity.class));
                break;
            case R.id.password_login:
                // Before switching to password mode, the login button is set from the phone and
                // password fields.
                if (TextUtils.isEmpty(password.getText().toString()) || TextUtils.isEmpty(edtPhone.getText().toString())) {
                    setLoginBut(false);
                } else {
                    setLoginBut(true);
                }
                loginType = "4";
                llPassword.setVisibility(View.VISIBLE);
                passwordLogin.setVisibility(View.GONE);
                rlPassword.setVisibility(View.VISIBLE);
                rlVerification.setVisibility(View.GONE);
                break;
            case R.id.verification_login:
                // Code mode hides the password rows and sets the login button from the phone and
                // code fields.
                loginType = "5";
                rlPassword.setVisibility(View.GONE);
                llPassword.setVisibility(View.GONE);
                passwordLogin.setVisibility(View.VISIBLE);
                rlVerification.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(verificationCode.getText().toString()) || TextUtils.isEmpty(edtPhone.getText().toString())) {
                    setLoginBut(false);
                } else {
                    setLoginBut(true);
                }
                break;
            case R.id.ip_set:
                new ToolUtil().startActivityUtil(mContext, new Intent(this, IpSettingActivity.class));
                break;
        }

    }


    /**
     * Recreated by every startCountback call; enableVeriCodeBtn uses both of them to cancel a
     * running countdown.
     */
    Handler veriHandler = null;
    Runnable VerRunnable = null;

    /**
     * 开始计时
     */
    private void startCountback() {

        // The button is blocked before the count starts so repeated taps cannot start another
        // countdown.
        enableVeriCodeBtn(false);
        countbackTime = VERI_CODE_SPAN;
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // here because this runs from a click.
        veriHandler = new Handler() {
            //跑在Ui线程
            @Override
            public void handleMessage(Message msg) {
                //判断的时间是否小于0
                if (msg.what > 0) {
                    btnObtainVeriCode.setText(countbackTime + "s");
                    btnObtainVeriCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                } else {
                    // Removing VerRunnable breaks the self-reposting chain, so no further ticks
                    // are scheduled.
                    removeCallbacks(VerRunnable);
                    enableVeriCodeBtn(true);
                }
            }
        };

        VerRunnable = new Runnable() {
            @Override
            public void run() {
                //又开始延时
                veriHandler.postDelayed(this, 1000);
                //由于Runnable不能返回参数，那么我就需要使用Message来进行传递了
                veriHandler.sendEmptyMessage(--countbackTime);
            }
        };

        // The first tick comes after 100 ms and each later one about a second apart, so the whole
        // count lasts roughly 59 seconds.
        veriHandler.postDelayed(VerRunnable, 100);
    }

    /**
     * 使能或者不使能验证码按钮
     *
     * @param enabled
     */
    private void enableVeriCodeBtn(boolean enabled) {
        // Enabling also cancels any running countdown and restores the label and colour. Disabling
        // only blocks clicks and leaves the text to the countdown.
        if (enabled) {
            if (veriHandler != null)
                veriHandler.removeCallbacks(VerRunnable);
            btnObtainVeriCode.setText(mContext.getString(R.string.obtain_veri_code));
            btnObtainVeriCode.setTextColor(getResources().getColor(R.color.color_333333));
            btnObtainVeriCode.setClickable(true);
        } else {
            btnObtainVeriCode.setClickable(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * 登录后
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetlogin(LoginEvent event) {
        try {
            // The outer JSON is parsed as Other, whose content is decrypted with AES_KEY and
            // parsed as LoginData.ContentBean; code and msg are copied from the outer object.
            String body = event.getResponseBody();
            Type type = new TypeToken<Other>() {
            }.getType();
            Other other = mGson.fromJson(body, type);

            //解密AES

            AESUtils aesUtils = new AESUtils();
            // If the body does not parse, or the content cannot be decrypted, the exception
            // reaches the catch below, which closes the progress dialog.
            String decrypt_result = aesUtils.decryptAes(AES_KEY, other.getContent());

            loginData = new LoginData();

            Type type1 = new TypeToken<LoginData.ContentBean>() {
            }.getType();
            LoginData.ContentBean contentBean = mGson.fromJson(decrypt_result, type1);

            loginData.setContent(contentBean);
            loginData.setCode(other.code);
            loginData.setMsg(other.msg);

            if (loginData != null) {
                Log.e(TAG, "login code: " + loginData.code);
                // On code 200 with content, the login bean is saved; the login-tap flow reads it
                // back as its cached-login check. The token is saved too, and the IM token, real
                // name and phone go into RestTools statics.
                if (loginData.code == 200) {
                    if (loginData.getContent() != null) {
                        sp.putModleData("loginBean", loginData, "loginBean");
                        sp.putData("loginToken", loginData.getContent().getToken(), "loginToken");
                        LogUtil.writeToFile(TAG, "获取token成功");

                        RestTools.mToken = loginData.getContent().getImToken();
                        RestTools.mNickName = loginData.getContent().getRealName();
                        RestTools.mPhoneNum = phoneNum;
                        isLogin = true;

                        // Message 3 carries the IM token in its bundle; mHandler passes it on to
                        // LoginHandler's handleMessage.
                        Message message = mHandler.obtainMessage(3);
                        Bundle bundle = new Bundle();
                        // 设置Im的token
                        bundle.putString("imtoken", loginData.getContent().getImToken());
                        message.setData(bundle);
                        mHandler.sendMessage(message);

                    } else {
                        // A code-200 reply without content only shows a toast.
                        MyToast.showShortToast(this, "获取登录数据失败");
                    }
                } else {
                    // Any other code re-enables the login button, closes the progress dialog and
                    // shows the server message.
                    btnLogin.setClickable(true);
                    LoginHandler.closeProgressDialog();
                    MyToast.showLoginToast(mContext, loginData.msg);
                }

            }
        } catch (Exception e) {
            LoginHandler.closeProgressDialog();
            e.printStackTrace();
        }

    }

    //根据字符长度判断登录按钮是否高亮以及是否可点击
    private void setLoginBut(boolean flag) {
        if (flag) {
            // Because isClickable is checked before it is set below, the install prompt runs only
            // when the button changes from disabled to enabled, not on every keystroke.
            if (Common.isDualSystem.equals("1") && !btnLogin.isClickable()) {
                if (TextUtils.isEmpty(Common.plug_in_type)) {
                    installApp();
                }
            }
            // Enabled and disabled states differ by both background drawable and clickability.
            btnLogin.setBackground(getResources().getDrawable(R.drawable.login_btn));
            btnLogin.setClickable(true);
        } else {
            btnLogin.setClickable(false);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.login_no_btn));
        }
    }

    /**
     * 安装双卡插件
     */
    private void installApp() {
        // Acts only on devices whose brand contains one of the two brand names followed by
        // plug_in_type. Once plug_in_installation is set and the plugin package is found, nothing
        // happens; otherwise an existing APK in baseAppsPath is opened, or the APK is first copied
        // from assets.
        if ((Build.BRAND.toLowerCase().contains("honor" + Common.plug_in_type)) | (Build.BRAND.toLowerCase().contains("huawei" + Common.plug_in_type))) {
            if (!TextUtils.isEmpty(plug_in_installation)) {
                if (isAppInstall(this, "com.teltetix.sdk")) {
                    //插件已安装，不做处理
                } else {
                    File file = new File(MainApplication.baseAppsPath + File.separator + "Mengine.apk");
                    if (file.exists()) {
                        // From API 24, passing a file URI to another app throws
                        // FileUriExposedException, so a FileProvider content URI is used; older
                        // versions use Uri.fromFile.
                        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                ? FileProvider.getUriForFile(this, "com.teltetix.im.fileprovider", file)
                                : Uri.fromFile(file);
                        openApk(uri, this);
                    } else {
                        // copyAssetsFile returns null on failure, in which case no installer is
                        // opened.
                        Uri uri = copyAssetsFile(this, "Mengine.apk", MainApplication.baseAppsPath);
                        if (uri != null) {
                            openApk(uri, this);
                        }
                    }
                }
            } else {
                File file = new File(MainApplication.baseAppsPath + File.separator + "Mengine.apk");
                if (file.exists()) {
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(this, "com.teltetix.im.fileprovider", file)
                            : Uri.fromFile(file);
                    openApk(uri, this);
                } else {
                    Uri uri = copyAssetsFile(this, "Mengine.apk", MainApplication.baseAppsPath);
                    if (uri != null) {
                        openApk(uri, this);
                    }
                }
            }
        }
    }

    /**
     * 从assets目录中复制文件到下载文件夹中
     *
     * @param context 上下文
     * @param source 文件名
     * @param tar 目标文件夹
     * @return 复制后文件的Uri，失败时为null
     */
    public Uri copyAssetsFile(Context context, String source, String tar) {
        // Opens the asset named by source, but always writes it to a file with the fixed name in
        // the tar folder and returns a URI for that file.
        Uri uri = null;
        try {
            InputStream is = context.getAssets().open(source);
            File file = new File(tar);
            // mkdir creates only the last folder level, so the parent of tar must already exist.
            if (!file.exists()) {
                file.mkdir();
            }
            File file1 = new File(tar + File.separator + "Mengine.apk");
            if (!file1.exists()) {
                file1.createNewFile();
            }
            Log.d(TAG, "开始拷贝 ");
            FileOutputStream fos = new FileOutputStream(file1);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            while ((byteCount = is.read(buffer)) > 0) {// 循环从输入流读取
                // buffer字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }
            is.close();
            fos.close();
            //适配Android7.0
            try {
                // Same URI choice as in installApp: a content URI from API 24 on, a file URI
                // before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.teltetix.im.fileprovider", file1);
                } else {
                    uri = Uri.fromFile(file1);
                }
            } catch (ActivityNotFoundException e) {

            }
            // 通知系统扫描新文件
            MediaScannerConnection.scanFile(context, new String[]{file1.getAbsolutePath()}, null, null);
            Log.d(TAG, "拷贝完毕：" + uri);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, source + "not existsor write err");
            return null;
        } catch (Exception e) {

        }
        return null;
    }

    //监听登录报错EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        // Any ToastEvent closes the progress dialog and shows either the event's text or a generic
        // login-failed message.
        try {
            if (!TextUtils.isEmpty(event.getMessage())) {
                LoginHandler.closeProgressDialog();
                MyToast.showShortToast(this, event.getMessage());
            } else {
                LoginHandler.closeProgressDialog();
                MyToast.showShortToast(this, "登陆失败");
            }
        } catch (Exception e) {
            LoginHandler.closeProgressDialog();
        }
    }

    //监听验证码下发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationCodeEvent(VerificationCodeEvent event) {
        try {
            // Only replies of type "3", the type that the SMS tap requests, are handled. A non-200
            // reply or an unparsable body re-enables the button, which also stops the countdown.
            // Exceptions are swallowed.
            if (event != null) {
                String body = event.getResponseBody();
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = mGson.fromJson(body, type);
                if (event.getType().equals("3")) {
                    if (baseBean != null) {
                        if (baseBean.code == 200) {
                            MyToast.showShortToast(this, "验证码下发成功,请注意查收");
                        } else {
                            enableVeriCodeBtn(true);
                            MyToast.showShortToast(this, baseBean.msg);
                        }
                    } else {
                        enableVeriCodeBtn(true);
                        MyToast.showShortToast(this, "验证码获取失败");
                    }
                }
            } else {
                enableVeriCodeBtn(true);
                MyToast.showShortToast(this, "验证码获取失败");
            }
        } catch (Exception e) {

        }
    }

    /*判断指定包名的应用是否已安装*/
    private boolean isAppInstall(Context context, String packageName) {

        PackageInfo packageInfo;
        try {
            // getPackageInfo throws for a package that is not installed, and that exception
            // becomes false here.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            Log.i(TAG, "没有发现安装的包名");
        }
        return packageInfo != null ? true : false;
    }

    public void openApk(Uri localFile, Context context) {
        // In dual-system mode this app's own package is put on the security control's persistent
        // and super whitelists before the installer opens.
        ArrayList<String> whiteLists = new ArrayList<>();
        whiteLists.add(mContext.getPackageName());
        if (Common.isDualSystem.equals("1")) {
            Huawei_SecurityControl.getSingleInstance().init(this);
            Huawei_SecurityControl.getSingleInstance().setPersistentApp(whiteLists);
            Huawei_SecurityControl.getSingleInstance().setSuperWhiteListForHwSystemManger(whiteLists);
        }

        // 创建打开文件的意图
        Intent intent = new Intent();
        // 设置意图的动作为查看
        intent.setAction(Intent.ACTION_VIEW);
        //适配Android7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the content URI needs a read grant so the installer can open it; older
            // versions add FLAG_ACTIVITY_NEW_TASK instead.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(localFile, "application/vnd.android.package-archive");
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // 第二个参数，包含数据及其MIME类型的字符串。
        intent.setDataAndType(localFile, "application/vnd.android.package-archive");
        try {
            new ToolUtil().startActivityUtil(mContext, intent);
            // The flag is saved only after startActivityUtil returns without throwing, so
            // installApp can tell that an installer was already launched.
            PreferencesManager.getSingleInstance().putData("plug_in_installation", "true", "plug_in_installation");
            plug_in_installation = "true";
        } catch (Exception e) {
            e.printStackTrace();
        }

        //延迟恢复登录按钮，并在安装完成后跳转华为桌面
        try {
            // After 10 s, message 2 re-enables the login button; posting from a worker thread is
            // allowed because mHandler belongs to the main looper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //延迟10秒执行方法
                        Thread.sleep(10000);
                        Message message = new Message();
                        message.what = 2;
                        mHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // After 15 s, installationApp is called from this worker thread to open the plugin.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        //延迟15秒执行方法
                        Thread.sleep(15000);
                        installationApp();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 安装完毕跳华为桌面
     */
    private void installationApp() {
        // Starts whatever activity answers the custom action with the default category; any
        // exception from the launch is caught and printed.
        Intent home = new Intent();
        home.setAction("app.intent.action.VIEW");
        home.addCategory(Intent.CATEGORY_DEFAULT);
        if (home != null) {
            try {

                new ToolUtil().startActivityUtil(mContext, home);
                // In dual-system mode the security control singleton is initialised after the
                // launch.
                if (Common.isDualSystem.equals("1")) {
                    Huawei_SecurityControl.getSingleInstance().init(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //监听finish页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Finishes only for events with an empty finish value; events with a non-empty value leave
        // this screen open.
        if (TextUtils.isEmpty(event.getFinish())) {
            finish();
        }
    }

    //监听更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        try {
            String body = event.getResponseBody();
            Type type = new TypeToken<UpdateBean>() {
            }.getType();
            // The reply is parsed into UpdateBean and acted on only when code is 200 and content
            // is present; other codes are logged to the update file.
            UpdateBean updateBean = new Gson().fromJson(body, type);
            Log.e(TAG, new Gson().toJson(updateBean));
            if (updateBean != null) {
                if (updateBean.code == 200) {
                    if (updateBean.getContent() != null) {
                        UpdateEntity updateEntity = new UpdateEntity();
                        DownloadEntity downloadEntity = new DownloadEntity();
                        // isForceUpdate == 1 makes the update forced. Neither branch lets the user
                        // ignore it, and both download from BASEURL + "/api" + fileUrl into
                        // baseAppsPath with a notification.
                        if (updateBean.getContent().getIsForceUpdate() == 1) {
                            updateEntity
                                    .setHasUpdate(true)
                                    .setForce(true)
                                    .setIsIgnorable(false);
                            downloadEntity
                                    .setCacheDir(MainApplication.baseAppsPath)
                                    .setShowNotification(true)
                                    .setDownloadUrl(RestTools.BASEURL + "/api" + updateBean.getContent().getFileUrl());
                        } else {
                            updateEntity
                                    .setHasUpdate(true)
                                    .setForce(false)
                                    .setIsIgnorable(false);
                            downloadEntity
                                    .setCacheDir(MainApplication.baseAppsPath)
                                    .setShowNotification(true)

                                    .setDownloadUrl(RestTools.BASEURL + "/api" + updateBean.getContent().getFileUrl());
                        }
                        String updateContent = "";
                        if (!TextUtils.isEmpty(updateBean.getContent().getContent())) {
                            String conter = updateBean.getContent().getContent();
                            // Each line of the notes goes through splitString with 15 and ends
                            // with a newline. For example, "a\nb" gives splitString("a",15) + "\n"
                            // + splitString("b",15) + "\n". Notes made only of newlines split into
                            // an empty array, so the raw text is used.
                            if (conter.contains("\n")) {
                                List<String> list = new ArrayList<String>(Arrays.asList(conter.split("\n")));
                                if (list != null && list.size() > 0) {
                                    for (String cont : list) {
                                        updateContent += new ToolUtil().splitString(cont, 15) + "\n";
                                    }
                                } else {
                                    updateContent = conter;
                                }
                            } else {
                                updateContent = new ToolUtil().splitString(conter, 15) + "\n";
                            }
                        } else {
                            // Blank notes are replaced by a fixed default message.
                            updateContent = "更新版本";
                        }
                        int bgId = R.drawable.app_up;
                        int color = getResources().getColor(R.color.color_4188f2);
                        updateEntity
                                .setUpdateContent(updateContent)
                                .setIsSilent(false)
                                .setIsAutoInstall(true)
                                .setVersionName(AppUtil.getAppVersionActualName(this, updateBean.getContent().getApkVersion()))
                                .setDownLoadEntity(downloadEntity);

                        // Opens the XUpdate prompt with the given header image and title colour;
                        // auto-install is on and silent mode off.
                        XUpdate.newBuild(this)
                                .promptThemeColor(color)//修改弹框标题背景颜色
                                .promptTopResId(bgId)//头部图片
                                .build()
                                .update(updateEntity);

                    }
                } else {
                    LogUtil.writeToFile("更新", updateBean.msg);
                }
            }

        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }

    }

    private void initDialog() {
        // getSingleInstance is static, so calling it through preferencesManager works even though
        // that field stays null until initData runs.
        userAgreement = (String) preferencesManager.getSingleInstance().getData("userAgreement", "", "userAgreement");
        // An empty stored flag means the user has not yet accepted the agreement, so the consent
        // dialog is shown before any setup.
        if (TextUtils.isEmpty(userAgreement)) {
            final Dialog dialog = new Dialog(this, R.style.DialogStyle);

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();  //必须要先于 dialog.getWindow()，否则报空指针
            // Widens the dialog window to the full display width.
            WindowManager.LayoutParams ll = dialog.getWindow().getAttributes();
            ll.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            dialog.getWindow().setAttributes(ll);
            dialog.setContentView(R.layout.dialog_agreement);
            dialog.setCancelable(false);
            // The views are looked up after setContentView, because only then does the window
            // contain them.
            TextView tvTitle = (TextView) dialog.getWindow().findViewById(R.id.dialog_title);
            TextView tvText = (TextView) dialog.getWindow().findViewById(R.id.dialog_tv);


            //中文字体加粗
            TextPaint tp = tvTitle.getPaint();
            tp.setFakeBoldText(true);

            tvTitle.setText("欢迎使用晋鸟");
            tvText.setText(new ToolUtil().getClickableSpan(this));
            // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
            // highlight hides the tap colour.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());
            tvText.setHighlightColor(Color.TRANSPARENT);

            dialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining sends the user to the home screen without dismissing the dialog or
                    // finishing the activity, so the dialog is still there on return.
                    Intent home = new Intent();
                    home.setAction(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    new ToolUtil().startActivityUtil(mContext, home);
                }
            });

            dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters here: initData sets preferencesManager before putData uses it
                    // below, and initView must create AES_KEY before any login.
                    dialog.dismiss();
                    initView();
                    initData();
                    //app更新
                    NetProfessionManager.checkAppUpdate("" + AppUtil.getAppVersionName(ExperienceLoginActivity.this, getPackageName()),
                            "" + AppUtil.getAppVersionCode(ExperienceLoginActivity.this, getPackageName()), Common.isDualSystem);
                    // Storing consent makes later launches skip this dialog and run initView and
                    // initData directly.
                    preferencesManager.putData("userAgreement", "true", "userAgreement");
                    // mPermissions is empty, so onGranted runs right away without a system prompt.
                    requestRuntimePermissions(mPermissions, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            if (Common.reading_plug_ins) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }).start();
                            }
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {

                        }
                    });
                }
            });
            dialog.show();
        } else {
            // Consent was given earlier, so setup runs directly with no update check or permission
            // request.
            initView();
            initData();
        }
    }
}
