package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenix.event.MessageEvent;
import com.ralnenix.event.RefreshChatEvent;
import com.ralnenix.imcore.fragment.ContrMemFragment;
import com.ralnenix.imcore.fragment.ConversationFragment;
import com.ralnenix.imcore.fragment.FileFragment;
import com.ralnenix.imcore.fragment.SettingFragment;
import com.ralnenix.imcore.fragment.WorkBenchFragment;
import com.ralnenix.imcore.intercom.IntercomTaskService;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.UCSContractTopBar;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.util.Common;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.Notifier;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.listener.MessageListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录后的主界面：消息、通讯录、工作台、文件柜、我的五个页面。主界面在时由它接收IM消息（不在时由
 * ConnectionService发通知），刷新会话和未读数，并把每条消息以MessageEvent转给打开的聊天界面。
 */
public class IMChatActivity extends FragmentActivity implements View.OnClickListener, MessageListener {

    private static final String TAG = "IMChatActivity";

    public static IMChatActivity mInstance;

    private static final int TAB_CONVERSATION = 0;
    private static final int TAB_CONTACTS = 1;
    private static final int TAB_FILE = 3;

    private static final String[] TAB_TAGS = {"conversation", "contacts", "workbench", "file", "setting"};

    private UCSContractTopBar contractActionBar;
    private LinearLayout tabBar;
    private TextView[] tabs;
    private TextView tabUnread;
    private Fragment[] fragments = new Fragment[TAB_TAGS.length];
    private int currentIndex = -1;
    private boolean isResumed;
    private LoginData loginData;

    /**
     * @param startConnection 已登录用户从启动页直接进入时为true：登录页面之外没人启动IM连接服务，这里启动
     */
    public static void actionStart(Context context, boolean startConnection) {
        Intent intent = new Intent(context, IMChatActivity.class);
        intent.putExtra("startConnection", startConnection);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_chat);
        mInstance = this;
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (getIntent().getBooleanExtra("startConnection", false)) {
            startService(new Intent(this, ConnectionService.class));
        }
        IntercomTaskService.start(this, IntercomTaskService.CHECK_CUR_MEETING);

        contractActionBar = (UCSContractTopBar) findViewById(R.id.contract_top_bar);
        tabBar = (LinearLayout) findViewById(R.id.main_tab_bar);
        tabUnread = (TextView) findViewById(R.id.tab_unread);
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tab_conversation),
                (TextView) findViewById(R.id.tab_contacts),
                (TextView) findViewById(R.id.tab_workbench),
                (TextView) findViewById(R.id.tab_file),
                (TextView) findViewById(R.id.tab_setting)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }

        IMManager.getInstance(getApplicationContext()).setSendMsgListener(this);

        // 重建时FragmentManager已恢复加过的页面，按tag找回
        for (int i = 0; i < TAB_TAGS.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
        }
        showTab(savedInstanceState != null ? savedInstanceState.getInt("currentIndex", TAB_CONVERSATION) : TAB_CONVERSATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        Notifier.getInstance().cleanAll();
        // 回到主界面：离线通知的计数清零，桌面角标改为会话未读数
        ConnectionService.cancelIcon(loginData);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMManager.getInstance(getApplicationContext()).removeSendMsgListener(this);
        if (mInstance == this) {
            mInstance = null;
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
                return;
            }
        }
    }

    /**
     * 页面第一次选中时才创建，之后只隐藏和显示
     */
    private void showTab(int index) {
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0 && fragments[currentIndex] != null) {
            transaction.hide(fragments[currentIndex]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_container, fragments[index], TAB_TAGS[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // 立即执行：各页面隐藏时会改FLAG_SECURE，下面按当前页签最后设定
        transaction.commitNow();
        currentIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_4188f2 : R.color.color_999999));
        }
        contractActionBar.setVisibility(index == TAB_CONTACTS ? View.VISIBLE : View.GONE);
        hideFileView(index == TAB_FILE);
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_CONVERSATION:
                return new ConversationFragment();
            case TAB_CONTACTS:
                return new ContrMemFragment();
            case 2:
                return new WorkBenchFragment();
            case TAB_FILE:
                return new FileFragment();
            default:
                return new SettingFragment();
        }
    }

    public UCSContractTopBar getContractActionBar() {
        return contractActionBar;
    }

    /**
     * 文件柜页在前时窗口禁止截屏和最近任务预览（同FileActivity、BaseActivity的FLAG_SECURE），其他页面解除
     */
    public void hideFileView(boolean hide) {
        if (hide) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 文件柜多选时底部操作栏占用底部，页签栏隐藏：true显示页签栏，false隐藏
     */
    public void hideView(boolean show) {
        tabBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 会话未读总数（免打扰的会话不计）显示在"消息"页签和桌面图标上
     */
    public void setBadge() {
        int count = 0;
        List<String> dontDisturbList = new ArrayList<>();
        try {
            dontDisturbList = new MessageUtil().getDontDisturbList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ConversationInfo> list = IMManager.getInstance(getApplicationContext()).getConversationList();
        for (ConversationInfo info : list) {
            if (!dontDisturbList.contains(info.getTargetId())) {
                count += info.getUnreadCount();
            }
        }
        if (count > 0) {
            tabUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            tabUnread.setVisibility(View.VISIBLE);
        } else {
            tabUnread.setVisibility(View.GONE);
        }
        new ToolUtil().setBadge(count);
    }

    // ==================== MessageListener

    @Override
    public void onReceiveMessage(List<ChatMessage> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        MessageUtil messageUtil = null;
        try {
            messageUtil = new MessageUtil();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (ChatMessage message : list) {
            String content = message.getContent();
            if (!TextUtils.isEmpty(content) && content.contains(Common.SECRET_CHAT)) {
                // 密聊消息由ConnectionService存入密聊记录
                continue;
            }
            if (messageUtil != null && !isResumed && !message.getTargetId().equals(IMMessageActivity.mTargetId)
                    && !messageUtil.isContainsDisturb(message.getTargetId())) {
                notifyMessage(message);
            }
        }
        for (ChatMessage message : list) {
            EventBus.getDefault().post(new MessageEvent(message));
        }
        setBadge();
    }

    @Override
    public void onSendMsgRespone(ChatMessage message) {
        EventBus.getDefault().post(new MessageEvent(message));
    }

    @Override
    public void onDownloadAttachedProgress(String msgId, String filePath, int total, int progress) {
        // 附件下载结束（total和progress都为0是失败），聊天界面重新读出消息
        if (progress >= total) {
            EventBus.getDefault().post(new RefreshChatEvent(msgId));
        }
    }

    private void notifyMessage(ChatMessage message) {
        ConversationInfo info = IMManager.getInstance(getApplicationContext()).getConversation(message.getTargetId());
        String title = info != null ? info.getConversationTitle() : message.getNickName();
        String text = info != null ? new ToolUtil().getReplyContent(info) : message.getContent();
        if (message.getCategoryId() != CategoryId.PERSONAL && !TextUtils.isEmpty(message.getNickName())) {
            text = message.getNickName() + ":" + text;
        }
        Notifier.getInstance().notify(title, text, title + ":" + text, Notifier.TYPE_COMMON, true);
    }
}
