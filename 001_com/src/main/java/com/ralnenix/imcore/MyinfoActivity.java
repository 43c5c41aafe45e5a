/*
 * Shows a user's profile (avatar, name, phone, gender and birthday) from a UserListBean passed in
 * the launching intent under "user", and lets the user change the avatar, gender and birthday.
 * Choices made in the gender and birthday pickers update the screen and are sent to the server at
 * once through setInfo. Tapping the avatar opens an image picker, and the first chosen path is
 * uploaded. Server replies come back as EventBus events handled on the main thread, which is why
 * the activity registers in onCreate and unregisters in onDestroy. refresh picks the avatar
 * source: a local file for the user id when ToolUtil reports one, otherwise the server URL.
 */
package com.ralnenix.imcore;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.event.ChangeHeadIconEvent;
import com.ralnenix.event.SetMyInfoEvent;
import com.ralnenix.event.UserAvatarEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ImagePickerUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.GlideCacheUtil;
import com.ralnenix.util.view.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyinfoActivity extends BaseActivity implements View.OnClickListener {
    private static String TAG = "MyinfoActivity";

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.avatar_text)
    TextView avatarText;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.img_name)
    TextView imgName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.ll_name)
    RelativeLayout llName;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.gender_text)
    TextView genderText;
    @BindView(R.id.gender_arrow)
    ImageView genderArrow;
    @BindView(R.id.ll_gender)
    RelativeLayout llGender;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.birthday_text)
    TextView birthdayText;
    @BindView(R.id.birthday_arrow)
    ImageView birthdayArrow;
    @BindView(R.id.ll_birthday)
    RelativeLayout llBirthday;


    /**
     * Set only from the intent in initView. refresh, setInfo and the event handlers all
     * dereference it, so they rely on it being non-null; when the extra is missing, initView
     * returns before refresh runs.
     */
    private UserListBean userListBean;

    /**
     * Entries for the gender wheel: index 0 is "男" (male) and index 1 is "女" (female). The picker
     * callback maps index 1 to sex "2" and every other index to "1".
     */
    private List<String> options1Items = new ArrayList<>();//性别
    private List<String> options2Items;
    private List<String> options3Items;

    /**
     * Birthday split on "-" into year, month and day strings. The birthday branch of onViewClicked
     * recomputes it from birthdayText each time the picker opens.
     */
    private String[] timeList;//出生日期
    /**
     * Sent as-is by setInfo. It stays null when the bean has no sex and the gender picker has not
     * been used.
     */
    private String sex;//性别1:男，2:女

    /**
     * Request code that links the avatar tap's startActivityForResult call to the check in
     * onActivityResult.
     */
    private static final int SELECT_PIC_KITKAT = 108;          //选择图片


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        // Binding must follow setContentView so the annotated views exist before initView writes
        // to them.
        ButterKnife.bind(this);
        // 订阅
        EventBus.getDefault().register(this);
        options1Items.add("男");
        options1Items.add("女");

        setTitleName("我的信息");

        initView();
    }


    private void initView() {
        new ImagePickerUtil().setAvatar();
        // The profile comes only from this extra. A missing extra leaves every label at its layout
        // default and skips refresh.
        userListBean = (UserListBean) getIntent().getSerializableExtra("user");
        if (userListBean == null) {
            return;
        }

        String realName = userListBean.getRealName();

        // The round label shows the whole name when it has one or two characters, otherwise only
        // the last two. For example, a four-character name "ABCD" gives substring(2, 4) = "CD".
        if (!TextUtils.isEmpty(realName)) {
            if (realName.length() < 3) {
                imgName.setText(realName);
            } else
                imgName.setText(realName.substring(realName.length() - 2, realName.length()));
        }
        phoneText.setText(userListBean.getPhoneNum());
        nameText.setText(userListBean.getRealName());
        // Only "2" is shown as female. Any other non-empty value, such as "0", is shown as male
        // and normalised to sex "1".
        if (!TextUtils.isEmpty(userListBean.getSex())) {
            if (userListBean.getSex().equals("2")) {
                genderText.setText("女");
                sex = "2";
            } else {
                genderText.setText("男");
                sex = "1";
            }
        }

        // The birthday is expected in yyyy-MM-dd form, e.g. "1990-05-20" splits into {"1990",
        // "05", "20"}. This matches the format the time picker writes back.
        if (!TextUtils.isEmpty(userListBean.getBrithday())) {
            birthdayText.setText(userListBean.getBrithday());
            timeList = userListBean.getBrithday().split("-");
        }

        refresh();

    }

    /**
     * Needed to satisfy View.OnClickListener; row taps reach onViewClicked through the bindings
     * instead.
     */
    @Override
    public void onClick(View v) {
        v.getId();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other result code are ignored without a message. A matching code with
        // no data or another request code shows the "没有数据" toast.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == SELECT_PIC_KITKAT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                List<String> paths = new ArrayList<>();
                for (ImageItem imageItem : images) {
                    paths.add(imageItem.path);
                }
                // Only the first selected path is uploaded. The outcome arrives later through one
                // of the event subscribers below.
                NetProfessionManager.sendAvatar(paths.get(0));
            } else {
                MyToast.showShortToast(MyinfoActivity.this, "没有数据");
            }
        }
    }

    /**
     * ll_name and phone are wired to this method but have no case, so tapping them does nothing.
     */
    @OnClick({R.id.ll_name, R.id.im_back, R.id.ll_gender, R.id.avatar, R.id.ll_birthday, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.avatar:
                startActivityForResult(new Intent(this, ImageGridActivity.class), SELECT_PIC_KITKAT);
                break;
            case R.id.ll_gender:
                // options1 is an index into options1Items. The label, then sex, are updated before
                // setInfo, because setInfo reads both when sending the profile.
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String s = options1Items.get(options1);
                        MyinfoActivity.this.genderText.setText(s);
                        if (options1 == 1) {
                            sex = "2";
                        } else {
                            sex = "1";
                        }
                        setInfo();

                    }
                })

                        .setTitleText("选择性别")
                        .setTitleSize(20)
                        .setSubmitColor(0xff4188f2)
                        .setCancelColor(0xff4188f2)
                        .setContentTextSize(18)
                        .setTitleSize(14)
                        .build();
                pvOptions.setPicker(options1Items);
                // The wheel starts on the current label. Any text other than "男", including an
                // empty label, preselects index 1.
                if (genderText.getText().toString().equals("男")) {
                    pvOptions.setSelectOptions(0);
                } else {
                    pvOptions.setSelectOptions(1);
                }
                pvOptions.show();
                break;
            case R.id.ll_birthday:
                // The selectable range ends at today's date. selectedDate defaults to now and is
                // replaced below when a birthday is already shown.
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 1, 1);


                Calendar endDate = Calendar.getInstance();
                Calendar selectedDate = Calendar.getInstance();
                endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));

                Log.d("时间", endDate.get(Calendar.YEAR) + "--" + endDate.get(Calendar.MONTH) + "--" + endDate.get(Calendar.DATE));

                timeList = birthdayText.getText().toString().split("-");


                // Calendar months are zero-based, so the month part is reduced by one:
                // "1990-05-20" becomes set(1990, 4, 20).
                if (!TextUtils.isEmpty(birthdayText.getText().toString())) {
                    timeList = birthdayText.getText().toString().split("-");
                    if (timeList.length > 0) {
                        selectedDate.set(Integer.parseInt(timeList[0]), Integer.parseInt(timeList[1]) - 1, Integer.parseInt(timeList[2]));
                    }
                }

                // The chosen date is formatted with the same yyyy-MM-dd pattern that initView and
                // the split above expect, then saved immediately through setInfo.
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        birthdayText.setText(sdf.format(date));
                        setInfo();
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("选择时间")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setRangDate(startDate, endDate)
                        .setDate(selectedDate)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(0xff4188f2)
                        .setCancelColor(0xff4188f2)
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .isCenterLabel(false)
                        .isDialog(false)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no event handler runs on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Parses the reply as a BaseBean. On code 200 it deletes any local avatar file at
     * baseUserAvatar plus user id, then reloads the avatar. Other codes show the server's msg. A
     * null parse result does nothing, and any exception, such as malformed JSON, is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAvatarEvent(UserAvatarEvent event) {
        try {
            closeCreateProgress();
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);
            Gson gson = new Gson();
            BaseBean userAvatar = gson.fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());
            if (userAvatar != null) {
                if (userAvatar.code == 200) {
                    MyToast.showLoginToast(MyinfoActivity.this, "上传成功");
                    File file = new File(MainApplication.baseUserAvatar + userListBean.getUserId());
                    if (file.exists()) {
                        FileUtils.delete(MainApplication.baseUserAvatar + userListBean.getUserId());
                    }
                    refresh();
                } else {
                    MyToast.showLoginToast(MyinfoActivity.this, userAvatar.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only failures produce feedback: a non-200 code shows the server's msg, while success just
     * closes the progress indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetMyInfoEvent(SetMyInfoEvent event) {
        try {
            closeCreateProgress();
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);
            Gson gson = new Gson();
            BaseBean userAvatar = gson.fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());
            if (userAvatar != null && userAvatar.code != 200) {
                MyToast.showLoginToast(MyinfoActivity.this, userAvatar.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When getUserAvatar reports true for the user id, the image loads from the local path
     * baseUserAvatar plus user id. Otherwise it loads from BASEURL + "/api" + Common.userAvatar +
     * id + ".jpg", and the listener reports the outcome to setAvatarSuccess.
     */
    private void refresh() {
        ToolUtil toolUtil = new ToolUtil();
        if (toolUtil.getUserAvatar(userListBean.getUserId())) {
            imgName.setVisibility(View.GONE);

            Glide.with(this).load(MainApplication.baseUserAvatar + userListBean.getUserId())
                    .apply(new ImageUtils().getUpdataptions())
                    .into(avatar);
        } else {
            Glide.with(this).load(RestTools.BASEURL + "/api" + Common.userAvatar + userListBean.getUserId() + ".jpg")
                    .apply(new ImageUtils().getUserRequestOptions())
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d(TAG, "onLoadFailed: ");
                            MyinfoActivity.this.setAvatarSuccess(false);
                            // Returning false lets Glide go on with its own failure handling for
                            // the target after setAvatarSuccess has run.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d(TAG, "onResourceReady: ");
                            MyinfoActivity.this.setAvatarSuccess(true);
                            // Returning false lets Glide still place the loaded drawable into the
                            // avatar view.
                            return false;
                        }
                    })
                    .into(avatar);
        }
    }

    /**
     * true hides the name label and clears Glide's memory cache. false shows the label again over
     * the circular drawable, so the name text takes the place of the missing picture.
     */
    public void setAvatarSuccess(boolean flag) {
        if (flag) {
            imgName.setVisibility(View.GONE);
            GlideCacheUtil.getInstance().clearImageMemoryCache(MyinfoActivity.this);
        } else {
            imgName.setVisibility(View.VISIBLE);
            avatar.setImageDrawable(getResources().getDrawable(R.drawable.circular));
        }
    }

    /**
     * The reply is read with JSONObject, so a missing or non-integer "code" throws JSONException,
     * which is caught and printed. Non-200 codes do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeHeadIcon(ChangeHeadIconEvent event) {
        String responseBody = event.getResponseBody();
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            if (jsonObject.getInt("code") == 200) {
                MyToast.showLoginToast(MyinfoActivity.this, "上传成功");
                File file = new File(MainApplication.baseUserAvatar + userListBean.getUserId());
                if (file.exists()) {
                    FileUtils.delete(MainApplication.baseUserAvatar + userListBean.getUserId());
                }
                // The fresh image is downloaded to the same local path that refresh reads. Both
                // completion and error call refresh, so the avatar view is reloaded either way.
                DownloadManager.download(RestTools.BASEURL + "/api" + Common.userAvatar + userListBean.getUserId() + ".jpg",
                        MainApplication.baseUserAvatar + userListBean.getUserId(),
                        new DownloadManager.OnDownloadListener() {
                            @Override
                            public void completed(String localPath) {
                                refresh();
                            }

                            @Override
                            public void error(String urlPath) {
                                refresh();
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置用户信息
     */
    private void setInfo() {
        // Sends the values currently on screen: user id, the name label text (in both name
        // positions), the birthday label text and the sex code. Each picker selection calls this,
        // so every change is saved at once.
        NetProfessionManager.setUserInfo(userListBean.getUserId(), nameText.getText().toString(), nameText.getText().toString(), birthdayText.getText().toString(), sex);

    }


}
