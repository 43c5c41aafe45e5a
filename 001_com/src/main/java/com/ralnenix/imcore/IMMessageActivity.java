package com.ralnenix.imcore;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.dialog.ForwardDialog;
import com.ralnenix.event.MessageEvent;
import com.ralnenix.event.RefreshChatEvent;
import com.ralnenix.event.RefreshMessageEvent;
import com.ralnenix.imcore.Base.BaseChatActivity;
import com.ralnenix.imcore.file.FileDetailsActivity;
import com.ralnenix.imcore.file.SelectFileListActivity;
import com.ralnenix.imcore.fragment.ConversationFragment;
import com.ralnenix.manager.MessageManager;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MergeMessage;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.BitmapTools;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ImagePickerUtil;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.FileMsg;
import com.elmedor.data.db.LocationMapMsg;
import com.elmedor.data.db.SingleChat;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单个会话的聊天界面：显示消息，经IMManager发送文字、图片、文件、语音、位置，长按复制/删除/转发/多选，
 * 多选后逐条或合并转发。转发页面带来的内容（chatMessageList、forwardMessageList、chatMessage、
 * repeatContent、sendMsg）在打开时发给本会话；聊天记录页面带来的choiceMessageList从所选消息起显示。
 */
public class IMMessageActivity extends BaseChatActivity {

    private static final String TAG = "IMMessageActivity";

    private static final int PAGE_SIZE = 20;
    private static final int REQUEST_IMAGE = 101;
    private static final int REQUEST_FILE = 102;
    private static final int REQUEST_LOCATION = 103;
    private static final int REQUEST_REMIND = 104;
    private static final int REQUEST_RECORD_AUDIO = 105;
    /**
     * 时间间隔超过5分钟的消息上方显示时间
     */
    private static final long TIME_INTERVAL = 5 * 60 * 1000;

    /**
     * 正在前台显示的会话，主界面不为它的新消息发通知
     */
    static String mTargetId;

    protected Context mContext;
    protected ConversationInfo info;
    protected LoginData loginData;
    protected IMManager imManager;
    protected Gson mGson = new Gson();
    protected List<ChatMessage> messageList = new ArrayList<>();

    private RecyclerView messageListView;
    private LinearLayoutManager layoutManager;
    private ChatAdapter adapter;
    protected EditText chatInput;
    protected TextView chatVoice;
    private TextView chatRecord;
    protected TextView chatMore;
    private LinearLayout morePanel;
    private LinearLayout inputBar;
    private LinearLayout selectBar;

    private int showCount = PAGE_SIZE;
    /**
     * 从聊天记录打开时，只显示这个时间起的消息
     */
    private long startTime;
    private boolean isSelectMode;
    /**
     * 多选的消息id（列表刷新后消息对象会换新）
     */
    private List<String> selectIds = new ArrayList<>();

    private MediaRecorder mediaRecorder;
    private String recordPath;
    private long recordStart;
    private MediaPlayer mediaPlayer;

    /**
     * 没有网络时提示并返回false，发起语音或视频通话前调用
     */
    public static boolean checkNetwork(Context context, boolean isVideo) {
        if (NetWorkTools.isNetWorkConnect(context)) {
            return true;
        }
        MyToast.showShortToast(context, isVideo ? "网络不可用，无法发起视频通话" : "网络不可用，无法发起语音通话");
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_message);
        mContext = this;
        info = (ConversationInfo) getIntent().getSerializableExtra("conversation");
        if (info == null) {
            finish();
            return;
        }
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        imManager = IMManager.getInstance(getApplicationContext());
        String isTop = getIntent().getStringExtra("isTop");
        if (!TextUtils.isEmpty(isTop)) {
            info.setIsTop(Boolean.parseBoolean(isTop));
        } else {
            info.setIsTop(ConversationFragment.getTopList().contains(info.getTargetId()));
        }
        initView();
        EventBus.getDefault().register(this);

        String choiceMessageList = getIntent().getStringExtra("choiceMessageList");
        if (!TextUtils.isEmpty(choiceMessageList)) {
            List<ChatMessage> choiceList = mGson.fromJson(choiceMessageList, new TypeToken<List<ChatMessage>>() {}.getType());
            if (choiceList != null && choiceList.size() > 0) {
                startTime = choiceList.get(0).getSendTime();
            }
        }
        reload();
        if (startTime > 0) {
            messageListView.scrollToPosition(0);
        } else {
            scrollToBottom();
        }
        // 重建页面时不再重发
        if (savedInstanceState == null) {
            sendForward();
        }
    }

    protected void initView() {
        setTitleName(info.getConversationTitle());
        if (hasChatInfo()) {
            setRightIm(info.getCategoryId() == CategoryId.PERSONAL ? R.drawable.persons : R.drawable.persones);
            setRightImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, IMMessageInfoActivity.class);
                    intent.putExtra("conversation", info);
                    new ToolUtil().startActivityUtil(mContext, intent);
                }
            });
        }
        messageListView = (RecyclerView) findViewById(R.id.message_list);
        layoutManager = new LinearLayoutManager(this);
        messageListView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter();
        messageListView.setAdapter(adapter);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到顶部时再读一页更早的消息
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)
                        && startTime == 0 && messageList.size() >= showCount) {
                    int before = messageList.size();
                    showCount += PAGE_SIZE;
                    reload();
                    layoutManager.scrollToPositionWithOffset(messageList.size() - before, 0);
                }
            }
        });

        inputBar = (LinearLayout) findViewById(R.id.chat_input_bar);
        selectBar = (LinearLayout) findViewById(R.id.chat_select_bar);
        morePanel = (LinearLayout) findViewById(R.id.chat_more_panel);
        chatInput = (EditText) findViewById(R.id.chat_input);
        chatVoice = (TextView) findViewById(R.id.chat_voice);
        chatRecord = (TextView) findViewById(R.id.chat_record);
        chatMore = (TextView) findViewById(R.id.chat_more);

        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = chatInput.getText().toString();
                if (!TextUtils.isEmpty(text.trim())) {
                    sendText(text);
                    chatInput.setText("");
                }
            }
        });
        chatVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toVoice = chatRecord.getVisibility() != View.VISIBLE;
                chatRecord.setVisibility(toVoice ? View.VISIBLE : View.GONE);
                chatInput.setVisibility(toVoice ? View.GONE : View.VISIBLE);
                chatVoice.setText(toVoice ? "键盘" : "语音");
                morePanel.setVisibility(View.GONE);
            }
        });
        chatRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                        stopRecord(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(false);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        chatMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePanel.setVisibility(morePanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        if (info.getCategoryId() != CategoryId.PERSONAL) {
            findViewById(R.id.chat_voice_call).setVisibility(View.GONE);
            findViewById(R.id.chat_video_call).setVisibility(View.GONE);
        }
        View.OnClickListener moreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreClick(v.getId());
            }
        };
        findViewById(R.id.chat_image).setOnClickListener(moreListener);
        findViewById(R.id.chat_file).setOnClickListener(moreListener);
        findViewById(R.id.chat_location).setOnClickListener(moreListener);
        findViewById(R.id.chat_voice_call).setOnClickListener(moreListener);
        findViewById(R.id.chat_video_call).setOnClickListener(moreListener);
        findViewById(R.id.chat_select_forward).setOnClickListener(moreListener);
        findViewById(R.id.chat_select_delete).setOnClickListener(moreListener);
        findViewById(R.id.chat_select_cancel).setOnClickListener(moreListener);

        chatInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 群聊里输入@时选择要提醒的人
                if (info.getCategoryId() != CategoryId.PERSONAL && count == 1 && s.charAt(start) == '@') {
                    Intent intent = new Intent(mContext, RemindActivity.class);
                    intent.putExtra("conversationinfo", info);
                    startActivityForResult(intent, REQUEST_REMIND);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTargetId = info.getTargetId();
        info.clearMessagesUnreadStatus();
        try {
            new MessageUtil().deleteRemindUserList(info.getTargetId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTargetId = null;
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopRecord(false);
        stopPlay();
    }

    /**
     * 标题栏右侧是否打开聊天信息页
     */
    protected boolean hasChatInfo() {
        return true;
    }

    /**
     * 本会话的消息，旧的在前
     */
    protected List<ChatMessage> queryMessages() {
        if (startTime > 0) {
            List<ChatMessage> list = new ArrayList<>();
            for (ChatMessage message : info.getAllMessage()) {
                if (message.getSendTime() >= startTime) {
                    list.add(message);
                }
            }
            return list;
        }
        List<ChatMessage> list = info.getLastestMessages(0, showCount);
        return list == null ? new ArrayList<ChatMessage>() : list;
    }

    protected void reload() {
        messageList.clear();
        messageList.addAll(queryMessages());
        adapter.notifyDataSetChanged();
    }

    protected void scrollToBottom() {
        if (messageList.size() > 0) {
            messageListView.scrollToPosition(messageList.size() - 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        ChatMessage message = event.getResponseBody();
        if (message != null && info.getTargetId().equals(message.getTargetId())) {
            if (info.getTargetId().equals(mTargetId)) {
                // 正在看这个会话，新消息即为已读
                info.clearMessagesUnreadStatus();
            }
            boolean atBottom = !messageListView.canScrollVertically(1);
            reload();
            if (atBottom || message.getIsFromMyself()) {
                scrollToBottom();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshChatEvent(RefreshChatEvent event) {
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMessageEvent(RefreshMessageEvent event) {
        reload();
    }

    // ==================== 发送

    /**
     * 新消息：发给本会话（带会话类型，群聊不会按单聊发出），昵称是自己的名字（对方以此作会话标题），
     * extMessage是会话标题（自己这边的会话标题）
     */
    protected ChatMessage newMessage(MSGTYPE type) {
        ChatMessage message = new SingleChat();
        message.setTargetId(info.getTargetId())
                .setCategoryId(info.getCategoryId())
                .setSenderId(loginData.getContent().getUserId())
                .setNickName(loginData.getContent().getRealName())
                .setExtMessage(info.getConversationTitle())
                .setMsgType(type)
                .setFromMyself(true);
        return message;
    }

    protected void send(ChatMessage message) {
        if (!imManager.sendmessage(message)) {
            MyToast.showShortToast(mContext, "发送失败");
            LogUtil.writeToFile(TAG, "sendmessage false " + info.getTargetId());
        }
        reload();
        scrollToBottom();
    }

    protected void sendText(String text) {
        ChatMessage message = newMessage(MSGTYPE.MSG_DATA_TEXT);
        message.setContent(text);
        send(message);
    }

    /**
     * 文件和图片都作为文件消息发送，图片的文件内容标明 image 和宽高（图片浏览、会话摘要据此识别）
     */
    private void sendFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            MyToast.showShortToast(mContext, "文件不存在");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (isImage(file.getName())) {
                jsonObject.put("fileType", "image");
                jsonObject.put("width", BitmapTools.getImageWidth(path));
                jsonObject.put("height", BitmapTools.getImageHeight(path));
                jsonObject.put("content", "这是个图片文件");
            } else {
                jsonObject.put("fileType", "file");
                jsonObject.put("content", file.getName());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ChatMessage message = newMessage(MSGTYPE.MSG_DATA_FILE);
        message.setPath(path)
                .setContent(jsonObject.toString())
                .setFileContent(jsonObject.toString());
        if (isImage(file.getName())) {
            message.setThumbnail(path);
        }
        send(message);
        if (path.endsWith(Common.fileNameSuffix) && info.getCategoryId() == CategoryId.PERSONAL) {
            // 加密文件发给某人：记下发送轨迹，文件的发送轨迹和撤回据此
            try {
                NetProfessionManager.saveFileTrack(new JSONArray().put(new JSONObject().put("fileMd5", FileUtils.getFileMD5(file))
                        .put("userId", loginData.getContent().getUserId()).put("receiveId", info.getTargetId())).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendVoice(String path, int seconds) {
        ChatMessage message = newMessage(MSGTYPE.MSG_DATA_VOICE);
        message.setPath(path).setContent(String.valueOf(seconds));
        send(message);
    }

    private void sendLocation(double latitude, double longitude, String address) {
        ChatMessage message = newMessage(MSGTYPE.MSG_DATA_LOCALMAP);
        message.setContent(address);
        message.setLocationMapMsg(new LocationMapMsg(latitude, longitude, address, ""));
        send(message);
    }

    /**
     * 转发：已在文件服务器上的附件带着原文件描述转发，不再上传；只有本地路径的文件按文件发送
     */
    private void forwardMessage(ChatMessage source) {
        if (source == null || source.getMsgType() == null) {
            return;
        }
        switch (source.getMsgType()) {
            case MSG_DATA_FILE:
            case MSG_DATA_IMAGE:
            case MSG_DATA_VOICE:
            case MSG_DATA_VIDEO:
                FileMsg fileMsg = TextUtils.isEmpty(source.getFileMsgJson()) ? null : FileMsg.toFileMsg(source.getFileMsgJson());
                if (fileMsg != null && !TextUtils.isEmpty(fileMsg.url)) {
                    ChatMessage message = newMessage(source.getMsgType());
                    message.setContent(source.getContent())
                            .setFileContent(source.getFileContent())
                            .setFileMsgJson(source.getFileMsgJson())
                            .setPath(source.getPath())
                            .setThumbnail(source.getThumbnail());
                    send(message);
                } else if (!TextUtils.isEmpty(source.getPath())) {
                    sendFile(source.getPath());
                }
                break;
            case MSG_DATA_LOCALMAP:
                LocationMapMsg location = source.getLocationMapMsg();
                if (location != null) {
                    sendLocation(location.getLatitude(), location.getLongitude(), location.getDetailAddr());
                }
                break;
            default:
                if (!TextUtils.isEmpty(source.getContent())) {
                    sendText(source.getContent());
                }
                break;
        }
    }

    /**
     * 转发页面打开本会话时带来的内容
     */
    private void sendForward() {
        Intent intent = getIntent();
        ArrayList<String> chatMessageList = intent.getStringArrayListExtra("chatMessageList");
        String forwardMessageList = intent.getStringExtra("forwardMessageList");
        String chatMessage = intent.getStringExtra("chatMessage");
        String repeatContent = intent.getStringExtra("repeatContent");
        String sendMsg = intent.getStringExtra("sendMsg");
        if (chatMessageList != null && chatMessageList.size() > 0) {
            // 文件柜多选分享：每个文件一条消息
            for (String path : chatMessageList) {
                sendFile(path);
            }
        } else if (!TextUtils.isEmpty(forwardMessageList)) {
            List<ChatMessage> list = mGson.fromJson(forwardMessageList, new TypeToken<List<ChatMessage>>() {}.getType());
            if (list != null) {
                for (ChatMessage message : list) {
                    forwardMessage(message);
                }
            }
        } else if (!TextUtils.isEmpty(chatMessage)) {
            forwardMessage(mGson.fromJson(chatMessage, ChatMessage.class));
        } else if (!TextUtils.isEmpty(repeatContent)) {
            sendText(repeatContent);
        }
        if (!TextUtils.isEmpty(sendMsg)) {
            sendText(sendMsg);
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")
                || lower.endsWith(".gif") || lower.endsWith(".bmp") || lower.endsWith(".webp");
    }

    // ==================== 更多功能、多选

    private void onMoreClick(int id) {
        morePanel.setVisibility(View.GONE);
        if (id == R.id.chat_image) {
            new ImagePickerUtil().setIMMImage();
            startActivityForResult(new Intent(mContext, ImageGridActivity.class), REQUEST_IMAGE);
        } else if (id == R.id.chat_file) {
            startActivityForResult(new Intent(mContext, SelectFileListActivity.class), REQUEST_FILE);
        } else if (id == R.id.chat_location) {
            startActivityForResult(new Intent(mContext, IMBaiduMapActivity.class), REQUEST_LOCATION);
        } else if (id == R.id.chat_voice_call) {
            startCall(false);
        } else if (id == R.id.chat_video_call) {
            startCall(true);
        } else if (id == R.id.chat_select_forward) {
            if (selectIds.size() > 0) {
                showForwardDialog();
            }
        } else if (id == R.id.chat_select_delete) {
            if (selectIds.size() > 0) {
                MessageManager.getSingleInstance().deleteChatMessaeg(info, getSelectMessages());
                setSelectMode(false);
            }
        } else if (id == R.id.chat_select_cancel) {
            setSelectMode(false);
        }
    }

    private void startCall(boolean video) {
        if (!checkNetwork(mContext, video)) {
            return;
        }
        if (AudioConverseActivity.mInstance != null || VideoConverseActivity.mInstance != null) {
            MyToast.showShortToast(mContext, "正在通话中");
            return;
        }
        Intent intent = new Intent(mContext, video ? VideoConverseActivity.class : AudioConverseActivity.class);
        intent.putExtra("userName", info.getConversationTitle());
        intent.putExtra("myName", loginData.getContent().getRealName());
        intent.putExtra("userId", info.getTargetId());
        intent.putExtra("sendId", loginData.getContent().getUserId());
        intent.putExtra("call_phone", info.getTargetId());
        intent.putExtra("call_type", 1);
        new ToolUtil().startActivityUtil(mContext, intent);
    }

    private List<ChatMessage> getSelectMessages() {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage message : messageList) {
            if (selectIds.contains(message.getMsgid())) {
                list.add(message);
            }
        }
        return list;
    }

    private void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
        selectIds.clear();
        selectBar.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        inputBar.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        morePanel.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 逐条转发：forwardMessageList带全部，chatMessage带第一条；合并转发：一条文本消息，内容是MergeMessage
     */
    private void showForwardDialog() {
        final List<ChatMessage> list = getSelectMessages();
        Collections.sort(list, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage a, ChatMessage b) {
                return Long.compare(a.getSendTime(), b.getSendTime());
            }
        });
        new ForwardDialog(mContext, new ForwardDialog.OnItemClickListener() {
            @Override
            public void onClick(ForwardDialog dialog, int type) {
                dialog.dismiss();
                if (type == ForwardDialog.TYPE_CLOSE) {
                    return;
                }
                Intent intent = new Intent(mContext, IMRepeatActivity.class);
                if (type == ForwardDialog.TYPE_SINGLE_FORWARD) {
                    intent.putExtra("chatMessage", mGson.toJson(list.get(0)));
                    intent.putExtra("forwardMessageList", mGson.toJson(list));
                } else {
                    String title;
                    if (info.getCategoryId() == CategoryId.PERSONAL) {
                        title = loginData.getContent().getRealName() + "和" + info.getConversationTitle() + "的聊天记录";
                    } else {
                        title = "群聊的聊天记录";
                    }
                    ChatMessage merge = newMessage(MSGTYPE.MSG_DATA_TEXT);
                    merge.setContent(mGson.toJson(new MergeMessage(list, "true", title)));
                    // 转发页面显示为"[合并转发]"+自己的名字+extMessage+"的聊天记录"
                    merge.setExtMessage("和" + info.getConversationTitle());
                    intent.putExtra("chatMessage", mGson.toJson(merge));
                }
                new ToolUtil().startActivityUtil(mContext, intent);
                setSelectMode(false);
            }
        }).show();
    }

    /**
     * 自己的消息是否显示发送中、发送失败
     */
    protected boolean showSendStatus() {
        return true;
    }

    /**
     * 长按菜单：文字消息可复制
     */
    protected String[] menuItems(ChatMessage message) {
        if (message.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
            return Common.COPYT_ANDDELE_TEEXT;
        }
        return new String[]{"删除", "转发", "多选"};
    }

    private void showMessageMenu(View view, final ChatMessage message) {
        final String[] items = menuItems(message);
        int[] icons = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            icons[i] = new FileUtils().getMenuIcon(items[i]);
        }
        new XPopup.Builder(mContext)
                .atView(view)
                .hasShadowBg(false)
                .asAttachList(items, icons, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        onMessageMenu(text, message);
                    }
                }).show();
    }

    protected void onMessageMenu(String item, ChatMessage message) {
        switch (item) {
            case "复制":
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", displayText(message.getContent())));
                MyToast.showShortToast(mContext, "已复制");
                break;
            case "删除":
                new MessageUtil().deleteMessage(info, message);
                reload();
                break;
            case "转发":
                Intent intent = new Intent(mContext, IMRepeatActivity.class);
                intent.putExtra("chatMessage", mGson.toJson(message));
                new ToolUtil().startActivityUtil(mContext, intent);
                break;
            case "多选":
                setSelectMode(true);
                selectIds.add(message.getMsgid());
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 密聊消息的内容带有密聊标记，显示时去掉
     */
    protected static String displayText(String content) {
        return content == null ? "" : content.replace(Common.SECRET_CHAT, "");
    }

    // ==================== 语音

    private void startRecord() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            return;
        }
        File dir = new File(getFilesDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        recordPath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(recordPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            recordStart = System.currentTimeMillis();
            chatRecord.setText("松开 发送");
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder = null;
            MyToast.showShortToast(mContext, "录音失败");
        }
    }

    private void stopRecord(boolean send) {
        if (mediaRecorder == null) {
            return;
        }
        chatRecord.setText("按住 说话");
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            send = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        int seconds = (int) ((System.currentTimeMillis() - recordStart) / 1000);
        if (send && seconds < 1) {
            MyToast.showShortToast(mContext, "说话时间太短");
            send = false;
        }
        if (send) {
            sendVoice(recordPath, seconds);
        } else {
            new File(recordPath).delete();
        }
    }

    private void playVoice(String path) {
        stopPlay();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            MyToast.showShortToast(mContext, "语音还未下载完成");
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            stopPlay();
        }
    }

    private void stopPlay() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // ==================== 返回结果

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_IMAGE && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                for (ImageItem item : images) {
                    sendFile(item.path);
                }
            }
        } else if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("pathList");
            if (pathList != null && pathList.size() > 0) {
                if ("true".equals(data.getStringExtra("ordinary"))) {
                    for (String path : pathList) {
                        sendFile(path);
                    }
                } else {
                    encryptAndSend(pathList);
                }
            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            sendLocation(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0), data.getStringExtra("address"));
        } else if (requestCode == REQUEST_REMIND && resultCode == RESULT_OK) {
            ArrayList<String> nameList = (ArrayList<String>) data.getSerializableExtra("nameList");
            if ("true".equals(data.getStringExtra("allChoice"))) {
                chatInput.append("所有人  ");
            } else if (nameList != null) {
                chatInput.append(new ToolUtil().getRemindUser(nameList));
            }
        }
    }

    /**
     * 加密发送：先加密到文件柜（name.zmte），再发送加密文件
     */
    private void encryptAndSend(final List<String> pathList) {
        showCreateProgress("正在加密");
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                List<String> encrypted = new ArrayList<>();
                for (String path : pathList) {
                    File file = new File(path);
                    if (file.getName().endsWith(Common.fileNameSuffix)) {
                        encrypted.add(path);
                        continue;
                    }
                    FileUtils.encryptFile(mContext, path, MainApplication.baseFilesPath, file.getName());
                    File out = new File(MainApplication.baseFilesPath, file.getName() + Common.fileNameSuffix);
                    if (out.exists()) {
                        encrypted.add(out.getAbsolutePath());
                    }
                }
                return encrypted;
            }

            @Override
            protected void onPostExecute(List<String> encrypted) {
                closeCreateProgress();
                if (encrypted.size() < pathList.size()) {
                    MyToast.showShortToast(mContext, "文件加密失败");
                }
                for (String path : encrypted) {
                    sendFile(path);
                }
            }
        }.execute();
    }

    // ==================== 消息列表

    private void openFile(ChatMessage message, FileMsg fileMsg) {
        String path;
        if (message.getIsFromMyself()) {
            path = message.getPath();
        } else {
            String fileName = fileMsg != null ? fileMsg.fileName : "";
            path = FileProviderUtils.getDownloadFilePath("", fileName);
            if (!new File(path).exists()) {
                String url = fileMsg != null ? fileMsg.url : "";
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
                    MyToast.showShortToast(mContext, "下载失败");
                } else if (DownloadManager.download(url, path, new DownloadManager.OnDownloadListener() {
                    @Override
                    public void completed(String destFile) {
                        MyToast.showShortToast(mContext, "下载完成");
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(String destFile) {
                        MyToast.showShortToast(mContext, "下载失败");
                    }
                })) {
                    MyToast.showShortToast(mContext, "开始下载...");
                }
                return;
            }
        }
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            MyToast.showShortToast(mContext, "文件不存在");
        } else if (path.endsWith(Common.fileNameSuffix)) {
            new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileDetailsActivity.class).putExtra("filePath", path));
        } else {
            OpenFileUtils.openDecryptFile(mContext, new File(path));
        }
    }

    private void openImage(ChatMessage message, String imagePath, String downPath) {
        Intent intent = new Intent(mContext, IMImageActivity.class);
        intent.putExtra("imagepath", imagePath);
        intent.putExtra("imagedownpath", downPath);
        intent.putExtra("msgParentID", message.getParentID());
        intent.putExtra("msgid", message.getMsgid());
        intent.putExtra("chatMessage", mGson.toJson(message));
        new ToolUtil().startActivityUtil(mContext, intent);
    }

    private void onMessageClick(ChatMessage message) {
        if (isSelectMode) {
            if (selectIds.contains(message.getMsgid())) {
                selectIds.remove(message.getMsgid());
            } else {
                selectIds.add(message.getMsgid());
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (message.getIsFromMyself() && message.getSendStatus() == 3) {
            // 发送失败的消息点击重发
            send(message);
            return;
        }
        switch (message.getMsgType()) {
            case MSG_DATA_TEXT:
                String content = message.getContent();
                ToolUtil toolUtil = new ToolUtil();
                if (toolUtil.isMerge(content)) {
                    new ToolUtil().startActivityUtil(mContext, new Intent(mContext, MergeMessageDetailsActivity.class).putExtra("mergeMessage", content));
                } else if (toolUtil.isApproval(content)) {
                    ApprovalMessage approval = mGson.fromJson(content, ApprovalMessage.class);
                    new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WebActivity.class).putExtra("url", RestTools.WEBURL + approval.getUrl()));
                }
                break;
            case MSG_DATA_FILE:
                FileMsg fileMsg = message.getFileMsg();
                if (fileMsg != null && "image".equals(fileType(fileMsg))) {
                    if (message.getIsFromMyself()) {
                        openImage(message, "file://" + message.getThumbnail(), "file://" + message.getPath());
                    } else {
                        openImage(message, fileMsg.thumbnail, fileMsg.url);
                    }
                } else {
                    openFile(message, fileMsg);
                }
                break;
            case MSG_DATA_IMAGE:
                openImage(message, message.getContent(), message.getIsFromMyself() ? "" : message.getPath());
                break;
            case MSG_DATA_VOICE:
                playVoice(message.getPath());
                break;
            case MSG_DATA_VIDEO:
                openFile(message, message.getFileMsg());
                break;
            case MSG_DATA_LOCALMAP:
                LocationMapMsg location = message.getLocationMapMsg();
                if (location != null) {
                    Intent intent = new Intent(mContext, IMBaiduMapActivity.class);
                    intent.putExtra("latitude", location.getLatitude());
                    intent.putExtra("longitude", location.getLongitude());
                    intent.putExtra("address", location.getDetailAddr());
                    new ToolUtil().startActivityUtil(mContext, intent);
                }
                break;
            default:
                break;
        }
    }

    private static String fileType(FileMsg fileMsg) {
        return TextUtils.isEmpty(fileMsg.content) ? "" : new ToolUtil().getFileType(fileMsg.content);
    }

    private static String formatTime(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        if (day.format(new Date(time)).equals(day.format(new Date()))) {
            return new SimpleDateFormat("HH:mm").format(new Date(time));
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 一行一条消息：自己的靠右，对方的靠左（群聊显示发送人），系统消息居中
     */
    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout chatItem;
            TextView chatTime;
            CheckBox chatCheck;
            TextView chatName;
            TextView chatContent;
            ImageView chatImage;
            TextView chatStatus;

            ViewHolder(View itemView) {
                super(itemView);
                chatItem = (LinearLayout) itemView.findViewById(R.id.chat_item);
                chatTime = (TextView) itemView.findViewById(R.id.chat_time);
                chatCheck = (CheckBox) itemView.findViewById(R.id.chat_check);
                chatName = (TextView) itemView.findViewById(R.id.chat_name);
                chatContent = (TextView) itemView.findViewById(R.id.chat_content);
                chatImage = (ImageView) itemView.findViewById(R.id.chat_image_content);
                chatStatus = (TextView) itemView.findViewById(R.id.chat_status);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_message, parent, false));
        }

        @Override
        public int getItemCount() {
            return messageList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ChatMessage message = messageList.get(position);
            boolean mine = message.getIsFromMyself();
            boolean system = message.getMsgType() == MSGTYPE.MSG_DATA_SYSTEM || message.getMsgType() == MSGTYPE.MSG_DATA_SYSTEMINFO;

            long previous = position > 0 ? messageList.get(position - 1).getSendTime() : 0;
            if (message.getSendTime() - previous > TIME_INTERVAL) {
                holder.chatTime.setText(formatTime(message.getSendTime()));
                holder.chatTime.setVisibility(View.VISIBLE);
            } else {
                holder.chatTime.setVisibility(View.GONE);
            }
            holder.chatItem.setGravity(system ? Gravity.CENTER_HORIZONTAL : (mine ? Gravity.END : Gravity.START));
            holder.chatCheck.setVisibility(isSelectMode && !system ? View.VISIBLE : View.GONE);
            holder.chatCheck.setChecked(selectIds.contains(message.getMsgid()));
            if (!mine && !system && message.getCategoryId() != CategoryId.PERSONAL) {
                holder.chatName.setText(message.getNickName());
                holder.chatName.setVisibility(View.VISIBLE);
                holder.chatName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ToolUtil().startActivityUtil(mContext, new Intent(mContext, UserDetailsActivity.class).putExtra("userId", message.getSenderId()));
                    }
                });
            } else {
                holder.chatName.setVisibility(View.GONE);
            }
            bindContent(holder, message);
            if (!showSendStatus()) {
                holder.chatStatus.setVisibility(View.GONE);
            } else if (mine && message.getSendStatus() == 1) {
                holder.chatStatus.setText("发送中");
                holder.chatStatus.setVisibility(View.VISIBLE);
            } else if (mine && message.getSendStatus() == 3) {
                holder.chatStatus.setText("发送失败，点击重发");
                holder.chatStatus.setVisibility(View.VISIBLE);
            } else {
                holder.chatStatus.setVisibility(View.GONE);
            }

            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageClick(message);
                }
            };
            View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!isSelectMode) {
                        showMessageMenu(v, message);
                    }
                    return true;
                }
            };
            holder.chatContent.setOnClickListener(clickListener);
            holder.chatImage.setOnClickListener(clickListener);
            holder.chatCheck.setOnClickListener(clickListener);
            holder.chatStatus.setOnClickListener(clickListener);
            holder.chatContent.setOnLongClickListener(longClickListener);
            holder.chatImage.setOnLongClickListener(longClickListener);
        }

        private void bindContent(ViewHolder holder, ChatMessage message) {
            holder.chatImage.setVisibility(View.GONE);
            holder.chatContent.setVisibility(View.VISIBLE);
            String text;
            switch (message.getMsgType()) {
                case MSG_DATA_TEXT:
                    String content = message.getContent();
                    ToolUtil toolUtil = new ToolUtil();
                    if (toolUtil.isMerge(content)) {
                        MergeMessage merge = mGson.fromJson(content, MergeMessage.class);
                        text = "[聊天记录] " + merge.getMergeMessageTitle() + "\n" + toolUtil.getMergeContent(merge);
                    } else if (toolUtil.isApproval(content)) {
                        text = "[审批] " + mGson.fromJson(content, ApprovalMessage.class).getTitle();
                    } else {
                        text = displayText(content);
                    }
                    break;
                case MSG_DATA_FILE:
                    FileMsg fileMsg = message.getFileMsg();
                    if (fileMsg != null && "image".equals(fileType(fileMsg))) {
                        String image = message.getIsFromMyself() ? message.getPath() : fileMsg.thumbnail;
                        showImage(holder, image);
                        return;
                    }
                    String fileName = fileMsg != null && !TextUtils.isEmpty(fileMsg.fileName) ? fileMsg.fileName
                            : (TextUtils.isEmpty(message.getPath()) ? "" : new File(message.getPath()).getName());
                    text = "[文件] " + fileName;
                    break;
                case MSG_DATA_IMAGE:
                    showImage(holder, message.getContent());
                    return;
                case MSG_DATA_VOICE:
                    text = "[语音] " + message.getContent() + "″";
                    break;
                case MSG_DATA_VIDEO:
                    text = "[视频]";
                    break;
                case MSG_DATA_LOCALMAP:
                    text = "[位置] " + (message.getLocationMapMsg() != null ? message.getLocationMapMsg().getDetailAddr() : message.getContent());
                    break;
                case MSG_DATA_CUSTOMMSG:
                    text = "[自定义消息]";
                    break;
                default:
                    text = message.getContent();
                    break;
            }
            holder.chatContent.setText(text);
        }

        private void showImage(ViewHolder holder, String image) {
            holder.chatContent.setVisibility(View.GONE);
            holder.chatImage.setVisibility(View.VISIBLE);
            Object model = image;
            if (!TextUtils.isEmpty(image) && image.startsWith("/")) {
                model = Uri.fromFile(new File(image));
            }
            Glide.with(mContext).load(model).into(holder.chatImage);
        }
    }
}
