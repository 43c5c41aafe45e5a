/*
 * Builds the settings tab of a chat app: it shows the signed-in user's name, initials, avatar,
 * gender and group, and opens account, profile, security, password, collection, about and invite
 * screens. The login record is loaded from preferences, and a profile request is sent with a fresh
 * AES key encrypted by RSA. The reply arrives later as a MyInfoEvent, is decrypted with the same
 * raw key, and updates the views and the stored login record. A 720p switch and two bitrate bars
 * read and write the video encoder settings of the call engine.
 */
package com.ralnenix.imcore.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gl.softphone.UGoAPIParam;
import com.gl.softphone.UGoManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.event.MyInfoEvent;
import com.ralnenix.imcore.AboutActivity;
import com.ralnenix.imcore.AccountSecurityActivity;
import com.ralnenix.imcore.ChangePasswordActivity;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.MyinfoActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.SettingActivity;
import com.ralnenix.imcore.TransDataActivity;
import com.ralnenix.imcore.WebActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.UserInfoBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.Common;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.Notifier;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;
import com.prisalix.UCSManager;
import com.brasavex.api.UCSCall;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description:设置页面
 */

public class SettingFragment extends Fragment implements View.OnClickListener , CompoundButton.OnCheckedChangeListener {
    private LinearLayout mUserInfo, mChangeAccount;
    private RelativeLayout mQuictAccount,mAbout,invite_friends; //退出登录、关于、邀请好友
    private LinearLayout mLLTcpTrans;
    private SeekBar mSeekBarMax;
    private SeekBar mSeekBarMin;
    /**
     * One listener instance serves both bars and tells them apart by view id.
     */
    private SeekBarListener mSeekBarListener = new SeekBarListener();
    private final long[] mHits = new long[9];
    private RelativeLayout m720pSw,mMaxRateSw,mMinRateSw;
    private CheckBox mCheckBox702p;
    private TextView mTvUser, mTcpTrans, img_name, company;
    private TextView mMaxRate;
    private TextView mMinRate;
    private String mUserName;
    private String mLocalUser;
    private LoginData loginData;
    private RelativeLayout ll_myInfo,account_security;
    private static final int REQUEST_SELECT_IMAGES_CODE = 1;
    private ImageView gender, avatar;
    /**
     * RSA-encrypted form of AES_KEY, sent with the profile request; stays null if encryption
     * throws on the first run.
     */
    private String AESKEY;
    /**
     * Raw AES key used to decrypt the profile reply, so it must be the same key whose encrypted
     * form was sent in AESKEY.
     */
    private String AES_KEY;
    /**
     * Profile from the last successful reply; null until one arrives, and passed as the "user"
     * extra to the profile screen.
     */
    private UserListBean user;
    private String InvitationInfo;
    private String downloadUrl;
    private String messageContent;
    private static String TAG = SettingFragment.class.getSimpleName();

    /**
     * Binds the views and restores the 720p switch, then the seek bars, then event registration
     * and data loading. The rate labels are found before updateRateSeekBar runs because setting
     * progress fires onProgressChanged, which writes to those labels. initData must run before
     * initUserData, since it loads loginData and creates the keys that the request needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_setting, container, false);
        mUserInfo = (LinearLayout) mView.findViewById(R.id.id_userinfo);              // 个人信息

        mChangeAccount = (LinearLayout) mView.findViewById(R.id.id_textview_changeclient);
        mQuictAccount = (RelativeLayout) mView.findViewById(R.id.id_textView_quite);   //退出登录
        mTvUser = (TextView) mView.findViewById(R.id.id_textview_user);
        img_name = (TextView) mView.findViewById(R.id.img_name);  //用户名缩写
        avatar = (ImageView) mView.findViewById(R.id.avatar);                          //显示用户头像
        gender = (ImageView) mView.findViewById(R.id.gender);                          //显示用户性别

        mTcpTrans = (TextView) mView.findViewById(R.id.id_textView_tcpTrans);
        ll_myInfo = (RelativeLayout) mView.findViewById(R.id.ll_myInfo);              //个人信息
        account_security = (RelativeLayout) mView.findViewById(R.id.account_security);      //账号安全
        company = (TextView) mView.findViewById(R.id.id_textview_company);
        mLLTcpTrans = (LinearLayout) mView.findViewById(R.id.ll_tcp_trans);
        mLLTcpTrans.setVisibility(View.GONE);
        mAbout = (RelativeLayout) mView.findViewById(R.id.id_textView_about);         //关于
        mCheckBox702p = (CheckBox) mView.findViewById(R.id.id_checkbox_720p);
        // Same preference file and key that onCheckedChanged writes, so the switch shows the last
        // saved choice.
        SharedPreferences sp_set = getActivity().getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE);
        boolean aBoolean = sp_set.getBoolean("UCS_720P", false);
        mCheckBox702p.setChecked(aBoolean);
        // The listener is attached after setChecked, so restoring the saved value does not write
        // the preference again or call the engine.
        mCheckBox702p.setOnCheckedChangeListener(this);
        mUserInfo.setOnClickListener(this);
        mTcpTrans.setOnClickListener(this);
        ll_myInfo.setOnClickListener(this);
        account_security.setOnClickListener(this);
        mView.findViewById(R.id.setting_setting).setOnClickListener(this);
        mView.findViewById(R.id.setting_password).setOnClickListener(this);
        mView.findViewById(R.id.setting_hel).setOnClickListener(this);
        mView.findViewById(R.id.rl_collection).setOnClickListener(this);    //我的收藏
        invite_friends = (RelativeLayout) mView.findViewById(R.id.invite_friends);    //邀请好友
        invite_friends.setOnClickListener(this);
        invite_friends_top_line = mView.findViewById(R.id.v_line_top);
        mSeekBarMax = (SeekBar) mView.findViewById(R.id.seekBar_max);
        // Both bars span 0 to 1000; the encoder bitrates read in updateRateSeekBar are shown as
        // raw progress on this scale.
        mSeekBarMax .setMax(1000);
        mSeekBarMax .setOnSeekBarChangeListener(mSeekBarListener);
        mSeekBarMin = (SeekBar) mView.findViewById(R.id.seekBar_min);
        mSeekBarMin.setMax(1000);
        mSeekBarMin.setOnSeekBarChangeListener(mSeekBarListener);
        mMaxRate    = (TextView) mView.findViewById(R.id.tv_max_rate_number);
        mMinRate    = (TextView) mView.findViewById(R.id.tv_min_rate_number);
        updateRateSeekBar();
        m720pSw = (RelativeLayout) mView.findViewById(R.id.setting_720p);
        mMaxRateSw = (RelativeLayout) mView.findViewById(R.id.setting_max_rate);
        mMinRateSw = (RelativeLayout) mView.findViewById(R.id.setting_min_rate);
        // Registration must happen before a reply can be delivered to onMyInfoEvent; it is undone
        // in onDestroyView.
        EventBus.getDefault().register(this);
        initData();
        initUserData();
        return mView;
    }
    /**
     * Each time the tab is shown again the profile is requested once more, so edits made on other
     * screens appear here. hideFileView is called whether the tab is hidden or shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        IMChatActivity.mInstance.hideFileView(false);
        if (!hidden) {
            initUserData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Requests the profile again; the reply updates the views asynchronously.
        initUserData();
        String e = "0";
        int tag = 2;
        if (loginData!= null){
            InvitationInfo = loginData.getContent().getInvitationInfo();
            downloadUrl = loginData.getContent().getDownloadUrl();
            // The invite row and its top divider are shown when at least one of the invitation
            // text and the download address is present.
            if (InvitationInfo != null || downloadUrl != null){
                invite_friends.setVisibility(View.VISIBLE);
                invite_friends_top_line.setVisibility(View.VISIBLE);
            }else {
                invite_friends.setVisibility(View.GONE);
                invite_friends_top_line.setVisibility(View.GONE);
            }
            // Avatar loading depends on loginData, which is why it sits inside the null check.
            refresh();
        }
        if(e.equals(String.valueOf(tag))){
            mView.findViewById(R.id.about_line).setVisibility(View.GONE);
            invite_friends.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
    /**
     * Sends the request only when a login record exists and the network is connected; otherwise
     * nothing happens and the views keep their old values.
     */
    private void initUserData() {
        if (loginData != null && NetWorkTools.isNetWorkConnect(getActivity())) {
            NetProfessionManager.getMyUserInfo(loginData.getContent().getUserId(),AESKEY);
        }
    }
    /**
     * A new key pair is made each time the view is created, so each view instance can decrypt only
     * replies to its own requests. If RSA encryption throws, the stack trace is printed and AESKEY
     * keeps its previous value.
     */
    private void initData() {
        AESUtils aesUtils = new AESUtils();
        AES_KEY = aesUtils.generateKey();
        try {
            RSAUtil rsaUtil = new RSAUtil();
            AESKEY = rsaUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserInfo.setOnClickListener(this);
        mChangeAccount.setOnClickListener(this);
        mQuictAccount.setOnClickListener(this);
        mAbout.setOnClickListener(this);
        // Reads the saved login record stored under "loginBean"; later code assumes it is non-null
        // wherever it is used outside the null checks.
        loginData = (LoginData) (PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean"));
    }

    /**
     * Dispatches each click by view id; both profile rows open the same screen with the current
     * user profile.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.account_security:
              new ToolUtil().startActivityUtil(getContext(),new Intent(getActivity(), AccountSecurityActivity.class));
                break;
            case R.id.id_textView_quite:
                final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);//自定义的style
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // Widens the dialog to the full display width.
                layoutParams.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                dialog.getWindow().setAttributes(layoutParams);
                dialog.setContentView(R.layout.dialog_base);
                TextView  editText = dialog.getWindow().findViewById(R.id.dialog_tv);
                editText.setText("您确定是否退出登录吗?");
                dialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intercom service is told first, and only while it runs, before the
                        // connection is closed.
                        if (IntercomMainService.isRunning(v.getContext())){    //对讲服务运行时先发送通知
                            EventBus.getDefault().post(new IntercomMainEvent(1, ""));
                        }
                        dialog.dismiss();
                        // Logout order: close the connection, go to login selection, clear
                        // notifications, then finish the hosting activity.
                        UCSManager.disconnect();
                        new ToolUtil().loginSelection(SettingFragment.this.getContext());
                        Notifier.getInstance().cleanAll();
                        SettingFragment.this.getActivity().finish();
                    }
                });
                break;
            case R.id.id_textView_about://            关于
                new ToolUtil().startActivityUtil(getContext(),new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.id_textView_tcpTrans://            启动数据透传页面
                LogUtil.writeToFile(TAG,"启动数据透传页面");
                new ToolUtil().startActivityUtil(getContext(),new Intent(getActivity(), TransDataActivity.class));
                break;
            case R.id.id_userinfo: //            我的个人信息
                new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), MyinfoActivity.class).putExtra("user", user));
                break;
            case R.id.ll_myInfo:
                new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), MyinfoActivity.class).putExtra("user", user));
                break;
            case R.id.invite_friends://邀请好友
                try {
                    final Dialog invite_dialog = new Dialog(getContext(), R.style.DialogStyle);//自定义的style
                    invite_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    invite_dialog.show();
                    WindowManager.LayoutParams layoutParams1 = invite_dialog.getWindow().getAttributes();
                    layoutParams1.width = invite_dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    invite_dialog.getWindow().setAttributes(layoutParams1);
                    invite_dialog.setContentView(R.layout.dialog_invite_friends);
                    // Values are read again here because the login record can change between
                    // onResume and the click.
                    InvitationInfo = loginData.getContent().getInvitationInfo();
                    downloadUrl = loginData.getContent().getDownloadUrl();
                    // The copied text is the invitation followed by the download address, or the
                    // invitation alone when there is no address.
                    messageContent = InvitationInfo + (downloadUrl == null ? "" : downloadUrl);
                    // Nothing to show when both parts are missing, so the dialog already on screen
                    // is closed.
                    if (InvitationInfo == null && downloadUrl == null){
                        invite_dialog.dismiss();
                        return;
                    }
                    SpannableString spannableString = new SpannableString(messageContent);
                    if (downloadUrl != null) {
                        // Colours the address part; for example, invitation "abc" and address "xy"
                        // give "abcxy", with the span from 3 to 5.
                        int start = messageContent.indexOf(downloadUrl);
                        int end = messageContent.length();
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_4188f2)),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    TextView message = invite_dialog.getWindow().findViewById(R.id.message);
                    TextView message_url = invite_dialog.getWindow().findViewById(R.id.message_url);
                    message.setText(InvitationInfo);
                    message_url.setText(downloadUrl);
                    // The copy button puts the full messageContent on the clipboard, confirms with
                    // a toast and closes the dialog.
                    invite_dialog.getWindow().findViewById(R.id.message_copy).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("text", messageContent);
                            cmb.setPrimaryClip(mClipData);
                            MyToast.showShortToast(getContext(),"复制成功");
                            invite_dialog.dismiss();
                        }
                    });
                } catch (Exception e) {
                }
                break;
            case R.id.rl_collection://            我的收藏
                // The collection page is a web page whose address joins the web base address and
                // the collection path.
                new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), WebActivity.class).putExtra("url", RestTools.WEBURL + Common.COLLECTION));
                break;
            case R.id.setting_password:
//            修改密码
                new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.setting_setting:
//            app设置界面
                new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    /**
     * Saves the 720p choice, applies it to the call engine, then reloads the bitrate bars so they
     * show the encoder values the engine now reports.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.id_checkbox_720p:
                SharedPreferences.Editor mPreference = getActivity().getSharedPreferences("UCS_DEMO_DEFAULT", Context.MODE_PRIVATE).edit();
                mPreference.putBoolean("UCS_720P", isChecked).commit();
                UCSCall.set720pEnable(isChecked);
                updateRateSeekBar();
                break;
                default:
                    break;
        }
    }

    /**
     * Config id 104 fills the shared videoEncodeConfig object, which is read straight after;
     * SeekBar clamps values outside 0 to 1000. Each setProgress fires onProgressChanged, which
     * also refreshes the number labels.
     */
    private void updateRateSeekBar(){
        // 104: 视频编码配置
        UGoManager.getInstance().pub_UGoGetConfig(104,UGoAPIParam.getInstance().videoEncodeConfig,0);
        mSeekBarMax.setProgress(UGoAPIParam.getInstance().videoEncodeConfig.usMaxBitrate);
        mSeekBarMin.setProgress(UGoAPIParam.getInstance().videoEncodeConfig.usMinBitrate);
    }
    /**
     * The reply is a JSON envelope whose content field is AES-encrypted JSON for the user profile;
     * it is decrypted with AES_KEY and parsed. On code 200 the name and phone are copied into the
     * stored login record, which is saved again, and the views are filled. Any other code shows
     * the server message as a toast. Any exception, such as bad JSON or a failed decrypt, is
     * logged under "workbench" and the views keep their old values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyInfoEvent(MyInfoEvent myInfoEvent) {
        try {
            String ResponseBody = myInfoEvent.getResponseBody();
            Other other = new Gson().fromJson(ResponseBody, new TypeToken<Other>() {
            }.getType());
            AESUtils aesUtils =new AESUtils();
            String date = aesUtils.decryptAes(AES_KEY,other.getContent());
            Log.d("数据",date+"");
            UserInfoBean userInfoBean = new UserInfoBean();
            // This local variable shadows the field of the same name, which is why the field is
            // reached through this below.
            UserListBean loginData = new Gson().fromJson(date, new TypeToken<UserListBean>() {
            }.getType());
            userInfoBean.setContent(loginData);
            userInfoBean.setCode(other.code);
            userInfoBean.setMsg(other.msg);
            if (userInfoBean != null && userInfoBean.code == 200) {
                user = userInfoBean.getContent();
                this.loginData.getContent().setRealName(user.getRealName());
                this.loginData.getContent().setPhoneNum(user.getPhoneNum());
                PreferencesManager.getSingleInstance().putModleData("loginBean", this.loginData, "loginBean");
                if (user != null) {
                    company.setText(user.getGroupNames());
                    mUserName = user.getRealName();
                    if (mUserName != null) {
                        mTvUser.setText(mUserName);
                        if (!TextUtils.isEmpty(mUserName)) {
                            // Initials for the avatar placeholder: names shorter than three
                            // characters are shown whole, longer ones by their last two
                            // characters, so "ABCD" shows "CD".
                            if (mUserName.length() < 3) {
                                img_name.setText(mUserName);
                            } else {
                                img_name.setText(mUserName.substring(mUserName.length() - 2, mUserName.length()));
                            }
                        }
                    } else {
                        mTvUser.setText("");
                    }
                    if (TextUtils.isEmpty(user.getSex())) {
                        gender.setVisibility(View.GONE);
                    } else {
                        gender.setVisibility(View.VISIBLE);
                        // Sex "1" shows the male icon; any other non-empty value shows the female
                        // icon.
                        if (user.getSex().equals("1")) {
                            gender.setImageResource(R.drawable.men);
                        } else {
                            gender.setImageResource(R.drawable.women);
                        }
                    }
                }
            } else {
                MyToast.showShortToast(getContext(), userInfoBean.msg);
            }
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * When ToolUtil reports a user avatar for this id, the image comes from
     * MainApplication.baseUserAvatar and the initials are hidden at once. Otherwise the server
     * image at the base address plus "/api", the avatar path, the user id and ".jpg" is loaded.
     * The listener shows or hides the initials from the outcome, and returning false lets Glide
     * still do its normal handling.
     */
    private void refresh() {
        if (new ToolUtil().getUserAvatar(loginData.getContent().getUserId())) {
            setAvatarSuccess(true);
            Glide.with(this)
                    .load(MainApplication.baseUserAvatar + loginData.getContent().getUserId())
                    .apply(new ImageUtils().getUpdataptions()).into(avatar);
        } else {
            Glide.with(this).load(RestTools.BASEURL + "/api" + Common.userAvatar + loginData.getContent().getUserId() + ".jpg").apply(new ImageUtils().getUserRequestOptions()).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    Log.d(TAG, "onLoadFailed: ");
                    setAvatarSuccess(false);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.d(TAG, "onResourceReady: ");
                    setAvatarSuccess(true);
                    return false;
                }
            }).into(avatar);
        }
    }

    /**
     * On failure the initials are shown over a plain circular drawable; on success only the
     * initials are hidden.
     */
    public void setAvatarSuccess(boolean success) {
        if (success) {
            img_name.setVisibility(View.GONE);
        } else {
            img_name.setVisibility(View.VISIBLE);
            avatar.setImageDrawable(getResources().getDrawable(R.drawable.circular));
        }
    }

    /**
     * Keeps the number labels in step with the bars and sends both bitrates to the engine when a
     * drag ends.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == R.id.seekBar_max) {
                mMaxRate.setText(progress+"");
            } else if (seekBar.getId() == R.id.seekBar_min) {
                mMinRate.setText(progress+"");
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Both labels are read so the engine receives the current minimum and maximum
            // together, even when only one bar was moved.
            UCSCall.setVideoBitrate(Integer.valueOf(mMinRate.getText().toString()), Integer.valueOf(mMaxRate.getText().toString()),0);
        }
    }
    /**
     * Root view, kept so that onResume can look up views after creation.
     */
    private View mView;
    /**
     * Divider above the invite row; its visibility always changes together with that row.
     */
    private View invite_friends_top_line;

}
