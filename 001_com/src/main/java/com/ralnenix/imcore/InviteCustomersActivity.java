/*
 * Shows an invitation card built from the unit passed in the launching intent and from the cached
 * login, and lets the user save or share a picture of that card. onCreate binds the views and
 * reads the "unitBean" extra, then initView fills the texts and calls refresh to load the avatar.
 * Both click actions render llInvitation to a bitmap and write it as a timestamped JPEG under
 * DCIM/Camera on external storage. Sharing also keeps the written path in wechatImagePath so that
 * onDestroy can delete that file; a saved image is left in place.
 */
package com.ralnenix.imcore;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.imagepicker.util.BitmapUtil;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.UnitBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.WeChatShareUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InviteCustomersActivity extends BaseActivity {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.img_name)
    TextView imgName;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.unit_name)
    TextView unitName;
    @BindView(R.id.invitation_code)
    TextView invitationCode;
    @BindView(R.id.invitation_image)
    ImageView invitationImage;
    @BindView(R.id.ll_invitation)
    LinearLayout llInvitation;
    @BindView(R.id.save_image)
    ImageView saveImage;
    @BindView(R.id.share_wechat)
    ImageView shareWechat;
    @BindView(R.id.rl_invitation)
    RelativeLayout rlInvitation;
    /**
     * Set from the intent in onCreate and may be null; when it is, the unit name and invitation
     * code keep whatever the layout shows.
     */
    private UnitBean unitBean;
    /**
     * Loaded in initView and then dereferenced through getContent without a null check, so this
     * screen expects a login to be stored under "loginBean".
     */
    private LoginData loginData;
    /**
     * Taken from the shared static instance in initView; onViewClicked relies on it, which holds
     * because initView runs inside onCreate.
     */
    private WeChatShareUtil weChatShareUtil ;
    private String TAG = InviteCustomersActivity.class.getSimpleName();
    /**
     * Only testViewSnapshot sets this; onDestroy deletes the file when the value is non-empty.
     */
    private String wechatImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_customers);
        ButterKnife.bind(this);
        // Must be read before initView, which uses unitBean to fill the unit name and code.
        unitBean = (UnitBean) getIntent().getSerializableExtra("unitBean");
        initView();
    }

    private void initView() {
        setTitleName("邀请客户");
        weChatShareUtil = WeChatShareUtil.weChatShareUtil;
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (unitBean != null) {
            unitName.setText("邀请您加入试用单位：" + unitBean.getGroupName());
        }
        userName.setText(loginData.getContent().getRealName() + "邀请您试用晋鸟");
        // The code text is replaced only when a unit exists and its group code is non-empty;
        // otherwise the layout value stays.
        if (unitBean != null && !TextUtils.isEmpty(unitBean.getGroupCode())) {
            invitationCode.setText(unitBean.getGroupCode());
        }
        refresh(loginData);
    }

    /**
     * 通过截图的方式截取屏幕
     */
    private void testViewSnapshot(View view) {
        // The drawing cache is turned on only long enough to capture the card, then turned off
        // again.
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (null != bmp) {
            // Resolves to the DCIM/Camera folder under the external storage root.
            String imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
            File imageDir = new File(imagePath);
            //判断目录是否存在，如果不存在则创建
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            // The name is "IMG_" plus the date and time to the second, so two captures within the
            // same second produce the same file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String filename = imageDir.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg";
            // An empty result from the save call is treated as failure; a non-empty path is also
            // checked on disk before sharing.
            wechatImagePath = BitmapUtil.saveBitmapShare(bmp, filename, this);
            if (!TextUtils.isEmpty(wechatImagePath)) {
                if (new File(wechatImagePath).exists()) {
                    // The file name and bitmap are handed to the share helper; the last argument
                    // is passed through unchanged.
                    weChatShareUtil.sharePic(filename, bmp, 0);
                } else {
                    MyToast.showShortToast(this, "分享失败");
                }
            } else {
                MyToast.showShortToast(this, "分享失败");
            }
        }
    }

    /**
     * 通过截图的方式截取屏幕
     */
    private void saveImage(View view) {
        // Same capture and file naming as testViewSnapshot, but the result is only reported in a
        // toast and never stored, so onDestroy does not delete it.
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (null != bmp) {
            String imagePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera";
            File imageDir = new File(imagePath);
            //判断目录是否存在，如果不存在则创建
            if (!imageDir.exists()) {
                imageDir.mkdirs();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String filename = imageDir.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg";
            String savePath = BitmapUtil.saveBitmapShare(bmp, filename, this);
            if (!TextUtils.isEmpty(savePath)) {
                if (new File(savePath).exists()) {
                    MyToast.showShortToast(this, "图片已保存到" + savePath);
                } else {
                    MyToast.showShortToast(this, "保存失败" + savePath);
                }
            } else {
                MyToast.showShortToast(this, "保存失败" + savePath);
            }
        }
    }


    /**
     * Chooses the avatar source from whether ToolUtil reports an avatar for this user id. If it
     * does, it loads baseUserAvatar plus the id and hides the name label. Otherwise it loads
     * BASEURL + "/api" + Common.userAvatar + id + ".jpg"; for id 42 that ends in "42.jpg".
     */
    private void refresh(LoginData loginBean) {
        boolean isAvatarExist = new ToolUtil().getUserAvatar(loginBean.getContent().getUserId());
        if (isAvatarExist) {
            imgName.setVisibility(View.GONE);
            Glide.with(this).load(MainApplication.baseUserAvatar + loginBean.getContent().getUserId()).apply(new ImageUtils().getUpdataptions()).into(avatar);
        } else {
            Glide.with(this).load(RestTools.BASEURL + "/api" + Common.userAvatar + loginBean.getContent().getUserId() + ".jpg")
                    .apply(new ImageUtils().getUserRequestOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d(TAG, "onLoadFailed: ");
                            // On failure the name label is shown and the avatar gets the circular
                            // placeholder drawable.
                            imgName.setVisibility(View.VISIBLE);
                            avatar.setImageDrawable(getResources().getDrawable(R.drawable.circular_item));
                            // Returning false lets Glide go on with its usual failure handling for
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d(TAG, "onResourceReady: ");
                            imgName.setVisibility(View.GONE);
                            // Returning false lets Glide put the loaded drawable into avatar.
                            return false;
                        }
                    }).into(avatar);
        }
    }

    /**
     * Both buttons share this handler, which tells them apart by view id and captures the same
     * llInvitation card.
     */
    @OnClick({R.id.save_image, R.id.share_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_image:
                saveImage(llInvitation);
                break;
            case R.id.share_wechat:
                // A snapshot is taken only when the share helper reports support; otherwise only a
                // toast appears and no file is written.
                if (weChatShareUtil.isSupportWX()) {
                    testViewSnapshot(llInvitation);
                } else {
                   MyToast.showShortToast(this,"手机微信版本不支持分享到微信");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the shared image is deleted here; an empty path means nothing was shared on this
        // screen.
        if (!TextUtils.isEmpty(wechatImagePath)) {
            FileUtils.deleteFile(wechatImagePath);
        }
    }

}
