/*
 * Runs a report screen where the user attaches up to nine images, types a description and submits
 * both in two network steps. Picked images build up in imageList, and each refresh hands the
 * adapter a copy with one empty-path File appended as the add tile. Submitting uploads the images
 * and, once the SaveUserReportEvent reply carries code 200, a second request sends the returned
 * content string with the user id, reason and text. A SaveUserReportContentEvent reply with code
 * 200 swaps the form for a success panel, whose button closes the screen and posts a
 * SuccessReportEvent.
 */
package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralnenix.event.SaveUserReportContentEvent;
import com.ralnenix.event.SaveUserReportEvent;
import com.ralnenix.event.SuccessReportEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.PositionImageAdapter;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ImagePickerUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportSubmissionActivity extends BaseActivity {
    @BindView(R.id.image_number)
    TextView imageNumber;
    @BindView(R.id.image_listview)
    RecyclerView imageListview;
    @BindView(R.id.problem)
    EditText problem;
    @BindView(R.id.problem_number)
    TextView problemNumber;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.btn_success)
    TextView btnSuccess;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    /**
     * Only real picked images; the empty add tile is never stored here, so indices below its size
     * match adapter positions.
     */
    private List<File> imageList = new ArrayList<>();
    /**
     * Set from the upload reply's content and passed unchanged to the second request.
     */
    private String pathList;
    private Context mContext;
    /**
     * Image cap; the picker limit is this minus the images already held.
     */
    private int size = 9;
    private LoginData loginData;
    private PositionImageAdapter adapter;
    private String TAG = ReportSubmissionActivity.class.getSimpleName();
    /**
     * Request code for the picker; onActivityResult ignores results with any other code.
     */
    private static int FILE_CHOOSER_RESULT_CODE = 108;
    private String shot_path;
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_submission);
        ButterKnife.bind(this);
        // Registration is undone in onDestroy, so both event handlers only fire while the screen
        // exists.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        setTitleName("举报");

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        imageListview.setLayoutManager(manager);//实例化布局管理器并指定列数为3。
        adapter = new PositionImageAdapter(this);
        imageListview.setAdapter(adapter);//设置适配器。
        //点击增加或者删除图片
        adapter.setOnItemClickListener(new PositionImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                // An empty path marks the add tile, which opens the picker; any other tile opens
                // the image in a viewer.
                if (TextUtils.isEmpty(adapter.getItem(Position).getPath())) {
                    Intent intent = new Intent(mContext, ImageGridActivity.class);
                    startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
                    // Sets how many more images the picker allows, e.g. with 3 held it allows 6.
                    new ImagePickerUtil().setImagePickutil(size - imageList.size());
                } else {
                    Intent intent1 = new Intent(mContext, IMImageActivity.class);
                    intent1.putExtra("imagedownpath", adapter.getItem(Position).getPath());
                    new ToolUtil().startActivityUtil(mContext, intent1);

                }

            }

            @Override
            public void onItemDeleteClick(View view, int Position) {
                List<File> imgList = new ArrayList<>();
                // Position indexes imageList directly because the add tile is always last and has
                // no delete.
                imageList.remove(Position);
                imgList.addAll(imageList);
                // Re-adds the add tile; after a delete fewer than nine remain, e.g. 9 images
                // become 8 plus the tile, shown as "8/9".
                imgList.add(new File(""));
                adapter.setData(imgList);
                imageNumber.setText(imageList.size() + "/9");

            }

            @Override
            public void onItemLongClick(View view, int Position) {

            }
        });

        problem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String problemName = problem.getText().toString();
                // Only updates the counter text, e.g. 37 characters shows "37/200".
                problemNumber.setText(problemName.length() + "/200");
            }
        });
    }

    private void initData() {
        // Report reason from the launching intent, sent later with the description.
        reason = getIntent().getStringExtra("name");
        // Logged-in user, whose id is needed by the second submit request.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        List<File> imgList = new ArrayList<>();
        imgList.addAll(imageList);
        // With no images yet, the grid starts as a lone add tile.
        imgList.add(new File(""));
        adapter.setData(imgList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                // Returns early on a cancelled pick or a result without picked items, leaving the
                // list as it was.
                if (data == null) {
                    return;
                }
                if (data.getSerializableExtra("extra_result_items") == null) {
                    return;
                }
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images.size() > 0) {
                    for (ImageItem image : images) {
                        // New picks append after existing images, keeping earlier order.
                        imageList.add(new File(image.path));
                    }

                }
                List<File> imgList = new ArrayList<>();
                imgList.addAll(imageList);
                // The add tile is dropped only at exactly nine, e.g. 4 held plus 5 picked gives
                // "9/9" and no tile.
                if (imgList.size() != 9) {
                    imgList.add(new File(""));
                }
                imageNumber.setText(imageList.size() + "/9");
                adapter.setData(imgList);
            }

        } catch (Exception e) {
            // Any failure while reading the result is printed and swallowed, so the screen stays
            // open.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sveUserReportEvent(SaveUserReportEvent event) {
        String responseBody = event.getResponseBody();
        Other other = new Gson().fromJson(responseBody, new TypeToken<Other>() {
        }.getType());
        Log.d(TAG, responseBody);
        try {
            if (other.code == 200) {
                pathList = other.getContent();
                // Sends user id, reason, current description text and the returned content string
                // together.
                NetProfessionManager.saveUserReportContent(loginData.getContent().getUserId(),reason,problem.getText().toString(),pathList);
            } else {
                // On a non-200 code the chain stops here, so the progress dialog must be closed
                // and the server message shown.
                closeCreateProgress();
                MyToast.showShortToast(mContext, other.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aaveUserReportContentEvent(SaveUserReportContentEvent event) {
        String responseBody = event.getResponseBody();
        // Closes progress before parsing, so it is closed whether the reply succeeds or not.
        closeCreateProgress();
        Log.d(TAG, responseBody);
        BaseBean baseBean = new Gson().fromJson(responseBody, new TypeToken<BaseBean>() {
        }.getType());
        try {
            if (baseBean.code == 200) {
                // Hides the form and shows the success panel instead of leaving the screen.
                llSubmit.setVisibility(View.GONE);
                llSuccess.setVisibility(View.VISIBLE);
            } else {
                MyToast.showShortToast(mContext, baseBean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.btn_submit, R.id.btn_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Submission needs at least one image; otherwise only a toast is shown and no
                // request starts.
                if (imageList.size() >0){
                    showCreateProgress();
                    NetProfessionManager.saveUserReport(imageList);
                }else{
                    MyToast.showShortToast(mContext, "必须上传图片");
                }
                break;
            case R.id.btn_success:
                this.finish();
                // Posted so other subscribers learn the report succeeded, after this screen is
                // asked to finish.
                EventBus.getDefault().post(new SuccessReportEvent(200));
                break;
        }
    }
}
