/*
 * Runs a phone-number login screen. Text watchers on the phone, password and code fields switch
 * the login button on and off, the code button sends an SMS request and starts a 60-second
 * countdown, and the login button RSA-encrypts a per-screen AES key, starts ConnectionService and
 * calls NetProfessionManager.login. Server replies come back as EventBus events handled on the
 * main thread, and UI changes for login progress go through mHandler, a LoginHandler subclass that
 * passes every message on to its parent. AES_KEY is created once in initView and must stay
 * unchanged until onGetlogin, because it decrypts the reply content. When Common.isDualSystem is
 * "1" and the device brand matches, the screen also installs a bundled APK from assets and later
 * launches that plug-in through an intent action.
 */
package com.ralnenix.imcore;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altania.Huawei_SecurityControl;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.ralnenix.db.UserInfoDBManager;
import com.ralnenix.db.domain.UserInfo;
import com.ralnenix.event.FinishEvent;
import com.ralnenix.event.LoginEvent;
import com.ralnenix.event.ToastEvent;
import com.ralnenix.event.UpdateEvent;
import com.ralnenix.event.VerificationCodeEvent;
import com.ralnenix.imcore.Base.BaseActivity;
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
import com.teltetix.tool.ToolUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdinaryLoginActivity extends BaseActivity {
    private static String TAG = "OrdinaryLoginActivity";
    @BindView(R.id.imv_logo)
    ImageView imvLogo;
    @BindView(R.id.edt_phone)
    EditTextWithClearImg edtPhone;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.verification_code)
    EditText verificationCode;
    @BindView(R.id.rl_verification)
    RelativeLayout rlVerification;
    @BindView(R.id.btn_obtain_veri_code)
    TextView btnObtainVeriCode;
    @BindView(R.id.address_setting)
    ImageView addressSetting;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.agreement_check)
    CheckBox agreementCheck;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.policy)
    TextView policy;
    @BindView(R.id.btn_scan_code)
    TextView btnScanCode;
    private Problem problem;
    /**
     * Set by the most recent requestRuntimePermissions call; onRequestPermissionsResult reports
     * back through it, so it must be assigned before the system dialog is shown.
     */
    PermissionListener permissionListener = null;
    private UserInfo user;
    private Gson mGson = new Gson();
    /**
     * Created in initData. It handles message codes -1, 2, 6, 8, 10 and 13 here and hands every
     * message, including those, to LoginHandler.
     */
    private Handler mHandler;
    /**
     * Read again from edtPhone on each button click. It is also passed to the registration screen
     * on message 6 and copied to RestTools.mPhoneNum after a successful login.
     */
    private String phoneNum;
    /**
     * The secret chosen at login click, either the typed password or a stored code. It is read
     * later by the delayed runnable that sends the request.
     */
    private String passwordContent;
    private boolean isLogin = false;
    private boolean isActivated = false;
    private boolean isBack;
    /**
     * Start value of the SMS countdown in seconds. Each tick of VerRunnable lowers countbackTime
     * by one from here.
     */
    private static int VERI_CODE_SPAN = 60;
    private int countbackTime;//验证码倒计时时间
    private static int LOGIN_RESULT_CODE = 100;
    Handler handler = new Handler();
    /**
     * Read from preferences in initData and set to "true" by openApk after the installer is
     * started. installApp only skips reinstalling when this is non-empty and the plug-in package
     * is present.
     */
    private String plug_in_installation;

    //**************彩蛋*****************
    private Context mContext;
    /**
     * Counts logo presses inside the current window. A value of 0 in currentTime means no window
     * is open.
     */
    private int num = 0;
    private long currentTime = 0;
    /**
     * Length of the tap window in milliseconds, measured from the first press of the window and
     * not from the latest press.
     */
    private long maxTime = 2000;
    private PreferencesManager sp = PreferencesManager.getSingleInstance();
    /**
     * Any value other than "4" makes the login require the SMS code field instead of the password.
     * It also changes which field the code watcher tests.
     */
    private String loginType = "4";//4为密码登录
    private String smCode = "";
    /**
     * RSA-encrypted form of AES_KEY, recomputed on every login click and sent with the login
     * request.
     */
    private String AESKEY;
    /**
     * Generated once in initView. onGetlogin uses the same key to decrypt the reply, so a new key
     * between request and reply would break decryption.
     */
    private String AES_KEY;

    /**
     * True only between onResume and onPause. onGetlogin drops login replies while it is false.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view must be inflated and bound before initView and initData touch the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordinary_login);
        ButterKnife.bind(OrdinaryLoginActivity.this);
        // Registration happens before initData, because initData starts the update check whose
        // reply arrives as an UpdateEvent.
        EventBus.getDefault().register(this);
        mContext = OrdinaryLoginActivity.this;
        initView();
        initData();


        // On a worker thread, only for dual-system builds with no plug_in_type set, installApp may
        // copy the bundled APK from assets and open its installer.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Common.isDualSystem.equals("1")) {
                    if (TextUtils.isEmpty(Common.plug_in_type)) {
                        installApp();
                    }
                }
            }
        }).start();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 申请权限
     */
    @Override
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        // Collects only the permissions not yet granted. If every one is already granted, the
        // listener runs at once and no system dialog appears.
        List<String> circularPermissions = new ArrayList<>();
        permissionListener = listener;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(OrdinaryLoginActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                circularPermissions.add(permission);
            }
        }
        if (!circularPermissions.isEmpty()) {
            // Request code 0 is the only code onRequestPermissionsResult acts on.
            ActivityCompat.requestPermissions(this, circularPermissions.toArray(new String[circularPermissions.size()]), 0);
        } else {
            permissionListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Pairs each permission with grantResults by index. A single denial sends the whole denied
        // list to onDenied. For example, if CAMERA and RECORD_AUDIO are refused, onDenied gets
        // those two and the onResume listener closes the screen. Empty result arrays skip the loop
        // and count as granted.
        List<String> deinedPermissions = new ArrayList<>();
        if (requestCode == 0) {
            for (int index = 0; index < permissions.length; index++) {
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    deinedPermissions.add(permissions[index]);
                }
            }
            if (!deinedPermissions.isEmpty()) {
                permissionListener.onDenied(deinedPermissions);
            } else {
                permissionListener.onGranted();
            }
        }
    }

    /**
     * Requested on every resume. The screen only goes on to the X5 setup when all of these are
     * held.
     */
    String[] mPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BODY_SENSORS,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO};

    @Override
    protected void onResume() {
        super.onResume();

        // Set before the permission request, so login replies are accepted even while the
        // permission dialog is in front.
        isShow = true;

        // Because this runs on every resume, coming back from a settings screen checks the
        // permissions again, and the X5 setup path runs again on each successful check.
        requestRuntimePermissions(mPermissions,
                new PermissionListener() {
                    @Override
                    public void onGranted() {

                        // When Common.reading_plug_ins is set, ToolUtils setup and the download
                        // listener run on a worker thread, and the X5 core is initialised only if
                        // QbSdk says a first-time init is needed. Otherwise initX5Core runs
                        // directly on the main thread on every resume.
                        if (Common.reading_plug_ins) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        ToolUtils toolUtils = new ToolUtils();
                                        toolUtils.init(OrdinaryLoginActivity.this);
                                        setDownloadListener();
                                        if (QbSdk.isNeedInitX5FirstTime()) {
                                            initX5Core();
                                        } else {
                                            Log.w("lxk", "不需要加载");
                                        }
                                    } catch (Exception e) {
                                        // Exceptions here are only printed, so a failed ToolUtils
                                        // init also skips the X5 setup that follows it in the same
                                        // try.
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else {
                            initX5Core();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        // Refusing any requested permission closes the login screen.
                        OrdinaryLoginActivity.this.finish();
                    }
                });
    }

    /**
     * Sets up the key, the stored user and the field watchers. Any exception stops the rest of the
     * setup after the failing step and is only printed, so a failure in generateKey leaves AES_KEY
     * unset and the watchers unattached.
     */
    private void initView() {
        try {
            new AESUtils();
            AES_KEY =AESUtils.generateKey();
            setNoTitleBar();
            UserInfo cu = UserInfoDBManager.getInstance().getCurrentLoginUser();
            // Entering the login screen marks whichever user is currently logged in as logged out
            // (status 0) in the local database.
            if (cu != null) {
                cu.setLoginStatus(0);//更改账号的登录状态
                UserInfoDBManager.getInstance().update(cu);
            }
            // The default login user is only used to pre-fill the phone field below.
            user = UserInfoDBManager.getInstance().getDefaultLoginUser(false);

            //手机号输入框监听
            edtPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // At 11 or more characters the code button becomes clickable again, even while
                    // a countdown is running. The login button needs both phone and password to be
                    // non-empty; the 11-digit format is checked only on click.
                    if ((s.toString().length() >= 11)) {
                        btnObtainVeriCode.setClickable(true);
                    }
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
                    // In password mode ("4") the button depends on the password field. In any
                    // other mode it depends on this code field.
                    if ((s.toString().length() >= 11)) {
                        btnObtainVeriCode.setClickable(true);
                    }
                    //验证码有变化时显示对应界面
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
                    // The login button turns on only when the phone field is also non-empty. For
                    // example, password "a" with an empty phone field keeps it off.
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

            // Both buttons start clickable, and a watcher call is the first thing that can turn
            // the login button off.
            btnObtainVeriCode.setClickable(true);
            btnLogin.setClickable(true);
            //输入框赋值
            if (user != null) {
                phoneNum = user.getAccount();
            } else {
                phoneNum = "";
            }
            // setText fires the phone watcher. With the password still empty, that turns the login
            // button off and sets its disabled background.
            if (phoneNum != null) {
                edtPhone.setText(phoneNum);
                edtPhone.setSelection(phoneNum.length());
            }



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the install flag, wires the hidden logo gesture, builds mHandler and starts the app
     * update check. It must run after initView, because the handler's cases use the bound views.
     */
    private void initData() {

        // Assigns the field declared further down. installApp reads plug_in_installation loaded
        // here.
        preferencesManager = PreferencesManager.getSingleInstance();
        plug_in_installation = (String) preferencesManager.getData("plug_in_installation", "", "plug_in_installation");

        // 连续点击超过10次给出地址设置页面
        imvLogo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // The window starts at the first press and closes maxTime ms later. For example,
                // eleven presses inside 2000 ms of the first one make num 11, and the following
                // release opens the dialog, since the test is num > 10.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (currentTime == 0) {
                            currentTime = System.currentTimeMillis();
                            num = 1;
                        } else {
                            if (System.currentTimeMillis() - currentTime < maxTime) {
                                num++;
                            } else {
                                // A press after the window has expired resets num to 1 and clears
                                // currentTime. The next press then sees currentTime == 0 and
                                // starts a new window at 1, so the expired press is not counted.
                                num = 1;
                                currentTime = 0;
                            }
                        }
                        Log.d("ACTION_Do", num + "");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("ACTION_UP", num + "");
                        // Checked on release. num is reset first, so a repeated long tapping
                        // sequence needs eleven fresh presses to open the dialog again.
                        if (num > 10) {
                            num = 0;
                            //加载布局代码
                            final View showStrategy_UNdialogView = LayoutInflater.from(mContext)
                                    .inflate(R.layout.layout_edit, null);
                            //dialog参数设置
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 5);  //AlertDialog.THEME_DEVICE_DEFAULT_LIGHT  主题
                            builder.setTitle(getResources().getString(R.string.please_input_pwd))
                                    .setIcon(android.R.drawable.ic_dialog_info)
                                    .setView(showStrategy_UNdialogView)
                                    .setPositiveButton(getResources().getString(R.string.bt_dialog_sure), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            EditText editText = showStrategy_UNdialogView.findViewById(R.id.edit_text);
                                            // The entered text is trimmed and compared with a
                                            // fixed string; a match opens
                                            // UrlConfigurationActivity. AlertDialog closes itself
                                            // after a positive-button callback, so a wrong entry
                                            // also closes the dialog and the tap sequence is
                                            // needed again.
                                            if ("<URL_CONFIG_PASSWORD>".equals(editText.getText().toString().trim())) {
                                                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, UrlConfigurationActivity.class));
                                                dialogInterface.dismiss();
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
                    case MotionEvent.ACTION_MOVE:
                        break;
                    default:
                        break;
                }
                // Returning true consumes every touch on the logo, so no other click handling on
                // it runs.
                return true;
            }
        });
        mHandler = new LoginHandler(OrdinaryLoginActivity.this) {
            @Override
            public void handleMessage(Message msg) {
                // Message codes used on this screen: -1 ends a failed attempt, 2 re-enables login
                // (sent 10 s after an installer launch), 6 opens registration, 8 shows progress
                // and starts the login timer before each request, 10 clears the password field,
                // and 13 reports an SMS-code result.
                switch (msg.what) {
                    case -1:
                        closeProgressDialog();
                        btnLogin.setClickable(true);
                        break;
                    case 2:
                        btnLogin.setClickable(true);
                        break;
                    case 6://不存在在此账户，需要进行注册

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
                    case 10:
                        password.setText("");
                        break;
                    case 13:
                        // For code 13, arg1 0 means success and the bundle carries expireTime as a
                        // string. Any other arg1 is treated as failure and logged.
                        if (msg.arg1 == 0) {
                            String expireTimeStr = msg.getData().getString("expireTime", "0");
                            int expireTime = Integer.valueOf(expireTimeStr);
                            MyToast.showLoginToast(mContext, "验证码已成功发送，请注意查收");
                            LogUtil.writeToFile(TAG, "获取验证码成功 expireTime = " + expireTime);
                            // A non-positive expiry re-enables the code button at once, which also
                            // stops the countdown. A missing key falls back to "0" and takes this
                            // path.
                            if (expireTime <= 0) {
                                enableVeriCodeBtn(true);
                                MyToast.showLoginToast(mContext, "验证码已过期, expireTime：" + expireTime);
                            }
                        } else {
                            MyToast.showLoginToast(mContext, "获取验证码失败，请重试");
                            LogUtil.writeToFile(TAG, "获取验证码失败, 错误码：" + msg.arg1);
                        }
                        break;
                    default:
                        break;
                }
                // Every message also reaches LoginHandler, including code 3 with the IM token sent
                // by onGetlogin, which this override does not handle.
                super.handleMessage(msg);
            }
        };

        // Version name and code are turned into strings by adding "". The reply comes back as an
        // UpdateEvent and is handled in onUpdateEvent.
        NetProfessionManager.checkAppUpdate(AppUtil.getAppVersionName(OrdinaryLoginActivity.this, getPackageName()) + "", AppUtil.getAppVersionCode(OrdinaryLoginActivity.this, getPackageName()) + "", Common.isDualSystem);
    }


    @OnClick({R.id.btn_login, R.id.btn_obtain_veri_code, R.id.address_setting, R.id.agreement, R.id.policy, R.id.btn_scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // address_setting is bound to this method but has no case below, so its clicks do
            // nothing here.
            case R.id.btn_scan_code://跳转到扫码登录页面
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, ScanCodeLoginActivity.class));
                break;
            case R.id.btn_obtain_veri_code:
                // The code request needs a network connection and an 11-character phone number
                // that passes StringUtils.isPhoneNumber. Each failure shows a toast and returns
                // before any request is sent.
                if (!NetWorkTools.isNetWorkConnect(mContext)) {
                    MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
                    return;
                }
                phoneNum = edtPhone.getText().toString();
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (phoneNum.length() == 11 && StringUtils.isPhoneNumber(phoneNum)) {

                    } else {
                        MyToast.showLoginToast(mContext, "请输入正确的手机号码");
                        return;
                    }
                } else {
                    MyToast.showLoginToast(mContext, "手机号码不能为空");
                    return;
                }

                // The last argument "3" is the same value onVerificationCodeEvent compares
                // event.getType() with.
                NetProfessionManager.sendSms(phoneNum, "2", "3");


                //发送短信后开始倒计时
                startCountback();
                break;
            case R.id.btn_login:
                //生成AESkey
                try {
                    // Runs before validation, so AESKEY is rebuilt on every click. If encryption
                    // throws, the exception is printed and AESKEY keeps its earlier value, which
                    // is null on the first click.
                    new RSAUtil();
                    AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
                    Base64.decode(AESKEY, Base64.DEFAULT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new ToolUtil().hideSoftKeyboard(OrdinaryLoginActivity.this);//隐藏软键盘
                if (!NetWorkTools.isNetWorkConnect(mContext)) {
                    MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
                    return;
                }
                phoneNum = edtPhone.getText().toString();
                if (StringUtils.isEmpty(phoneNum)) {
                    MyToast.showLoginToast(mContext, "手机号不能为空");
                    return;
                }
                // When the password field is empty, the loop looks for a stored user with the same
                // account and uses that user's getVeriCode value. For example, an empty field and
                // a stored user "13800000000" with value "abc" give "abc". A typed password makes
                // the loop stop before its first pass.
                if (phoneNum.length() == 11 && StringUtils.isPhoneNumber(phoneNum)) {
                    List<UserInfo> allUsers = UserInfoDBManager.getInstance().getAll();
                    String lastLoginPassword = password.getText().toString();
                    for (int i = 0; i < allUsers.size() && lastLoginPassword.length() == 0; i++) {
                        if (phoneNum.equals(allUsers.get(i).getAccount())) {
                            lastLoginPassword = allUsers.get(i).getVeriCode();
                            break;
                        }
                    }
                    // A missing or empty stored value falls back to the field text, which may be
                    // empty and is rejected below in password mode.
                    if (lastLoginPassword == null || lastLoginPassword.length() == 0) {
                        lastLoginPassword = password.getText().toString();
                    }
                    smCode = verificationCode.getText().toString();
                    if (loginType.equals("4")) {
                        if (TextUtils.isEmpty(lastLoginPassword)) {
                            MyToast.showLoginToast(mContext, "请输入密码");
                            return;
                        }
                    } else {
                        if (TextUtils.isEmpty(smCode)) {
                            MyToast.showLoginToast(mContext, "请输入验证码");
                            return;
                        }
                    }
                    // The agreement checkbox is checked last, so field errors are reported before
                    // this one.
                    if (!agreementCheck.isChecked()) {
                        MyToast.showLoginToast(mContext, "请同意用户协议和隐私政策");
                        return;
                    }

                    // commit writes synchronously, so the phone number is stored before the
                    // delayed login starts.
                    getSharedPreferences("UCS_DEMO", MODE_PRIVATE).edit().putString("UCS_ACCOUNT_INDEX",
                            phoneNum).commit();
                    passwordContent = lastLoginPassword;
                    // The progress dialog appears at once, and the request itself follows only
                    // after the 1 s delay below.
                    LoginHandler.showProgressDialog();
                    // After 1000 ms this starts ConnectionService, saves the file server address
                    // and then sends the login through one of several paths depending on the
                    // dual-system and plug-in checks.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // From API 26 a service started while the app may be in the background
                            // must use startForegroundService, and that service must then call
                            // startForeground soon after it starts.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(new Intent(getApplicationContext(),
                                        ConnectionService.class));
                            } else {
                                startService(new Intent(getApplicationContext(), ConnectionService.class));
                            }
                            String lyfileAddress = RestTools.FILEURL;
                            getSharedPreferences("UCS_DEMO_DEFAULT", MODE_PRIVATE).edit().putString
                                    ("UCS_LYFILEADDRESS", lyfileAddress).commit();

                            //双系统时判断并启动插件应用
                            Log.d("品牌", Build.BRAND.toLowerCase());
                            // The brand must contain one of two fixed prefixes followed by
                            // Common.plug_in_type. For example, an empty plug_in_type matches any
                            // brand that contains either prefix. The single | evaluates both
                            // sides, which gives the same result as a logical or here.
                            if (Common.isDualSystem.equals("1")) {
                                if (Build.BRAND.toLowerCase().contains("honor" + Common.plug_in_type) | Build.BRAND.toLowerCase().contains("huawei" + Common.plug_in_type)) {
                                    if (isAppInstall(OrdinaryLoginActivity.this.mContext, "com.teltetix.sdk")) {
                                        LoginData loginBean = (LoginData) PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
                                        // With no saved login bean, the plug-in is launched first
                                        // and the login is sent 2 s later on the UI thread,
                                        // because mHandler and the views must be touched there.
                                        if (loginBean == null) {
                                            installationApp();
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Thread.sleep(2000);
                                                        OrdinaryLoginActivity.this.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mHandler.sendEmptyMessage(8);
                                                                NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType,AESKEY);//调用登录
                                                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                                                        .hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                                                            }
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            }).start();
                                        } else {
                                            // A saved login bean means an earlier successful
                                            // login, so the plug-in is not launched again and the
                                            // login is sent at once.
                                            btnLogin.setClickable(true);
                                            mHandler.sendEmptyMessage(8);
                                            NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType,AESKEY);//调用登录
                                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                                    .hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                                        }
                                    } else {
                                        // When the plug-in package is missing, no login request is
                                        // sent on this path; installApp runs only when
                                        // plug_in_type is empty.
                                        if (TextUtils.isEmpty(Common.plug_in_type)) {
                                            installApp();
                                        }
                                    }
                                } else {
                                    // Brands that do not match send the login directly, the same
                                    // as non-dual-system builds.
                                    btnLogin.setClickable(true);
                                    mHandler.sendEmptyMessage(8);
                                    NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType,AESKEY);//调用登录
                                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                            .hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                                }

                            } else {
                                // Message 8 shows the progress dialog and starts the login timer
                                // before the request. The reply arrives later as a LoginEvent or a
                                // ToastEvent.
                                btnLogin.setClickable(true);
                                mHandler.sendEmptyMessage(8);
                                NetProfessionManager.login(phoneNum, passwordContent, smCode, loginType,AESKEY);//调用登录
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(edtPhone.getWindowToken(), 0);
                            }
                        }
                    }, 1000);

                } else {
                    MyToast.showLoginToast(mContext, "请输入正确的手机号码");
                    return;
                }
                break;

            case R.id.agreement:
                //跳转到用户协议
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WebPolicyActivity.class).putExtra("url", RestTools.BASEURL + Common.agreement));
                break;
            case R.id.policy:
                //跳转到隐私政策
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WebPolicyActivity.class).putExtra("url", RestTools.BASEURL + Common.policy));
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // From here on, onGetlogin ignores replies until the next onResume.
        isShow = false;
    }

    /**
     * Recreated by each startCountback call. enableVeriCodeBtn(true) removes VerRunnable from
     * veriHandler to stop the countdown.
     */
    Handler veriHandler = null;
    Runnable VerRunnable = null;

    /**
     * 倒计时
     */
    private void startCountback() {
        // Trace: 100 ms after the start the runnable posts its next run 1 s ahead and sends
        // message 59, and the handler shows "59s". This repeats down to message 0, where the
        // handler removes the already-posted next run and restores the button. The label uses the
        // field rather than msg.what, but both hold the same value after the pre-decrement.
        enableVeriCodeBtn(false);
        countbackTime = VERI_CODE_SPAN;
        // The no-argument Handler binds to the looper of the calling thread, which is the main
        // thread for a button click.
        veriHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what > 0) {
                    btnObtainVeriCode.setText(countbackTime + "s");
                    btnObtainVeriCode.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                } else {
                    this.removeCallbacks(VerRunnable);
                    //结束
                    enableVeriCodeBtn(true);
                }
            }
        };
        VerRunnable = new Runnable() {
            @Override
            public void run() {
                veriHandler.postDelayed(this, 1000);
                veriHandler.sendEmptyMessage(--countbackTime);
            }
        };
        this.veriHandler.postDelayed(VerRunnable, 100);

    }

    /**
     * Enabling stops any running countdown, restores the label and colour, and makes the button
     * clickable. Disabling only blocks clicks and leaves the label to the countdown.
     */
    private void enableVeriCodeBtn(boolean enabled) {
        if (enabled) {
            if (veriHandler != null) {
                veriHandler.removeCallbacks(VerRunnable);
            }
            btnObtainVeriCode.setText(mContext.getString(R.string.obtain_veri_code));
            btnObtainVeriCode.setTextColor(getResources().getColor(R.color.color_333333));
            btnObtainVeriCode.setClickable(true);
        } else {
            btnObtainVeriCode.setClickable(false);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching a screen that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Holds the most recently parsed login reply, rebuilt by each accepted LoginEvent.
     */
    LoginData loginData;

    /**
     * 登录的消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetlogin(LoginEvent event) {
        // Replies that arrive while the screen is not in front are dropped without closing the
        // progress dialog.
        try {
            if (!isShow) {
                return;
            }
            String responseBody = event.getResponseBody();
            Other bean = mGson.fromJson(responseBody, new TypeToken<Other>() {
            }.getType());
            new AESUtils();
            // Only the content field is encrypted. It is decrypted with the AES_KEY whose RSA form
            // was sent as AESKEY, and the code and msg fields are read from the outer object as
            // plain text.
            String content = AESUtils.decryptAes(AES_KEY, bean.getContent());//对content进行AES解密

            loginData = new LoginData();
            LoginData.ContentBean content_bean = mGson.fromJson(content, new TypeToken<LoginData.ContentBean>() {
            }.getType());
            loginData.setContent(content_bean);
            loginData.setContent(content_bean);
            loginData.setCode(bean.code);
            loginData.setMsg(bean.msg);
            if (loginData != null) {
                // A 200 reply with content stores the whole bean and its token in preferences,
                // sets the RestTools statics and sends message 3 with the IM token. Any other code
                // re-enables login, closes the dialog and shows the server message.
                if (loginData.code == 200) {
                    // Empty decrypted text makes Gson return null here, and that ends the method
                    // with a toast while the progress dialog stays open.
                    if (loginData.getContent() == null) {
                        MyToast.showShortToast(this, "获取登录数据失败");
                        return;
                    }
                    //将loginbean 存起来
                    sp.putModleData("loginBean", loginData, "loginBean");
                    //将登录验证的token存起来
                    sp.putData("loginToken", loginData.getContent().getToken(), "loginToken");
                    LogUtil.writeToFile(TAG, "获取token成功");
                    RestTools.mToken = loginData.getContent().getImToken();
                    RestTools.mNickName = loginData.getContent().getRealName();
                    RestTools.mPhoneNum = phoneNum;
                    isLogin = true;

                    // Code 3 has no case in the override above, so only LoginHandler handles it.
                    Message message = mHandler.obtainMessage(3);
                    Bundle bundle = new Bundle();
                    bundle.putString("imtoken", loginData.getContent().getImToken());
                    message.setData(bundle);
                    mHandler.sendMessage(message);

                } else {
                    btnLogin.setClickable(true);
                    LoginHandler.closeProgressDialog();
                    MyToast.showLoginToast(mContext, loginData.msg);
                }
            }
        } catch (Exception e) {
            // A parse or decryption failure only closes the dialog and prints the exception, and
            // no message is shown to the user.
            LoginHandler.closeProgressDialog();
            e.printStackTrace();
        }
    }

    //设置登录按钮是否可点击
    private void setLoginBut(boolean enable) {
        // The install check runs only on a change from not clickable to clickable. Repeated
        // enabling while the button is already on does not trigger installApp again.
        if (enable) {
            if (Common.isDualSystem.equals("1") && !btnLogin.isClickable()) {
                if (TextUtils.isEmpty(Common.plug_in_type)) {
                    installApp();
                }
            }
            btnLogin.setBackground(getResources().getDrawable(R.drawable.login_btn));
            btnLogin.setClickable(true);
        } else {
            btnLogin.setClickable(false);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.login_no_btn));
        }
    }

    private void installApp() {
        // Skips the install only when an earlier installer launch was recorded and the plug-in
        // package is present. Otherwise it opens the APK already in baseAppsPath, or first copies
        // it from assets.
        if (Build.BRAND.toLowerCase().contains("honor" + Common.plug_in_type) | Build.BRAND.toLowerCase().contains("huawei" + Common.plug_in_type)) {
            if (!TextUtils.isEmpty(plug_in_installation)) {
                if (isAppInstall(OrdinaryLoginActivity.this, "com.teltetix.sdk")) {
                    return;
                }
            }

            File uriPath = new File(MainApplication.baseAppsPath.toString() + File.separator + "Mengine.apk");
            if (uriPath.exists()) {//判断文件是否存在
                Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileProvider.getUriForFile(this, "com.teltetix.im.fileprovider", uriPath)
                        : Uri.fromFile(uriPath);
                openApk(uri, OrdinaryLoginActivity.this);
            } else {
                String in = "Mengine.apk";
                String out = MainApplication.baseAppsPath.toString();
                // A null URI means the copy failed, and then no installer is opened.
                Uri uri = copyAssetsFile(OrdinaryLoginActivity.this, in, out);
                if (uri != null) {
                    openApk(uri, OrdinaryLoginActivity.this);
                }
            }
        }
    }

    /**
     * 执行Assets内Apk文件的Copy
     *
     * @param context 上下文
     * @param in      输入路径
     * @param out     输出路径
     */
    public Uri copyAssetsFile(Context context, String in, String out) {
        // The target file is always named Mengine.apk whatever in is. mkdir creates only the last
        // directory level, so the parent of out must already exist.
        try {
            InputStream assetsInputStream = context.getAssets().open(in);
            File dirFile = new File(out);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File uriPath = new File(out + File.separator + "Mengine.apk");
            if (!uriPath.exists()) {
                uriPath.createNewFile();
            }

            Log.d(TAG, "开始拷贝 ");
            int length = 0;
            // Copies in 1 KB blocks until read returns -1 at end of stream. An existing file is
            // overwritten from the start.
            FileOutputStream fileOutputStream = new FileOutputStream(uriPath);
            byte[] bytes = new byte[1024];
            while ((length = assetsInputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, length);
            }
            assetsInputStream.close();
            fileOutputStream.close();
            Uri uri = null;
            try {
                // Uses the same URI rule as installApp: a FileProvider content URI from API 24 and
                // a file URI below that.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.teltetix.im.fileprovider", uriPath);
                } else {
                    uri = Uri.fromFile(uriPath);
                }
            } catch (ActivityNotFoundException e) {
            }

            // Lets the media scanner index the copied file; the URI is returned without waiting
            // for the scan to finish.
            MediaScannerConnection.scanFile(context, new String[]{uriPath.getAbsolutePath()}, null, null);
            Log.d(TAG, "拷贝完毕：" + uri);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, in + "not existsor write err");
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 登录不成功时或者其他toast信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent event) {
        // Every toast event closes the progress dialog, and an empty message falls back to a
        // default failure text.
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


    /**
     * 获取验证码返回信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationCodeEvent(VerificationCodeEvent event) {
        // Only type "3" replies are handled. A non-200 code, an unparsable body or a null event
        // re-enables the code button, which also stops the countdown. Exceptions are swallowed
        // without any message.
        try {
            if (event != null) {
                String responseBody = event.getResponseBody();
                BaseBean bean = mGson.fromJson(responseBody, new TypeToken<BaseBean>() {
                }.getType());
                if (event.getType().equals("3")) {//短信登录返回
                    if (bean != null) {
                        if (bean.code == 200) {
                            MyToast.showShortToast(this, "验证码下发成功,请注意查收");
                        } else {
                            enableVeriCodeBtn(true);
                            MyToast.showShortToast(this, bean.msg);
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

    /**
     * 是否安装某个应用
     *
     * @param context     上下文
     * @param packageName 包名
     */
    private boolean isAppInstall(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed. Any
        // exception counts as not installed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            //没有发现安装的包名
            packageInfo = null;
            Log.i(TAG, "没有发现安装的包名");
        }
        return packageInfo != null;
    }


    /**
     * 打开安装包，进入安装流程
     */
    public void openApk(Uri path, Context context) {
        // In dual-system builds this app's own package is first added to the device security
        // lists, and then a view intent with the APK MIME type is opened.
        ArrayList<String> list = new ArrayList<>();
        list.add(mContext.getPackageName());
        if (Common.isDualSystem.equals("1")) {
            Huawei_SecurityControl.getSingleInstance().init(this);
            Huawei_SecurityControl.getSingleInstance().setPersistentApp(list);
            Huawei_SecurityControl.getSingleInstance().setSuperWhiteListForHwSystemManger(list);
        }

        Intent installIntent = new Intent();
        installIntent.setAction(Intent.ACTION_VIEW);
        // From API 24 the installer needs read permission on the content URI. Below that a file
        // URI is used and FLAG_ACTIVITY_NEW_TASK is added instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 设置Uri执行文件路径以及应用类型
            installIntent.setDataAndType(path,
                    "application/vnd.android.package-archive");
        } else {
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // 执行动作
        installIntent.setDataAndType(path,
                "application/vnd.android.package-archive");
        try {
            new ToolUtil().startActivityUtil(mContext, installIntent);
            // The flag is recorded only when the installer start does not throw, and installApp
            // reads it to skip later reinstalls.
            PreferencesManager.getSingleInstance().putData("plug_in_installation", "true", "plug_in_installation");
            plug_in_installation = "true";
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Ten seconds after the installer opens, message 2 makes the login button
                        // clickable again. This timer runs whether or not the installer actually
                        // started.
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
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Fifteen seconds after the installer opens, the plug-in is launched. Both
                        // timers are plain sleeping threads and are not cancelled if the screen
                        // closes.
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
     * 启动已安装的插件
     */
    private void installationApp() {
        // Starts the plug-in through an implicit intent with a custom action and the default
        // category. In dual-system builds the security helper is initialised again after the
        // start, and any exception is printed and ignored.
        Intent intent1 = new Intent();
        intent1.setAction("app.intent.action.VIEW");
        intent1.addCategory(Intent.CATEGORY_DEFAULT);
        if (intent1 != null) {
            try {
                new ToolUtil().startActivityUtil(mContext, intent1);
                if (Common.isDualSystem.equals("1")) {
                    Huawei_SecurityControl.getSingleInstance().init(mContext);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化X5的环境
     */
    private void initX5Core() {
        // Settings must be passed to QbSdk before initX5Environment to take effect.
        // setDownloadWithoutWifi allows the core download over mobile data, and the callbacks only
        // write to the log file.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.writeToFile(TAG," onViewInitFinished is內核初始化完成的回调= " + b);
            }

            @Override
            public void onCoreInitFinished() {
                LogUtil.writeToFile(TAG,"onCoreInitFinished: ");
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
        QbSdk.setNeedInitX5FirstTime(true);
    }

    /**
     * 下载内核时进行回调
     */
    private void setDownloadListener() {
        // Only logs download progress and install results. onInstallFinish collects the QbSdk load
        // and version state into one string for the log.
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                Log.w(TAG, "内核下载完成");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.w(TAG, "onInstallFinish = " + i);
                boolean canLoadX5 = QbSdk.canLoadX5FirstTimeThirdApp(OrdinaryLoginActivity.this);
                String result =
                        "canLoadX5 = " + QbSdk.canLoadX5(OrdinaryLoginActivity.this) + "\ncanLoadX5FirstTimeThirdApp = " + canLoadX5 +
                                "\ngetMiniQBVersion = " + QbSdk.getMiniQBVersion(OrdinaryLoginActivity.this) +
                                "\ngetTbsVersion = " + QbSdk.getTbsVersion(OrdinaryLoginActivity.this) +
                                "\nisTbsCoreInited = " + QbSdk.isTbsCoreInited();
                Log.d(TAG, "displayInfo: " + result);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.w(TAG, "内核下载进度 = " + i);
            }
        });
    }

    /**
     * 收到结束事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Finishes only when the event carries an empty value, so events with a non-empty value
        // leave this screen open.
        if (TextUtils.isEmpty(event.getFinish())) {
            finish();
        }
    }

    /**
     * Assigned in initData and used there to load plug_in_installation.
     */
    private PreferencesManager preferencesManager;

    /**
     * 自动更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(UpdateEvent event) {
        // A 200 reply with content becomes an XUpdate prompt. An isForceUpdate value of 1 forces
        // the update, and both paths make the version non-ignorable. The APK is cached in
        // baseAppsPath from BASEURL + "/api" + fileUrl.
        try {
            String responseBody = event.getResponseBody();
            UpdateBean bean = new Gson().fromJson(responseBody, new TypeToken<UpdateBean>() {
            }.getType());
            Log.e(TAG, new Gson().toJson(bean));
            if (bean != null) {
                if (bean.code == 200) {
                    if (bean.getContent() == null) {
                        return;
                    }
                    UpdateEntity updateEntity = new UpdateEntity();
                    DownloadEntity downLoadEntity = new DownloadEntity();
                    if (bean.getContent().getIsForceUpdate() == 1) {

                        //有新版本
                        updateEntity.setHasUpdate(true)
                                //强制更新
                                .setForce(true)
                                //不可以忽略此版本
                                .setIsIgnorable(false);
                        //设置安装包的缓存路径
                        downLoadEntity
                                .setCacheDir(MainApplication.baseAppsPath)
                                .setShowNotification(true)
                                .setDownloadUrl(RestTools.BASEURL + "/api" + bean.getContent().getFileUrl());
                    } else {
                        //有新版本
                        updateEntity.setHasUpdate(true)
                                //不强制更新
                                .setForce(false)
                                //不可以忽略此版本
                                .setIsIgnorable(false);
                        //设置安装包的缓存路径
                        downLoadEntity
                                .setCacheDir(MainApplication.baseAppsPath)
                                .setShowNotification(true)
                                .setDownloadUrl(RestTools.BASEURL + "/api" + bean.getContent().getFileUrl());
                    }

                    // Each line of the notes is passed through splitString with 15 and ends with a
                    // newline. For example, "Fix A\nFix B" becomes splitString("Fix A",15) + "\n"
                    // + splitString("Fix B",15) + "\n". Empty notes use a fixed default text.
                    String content = "";
                    if (!TextUtils.isEmpty(bean.getContent().getContent())) {
                        String strContent = bean.getContent().getContent();
                        //判断是否需要截取
                        if (strContent.contains("\n")) {
                            String[] nStr = strContent.split("\n");
                            ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(nStr));
                            if (arrayList != null && arrayList.size() > 0) {
                                for (String str : arrayList) {
                                    content = content + new ToolUtil().splitString(str, 15) + "\n";
                                }
                            } else {
                                content = strContent;
                            }
                        } else {
                            content = new ToolUtil().splitString(strContent, 15) + "\n";
                        }
                    } else {
                        content = "更新版本";
                    }
                    //设置新版本的信息
                    updateEntity.setUpdateContent(content)
                            //非静默更新
                            .setIsSilent(false)
                            //下载完成后自动安装
                            .setIsAutoInstall(true)
                            .setVersionName(AppUtil.getAppVersionActualName(this, bean.getContent().getApkVersion()))
                            .setDownLoadEntity(downLoadEntity);
                    // The prompt uses a theme colour and a top image, and installs automatically
                    // once the download completes. Any exception in this method is logged and the
                    // update is skipped.
                    XUpdate.newBuild(this)
                            .promptThemeColor(getResources().getColor(R.color.color_4188f2))
                            .promptTopResId(R.drawable.app_up)
                            .build()
                            .update(updateEntity);
                } else {
                    // A non-200 reply only writes the server message to the log file, and no
                    // prompt is shown.
                    LogUtil.writeToFile("更新", bean.msg);
                }
            }
        } catch (Exception e) {
            Log.d("workbench",e.toString());
            e.printStackTrace();
        }


    }

}
