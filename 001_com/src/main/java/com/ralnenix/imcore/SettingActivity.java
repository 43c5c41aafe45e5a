/*
 * Shows the settings screen, opens sub-screens from its rows and starts an app update check whose
 * answer arrives later over EventBus. onCreate registers the activity on the default bus and
 * onDestroy unregisters it, so update results reach it only while the screen exists. The
 * check-updates row sends the installed version name, version code and Common.isDualSystem flag to
 * NetProfessionManager. A CheckUpdateEvent on the bus is parsed on the main thread into an
 * UpdateBean, which produces either a toast or a configured XUpdate prompt for downloading the new
 * package.
 */
package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralnenix.DeBugConfig;
import com.ralnenix.crypt.CryptSettingActivity;
import com.ralnenix.event.CheckUpdateEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.meeting.VideoconferencingActivity;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//设置
public class SettingActivity extends BaseActivity {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.rl_new_message)
    RelativeLayout rlNewMessage;
    @BindView(R.id.rl_dont_disturb)
    RelativeLayout rlDontDisturb;
    @BindView(R.id.rl_currency)
    RelativeLayout rlCurrency;
    @BindView(R.id.rl_doc_activation)
    RelativeLayout rlDocActivation;
    @BindView(R.id.rl_check_updates)
    RelativeLayout rlCheckUpdates;
    @BindView(R.id.rl_crypt_setting)
    RelativeLayout rlCryptSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        EventBus.getDefault().register(this);
        // Binding has to follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        initView();
    }

    // 初始化控件
    private void initView() {
        title.setText(R.string.setting_setting);
        // This code only ever shows the crypt-setting row, so when the flag is off its visibility
        // is whatever the layout declares.
        if (DeBugConfig.isCryptSetting) {
            rlCryptSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single handler serves every listed id, and the clicked view's id picks the branch. An id
     * without a case leaves the switch with no action.
     */
    @OnClick({R.id.rl_test, R.id.im_back, R.id.rl_new_message, R.id.rl_dont_disturb, R.id.rl_currency, R.id.rl_crypt_setting, R.id.rl_check_updates})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_test: {
                ToolUtil toolUtil = new ToolUtil();
                toolUtil.startActivityUtil(SettingActivity.this,new Intent(SettingActivity.this, VideoconferencingActivity.class));
            }
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_new_message:
                startActivity(new Intent(SettingActivity.this,MessageNotificationActivity.class));
                break;
            case R.id.rl_crypt_setting:
                CryptSettingActivity.start(SettingActivity.this);
                break;
            // This only sends the request; the result comes back through onUpdateEvent, which is
            // why the activity must already be registered on the bus.
            case R.id.rl_check_updates:
                //获取App版本号并检查更新
                NetProfessionManager.checkupdates(""+AppUtil.getAppVersionName(SettingActivity.this, getPackageName()),
                        ""+AppUtil.getAppVersionCode(SettingActivity.this, getPackageName()), Common.isDualSystem);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the default bus would keep a reference to the finished activity
        // and still deliver update events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订阅 检查版本更新结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(CheckUpdateEvent checkUpdateEvent) {
        // Any exception during parsing or prompt setup, such as malformed JSON, is only logged,
        // and the user sees no feedback.
        try {
            String responseBody = checkUpdateEvent.getResponseBody();
            Gson gson = new Gson();
            // The TypeToken gives Gson the target type; for this non-generic class it is the same
            // as UpdateBean.class.
            Type type = new TypeToken<UpdateBean>() {
            }.getType();
            UpdateBean updateBean = gson.fromJson(responseBody, type);
            // Gson returns null for empty input, and that case is treated as if no update exists.
            if (null != updateBean) {
                // Only code 200 counts as success. Any other code shows the server's msg field as
                // a toast.
                if (updateBean.code == 200) {
                    //初始化更新UI
                    if (null == updateBean.getContent()) {
                        // A successful response without content means there is no newer version to
                        // offer.
                        MyToast.showShortToast(SettingActivity.this, "当前为最新版本");
                    } else {
                        UpdateEntity updateEntity = new UpdateEntity();
                        DownloadEntity downloadEntity = new DownloadEntity();
                        // A value of 1 marks the update as forced; any other value makes it
                        // optional. Both branches forbid ignoring this version and build the same
                        // download entity.
                        if (updateBean.getContent().getIsForceUpdate() == 1) {//强制更新
                            updateEntity.setHasUpdate(true).setForce(true).setIsIgnorable(false);
                            // The download URL is the base URL, then "/api", then the relative
                            // file path from the response. For example, the path "/apk/a.apk"
                            // gives BASEURL + "/api/apk/a.apk".
                            downloadEntity.setCacheDir(MainApplication.baseAppsPath).setShowNotification(true)//通知栏显示下载进度
                                    .setDownloadUrl(RestTools.BASEURL + "/api" + updateBean.getContent().getFileUrl());
                        } else {
                            updateEntity.setHasUpdate(true).setForce(false).setIsIgnorable(false);
                            downloadEntity.setCacheDir(MainApplication.baseAppsPath).setShowNotification(true)//通知栏显示下载进度
                                    .setDownloadUrl(RestTools.BASEURL + "/api" + updateBean.getContent().getFileUrl());
                        }
                        // The prompt text is built line by line, and each line goes through
                        // ToolUtil.splitString with 15. For example, "A\nB" becomes
                        // splitString("A",15) + "\n" + splitString("B",15) + "\n".
                        String content = "";
                        if (!TextUtils.isEmpty(updateBean.getContent().getContent())) {
                            String updateMessage = updateBean.getContent().getContent();
                            if (updateMessage.contains("\n")) {
                                String[] result = updateMessage.split("\n");
                                ArrayList<String> listResult = new ArrayList<>(Arrays.asList(result));
                                if (listResult != null && listResult.size() > 0) {
                                    for (String s : listResult) {
                                        ToolUtil toolUtil = new ToolUtil();
                                        content = content + toolUtil.splitString(s, 15) + "\n";
                                    }
                                } else {
                                    content = updateMessage;
                                }
                            } else {
                                // Text without a newline is treated as a single line and gets the
                                // same trailing "\n" as the multi-line path.
                                ToolUtil toolUtil = new ToolUtil();
                                content = toolUtil.splitString(updateMessage, 15) + "\n";
                            }
                        } else {
                            // When the release notes are empty or missing, a fixed default text is
                            // shown instead.
                            content = "更新版本";
                        }
                        // The version name shown in the prompt comes from the server's apkVersion,
                        // passed through AppUtil, not from the installed app.
                        updateEntity.setUpdateContent(content)
                                .setIsSilent(false)//是否静默下载
                                .setIsAutoInstall(true)//是否自动安装
                                .setVersionName(AppUtil.getAppVersionActualName(SettingActivity.this, updateBean.getContent().getApkVersion()))
                                .setDownLoadEntity(downloadEntity);
                        //最后调用
                        XUpdate.newBuild(SettingActivity.this)
                                .themeColor(getResources().getColor(R.color.color_4188f2))
                                .topResId(R.drawable.updata)//顶部背景
                                .build()
                                .update(updateEntity);
                    }
                } else {
                    MyToast.showShortToast(SettingActivity.this, updateBean.msg);
                }
            } else {
                MyToast.showShortToast(SettingActivity.this, "当前为最新版本");
            }
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

}
