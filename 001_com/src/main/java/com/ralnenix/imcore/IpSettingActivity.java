/*
 * Shows the current server addresses and lets the user replace them by scanning a QR code. The
 * scanned text goes to NetProfessionManager.getipAddress, and the reply comes back as a
 * DynamicChatEvent delivered on the main thread by EventBus, which is why onCreate registers and
 * onDestroy unregisters. onDynamicStatus parses the reply, stores a URL and port for each known
 * address type in preferences, reloads RestTools and the displayed addresses, and opens a dialog
 * with a five-second countdown. A Timer posts the ticks to mOffHandler. The cancel button only
 * closes the dialog, while the back-to-login button and the countdown reaching zero also finish
 * the activity; all three clear NetProfessionManager and stop ConnectionService.
 */
package com.ralnenix.imcore;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.DynamicChatEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.IpBean;
import com.ralnenix.model.IpBeanList;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IpSettingActivity extends BaseActivity {

    @BindView(R.id.as_address)
    TextView asAddress;
    @BindView(R.id.ll_as)
    LinearLayout llAs;
    @BindView(R.id.tcp_address)
    TextView tcpAddress;
    @BindView(R.id.lltcp)
    LinearLayout lltcp;
    @BindView(R.id.collection_address)
    TextView collectionAddress;
    @BindView(R.id.llCollection)
    LinearLayout llCollection;
    @BindView(R.id.file_url_text)
    TextView fileUrlText;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.btn_scan_code)
    TextView btnScanCode;
    private String TAG = IpSettingActivity.class.getName();
    /**
     * Every stored address below is written through this shared instance, under keys that
     * RestTools.initUrlPort then reads.
     */
    private PreferencesManager preferencesManager = PreferencesManager.getSingleInstance();
    private String tcpAddress_Str;
    private String asAddress_Str;
    private String collectionAddress_Str;
    private String fileUrl_Str;
    /**
     * Created on the first reply and reused for later ones; its content view is set again on each
     * reply.
     */
    private Dialog dialog;
    /**
     * Replaced on every reply that gets past parsing; the dialog buttons and the final tick cancel
     * whichever timer is current.
     */
    private Timer mOffTime;
    private Handler mOffHandler;
    private TextView back_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ip_setting);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Shows the static RestTools values; it runs again after initUrlPort so the screen reflects
     * the newly stored addresses.
     */
    private void initView() {
        setTitleName("服务IP");
        asAddress.setText(RestTools.BASEURL);
        tcpAddress.setText(RestTools.CHATURL);
        collectionAddress.setText(RestTools.WEBURL);
        fileUrlText.setText(RestTools.FILEURL);
    }


    @OnClick(R.id.btn_scan_code)
    public void onViewClicked() {
        // The scanner opens only when the camera can be used; otherwise a toast asks for camera
        // permission.
        if (ToolUtil.isCameraCanUse()){
            QrConfig qrConfig = new QrConfig.Builder()
                    .setDesText("识别二维码")//扫描框下文字
                    .setShowDes(true)//是否显示扫描框下面文字
                    .setShowLight(true)//显示手电筒按钮
                    .setShowTitle(true)//显示Title
                    .setShowAlbum(false)//显示从相册选择按钮
                    .setNeedCrop(true)//是否需要识别后裁剪
                    .setCornerColor(Color.parseColor("#2f7efe"))//设置扫描框四角的颜色
                    .setLineColor(Color.parseColor("#2f7efe"))//设置扫描线的颜色
                    .setLineSpeed(2000)//设置扫描线速度
                    .setScanType(1)//设置扫码类型
                    .setScanViewType(1)//设置扫描框类型 圆形 矩形
                    .setCustombarcodeformat(13)
                    .setPlaySound(true)//是否扫描成功后bi~的声音
                    .setDingPath(R.raw.qrcode)//设置提示音
                    .setIsOnlyCenter(false)//是否只识别框中内容
                    .setTitleText("扫描二维码")//设置Tilte文字
                    .setTitleBackgroudColor(Color.parseColor("#2f7efe"))//设置状态栏颜色
                    .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                    .setShowZoom(false)//是否开始滚动变焦
                    .setAutoZoom(false)//是否自动缩放
                    .setFingerZoom(false)//是否开始双指缩放
                    .setDoubleEngine(true)//是否开启双引擎识别
                    .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .setOpenAlbumText("选择要识别的图片")
                    .setLooperScan(false)
                    .setLooperWaitTime(3*1000)
                    .setScanLineStyle(3)
                    .setAutoLight(true)
                    .setShowVibrator(true)//设置识别成功是否震动
                    .create();
            QrManager.getInstance().init(qrConfig)
                    .startScan(this, new QrManager.OnScanResultCallback() {
                        @Override
                        public void onScanSuccess(ScanResult result) {
                            LogUtil.writeToFile(TAG, "onScanSuccess: "+result);
                            // Only the decoded text of the result is used.
                            jsonParser(result.getContent());
                        }
                    });
        }else {
            MyToast.showShortToast(IpSettingActivity.this, getResources().getString(R.string.open_camera_permission));
        }

    }
    /**
     * 数据处理
     *
     * @param content
     */
    private void jsonParser(String content) {
        try {
            // Empty text is ignored and any exception from the request is discarded, so in those
            // cases no event arrives and nothing changes on screen.
            if (!TextUtils.isEmpty(content)) {
                // The scanned text is passed as both arguments; the answer comes back through
                // onDynamicStatus.
                NetProfessionManager.getipAddress(content, content);
            }
        } catch (Exception e) {

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicStatus(DynamicChatEvent dynamicChatEvent) {
        try {
            String responseBody = dynamicChatEvent.getResponseBody();
            Log.d("数据", responseBody);
            // The anonymous TypeToken subclass carries the IpBeanList type to Gson.
            IpBeanList ipBean =
                new Gson().fromJson(responseBody, new TypeToken<IpBeanList>() {
                }.getType());
            // The list is read before the code is checked, so a reply without content throws here
            // and falls to the catch below, leaving preferences, screen and dialog unchanged.
            List<IpBean.AddressConfigListBean> list = ipBean.getContent().getAddressConfigList();
            // Addresses are stored only for code 200; a 200 reply with an empty list shows the
            // server's message, and any other code shows a failure toast.
            if (ipBean.code == 200) {
                if (list != null && list.size() > 0) {
                    for (IpBean.AddressConfigListBean addressConfigListBean : list) {
                        // Type 1 is the HTTP request address, 2 the TCP address, 3 the collection
                        // address and 4 the file address; any other type is skipped. Case 4 is
                        // last, so it needs no break.
                        switch (addressConfigListBean.getType()) {
                            case 1:
                                //http
                                preferencesManager.putData("requestUrl", addressConfigListBean.getUrl(), "requestUrl");
                                preferencesManager.putData("requestPort", addressConfigListBean.getPort(), "requestPort");
                                break;
                            case 2:
                                //tcp
                                preferencesManager.putData("tcpUrl", addressConfigListBean.getUrl(), "tcpUrl");
                                preferencesManager.putData("tcpPort", addressConfigListBean.getPort(), "tcpPort");
                                break;
                            case 3:
                                //采集信息
                                preferencesManager.putData("collectionUrl", addressConfigListBean.getUrl(), "collectionUrl");
                                preferencesManager.putData("collectionPort", addressConfigListBean.getPort(), "collectionPort");
                                break;
                            case 4:
                                preferencesManager.putData("fileUrl", addressConfigListBean.getUrl(), "fileUrl");
                                preferencesManager.putData("filePort", addressConfigListBean.getPort(), "filePort");
                        }
                    }
                } else {
                    MyToast.showShortToast(this, ipBean.msg);
                }
            } else {
                MyToast.showShortToast(this, "配置失败");
            }
            // This runs after the code check, so the reload, the screen refresh and the dialog
            // happen even when nothing was stored.
            RestTools.initUrlPort(this);
            initView();
            if (dialog == null) {
                dialog = new Dialog(this, R.style.DialogStyle);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            // The layout is set after show, and both buttons are looked up from it on each reply.
            dialog.getWindow().setContentView(R.layout.dialog_ip_set);
            back_login = (TextView) dialog.getWindow().findViewById(R.id.back_login);
            dialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The countdown is cancelled so no later tick finishes the activity after the
                    // dialog is closed.
                    mOffTime.cancel();
                    NetProfessionManager.empty();
                    stopService(new Intent(IpSettingActivity.this, ConnectionService.class));
                }
            });
            dialog.findViewById(R.id.back_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    mOffTime.cancel();
                    NetProfessionManager.empty();
                    stopService(new Intent(IpSettingActivity.this, ConnectionService.class));
                    finish();
                }
            });

            // Created while handling a main-thread event, so it is tied to the main looper and may
            // update the dialog text from Timer ticks.
            mOffHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // msg.what is the number of seconds left; a positive value updates the button
                    // label, and zero does the same work as the back-to-login button.
                    if (msg.what > 0) {
                        back_login.setText("返回登录(" + msg.what + "s)");
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        mOffTime.cancel();
                        NetProfessionManager.empty();
                        stopService(new Intent(IpSettingActivity.this, ConnectionService.class));
                        finish();
                    }
                    super.handleMessage(msg);
                }
            };
            // The true argument makes the timer thread a daemon.
            mOffTime = new Timer(true);
            TimerTask tt = new TimerTask() {
                // Trace: the first run lowers 5 to 4 and sends 4, and the later runs send 3, 2, 1
                // and then 0. So the label counts from 4s down to 1s, and the fifth tick, at five
                // seconds, closes the screen.
                int countTime = 5;
                @Override
                public void run() {
                    if (countTime > 0) {
                        --countTime;
                    }
                    Message msg = new Message();
                    msg.what = countTime;
                    mOffHandler.sendMessage(msg);
                }
            };
            // The first tick fires after one second and then repeats every second.
            mOffTime.schedule(tt, 1000, 1000);
        } catch (Exception e) {
            // Any failure in parsing or dialog setup is only logged.
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void staetService() {
        Intent intent = new Intent(getApplicationContext(), ConnectionService.class);
        intent.setAction("action_kill");
        //8.0增加判断
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
