package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.event.FileExtractEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.FileBlackWhiteListAdapter;
import com.ralnenix.model.FileAttrBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提取权限：1 禁止提取，2 所有人，3 指定人员提取(人员从 AddFileConversationActivity 选，经 FileExtractEvent 回来)。
 * 确定时返回 extractText、extractType、extractList；编辑已有文件(contentBean)时再带 edit，文件加密页据此保存。
 */
public class ExtractPermissionsActivity extends BaseActivity {

    @BindView(R.id.ll_forbid)
    RelativeLayout llForbid;
    @BindView(R.id.ll_all_extract)
    RelativeLayout llAllExtract;
    @BindView(R.id.ll_appoint)
    RelativeLayout llAppoint;
    @BindView(R.id.forbid_correct)
    ImageView forbidCorrect;
    @BindView(R.id.all_extract_correct)
    ImageView allExtractCorrect;
    @BindView(R.id.appoint_correct)
    ImageView appointCorrect;
    @BindView(R.id.ll_extract_user)
    LinearLayout llExtractUser;
    @BindView(R.id.extract_user_view)
    RecyclerView extractUserView;
    private Context mContext;
    private String extractType;
    private List<UserListBean> extractList = new ArrayList<>();
    private FileAttrBean.ContentBean contentBean;
    private FileBlackWhiteListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_permissions);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }

    private void initView() {
        setTitleName("提取权限");
        setRightTitle("确定");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                determine();
            }
        });
        contentBean = (FileAttrBean.ContentBean) getIntent().getSerializableExtra("contentBean");
        ArrayList<UserListBean> list = (ArrayList<UserListBean>) getIntent().getSerializableExtra("extractList");
        if (list != null) {
            for (UserListBean bean : list) {
                if (!TextUtils.isEmpty(bean.getUserId())) {
                    extractList.add(bean);
                }
            }
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        extractUserView.setLayoutManager(gridLayoutManager);
        adapter = new FileBlackWhiteListAdapter(this);
        extractUserView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FileBlackWhiteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //打开添加人员界面
                Intent intent = new Intent(mContext, AddFileConversationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("grouMmember", new ArrayList<>(extractList));
                bundle.putString("titleName", "添加人员");
                bundle.putString("fileExtract", "fileExtract");
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                extractList.remove(position);
                showUserList();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        showUserList();
        selectType(getIntent().getStringExtra("extractType"));
    }

    /**
     * "0" 和空按禁止提取显示
     */
    private void selectType(String type) {
        if ("2".equals(type)) {
            extractType = "2";
        } else if ("3".equals(type)) {
            extractType = "3";
        } else {
            extractType = "1";
        }
        forbidCorrect.setVisibility(extractType.equals("1") ? View.VISIBLE : View.GONE);
        allExtractCorrect.setVisibility(extractType.equals("2") ? View.VISIBLE : View.GONE);
        appointCorrect.setVisibility(extractType.equals("3") ? View.VISIBLE : View.GONE);
        llExtractUser.setVisibility(extractType.equals("3") ? View.VISIBLE : View.GONE);
    }

    //适配器会在末尾加“添加”格子，给它一份副本
    private void showUserList() {
        List<UserListBean> list = new ArrayList<>();
        list.addAll(extractList);
        adapter.setData(list);
    }

    private void determine() {
        String extractText;
        switch (extractType) {
            case "2":
                extractText = "所有人";
                break;
            case "3":
                extractText = "指定人员提取";
                break;
            default:
                extractText = "禁止提取";
                break;
        }
        if (extractType.equals("3") && extractList.isEmpty()) {
            MyToast.showShortToast(mContext, "指定人员不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("extractText", extractText);
        intent.putExtra("extractType", extractType);
        intent.putExtra("extractList", extractType.equals("3") ? new ArrayList<>(extractList) : new ArrayList<UserListBean>());
        if (contentBean != null) {
            intent.putExtra("edit", "true");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.ll_forbid, R.id.ll_all_extract, R.id.ll_appoint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_forbid:
                selectType("1");
                break;
            case R.id.ll_all_extract:
                selectType("2");
                break;
            case R.id.ll_appoint:
                selectType("3");
                break;
        }
    }

    /**
     * 选人页确定后的完整名单，替换当前名单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileExtractEvent(FileExtractEvent event) {
        extractList = new ArrayList<>();
        if (event.getList() != null) {
            for (UserListBean bean : event.getList()) {
                if (!TextUtils.isEmpty(bean.getUserId())) {
                    extractList.add(bean);
                }
            }
        }
        showUserList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
