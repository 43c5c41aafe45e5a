/*
 * Shows the invitation text and download link saved with the login data. Long-pressing the card
 * copies that text. The start button starts the connection service and then either logs in or
 * first makes sure a companion package is installed. initView loads the stored login data that
 * login() reads later and builds mHandler, which receives the codes posted by login() and
 * openApk(), so it must run before either. Installing copies a bundled APK out of assets when no
 * copy exists yet, opens the system installer, and after fixed delays posts to the handler and
 * fires a custom view intent.
 */
package com.ralnenix.imcore.experience;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.event.LoginEvent;
import com.ralnenix.event.ToastEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.userdata.LoginHandler;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExperienceRegisterCompleteActivity extends BaseActivity {
    private static String TAG = ExperienceRegisterCompleteActivity.class.getSimpleName();
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.startExperiencing)
    TextView startExperiencing;

    /**
     * Set to this in onCreate; used for toasts and the network check, and cast to Activity when
     * the LoginHandler is built.
     */
    private Context mContext;
    /**
     * Built in initView; login() posts code 3 and openApk() posts code 2 to it, and codes -1 and 8
     * are also handled locally before being forwarded.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_register_complete);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; without it the two @Subscribe methods
        // receive no events.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }



    private void initView() {

        // The next lines dereference the result without a null check, so stored login data under
        // "loginBean" is a precondition for this screen.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean",LoginData.class,"loginBean");

        InvitationInfo = loginData.getContent().getInvitationInfo();
        downloadUrl = loginData.getContent().getDownloadUrl();
        messageContent = InvitationInfo + downloadUrl;
        // Colors from the first occurrence of the link to the end: info "abc" plus link "xyz"
        // gives start 3 and a span of 3..6. An empty link gives index 0, so the whole message is
        // colored.
        int userNameStart = messageContent.indexOf(downloadUrl);
        SpannableString msp=new SpannableString(messageContent);
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4188f2)),userNameStart,
                messageContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(msp);
        cardview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                String text;
                // Copies the whole displayed text, link included, as plain text.
                text = message.getText().toString();
                ClipData myClip;
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                MyToast.showShortToast(mContext, "复制成功");
                return false;
            }
        });


        // The local switch handles only -1 (close the dialog) and 8 (show the dialog and start the
        // login timer); every code, including these, is then passed to LoginHandler's own
        // handling.
        mHandler = new LoginHandler((Activity) mContext) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    case -1:
                        closeProgressDialog();
                        break;
                    case 8:
                        showProgressDialog();
                        startLoginTimer();
                        break;
                }
                super.handleMessage(msg);
            }
        };


    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }

    /**
     * Filled by initView; loginData is read again by login() to build the login message.
     */
    private String InvitationInfo;
    private String downloadUrl;
    private String messageContent;
    private LoginData loginData;

    /**
     * The card is bound here too, but no case matches it, so a short tap on it does nothing;
     * copying is done by the long-press listener.
     */
    @OnClick({R.id.im_back, R.id.cardview, R.id.startExperiencing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.startExperiencing:
                // Without a connection the user only sees a toast: no dialog is shown and no
                // service is started.
                if (!NetWorkTools.isNetWorkConnect(mContext)) {
                    MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
                } else {

                    // This dialog stays up until onToastEvent or handler code -1 closes it.
                    LoginHandler.showProgressDialog();

                    // A local Handler that shadows the field; it only runs the runnable 1000 ms
                    // later on the main thread.
                    Handler mHandler = new Handler();
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            // From API 26 a service started from the background must go through
                            // startForegroundService.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(new Intent(getApplicationContext(), ConnectionService.class));
                            } else {
                                startService(new Intent(getApplicationContext(), ConnectionService.class));
                            }
                            Log.d("品牌",Build.BRAND.toLowerCase());
                            // Only devices whose lowercased brand contains one of the two brand
                            // strings joined with Common.plug_in_type take the companion-package
                            // path; all other devices log in directly.
                            if (Build.BRAND.toLowerCase().contains("honor"+ Common.plug_in_type)| Build.BRAND.toLowerCase().contains("huawei"+Common.plug_in_type)) {
                                if (isAppInstall(mContext, "com.teltetix.sdk")){
                                    // With the package present and no stored login data, the
                                    // custom intent is fired first and login runs on a background
                                    // thread after 2 s. The return keeps installApp from running.
                                    if (PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean") == null) {
                                        installationApp();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    Thread.sleep(2000);
                                                    login();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).start();
                                    } else {
                                        login();
                                    }
                                    return;

                                }
                                // Reached only when the package is missing; on this path login()
                                // is not called.
                                installApp();
                            } else {
                                login();

                            }
                        }
                    }, 1000);
                }
                break;
        }
    }

    /**
     * Returns at once if the package is installed. It prefers an existing copy under baseAppsPath
     * and otherwise copies it from assets. From Android N a FileProvider content URI is used,
     * because file URIs cannot be shared with other apps. A null URI from a failed copy means no
     * installer is opened.
     */
    private void installApp() {
        if (isAppInstall(this, "com.teltetix.sdk")) {
            return;
        }
        File cMobileApk = new File(MainApplication.baseAppsPath + File.separator + "Mengine.apk");
        if (cMobileApk.exists()) {
            openApk(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, "com.teltetix.im.fileprovider", cMobileApk)
                    : Uri.fromFile(cMobileApk), this);
        } else {
            Uri uri = copyAssetsFile(this, "Mengine.apk", MainApplication.baseAppsPath);
            if (uri != null) {
                openApk(uri, this);
            }
        }
    }

    /**
     * Streams the asset to desPath under the fixed name Mengine.apk, whatever fileName is. mkdir
     * creates only the last directory level. Returns the shareable URI, or null on any exception.
     */
    public Uri copyAssetsFile(Context context, String fileName, String desPath) {
        try {
            InputStream is = context.getAssets().open(fileName);
            File dirFile = new File(desPath);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File file = new File(desPath + File.separator + "Mengine.apk");
            if (!file.exists()) {
                file.createNewFile();
            }
            Log.d(TAG, "开始拷贝 ");
            FileOutputStream fos = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int byteCount;
            // Stops when read returns -1 at the end: a 2500-byte asset is written as 1024, 1024
            // and 452 bytes.
            while ((byteCount = is.read(buffer)) > 0) { // 循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount); // 将读取的输入流写入到输出流
            }

            is.close();
            fos.close();
            Uri uri = null;
            try {
                // Picks the URI form the same way installApp does for an existing copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, "com.teltetix.im.fileprovider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
            } catch (ActivityNotFoundException case1) {
            }
            // 通知图库更新
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            Log.d(TAG, "拷贝完毕：" + uri);
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, fileName + "not existsor write err");
            return null;
        } catch (Exception e1) {
            return null;
        }
    }
    /**
     * Every branch, including the exception path, closes the progress dialog. A non-empty message
     * is shown as is; a null or empty one shows the default failure text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToastEvent(ToastEvent toastEvent) {
        try {
            if (!TextUtils.isEmpty(toastEvent.getMessage())) {
                LoginHandler.closeProgressDialog();
                MyToast.showShortToast(ExperienceRegisterCompleteActivity.this, toastEvent.getMessage());
            } else {
                LoginHandler.closeProgressDialog();
                MyToast.showShortToast(ExperienceRegisterCompleteActivity.this, "登陆失败");
            }
        } catch (Exception e) {
            LoginHandler.closeProgressDialog();
        }
    }

    /**
     * getPackageInfo throws when the package is absent; the catch turns that into false.
     */
    private boolean isAppInstall(Context context, String packName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packName, 0);
        } catch (Exception e) {
            packageInfo = null;
            Log.i(TAG, "没有发现安装的包名");
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetlogin(LoginEvent login) {


    }

    /**
     * Sends ACTION_VIEW with the APK MIME type through ToolUtil. It then starts two timers on
     * background threads: code 2 is posted to mHandler after 10 s, and installationApp fires after
     * 15 s, so the message arrives 5 s before the intent.
     */
    public void openApk(Uri filePathUri, Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer read the content URI, which it could not open otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(filePathUri, "application/vnd.android.package-archive");
        } else {
            // Below N the intent is started with a new task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(filePathUri, "application/vnd.android.package-archive");
        try {
            ToolUtil toolUtils = new ToolUtil();
            toolUtils.startActivityUtil(this, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000);
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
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
     * Fires a custom view action with the default category through ToolUtil; a failure to start is
     * only printed.
     */
    private void installationApp() {
        Intent intent = new Intent();
        intent.setAction("app.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        if (intent != null) {
            try {
                ToolUtil toolUtils = new ToolUtil();
                toolUtils.startActivityUtil(this, intent);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Copies the token, name and phone into RestTools' static fields, then posts code 3 with the
     * token in its bundle. The local switch has no case for 3, so only LoginHandler handles it.
     */
    private void login() {
        RestTools.mToken = loginData.getContent().getImToken();
        RestTools.mNickName = loginData.getContent().getRealName();
        RestTools.mPhoneNum=loginData.getContent().getPhoneNum();
        Message msg = mHandler.obtainMessage(3);
        Bundle data = new Bundle();
        data.putString("imtoken", loginData.getContent().getImToken());
        msg.setData(data);
        mHandler.sendMessage(msg);
    }



}
