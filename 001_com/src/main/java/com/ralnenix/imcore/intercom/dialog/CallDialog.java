/*
 * Shows an app-wide, draggable EasyFloat window for a call, keyed by the tag in widgetName. The
 * window shows the peer's avatar or the last two characters of the peer's name, plus a call timer,
 * and tapping it reopens the audio or video call screen. setState(true) must come first, or
 * createOneAndShow returns without doing anything. The first accepted createOneAndShow builds the
 * float and sets isCreate; later calls reuse it through show, until destroy dismisses it and
 * clears isCreate so the next call builds it again. The float's show callback re-binds the view
 * fields that showTime, hide and setAvatar work on.
 */
package com.ralnenix.imcore.intercom.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.ralnenix.imcore.AudioConverseActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.VideoConverseActivity;
import com.ralnenix.model.LoginData;
import com.ralnenix.tools.LoginConfig;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;

public class CallDialog implements View.OnClickListener {
    /**
     * Both context fields receive the same constructor argument, and setAvatar passes one or the
     * other to Glide.
     */
    private Context mContext;
    private Context context;
    private LinearLayout video;
    private LoginData loginData;
    private TextView time, img_name;
    private int dpi;
    private LinearLayout ll_call, ll_video;
    private ImageView avatar;
    private String widgetName = "CallDialog";
    /**
     * 1语音 2视频
     */
    private String callType;
    private String phoneNum;
    private String userName;
    private String userId;
    private String meetingName, meetingId;
    private String callTime;
    private int x;
    private int y;
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    private int screenWidth;
    private int screenHeight;
    private int width;
    /**
     * True from the first build in createOneAndShow until destroy. It decides whether
     * createOneAndShow builds a new float or only calls show.
     */
    private boolean isCreate = false;
    /**
     * Changed only by setState. While it is false, createOneAndShow returns at once, so nothing is
     * stored, built or shown.
     */
    private boolean collsState = false;
    private float mTouchStartX;
    private float mTouchStartY;
    private boolean isScroll;

    public CallDialog(Context context) {
        this.context = context;
        mContext = context;
    }

    /**
     * x and y take effect only on the build path; later calls store them, but show does not use
     * them, so an existing float keeps its place.
     */
    public void createOneAndShow(String userName, String times, String userId, int x, int y, String callType) {
        if(!collsState)
            return;
        // Reloaded on every accepted call, so onClick sends the real name and user id of the login
        // stored at that moment.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        this.userName = userName;
        this.userId = userId;
        this.callTime = times;
        this.x = x;
        this.y = y;
        this.callType = callType;
        if (!isCreate) {
            // The layout callback binds the views, wires ll_call to onClick, fills the initials
            // and loads the avatar. It does not set the timer text, which only show or showTime
            // set.
            EasyFloat.with(context).setLayout(R.layout.layout_coll_dialog, view -> {
                time = view.findViewById(R.id.time);
                img_name = view.findViewById(R.id.img_name);
                video = view.findViewById(R.id.video);
                avatar = view.findViewById(R.id.avatar);
                ll_call = view.findViewById(R.id.ll_call);
                ll_call.setOnClickListener(this);
                // Shows the last two characters of the name: a four-character name ABCD gives CD,
                // and a one-character name is shown whole. A null or empty name leaves the text as
                // the layout has it.
                if (!TextUtils.isEmpty(userName)) {
                    if (userName.length() < 2) {
                        img_name.setText(userName);
                    } else {
                        img_name.setText(userName.substring(userName.length() - 2, userName.length()));
                    }
                }

                if (callType.equals("2")) {

                } else {

                }
                // setAvatar reads the userId and userName fields, so they must be assigned before
                // the float is built, as done above.
                setAvatar();
            }).setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.DEFAULT)
                    .setTag(widgetName)
                    .setDragEnable(true).hasEditText(false)
                    .setLocation(x, y)
                    .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                    .setMatchParent(false, false)
                    .setAnimator(new DefaultAnimator())
                    .setAppFloatAnimator(new AppFloatDefaultAnimator())
                    .registerCallbacks(new OnFloatCallbacks() {
                        @Override
                        public void createdResult(boolean isCreated, String msg, View view) {

                        }

                        @Override
                        public void show(View view) {
                            // Re-binds the views from the view the float passes in, so later
                            // updates reach the view being shown, and re-attaches the click
                            // listener. The video field is bound only in the layout callback.
                            time = view.findViewById(R.id.time);
                            img_name = view.findViewById(R.id.img_name);
                            avatar = view.findViewById(R.id.avatar);
                            ll_call = view.findViewById(R.id.ll_call);
                            ll_call.setOnClickListener(CallDialog.this);
                        }

                        @Override
                        public void hide(View view) {
                            Log.d(widgetName, "隐藏");
                        }

                        @Override
                        public void dismiss() {
                            Log.d(widgetName, "关闭");
                        }

                        @Override
                        public void touchEvent(View view, MotionEvent event) {
                            Log.d(widgetName, "touchEvent");
                        }

                        @Override
                        public void drag(View view, MotionEvent event) {
                            Log.d(widgetName, "drag");
                        }

                        @Override
                        public void dragEnd(View view) {
                            Log.d(widgetName, "dragEnd");
                        }
                    }).show();

            // Set as soon as the build request is issued, so any later createOneAndShow goes to
            // show instead of building a second float under the same tag.
            isCreate = true;


        } else {
            // show reads userName, userId and callType from the fields just assigned; only times
            // actually affects what it does.
            show(userName, times, userId);
        }
    }

    /**
     * Re-shows the existing float by tag and refreshes the avatar once the views are bound. It
     * makes ll_call visible again after hide set it to GONE, then updates the timer. callType must
     * already be set by createOneAndShow, since show calls callType.equals.
     */
    public void show(String userName, String times, String userId) {
        EasyFloat.showAppFloat(widgetName);
        if (img_name != null && avatar != null)
            setAvatar();
        if (callType.equals("2")) {

        } else {

        }
        if (ll_call != null)
            ll_call.setVisibility(View.VISIBLE);
        showTime(times);
    }

    /**
     * Null, empty and exactly "00:00" all show the waiting label; any other string, such as
     * "01:23", is shown as given. Does nothing until a callback has bound time.
     */
    public void showTime(String times) {
        if (time != null)
            if (!TextUtils.isEmpty(times)) {
                if (times.equals("00:00")) {
                    time.setText("等待接听");
                } else
                    time.setText(times);
            } else {
                time.setText("等待接听");
            }
    }

    /**
     * Only hides the float. isCreate stays true, so the next createOneAndShow re-shows it through
     * show without rebuilding.
     */
    public void dissmiss() {
        EasyFloat.hideAppFloat(widgetName);
    }

    /**
     * Hides only the ll_call content while the float itself stays. show sets it visible again.
     */
    public void hide() {
        if (ll_call != null)
            ll_call.setVisibility(View.GONE);
    }

    /**
     * Removes the float entirely and clears isCreate, so the next accepted createOneAndShow builds
     * a fresh one.
     */
    public void destroy() {
        EasyFloat.dismissAppFloat(widgetName);
        isCreate = false;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_call) {
            Intent intent;
            // callType "1" opens AudioConverseActivity; any other value, "2" included, opens
            // VideoConverseActivity.
            if (callType.equals("1")) {
                intent = new Intent(context, AudioConverseActivity.class);
            } else {
                intent = new Intent(context, VideoConverseActivity.class);
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("userName", userName);
            intent.putExtra("myName", loginData.getContent().getRealName());
            intent.putExtra("userId", userId);
            intent.putExtra("sendId", loginData.getContent().getUserId());
            // userId is sent both as userId and as call_phone. call_type is the constant 1
            // whatever callType holds.
            intent.putExtra("call_phone", userId);
            intent.putExtra("call_type", 1);
            intent.putExtra("dialog_type", "true");
            ToolUtil tool = new ToolUtil();
            tool.startActivityUtil(context, intent);
            LoginConfig.saveCurrentCall(MainApplication.getInstance(), 0);
        }
    }

    private void setAvatar() {
        ToolUtil util = new ToolUtil();
        // When ToolUtil.getUserAvatar(userId) returns true, the image comes from
        // MainApplication.baseUserAvatar plus userId and the initials are hidden at once.
        // Otherwise the image is requested from RestTools.BASEURL + "/api" + Common.userAvatar +
        // userId + ".jpg".
        if (util.getUserAvatar(userId)) {
            img_name.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(MainApplication.baseUserAvatar + userId)
                    .apply(new ImageUtils().getUpdataptions()).into(avatar);
        } else {
            // Load from server; on failure fall back to the name initials
            Glide.with(context)
                    .load(RestTools.BASEURL + "/api" + Common.userAvatar + userId + ".jpg")
                    .apply(new ImageUtils().getUserRequestOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the initials are rebuilt by the same last-two-characters
                            // rule, and circular_item is drawn behind them. Returning false lets
                            // Glide go on with its normal failure handling for the target.
                            img_name.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(userName)) {
                                if (userName.length() < 2) {
                                    img_name.setText(userName);
                                } else {
                                    img_name.setText(userName.substring(userName.length() - 2, userName.length()));
                                }
                            }
                            avatar.setImageDrawable(context.getResources().getDrawable(R.drawable.circular_item));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // On success the initials are hidden so only the image shows.
                            // Returning false lets Glide put the drawable into avatar itself.
                            img_name.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(avatar);
        }
    }

    /**
     * Must be called with true before createOneAndShow will do anything.
     */
    public void setState(boolean collState) {
        this.collsState = collState;
    }

    /**
     * Maps a density dpi to a size bucket: up to 120 gives 36, up to 160 gives 48, up to 240 gives
     * 72, up to 320 gives 96, and above that gives 108. For example, 200 falls in the 240 bucket
     * and returns 72.
     */
    private int dpi(int dpi) {
        if (dpi <= 120) {
            return 36;
        }
        if (dpi <= 160) {
            return 48;
        }
        if (dpi <= 240) {
            return 72;
        }
        if (dpi <= 320) {
            return 96;
        }
        return 108;
    }
}
