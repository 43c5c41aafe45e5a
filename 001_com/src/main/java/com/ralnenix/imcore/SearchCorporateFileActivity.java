package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.event.SearchEnterpriseFileEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.EnterpriseFileAdapter;
import com.ralnenix.model.EnterpriseBean;
import com.ralnenix.model.EnterpriseListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.ToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业文件搜索：在 fileID(根目录 "1")或 file(当前文件夹)之下按名称搜文件和文件夹
 */
public class SearchCorporateFileActivity extends BaseActivity {

    private String TAG = SearchCorporateFileActivity.class.getName();
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    private Context mContext;
    private Gson mGson = new Gson();
    private EnterpriseFileAdapter adapter;
    private List<EnterpriseBean> fileList = new ArrayList<>();
    private String folderId;
    private boolean isVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_corporate_file);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        EnterpriseBean folder = (EnterpriseBean) getIntent().getSerializableExtra("file");
        if (folder != null) {
            folderId = folder.getId();
        } else {
            folderId = getIntent().getStringExtra("fileID");
        }
        initView();
    }

    private void initView() {
        setTitleName("搜索企业文件");
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        adapter = new EnterpriseFileAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EnterpriseFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EnterpriseBean enterpriseBean = adapter.getItem(position);
                // "2" 是文件夹，进入文件夹浏览
                if (enterpriseBean.getFileType().equals("2")) {
                    new ToolUtil().startActivityUtil(mContext, new Intent(mContext, EnterpriseFileDirectoryActivity.class).putExtra("file", enterpriseBean));
                } else {
                    new ToolUtil().addLatelyFile(enterpriseBean);
                    if (enterpriseBean.getFileName().endsWith(".mp4")) {
                        new ToolUtil().startActivityUtil(mContext, new Intent(mContext, PlayVideoActivity.class)
                                .putExtra("fileName", enterpriseBean.getFileName())
                                .putExtra("path", RestTools.BASEURL + "/api" + enterpriseBean.getFilePath()));
                    } else {
                        showCreateProgress();
                        saveFile(RestTools.BASEURL + "/api" + enterpriseBean.getFilePath(), MainApplication.baseEnterprisefiles + new File(enterpriseBean.getFileName()).getName());
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = search.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    // 类型 "0"：文件和文件夹都搜
                    NetProfessionManager.getFileByName("0", name, folderId);
                } else {
                    fileList = new ArrayList<>();
                    adapter.setData(fileList);
                    nullData.setVisibility(View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEnterpriseFileEvent(SearchEnterpriseFileEvent event) {
        try {
            if (!isVisible) {
                return;
            }
            String results = event.getResponseBody();
            Log.d(TAG, results);
            // 输入框已清空时丢弃迟到的结果
            if (TextUtils.isEmpty(search.getText().toString().trim())) {
                return;
            }
            EnterpriseListBean bean = mGson.fromJson(results, new TypeToken<EnterpriseListBean>() {
            }.getType());
            if (bean != null) {
                if (bean.code == 200) {
                    fileList = bean.getContent() == null ? new ArrayList<EnterpriseBean>() : bean.getContent();
                    adapter.setData(fileList);
                    nullData.setVisibility(fileList.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    MyToast.showShortToast(mContext, bean.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveFile(String path, String savePath) {
        DownloadManager.download(path, savePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String savePath) {
                closeCreateProgress();
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                OpenFileUtils.openFile(mContext, new File(savePath), "1");
            }

            @Override
            public void error(String error) {
                closeCreateProgress();
                MyToast.showShortToast(mContext, "加载失败");
            }
        });
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        isVisible = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
