package com.ralnenix.youmi.video.sample2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivan.voiceengine.ScreenRecorderService;
import com.alvivan.voiceengine.api;
import com.alvivan.voiceengine.mgr.AlviVanManager;
import com.alvivan.voiceengine.video.SurfaceViewRenderer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.ralnenix.dialog.LeaveMeetingDialog;
import com.ralnenix.dialog.MeetingBottomDialog;
import com.ralnenix.dialog.MeetingMoreDialog;
import com.ralnenix.event.EndMeetingEvent;
import com.ralnenix.event.FindVideoMeetingDetailEvent;
import com.ralnenix.event.JoinOrExitMeetingEvent;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.adapter.MainVideoViewAdpter;
import com.ralnenix.imcore.meeting.MeetingSetActivity;
import com.ralnenix.imcore.meeting.ParticipantManagementActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsLBean;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.model.MeetingSet;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;
import com.ralnenix.youmi.video.videoRender.PercentFrameLayout;
import com.teltetix.im.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频会议室。
 * 入参：userid、roomid(会议号)、Area(服务区域，int)、open_mic / open_camera / open_beauty("true"/"false")、
 * addType("1" 加入，"2" 发起/主持)。服务端的入会由打开本页的页面完成(预约会议到点时由本页开始会议)。
 * 引擎按会议号进频道；自己的预览在 viewpager 里(MainVideoViewAdpter)，同意参会的其他人各占一个小窗口(最多 6 个)，
 * 点小窗口全屏显示，缩放键在全屏和角落之间切换。
 */
public class VideoCapturerActivity extends Activity {
    private static final String TAG = "VideoCapturerActivity";
    // 小窗口个数
    private static final int WINDOW_COUNT = 6;
    // 离开会议时等服务端答复的最长时间(毫秒)
    private static final long LEAVE_TIMEOUT = 5000;

    @BindView(R.id.vt_btn_close)
    ImageButton vtBtnClose;
    @BindView(R.id.SurfaceViewRenderer0)
    SurfaceViewRenderer surfaceViewRenderer0;
    @BindView(R.id.PercentFrameLayout0)
    PercentFrameLayout percentFrameLayout0;
    @BindView(R.id.SurfaceViewRenderer1)
    SurfaceViewRenderer surfaceViewRenderer1;
    @BindView(R.id.PercentFrameLayout1)
    PercentFrameLayout percentFrameLayout1;
    @BindView(R.id.SurfaceViewRenderer2)
    SurfaceViewRenderer surfaceViewRenderer2;
    @BindView(R.id.PercentFrameLayout2)
    PercentFrameLayout percentFrameLayout2;
    @BindView(R.id.RecyclerViewParent)
    LinearLayout recyclerViewParent;
    @BindView(R.id.SurfaceViewRenderer3)
    SurfaceViewRenderer surfaceViewRenderer3;
    @BindView(R.id.PercentFrameLayout3)
    PercentFrameLayout percentFrameLayout3;
    @BindView(R.id.SurfaceViewRenderer4)
    SurfaceViewRenderer surfaceViewRenderer4;
    @BindView(R.id.PercentFrameLayout4)
    PercentFrameLayout percentFrameLayout4;
    @BindView(R.id.SurfaceViewRenderer5)
    SurfaceViewRenderer surfaceViewRenderer5;
    @BindView(R.id.PercentFrameLayout5)
    PercentFrameLayout percentFrameLayout5;
    @BindView(R.id.RecyclerViewParent2)
    LinearLayout recyclerViewParent2;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.btn_doubleCamera)
    Button btnDoubleCamera;
    @BindView(R.id.remote_video_view_twelve1)
    SurfaceViewRenderer remoteVideoViewTwelve1;
    @BindView(R.id.PercentFrameLayoutFullScreen)
    PercentFrameLayout percentFrameLayoutFullScreen;
    @BindView(R.id.camera_focus)
    FocusView cameraFocus;
    @BindView(R.id.vt_btn_share)
    Button vtBtnShare;
    @BindView(R.id.vt_btn_screenrecord)
    Button vtBtnScreenrecord;
    @BindView(R.id.id_text)
    Button idText;
    @BindView(R.id.fps_edittext)
    EditText fpsEdittext;
    @BindView(R.id.fps_setbutton)
    Button fpsSetbutton;
    @BindView(R.id.fps_share_edittext)
    EditText fpsShareEdittext;
    @BindView(R.id.fps_share_setbutton)
    Button fpsShareSetbutton;
    @BindView(R.id.w_edittext)
    EditText wEdittext;
    @BindView(R.id.h_edittext)
    EditText hEdittext;
    @BindView(R.id.res_setbutton)
    Button resSetbutton;
    @BindView(R.id.w_share_edittext)
    EditText wShareEdittext;
    @BindView(R.id.h_share_edittext)
    EditText hShareEdittext;
    @BindView(R.id.res_share_setbutton)
    Button resShareSetbutton;
    @BindView(R.id.avtip)
    TextView avtip;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.points)
    LinearLayout points;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.img_name)
    TextView imgName;
    @BindView(R.id.off_camera)
    LinearLayout offCamera;
    @BindView(R.id.vt_btn_mic)
    ImageView vtBtnMic;
    @BindView(R.id.ll_mic)
    LinearLayout llMic;
    @BindView(R.id.vt_btn_camera)
    ImageView vtBtnCamera;
    @BindView(R.id.ll_camera)
    LinearLayout llCamera;
    @BindView(R.id.vt_btn_user)
    ImageView vtBtnUser;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.vt_btn_im)
    ImageView vtBtnIm;
    @BindView(R.id.ll_im)
    LinearLayout llIm;
    @BindView(R.id.vt_btn_set)
    ImageView vtBtnSet;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.vt_btn_speaker)
    ImageButton vtBtnSpeaker;
    @BindView(R.id.vt_btn_switch_camera)
    ImageButton vtBtnSwitchCamera;
    @BindView(R.id.vt_btn_Render_Rotation)
    ImageButton vtBtnRenderRotation;
    @BindView(R.id.vt_btn_preview_mirror)
    ImageButton vtBtnPreviewMirror;
    @BindView(R.id.vt_toolbar_panel)
    RelativeLayout vtToolbarPanel;
    @BindView(R.id.meeting_number)
    TextView meetingNumber;
    @BindView(R.id.ll_meeting_number)
    LinearLayout llMeetingNumber;
    @BindView(R.id.meeting_time)
    TextView meetingTime;
    @BindView(R.id.hang_up)
    ImageView hangUp;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.activity_video_capturer)
    RelativeLayout activityVideoCapturer;
    @BindView(R.id.zoom)
    ImageView zoom;

    private Context mContext;
    private LoginData loginData;
    private String userId;
    private String roomId;
    private int area;
    private String addType;
    private boolean micOn;
    private boolean cameraOn;
    private boolean speakerOn = true;
    private boolean mirror;
    private int rotation;

    private MeetingDetailsList meeting;                 // 会议详情(服务端)
    private boolean inRoom;                             // 已进频道
    private boolean leaving;                            // 正在离开
    private boolean startRequested;                     // 已请求开始预约的会议
    private boolean previewReady;                       // 本地预览已由 MainVideoViewAdpter 建好
    private long joinTime;

    private SurfaceViewRenderer[] windows;
    private PercentFrameLayout[] windowLayouts;
    private List<String> remoteUsers = new ArrayList<>();   // 各小窗口的用户
    private String bigUserId;                               // 全屏显示的用户
    private boolean bigFull;                                // 全屏(否则在角落)

    private boolean sharing;
    private int shareWidth = 720;
    private int shareHeight = 1280;
    private int shareFps = 15;

    private MainVideoViewAdpter localAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            long seconds = (SystemClock.elapsedRealtime() - joinTime) / 1000;
            meetingTime.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d",
                    seconds / 3600, seconds / 60 % 60, seconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_capturer);
        ButterKnife.bind(this);
        mContext = this;
        EventBus.getDefault().register(this);

        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        Intent intent = getIntent();
        userId = intent.getStringExtra("userid");
        if (TextUtils.isEmpty(userId) && loginData != null) {
            userId = loginData.getContent().getUserId();
        }
        roomId = intent.getStringExtra("roomid");
        area = intent.getIntExtra("Area", 10001);
        micOn = "true".equals(intent.getStringExtra("open_mic"));
        cameraOn = "true".equals(intent.getStringExtra("open_camera"));
        boolean beautyOn = "true".equals(intent.getStringExtra("open_beauty"));
        addType = intent.getStringExtra("addType");
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            MyToast.showShortToast(mContext, getString(R.string.meeting_room_no_number));
            finish();
            return;
        }

        initView();

        // 进频道
        api.joinChannel(userId, roomId, area);
        inRoom = true;
        api.setMicrophoneMute(!micOn);
        api.setBeautyEnabled(beautyOn);
        applyMeetingSet();
        joinTime = SystemClock.elapsedRealtime();
        mHandler.post(timeRunnable);
        state.setText(getString(R.string.meeting_room_joined));

        //查询会议详情(参会人、主持人)
        NetProfessionManager.findVideoMeetingDetail(roomId, "");
    }

    private void initView() {
        windows = new SurfaceViewRenderer[]{surfaceViewRenderer0, surfaceViewRenderer1, surfaceViewRenderer2,
                surfaceViewRenderer3, surfaceViewRenderer4, surfaceViewRenderer5};
        windowLayouts = new PercentFrameLayout[]{percentFrameLayout0, percentFrameLayout1, percentFrameLayout2,
                percentFrameLayout3, percentFrameLayout4, percentFrameLayout5};
        for (int i = 0; i < WINDOW_COUNT; i++) {
            final int index = i;
            // 小窗口盖在本地预览上面
            windows[i].setZOrderMediaOverlay(true);
            windows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBig(index);
                }
            });
        }
        remoteVideoViewTwelve1.setZOrderMediaOverlay(true);
        remoteVideoViewTwelve1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBig();
            }
        });

        meetingNumber.setText(getString(R.string.meeting_room_number, roomId));
        idText.setText(userId);
        avtip.setText(getString(R.string.meeting_room_waiting));

        String realName = loginData != null ? loginData.getContent().getRealName() : "";
        if (!TextUtils.isEmpty(realName)) {
            imgName.setText(realName.length() < 2 ? realName : realName.substring(realName.length() - 2));
        }
        loadAvatar();

        // 本地预览：MainVideoViewAdpter 第一次绑定时设置引擎回调、登记本地窗口并打开摄像头
        List<MeetingDetails> localList = new ArrayList<>();
        MeetingDetails self = new MeetingDetails();
        self.userId = userId;
        self.realName = realName;
        localList.add(self);
        localAdapter = new MainVideoViewAdpter(this, localList, 0, 1, roomId) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                onLocalPreviewReady();
                return view;
            }
        };
        final GridView localGrid = new GridView(this);
        localGrid.setNumColumns(1);
        localGrid.setAdapter(localAdapter);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(localGrid);
                return localGrid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        // 点按预览对焦
        cameraFocus.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!cameraOn || v.getWidth() == 0 || v.getHeight() == 0) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    cameraFocus.showFocus(event.getX(), event.getY());
                    api.setCameraFocus(event.getX() / v.getWidth(), event.getY() / v.getHeight());
                }
                return true;
            }
        });

        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeaveDialog();
            }
        });
        llMeetingNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMeetingInfo();
            }
        });
        View.OnClickListener toolListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onToolClick(v);
            }
        };
        vtBtnClose.setOnClickListener(toolListener);
        vtBtnSpeaker.setOnClickListener(toolListener);
        vtBtnSwitchCamera.setOnClickListener(toolListener);
        vtBtnRenderRotation.setOnClickListener(toolListener);
        vtBtnPreviewMirror.setOnClickListener(toolListener);
        vtBtnShare.setOnClickListener(toolListener);
        vtBtnScreenrecord.setOnClickListener(toolListener);
        fpsSetbutton.setOnClickListener(toolListener);
        fpsShareSetbutton.setOnClickListener(toolListener);
        resSetbutton.setOnClickListener(toolListener);
        resShareSetbutton.setOnClickListener(toolListener);

        updateToolView();
    }

    // 头像：本地有就用本地的，否则从服务器取；取到后不再显示名字
    private void loadAvatar() {
        File file = new File(MainApplication.baseUserAvatar + userId);
        Object source = file.exists() ? file : RestTools.BASEURL + "/api" + Common.userAvatar + userId + ".jpg";
        Glide.with(this).load(source).apply(new ImageUtils().getUserRequestOptions()).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imgName.setVisibility(View.GONE);
                return false;
            }
        }).into(avatar);
    }

    /**
     * 本地预览第一次建好(引擎已打开摄像头)：按入参关掉摄像头，并让适配器不再重绑窗口。
     */
    private void onLocalPreviewReady() {
        if (previewReady) {
            return;
        }
        previewReady = true;
        if (!cameraOn) {
            api.stopCapturer();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    localAdapter.setData(userId);
                }
            }
        });
    }

    /**
     * 会议设置(MeetingSetActivity 保存的)：清晰度和预览镜像。
     */
    private void applyMeetingSet() {
        MeetingSet meetingSet = PreferencesManager.getSingleInstance().getModleData("MeetingSet", MeetingSet.class, "MeetingSet");
        if (meetingSet == null) {
            meetingSet = new MeetingSet();
        }
        if (meetingSet.definition_set) {
            api.setVideoNetResolution(1080, 1920);
        } else {
            api.setVideoNetResolution(720, 1080);
        }
        mirror = meetingSet.preview_set;
        api.setlocalVideoPreviewMirror(mirror);
    }

    @OnClick({R.id.ll_mic, R.id.ll_camera, R.id.ll_user, R.id.ll_im, R.id.ll_set, R.id.zoom})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mic://麦克风
                micOn = !micOn;
                api.setMicrophoneMute(!micOn);
                updateToolView();
                break;
            case R.id.ll_camera://摄像头
                cameraOn = !cameraOn;
                if (cameraOn) {
                    api.startCapturer();
                } else {
                    api.stopCapturer();
                }
                updateToolView();
                break;
            case R.id.ll_user://参会人
                Intent intent = new Intent(mContext, ParticipantManagementActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("meetingId", meeting != null ? meeting.id : "");
                new ToolUtil().startActivityUtil(mContext, intent);
                break;
            case R.id.ll_im://聊天：回到消息主界面，会议继续
                Intent chat = new Intent(mContext, IMChatActivity.class);
                chat.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(chat);
                break;
            case R.id.ll_set://更多
                showMoreDialog();
                break;
            case R.id.zoom://缩放全屏画面
                if (bigUserId == null) {
                    if (remoteUsers.isEmpty()) {
                        MyToast.showShortToast(mContext, getString(R.string.meeting_room_no_member));
                    } else {
                        showBig(0);
                    }
                } else {
                    bigFull = !bigFull;
                    placeBig();
                }
                break;
        }
    }

    private void onToolClick(View view) {
        switch (view.getId()) {
            case R.id.vt_btn_close:
                showLeaveDialog();
                break;
            case R.id.vt_btn_speaker:
                speakerOn = !speakerOn;
                api.setSpeakerMute(!speakerOn);
                updateToolView();
                break;
            case R.id.vt_btn_switch_camera:
                api.switchCamera();
                break;
            case R.id.vt_btn_Render_Rotation:
                rotation = (rotation + 90) % 360;
                api.setVideoRenderRotation(rotation);
                break;
            case R.id.vt_btn_preview_mirror:
                mirror = !mirror;
                api.setlocalVideoPreviewMirror(mirror);
                updateToolView();
                break;
            case R.id.vt_btn_share://复制会议邀请
                String theme = meeting != null && !TextUtils.isEmpty(meeting.theme) ? meeting.theme : "";
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("meeting", getString(R.string.meeting_room_invite, theme, roomId)));
                MyToast.showShortToast(mContext, getString(R.string.meeting_room_invite_copied));
                break;
            case R.id.vt_btn_screenrecord:
                toggleScreenShare();
                break;
            case R.id.fps_setbutton: {
                int fps = readNumber(fpsEdittext, 1, 60);
                if (fps > 0) {
                    api.setVideoFps(fps);
                    MyToast.showShortToast(mContext, getString(R.string.meeting_room_set_done));
                }
                break;
            }
            case R.id.fps_share_setbutton: {
                int fps = readNumber(fpsShareEdittext, 1, 60);
                if (fps > 0) {
                    shareFps = fps;
                    api.setVideoFpsForShare(fps);
                    MyToast.showShortToast(mContext, getString(R.string.meeting_room_set_done));
                }
                break;
            }
            case R.id.res_setbutton: {
                int w = readNumber(wEdittext, 16, 4096);
                int h = w > 0 ? readNumber(hEdittext, 16, 4096) : -1;
                if (h > 0) {
                    api.setVideoNetResolution(w, h);
                    MyToast.showShortToast(mContext, getString(R.string.meeting_room_set_done));
                }
                break;
            }
            case R.id.res_share_setbutton: {
                int w = readNumber(wShareEdittext, 16, 4096);
                int h = w > 0 ? readNumber(hShareEdittext, 16, 4096) : -1;
                if (h > 0) {
                    shareWidth = w;
                    shareHeight = h;
                    api.setVideoNetResolutionForShare(w, h);
                    MyToast.showShortToast(mContext, getString(R.string.meeting_room_set_done));
                }
                break;
            }
        }
    }

    /**
     * 输入框里的整数，不在 [min, max] 内时提示并返回 -1。
     */
    private int readNumber(EditText editText, int min, int max) {
        try {
            int value = Integer.parseInt(editText.getText().toString().trim());
            if (value >= min && value <= max) {
                return value;
            }
        } catch (NumberFormatException e) {
            Log.d(TAG, "readNumber: " + e.getMessage());
        }
        MyToast.showShortToast(mContext, getString(R.string.meeting_room_bad_number));
        return -1;
    }

    /**
     * 按钮颜色：开是蓝色，关是灰色。
     */
    private void updateToolView() {
        vtBtnMic.setBackgroundResource(micOn ? R.drawable.btn_bg_bule : R.drawable.btn_bg_gray);
        vtBtnCamera.setBackgroundResource(cameraOn ? R.drawable.btn_bg_bule : R.drawable.btn_bg_gray);
        vtBtnSpeaker.setBackgroundResource(speakerOn ? R.drawable.btn_bg_bule : R.drawable.btn_bg_gray);
        vtBtnPreviewMirror.setBackgroundResource(mirror ? R.drawable.btn_bg_bule : R.drawable.btn_bg_gray);
        offCamera.setVisibility(cameraOn ? View.GONE : View.VISIBLE);
        vtBtnScreenrecord.setText(sharing ? R.string.meeting_room_screen_share_stop : R.string.meeting_room_screen_share);
    }

    // ==================== 其他参会人的窗口

    /**
     * 同意参会(isJoinMeeting 2)的其他人按顺序放进小窗口，最多 WINDOW_COUNT 个。
     */
    private void updateRemoteUsers(List<MeetingDetails> list) {
        List<String> users = new ArrayList<>();
        if (list != null) {
            for (MeetingDetails details : list) {
                if (details.isJoinMeeting == 2 && !TextUtils.isEmpty(details.userId) && !details.userId.equals(userId)
                        && !users.contains(details.userId) && users.size() < WINDOW_COUNT) {
                    users.add(details.userId);
                }
            }
        }
        for (String old : remoteUsers) {
            if (!users.contains(old)) {
                VideoRendererSample.getInstance().deleteRender(old);
            }
        }
        remoteUsers = users;
        if (bigUserId != null && !users.contains(bigUserId)) {
            closeBig();
        }
        for (int i = 0; i < WINDOW_COUNT; i++) {
            if (i < users.size()) {
                windowLayouts[i].setVisibility(View.VISIBLE);
                if (!users.get(i).equals(bigUserId)) {
                    VideoRendererSample.getInstance().addRender(users.get(i), windows[i]);
                }
            } else {
                windowLayouts[i].setVisibility(View.INVISIBLE);
            }
        }
        showWindows();
        avtip.setText(users.isEmpty() ? getString(R.string.meeting_room_waiting) : "");
    }

    private void showWindows() {
        boolean show = bigUserId == null || !bigFull;
        recyclerViewParent.setVisibility(show && remoteUsers.size() > 0 ? View.VISIBLE : View.GONE);
        recyclerViewParent2.setVisibility(show && remoteUsers.size() > WINDOW_COUNT / 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * 第 index 个小窗口的用户全屏显示。
     */
    private void showBig(int index) {
        if (index >= remoteUsers.size()) {
            return;
        }
        if (bigUserId != null) {
            closeBig();
        }
        bigUserId = remoteUsers.get(index);
        bigFull = true;
        VideoRendererSample.getInstance().addRender(bigUserId, remoteVideoViewTwelve1);
        percentFrameLayoutFullScreen.setVisibility(View.VISIBLE);
        placeBig();
    }

    /**
     * 全屏，或者缩到右下角(小窗口这时照常显示)。
     */
    private void placeBig() {
        if (bigFull) {
            percentFrameLayoutFullScreen.setPosition(0, 0, 100, 100);
        } else {
            percentFrameLayoutFullScreen.setPosition(60, 55, 38, 25);
        }
        showWindows();
    }

    private void closeBig() {
        if (bigUserId == null) {
            return;
        }
        int index = remoteUsers.indexOf(bigUserId);
        if (index >= 0) {
            VideoRendererSample.getInstance().addRender(bigUserId, windows[index]);
        } else {
            VideoRendererSample.getInstance().deleteRender(bigUserId);
        }
        bigUserId = null;
        percentFrameLayoutFullScreen.setVisibility(View.GONE);
        showWindows();
    }

    // ==================== 对话框

    private boolean isHost() {
        return "2".equals(addType) || (meeting != null && userId.equals(meeting.userId));
    }

    private void showLeaveDialog() {
        // "5"：主持人，可以结束会议
        new LeaveMeetingDialog(mContext, isHost() ? "5" : "", new LeaveMeetingDialog.OnItemClickListener() {
            @Override
            public void onClick(LeaveMeetingDialog dialog, int type) {
                dialog.dismiss();
                if (type == LeaveMeetingDialog.TYPE_LEAVE_MEETING) {
                    leaveMeeting();
                } else if (type == LeaveMeetingDialog.TYPE_CLOSE_MEETING) {
                    NetProfessionManager.endMeeting(roomId);
                }
            }
        }).show();
    }

    private void showMeetingInfo() {
        MeetingBottomDialog dialog = new MeetingBottomDialog(mContext, new MeetingBottomDialog.OnItemClickListener() {
            @Override
            public void onClick(MeetingBottomDialog dialog, int id) {
                if (id == MeetingBottomDialog.TYPE_CLOSE) {
                    dialog.dismiss();
                }
            }
        });
        ((TextView) dialog.findViewById(R.id.meeting_numer)).setText(getString(R.string.meeting_room_number, roomId));
        TextView host = (TextView) dialog.findViewById(R.id.host);
        String hostName = meeting != null && meeting.videoMeetingUserPoList != null
                ? new ToolUtil().getMeetingDetails(meeting.userId, meeting.videoMeetingUserPoList).realName : null;
        if (TextUtils.isEmpty(hostName)) {
            host.setVisibility(View.GONE);
        } else {
            host.setText(getString(R.string.meeting_room_host, hostName));
        }
        // 会议密码不在会议详情里
        dialog.findViewById(R.id.password).setVisibility(View.GONE);
        dialog.show();
    }

    private void showMoreDialog() {
        new MeetingMoreDialog(mContext, "", "", new MeetingMoreDialog.OnItemClickListener() {
            @Override
            public void onClick(MeetingMoreDialog dialog, int id) {
                dialog.dismiss();
                switch (id) {
                    case MeetingMoreDialog.TYPE_SHARE:
                        toggleScreenShare();
                        break;
                    case MeetingMoreDialog.TYPE_SET:
                        new ToolUtil().startActivityUtil(mContext, new Intent(mContext, MeetingSetActivity.class));
                        break;
                    case MeetingMoreDialog.TYPE_WHITEBOARD:
                    case MeetingMoreDialog.TYPE_SUBTITLE:
                    case MeetingMoreDialog.TYPE_VOTE:
                        MyToast.showShortToast(mContext, getString(R.string.meeting_room_not_open));
                        break;
                }
            }
        }).show();
    }

    // ==================== 屏幕共享

    private void toggleScreenShare() {
        if (sharing) {
            stopScreenShare();
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            MyToast.showShortToast(mContext, getString(R.string.meeting_room_not_open));
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(manager.createScreenCaptureIntent(), ScreenRecorderService.SCREEN_RECODER_REQUEST_CODE);
    }

    private void stopScreenShare() {
        if (!sharing) {
            return;
        }
        sharing = false;
        stopService(new Intent(mContext, ScreenRecorderService.class));
        avtip.setText("");
        updateToolView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ScreenRecorderService.SCREEN_RECODER_REQUEST_CODE || !inRoom) {
            return;
        }
        if (resultCode != RESULT_OK) {
            MyToast.showShortToast(mContext, getString(R.string.meeting_room_screen_denied));
            return;
        }
        // 服务用这两个建前台通知
        ScreenRecorderService.mActivity = this;
        ScreenRecorderService.mContext = getApplicationContext();
        ScreenRecorderService.contentTitle = getString(R.string.meeting_room_number, roomId);
        ScreenRecorderService.contentText = getString(R.string.meeting_room_screen_sharing);
        api.setVideoNetResolutionForShare(shareWidth, shareHeight);
        Intent service = new Intent(mContext, ScreenRecorderService.class);
        service.putExtra("code", resultCode);
        service.putExtra("data", data);
        service.putExtra("usegl", api.getUseGL());
        service.putExtra("width", shareWidth);
        service.putExtra("height", shareHeight);
        service.putExtra("fps", shareFps);
        service.putExtra("reqcode", requestCode);
        startService(service);
        sharing = true;
        avtip.setText(getString(R.string.meeting_room_screen_sharing));
        updateToolView();
    }

    // ==================== 离开

    /**
     * 离开会议：先退出频道，服务端答复后(最多等 LEAVE_TIMEOUT)关闭页面。
     */
    private void leaveMeeting() {
        if (leaving) {
            return;
        }
        leaving = true;
        exitEngine();
        state.setText(getString(R.string.meeting_room_leaving));
        NetProfessionManager.joinOrExitMeeting(roomId, "0");
        mHandler.postDelayed(finishRunnable, LEAVE_TIMEOUT);
    }

    /**
     * 会议已结束(主持人结束或服务端已结束)。
     */
    private void closeRoom() {
        if (leaving) {
            return;
        }
        leaving = true;
        exitEngine();
        MyToast.showShortToast(mContext, getString(R.string.meeting_room_ended));
        finish();
    }

    private void exitEngine() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        stopScreenShare();
        mHandler.removeCallbacks(timeRunnable);
        api.stopCapturer();
        api.leaveChannel();
        VideoRendererSample.getInstance().deleteAllRender();
        // 打开本页前已初始化引擎
        AlviVanManager.Uninit();
    }

    @Override
    public void onBackPressed() {
        showLeaveDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitEngine();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    // ==================== 服务端答复

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingDetail(FindVideoMeetingDetailEvent event) {
        String body = event.getResponseBody();
        Log.d(TAG, "会议详情" + body);
        if (TextUtils.isEmpty(body) || leaving) {
            return;
        }
        MeetingDetailsLBean bean = new Gson().fromJson(body, MeetingDetailsLBean.class);
        // 别的页面查询的其他会议不管
        if (bean.code != 200 || bean.content == null || !roomId.equals(bean.content.meetingCode)) {
            return;
        }
        meeting = bean.content;
        if (meeting.status == 3 || meeting.status == 4) {
            closeRoom();
            return;
        }
        // 预约的会议到点(MeetingReceiver)：主持人开始会议
        if (meeting.status == 1 && !startRequested) {
            startRequested = true;
            NetProfessionManager.joinOrExitMeeting(roomId, "1");
        }
        updateRemoteUsers(meeting.videoMeetingUserPoList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinOrExitMeetingEvent(JoinOrExitMeetingEvent event) {
        String body = event.getResponseBody();
        Log.d(TAG, "进出会议" + body);
        if (leaving) {
            mHandler.removeCallbacks(finishRunnable);
            finish();
            return;
        }
        if (!TextUtils.isEmpty(body) && startRequested) {
            BaseBean bean = new Gson().fromJson(body, BaseBean.class);
            if (bean.code != 200) {
                MyToast.showShortToast(mContext, bean.msg);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndMeetingEvent(EndMeetingEvent event) {
        String body = event.getResponseBody();
        Log.d(TAG, "结束会议" + body);
        if (TextUtils.isEmpty(body)) {
            return;
        }
        BaseBean bean = new Gson().fromJson(body, BaseBean.class);
        if (bean.code == 200) {
            closeRoom();
        } else {
            MyToast.showShortToast(mContext, bean.msg);
        }
    }
}
