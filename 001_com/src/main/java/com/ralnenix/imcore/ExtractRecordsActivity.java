package com.ralnenix.imcore;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnenix.event.ExtractLogEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.ExtractRecorddapter;
import com.ralnenix.model.ExtractBean;
import com.ralnenix.model.ExtractListBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提取记录：谁在什么时候解密提取了这个加密文件(filePath)，每页 20 条，新的在前
 */
public class ExtractRecordsActivity extends BaseActivity {

    private String TAG = "ExtractRecordsActivity";
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    private Context mContext;
    private Gson mGson = new Gson();
    private LoginData loginData;
    private ExtractRecorddapter adapter;
    private List<ExtractBean> extractList = new ArrayList<>();
    private String fileMd5;
    private int pageNo = 0;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_records);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
        initData(0);
    }

    private void initView() {
        setTitleName("提取记录");
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        File file = new File(getIntent().getStringExtra("filePath"));
        fileName.setText(file.getName());
        fileMd5 = FileUtils.getFileMD5(file);

        listView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        adapter = new ExtractRecorddapter(mContext);
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                initData(pageNo + 1);
            }
        });
    }

    private void initData(int page) {
        pageNo = page;
        showCreateProgress();
        NetProfessionManager.findExtractLogList(loginData.getContent().getUserId(), fileMd5, pageNo + "", pageSize + "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExtractLogEvent(ExtractLogEvent event) {
        closeCreateProgress();
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore(true);
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);
            ExtractListBean bean = mGson.fromJson(responseBody, new TypeToken<ExtractListBean>() {
            }.getType());
            if (bean == null) {
                return;
            }
            if (bean.code == 200) {
                List<ExtractBean> page = bean.getContent();
                if (pageNo == 0) {
                    extractList = page == null ? new ArrayList<ExtractBean>() : page;
                } else if (page != null && page.size() > 0) {
                    extractList.addAll(page);
                } else {
                    // 没有下一页，页码退回
                    pageNo--;
                    MyToast.showShortToast(mContext, "没有更多的数据了");
                }
                adapter.setData(extractList);
                nullData.setVisibility(extractList.size() > 0 ? View.GONE : View.VISIBLE);
            } else {
                MyToast.showShortToast(mContext, bean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
