package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.UserInfoEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.Common;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 同事详情：先显示传来的 user，再按 userId 向服务器要最新资料（/api/app/getUserById，类型"2"）；
 * 可发消息或语音通话（不是自己时）。
 */
public class UserDetailsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "UserDetailsActivity";

    private Context mContext;
    private ImageView userAvatar;
    private TextView userAvatarName;
    private TextView userName;
    private TextView userPhone;
    private TextView userSex;
    private TextView userBirthday;
    private TextView userDepartment;
    private TextView userPosition;

    private String userId;
    private UserListBean user;
    private LoginData loginData;
    private Gson mGson = new Gson();
    /**
     * AES_KEY 解密返回内容，AESKEY 是它的RSA密文
     */
    private String AESKEY, AES_KEY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details);
        mContext = this;
        setTitleName("详细资料");
        EventBus.getDefault().register(this);
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");

        userAvatar = (ImageView) findViewById(R.id.user_avatar);
        userAvatarName = (TextView) findViewById(R.id.user_avatar_name);
        userName = (TextView) findViewById(R.id.user_name);
        userPhone = (TextView) findViewById(R.id.user_phone);
        userSex = (TextView) findViewById(R.id.user_sex);
        userBirthday = (TextView) findViewById(R.id.user_birthday);
        userDepartment = (TextView) findViewById(R.id.user_department);
        userPosition = (TextView) findViewById(R.id.user_position);
        View sendMessage = findViewById(R.id.user_send_message);
        View voiceCall = findViewById(R.id.user_voice_call);
        sendMessage.setOnClickListener(this);
        voiceCall.setOnClickListener(this);

        userId = getIntent().getStringExtra("userId");
        user = (UserListBean) getIntent().getSerializableExtra("user");
        if (user != null) {
            showUser(user);
        }
        if (loginData != null && loginData.getContent().getUserId().equals(userId)) {
            sendMessage.setVisibility(View.GONE);
            voiceCall.setVisibility(View.GONE);
        }
        showAvatar();
        if (!TextUtils.isEmpty(userId)) {
            AES_KEY = AESUtils.generateKey();
            try {
                AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetProfessionManager.getUserInfo(userId, "2", AESKEY);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void showUser(UserListBean bean) {
        String name = bean.getRealName() == null ? "" : bean.getRealName();
        userName.setText(name);
        userAvatarName.setText(name.length() < 3 ? name : name.substring(name.length() - 2));
        userPhone.setText(bean.getPhoneNum());
        userSex.setText("1".equals(bean.getSex()) ? "男" : ("2".equals(bean.getSex()) ? "女" : ""));
        userBirthday.setText(bean.getBrithday());
        userDepartment.setText(bean.getGroupNames());
        userPosition.setText(bean.getPosition());
    }

    private void showAvatar() {
        Glide.with(mContext)
                .load(RestTools.BASEURL + "/api" + Common.userAvatar + userId + ".jpg")
                .apply(new ImageUtils().getUserRequestOptions())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        userAvatarName.setVisibility(View.VISIBLE);
                        userAvatar.setImageResource(R.drawable.circular_item);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        userAvatarName.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(userAvatar);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_send_message) {
            ConversationInfo info = new ConversationInfo();
            info.setTargetId(userId);
            info.setCategoryId(CategoryId.PERSONAL);
            info.setConversationTitle(userName.getText().toString());
            Intent intent = new Intent(mContext, IMMessageActivity.class);
            intent.putExtra("conversation", info);
            new ToolUtil().startActivityUtil(mContext, intent);
        } else if (v.getId() == R.id.user_voice_call) {
            if (!IMMessageActivity.checkNetwork(mContext, false)) {
                return;
            }
            Intent intent = new Intent(mContext, AudioConverseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("userName", userName.getText().toString());
            intent.putExtra("userId", userId);
            intent.putExtra("call_phone", userPhone.getText().toString());
            intent.putExtra("call_type", 1);
            new ToolUtil().startActivityUtil(mContext, intent);
        } else {
            super.onClick(v);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserInfo(UserInfoEvent event) {
        if (!"2".equals(event.getType())) {
            return;
        }
        try {
            Other other = mGson.fromJson(event.getResponseBody(), new TypeToken<Other>() {}.getType());
            if (other.code != 200) {
                MyToast.showShortToast(mContext, other.msg);
                return;
            }
            UserListBean bean = mGson.fromJson(AESUtils.decryptAes(AES_KEY, other.getContent()), UserListBean.class);
            if (bean != null && userId.equals(bean.getUserId())) {
                user = bean;
                showUser(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
