/*
 * Shows the about screen: version text, links to help, feedback, product introduction and two
 * agreement pages, a hotline and an update check. onCreate binds views and registers with EventBus
 * and onDestroy unregisters, so CheckUpdateEvent posts reach onUpdateEvent on the main thread only
 * while the activity lives. Calling the hotline takes two steps: the phone dialog asks for
 * CALL_PHONE with request code 17, and onRequestPermissionsResult dials once it is granted. The
 * update check sends the version name and code through NetProfessionManager and builds an XUpdate
 * prompt from the parsed event body.
 */
package com.ralnenix.imcore;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.dialog.PhoneDialog;
import com.ralnenix.event.CheckUpdateEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.UpdateBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.AppUtil;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.hotline)
    TextView hotline;
    @BindView(R.id.rl_privacy_agreement)
    RelativeLayout rlPrivacyAgreement;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rlUserAgreement;
    @BindView(R.id.rl_hotline)
    RelativeLayout rlHotline;
    @BindView(R.id.ll_help)
    RelativeLayout llHelp;
    @BindView(R.id.rl_roduct_introduction)
    RelativeLayout rl_roduct_introduction;
    @BindView(R.id.rl_check_updates)
    RelativeLayout rlCheckUpdates;
    @BindView(R.id.check_image)
    ImageView checkImage;
    @BindView(R.id.check_version)
    TextView checkVersion;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.im_back)
    ImageView imBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks up the @BindView ids in
        // this layout, and initView needs the bound views.
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setTitleName("关于我们");
        // Both labels show the same installed version name after a fixed prefix.
        version.setText("体验版_V" + AppUtil.getAppVersionName(this, this.getPackageName()));
        checkVersion.setText("体验版_V" + AppUtil.getAppVersionName(this, this.getPackageName()));
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Dispatches on the clicked view id; im_back goes to the no-argument overload instead.
     */
    @OnClick({R.id.ll_help, R.id.rl_feedback, R.id.rl_hotline, R.id.rl_privacy_agreement, R.id.rl_roduct_introduction, R.id.rl_user_agreement, R.id.rl_check_updates})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_help://帮助中心

                new ToolUtil().startActivityUtil(this, new Intent(this, HelpCenterActivity.class));
                break;
            case R.id.rl_feedback://反馈
                new ToolUtil().startActivityUtil(this, new Intent(this, FeedbackActivity.class));
                break;
            case R.id.rl_hotline://热线电话
                // The three handled values are 0 to ask for call permission, 1 to copy the number
                // and 2 to close; every branch dismisses the dialog.
                new PhoneDialog(this, new PhoneDialog.OnItemClickListener() {
                    @Override
                    public void onClick(com.ralnenix.dialog.PhoneDialog dialog, int which) {


                        switch (which) {
                            case 0:
                                // Request code 17 must match the check in
                                // onRequestPermissionsResult, which dials the hotline text once
                                // permission is granted; no call is made here.
                                ActivityCompat.requestPermissions(AboutActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 17);
                                dialog.dismiss();
                                break;
                            case 1:
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                /* 创建一个新的文本clip对象 */
                                ClipData clipData = ClipData.newPlainText("text", hotline.getText().toString());
                                // 把clip对象放在剪贴板中
                                cm.setPrimaryClip(clipData);
                                MyToast.showShortToast(AboutActivity.this,"复制成功");
                                dialog.dismiss();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }


                }).show();
                break;
            case R.id.rl_privacy_agreement://隐私协议
                // The page address is RestTools.BASEURL joined with a path from Common, passed to
                // WebActivity as the url extra.
                new ToolUtil().startActivityUtil(this, new Intent(this, WebActivity.class).putExtra("url", RestTools.BASEURL + Common.policy));
                break;
            case R.id.rl_user_agreement://用户协议
                new ToolUtil().startActivityUtil(this, new Intent(this, WebActivity.class).putExtra("url", RestTools.BASEURL + Common.agreement));
                break;
            case R.id.rl_check_updates://检测更新
                // Version name and code are sent as strings; nothing is returned here, and results
                // are handled in onUpdateEvent when a CheckUpdateEvent is posted.
                NetProfessionManager.checkupdates("" + AppUtil.getAppVersionName(this, this.getPackageName()), "" + AppUtil.getAppVersionCode(this, this.getPackageName()), Common.isDualSystem);
                break;
            case R.id.rl_roduct_introduction: //产品介绍
                openActivity(IntroductionProductActivity.class, null);
                break;
        }
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    private void openActivity(Class c, Bundle bundle) {
        Intent intent = new Intent(this, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        new ToolUtil().startActivityUtil(this, intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    //检测更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(CheckUpdateEvent event) {
        // Gson parses the body into UpdateBean, and malformed JSON throws into the catch below,
        // which only logs. A null bean, or code 200 with no content, shows the latest-version
        // toast; any code other than 200 shows the bean's msg.
        try {
            String s = event.getResponseBody();
            UpdateBean checkUpdateBean = new Gson().fromJson(s, new TypeToken<UpdateBean>() {
            }.getType());
            if (checkUpdateBean == null) {
                MyToast.showShortToast(this, "当前为最新版本");
                return;
            }
            if (checkUpdateBean.code == 200) {
                if (checkUpdateBean.getContent() == null) {
                    MyToast.showShortToast(this, "当前为最新版本");
                    return;
                }
                UpdateEntity updateEntity = new UpdateEntity();
                DownloadEntity downloadEntity = new DownloadEntity();
                // An isForceUpdate of 1 makes the prompt forced and any other value makes it
                // optional; both download to the same cache directory from BASEURL + "/api" +
                // fileUrl, e.g. fileUrl "/v/app.apk" gives BASEURL/api/v/app.apk.
                if (checkUpdateBean.getContent().getIsForceUpdate() == 1) {
                    //强制更新
                    updateEntity.setHasUpdate(true)
                            .setForce(true)
                            .setIsIgnorable(false);
                    downloadEntity.setCacheDir(MainApplication.baseAppsPath)
                            .setShowNotification(true)
                            .setDownloadUrl(RestTools.BASEURL + "/api" + checkUpdateBean.getContent().getFileUrl());
                } else {
                    //提示更新
                    updateEntity.setHasUpdate(true)
                            .setForce(false)
                            .setIsIgnorable(false);
                    downloadEntity.setCacheDir(MainApplication.baseAppsPath)
                            .setShowNotification(true)
                            .setDownloadUrl(RestTools.BASEURL + "/api" + checkUpdateBean.getContent().getFileUrl());
                }
                StringBuilder updateContent = new StringBuilder();
                // An empty update text falls back to a fixed default label.
                if (TextUtils.isEmpty(checkUpdateBean.getContent().getContent())) {
                    updateContent.append("更新版本");
                } else {
                    String content =checkUpdateBean.getContent().getContent();
                    if(content.contains("\n")){
                        // split drops trailing empty pieces, so a body that is a single newline
                        // gives an empty list and the raw text is appended unchanged, while "a",
                        // blank, "b" keeps its blank middle line; each kept line goes through
                        // splitString with 15 and ends with a newline.
                        ArrayList<String> objects = new ArrayList<>(Arrays.asList(content.split("\n")));
                        if (objects!=null&&objects.size()>0) {
                            for (String str : objects) {
                                updateContent.append(new ToolUtil().splitString(str, 15)+"\n");
                            }
                        }else {
                            updateContent.append(content);
                        }
                    }else {
                        // Text without line breaks is treated as one line the same way.
                        updateContent.append(new ToolUtil().splitString(content, 15)+"\n");
                    }
                }
                // The prompt is not silent, auto-install is set, and the shown version name comes
                // from apkVersion through AppUtil.getAppVersionActualName.
                updateEntity.setIsSilent(false)
                        .setIsAutoInstall(true)
                        .setVersionName(AppUtil.getAppVersionActualName(this,checkUpdateBean.getContent().getApkVersion()))
                        .setUpdateContent(updateContent.toString())
                        .setDownLoadEntity(downloadEntity);
                // The prompt is themed with color_4188f2 and the app_up top image, then update
                // shows it for the entity built above.
                XUpdate.newBuild(this).promptThemeColor(getResources().getColor(R.color.color_4188f2))
                        .promptTopResId(R.drawable.app_up)
                        .build()
                        .update(updateEntity);
            } else {
                MyToast.showShortToast(this, checkUpdateBean.msg);
            }

        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 17, sent from the hotline dialog, is handled; the number is read again
        // from the hotline view at this point.
        if (requestCode == 17) {
            //如果请求被取消，则结果数组为空
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //权限被许可
                Log.i("CMCC", "权限被允许");
                callPhone(hotline.getText().toString());
            } else {
                //权限被拒绝
                Log.i("CMCC", "权限被拒绝");
            }
        }
    }

    /**
     * Starts an ACTION_CALL intent for tel: plus the given number; any exception thrown while
     * starting it is caught and shown as a toast.
     */
    public void callPhone(String phone) {
        try {
            //直接拨打电话
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            new ToolUtil().startActivityUtil(this, intent);
        } catch (Exception e) {
            MyToast.showShortToast(this, "电话权限被拒绝");
            e.printStackTrace();
        }
    }
}
