/*
 * Displays one meeting invitation and lets the viewer join, decline or ask for leave. The Intent
 * extras drive the whole screen: userName and meetingTime fill the text views, userId picks where
 * the avatar is loaded from, and meetingId goes to every network call. Join calls
 * dealInviteMeeting with "2" at once. Decline calls it with "0", but only after the user confirms
 * in a dialog that is reused across taps. Leave opens MeetingLeaveActivity. The activity stays
 * registered on EventBus from onCreate to onDestroy so that a FinishEvent can close it on the main
 * thread.
 */
package com.ralnenix.imcore.meeting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralnenix.dialog.PublicCentreDialog;
import com.ralnenix.event.FinishEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConferenceInvitationActivity extends BaseActivity {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.img_name)
    TextView imgName;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.invitation)
    TextView invitation;
    @BindView(R.id.meeting_title)
    TextView meeting_title;
    @BindView(R.id.meeting_time)
    TextView meeting_time;
    @BindView(R.id.meeting_place)
    TextView meeting_place;
    @BindView(R.id.refuse)
    TextView refuse;
    @BindView(R.id.leave)
    TextView leave;
    @BindView(R.id.join)
    TextView join;
    /**
     * Created on the first decline tap and shown again on later taps, instead of building a new
     * dialog each time.
     */
    private PublicCentreDialog dialog;
    private String userId;
    private String userName;
    private String TAG = ConferenceInvitationActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_invitation);
        EventBus.getDefault().register(this);
        // Binding must come before initView, which writes into the bound text views.
        ButterKnife.bind(this);
        setTitleName("会议邀请");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        initView();

    }

    private void initView() {

        // The name also fills imgName, the text shown where the avatar sits; refresh hides it only
        // when a local avatar file exists.
        if (!TextUtils.isEmpty(userName)) {
            user_name.setText(userName);
            imgName.setText(userName);
        }

        // Without a userId no avatar load is attempted, and the avatar view keeps its layout
        // default.
        if (!TextUtils.isEmpty(userId)) {
            refresh();
        }

        // A missing extra gives null, which the TextView shows as empty text.
        meeting_time.setText(getIntent().getStringExtra("meetingTime"));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finishEvent) {
        // Any other finish value leaves the screen open.
        if (finishEvent.getFinish().equals("true")) {
            finish();
        }

    }

    @OnClick({R.id.join, R.id.refuse, R.id.leave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.join:   //加入
            NetProfessionManager.dealInviteMeeting(getIntent().getStringExtra("meetingId"),"2","");
                break;
            case R.id.refuse:  //不加入
                if (dialog == null)
                    dialog = new PublicCentreDialog(this, "确定不参加会议吗", "", "", "取消", "确定", new PublicCentreDialog.OnItemClickListener() {
                        @Override
                        public void onClick(PublicCentreDialog dialog, int type) {
                            // Type 2 only dismisses the dialog. Type 3 dismisses it and sends the
                            // decline with "0", reading meetingId from the Intent at click time.
                            // Any other type does nothing.
                            if (type == 2) {
                                dialog.dismiss();
                            } else if (type == 3) {
                                dialog.dismiss();
                                NetProfessionManager.dealInviteMeeting(getIntent().getStringExtra("meetingId"),"0","");
                            }
                        }
                    });
                dialog.show();
                break;
            case R.id.leave:  //请假
                // Only the meetingId is forwarded to the leave screen.
                new ToolUtil().startActivityUtil(this,new Intent(this, MeetingLeaveActivity.class).putExtra("meetingId",getIntent().getStringExtra("meetingId")));
                break;
        }
    }



    private void refresh() {//加载头像
        // A file named after userId under MainApplication.baseUserAvatar counts as a cached
        // avatar. Its existence selects the local load and hides the name text.
        File file = new File(MainApplication.baseUserAvatar + userId);
        if (file.exists()) {
            Glide.with(this).load(MainApplication.baseUserAvatar + userId).apply(new ImageUtils().getUserRequestOptions()).into(avatar);
            imgName.setVisibility(View.GONE);
        } else {
            // Otherwise the image is fetched from BASEURL + "/api" + Common.userAvatar + userId +
            // ".jpg", so a userId of "42" gives a URL ending in "42.jpg". imgName stays visible in
            // this branch.
            Glide.with(this).load(RestTools.BASEURL + "/api" + Common.userAvatar + userId + ".jpg").apply(new ImageUtils().getUserRequestOptions()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d(TAG, "onLoadFailed: ");
                    // Returning false from both callbacks lets Glide carry on with its normal
                    // handling, so the image or error still reaches the avatar view; the callbacks
                    // only log.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d(TAG, "onResourceReady: ");
                    return false;
                }
            }).into(avatar);
        }
    }
}
