package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.imcore.transMsg.TransMsgHelper;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.prisalix.listener.OnSendTransRequestListener;
import com.prisalix.tools.tcp.packet.common.UCSTransStock;
import com.brasavex.api.UCSService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 数据透传页面(设置页进入)：给指定用户发一段透传数据并显示结果，同时列出收到的透传消息。
 * 内容按输入原样发送，应用内的透传都是 "code=data"，收到的也按 TransMsg 显示。
 */
public class TransDataActivity extends BaseActivity {

    private static final String TAG = "TransDataActivity";

    private TextView tvMyId;
    private EditText etTarget;
    private EditText etData;
    private TextView tvLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_data);
        setTitleName(getString(R.string.trans_title));
        tvMyId = (TextView) findViewById(R.id.tv_my_id);
        etTarget = (EditText) findViewById(R.id.et_target);
        etData = (EditText) findViewById(R.id.et_data);
        tvLog = (TextView) findViewById(R.id.tv_log);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

        LoginData loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (loginData != null && loginData.getContent() != null) {
            tvMyId.setText(getString(R.string.trans_my_id, loginData.getContent().getUserId()));
        }
        // 收到的透传由 TransMsgHelper 转成 TransMsg 发到 EventBus
        TransMsgHelper.getInstance().setRecvTransUCSListener();
        EventBus.getDefault().register(this);
    }

    private void send() {
        final String target = etTarget.getText().toString().trim();
        final String data = etData.getText().toString();
        if (TextUtils.isEmpty(target) || TextUtils.isEmpty(data)) {
            MyToast.showShortToast(this, getString(R.string.trans_empty));
            return;
        }
        addLog(getString(R.string.trans_sent, target, data));
        UCSService.sendTransData(target, new UCSTransStock() {
            @Override
            public String onTranslate() {
                return data;
            }
        }, new OnSendTransRequestListener() {
            @Override
            public void onSuccess(String msgId, String ackData) {
                addLog(getString(R.string.trans_send_ok, msgId, ackData));
            }

            @Override
            public void onError(int code, String msg) {
                addLog(getString(R.string.trans_send_fail, code, msg));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void revicerTransMsg(TransMsg msg) {
        addLog(getString(R.string.trans_received, msg.fromUserId, msg.build()));
    }

    private void addLog(String text) {
        LogUtil.writeToFile(TAG, text);
        tvLog.append(text + "\n");
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
