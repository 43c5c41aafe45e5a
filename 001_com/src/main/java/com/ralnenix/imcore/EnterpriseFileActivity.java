/*
 * Shows two tabs of company files: a recent list kept in preferences, and the folder list fetched
 * from the server. Tapping a row opens the file. onResume requests folder "1", and
 * onEnterpriseFileEvent stores the reply in fileList; showline copies that list into the adapter
 * when the market tab is chosen. A folder opens the directory screen, an .mp4 file starts the
 * video player on its server URL, and any other file is downloaded into
 * MainApplication.baseEnterprisefiles and opened. A tap on a recent file first asks the server
 * whether the file still exists. onCheckFileByIdEvent then either drops the file from the list or
 * downloads it, using the mEnterpriseBean field set by the tap.
 */
package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.event.CheckFileByIdEvent;
import com.ralnenix.event.EnterpriseFileEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.EnterpriseFileAdapter;
import com.ralnenix.model.EnterpriseBean;
import com.ralnenix.model.EnterpriseListBean;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseFileActivity extends BaseActivity {

    private String TAG = EnterpriseFileActivity.class.getName();
    @BindView(R.id.recent_files)
    TextView recentFiles;
    @BindView(R.id.recent_files_line)
    View recentFilesLine;
    @BindView(R.id.enterprise_market)
    TextView enterpriseMarket;
    @BindView(R.id.enterprise_market_line)
    View enterpriseMarketLine;
    @BindView(R.id.rl_enterprise_market)
    RelativeLayout rlEnterpriseMarket;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.rl_recent)
    RelativeLayout rlRecent;
    @BindView(R.id.rl_listView)
    RelativeLayout rlListView;
    @BindView(R.id.lately_listView)
    RecyclerView latelyListView;
    @BindView(R.id.rl_lately_listView)
    RelativeLayout rlLatelyListView;
    private Gson mGson = new Gson();
    private Context mContext;
    /**
     * Id of the folder that initData requests.
     */
    private String folderId = "1";
    private EnterpriseFileAdapter adapter;
    private EnterpriseFileAdapter latelyAdapter;      // 最近文件
    private List<EnterpriseBean> fileList = new ArrayList<EnterpriseBean>();
    private List<EnterpriseBean> latelyList = new ArrayList<EnterpriseBean>();
    /**
     * True only between onResume and onPause; onEnterpriseFileEvent drops replies that arrive
     * while it is false.
     */
    private boolean isVisible = false;
    private String filetype;
    /**
     * Recent file last tapped, read back when the CheckFileByIdEvent arrives; a second tap before
     * the reply replaces it, so the reply then applies to the newer file.
     */
    private EnterpriseBean mEnterpriseBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_file);
        ButterKnife.bind(this);
        // Unregistered only in onDestroy, so both handlers can fire while paused; only
        // onEnterpriseFileEvent checks isVisible.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before initData so the reply to the request sent below is accepted; since this runs
        // on every resume, coming back from a child screen refetches the list.
        isVisible = true;
        initData();                   // 网络访问
    }

    private void initView() {
        setTitleName("企业文件");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        listView.setLayoutManager(linearLayoutManager);
        latelyListView.setLayoutManager(linearLayoutManager2);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);  // 分割线
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(mDividerItemDecoration);
        latelyListView.addItemDecoration(mDividerItemDecoration);

        adapter = new EnterpriseFileAdapter(mContext);
        latelyAdapter = new EnterpriseFileAdapter(mContext);
        listView.setAdapter(adapter);                           //企业文件
        latelyListView.setAdapter(latelyAdapter);
        adapter.setOnItemClickListener(new EnterpriseFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                EnterpriseBean enterpriseBean = adapter.getItem(position);
                // A fileType of "2" marks a folder, which opens with the bean as extra; any other
                // type is treated as a file.
                if (enterpriseBean.getFileType().equals("2")) {
                    new ToolUtil().startActivityUtil(mContext, new Intent(mContext, EnterpriseFileDirectoryActivity.class).putExtra("file", enterpriseBean));
                } else {
                    new ToolUtil().addLatelyFile(enterpriseBean);
                    if (enterpriseBean.getFileName().endsWith(".mp4")) {
                        // Videos are streamed, not downloaded; a file path "/f/a.mp4" gives the
                        // URL BASEURL + "/api/f/a.mp4".
                        new ToolUtil().startActivityUtil(mContext, new Intent(mContext, PlayVideoActivity.class).putExtra("fileName", enterpriseBean.getFileName()).putExtra("path",
                                RestTools.BASEURL + "/api" + enterpriseBean.getFilePath()));
                    } else {
                        showCreateProgress();
                        // saveFile refuses the target path if the file name leads outside
                        // baseEnterprisefiles.
                        saveFile(RestTools.BASEURL + "/api" + enterpriseBean.getFilePath(), MainApplication.baseEnterprisefiles + enterpriseBean.getFileName());
                    }

                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        latelyAdapter.setOnItemClickListener(new EnterpriseFileAdapter.OnItemClickListener() {           // 最近文件界面的点击事件
            @Override
            public void onItemClick(View v, int position) {
                EnterpriseBean enterpriseBean = latelyAdapter.getItem(position);

                // Kept in a field because the existence check answers asynchronously through
                // onCheckFileByIdEvent.
                mEnterpriseBean = enterpriseBean;
                if (enterpriseBean.getFileName().endsWith(".mp4")) {
                    new ToolUtil().startActivityUtil(mContext, new Intent(mContext, PlayVideoActivity.class).putExtra("fileName", enterpriseBean.getFileName()).putExtra("path",          // 最近文件的播放
                            RestTools.BASEURL + "/api" + enterpriseBean.getFilePath()));
                } else {
                    showCreateProgress();
                    checkFile(enterpriseBean.getId());
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });

        setRightIm(R.drawable.right_search);
        setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, SearchCorporateFileActivity.class).putExtra("fileID", "1")); // 跳转到企业文件搜索页面
            }
        });
        // Starts on the recent tab; the server list appears only once the user switches tabs.
        showline("1");
    }

    private void initData() {
        showCreateProgress();
        NetProfessionManager.findEnterpriseFile(folderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterpriseFileEvent(EnterpriseFileEvent event) {
        try {
            if (!isVisible) {
                return;
            }
            // Progress is closed before parsing, so a parse failure, caught below, still leaves it
            // closed.
            closeCreateProgress();
            String results = event.getResponseBody();
            Log.d(TAG, results);
            EnterpriseListBean mEnterpriseBean = mGson.fromJson(results, new TypeToken<EnterpriseListBean>() {
            }.getType());
            if (mEnterpriseBean != null) {
                if (mEnterpriseBean.code == 200) {
                    // Only fileList is replaced; the adapter shows the new data the next time
                    // showline("2") runs.
                    fileList = mEnterpriseBean.getContent();
                } else {
                    MyToast.showShortToast(mContext, mEnterpriseBean.msg);
                }
            } else {
                MyToast.showShortToast(mContext, mEnterpriseBean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 recent  2   市场
     *
     * @param type 1 或 2
     */
    private void showline(String type) {
        filetype = type;
        switch (type) {
            case "1":
                // The stored JSON lists recent files oldest first; each call parses a fresh list,
                // and reversing it puts the newest at the top without reversing a list twice.
                String string = (String) PreferencesManager.getSingleInstance().getData("latelyFileList", "", "latelyFileList");
                Type listType = new TypeToken<List<EnterpriseBean>>() {
                }.getType();
                List<EnterpriseBean> enterpriseList = new Gson().fromJson(string, listType);
                // An empty string parses to null, and then latelyList keeps whatever it held
                // before.
                if (enterpriseList != null && enterpriseList.size() > 0) {
                    latelyList = enterpriseList;
                    Collections.reverse(latelyList);
                }
                // Exactly one of the empty view and the two list containers is made visible, and
                // the underline marks the chosen tab.
                if (latelyList != null && latelyList.size() > 0) {
                    latelyAdapter.setData(latelyList);
                    nullData.setVisibility(View.GONE);
                    rlListView.setVisibility(View.GONE);
                    rlLatelyListView.setVisibility(View.VISIBLE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    rlListView.setVisibility(View.GONE);
                    rlLatelyListView.setVisibility(View.GONE);
                }
                recentFilesLine.setVisibility(View.VISIBLE);
                enterpriseMarketLine.setVisibility(View.GONE);

                break;
            case "2":
                // fileList is null when the server reply had no content; that case shows the empty
                // view.
                if (fileList != null && fileList.size() > 0) {
                    adapter.setData(fileList); // adapter 里面的数据
                    nullData.setVisibility(View.GONE);
                    rlListView.setVisibility(View.VISIBLE);
                    rlLatelyListView.setVisibility(View.GONE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    rlListView.setVisibility(View.GONE);
                    rlLatelyListView.setVisibility(View.GONE);
                }
                recentFilesLine.setVisibility(View.GONE);
                enterpriseMarketLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Tab switches re-render from data already held; neither tab fetches from the server here.
     */
    @OnClick({R.id.rl_recent, R.id.rl_enterprise_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_recent:
                showline("1");
                break;
            case R.id.rl_enterprise_market:
                showline("2");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //  复用 文件下载的功能
    private void saveFile(final String url, final String savepath) {

        // Checked before any network call; a name such as "../x.pdf" resolves outside the folder
        // and gets the same failure toast as a download error.
        if (!isInsideFolder(String.valueOf(MainApplication.baseEnterprisefiles), savepath)) {
            closeCreateProgress();
            MyToast.showShortToast(mContext, "加载失败");
            return;
        }

        DownloadManager.download(url, savepath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String path) {
                // Asks the media scanner to index the downloaded file before it is opened.
                Uri uri = Uri.fromFile(new File(path));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                new File(path).getName();
                OpenFileUtils.openFile(mContext, new File(path), "1");//  打开文件
            }

            @Override
            public void error(String message) {
                closeCreateProgress();
                MyToast.showShortToast(mContext, "加载失败");

            }
        });
    }

    /**
     * Only sends the request; the answer comes back as a CheckFileByIdEvent.
     */
    private void checkFile(String id) {
        NetProfessionManager.checkFileById(id);
    }

    /**
     * Compares canonical paths, so "." and ".." segments are resolved first. The base gets a
     * trailing separator: for base /a/files, the path /a/files2/x is rejected while /a/files/x
     * passes. An IOException counts as outside.
     */
    private boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckFileByIdEvent(CheckFileByIdEvent event) {
        try {
            String results = event.getResponseBody();
            Log.d(TAG, results);
            Other mOther = mGson.fromJson(results, new TypeToken<Other>() {      // 服务器 判断文件是否还存在参数
            }.getType());
            if (mOther != null) {
                if (mOther.code == 200) {
                    // Content containing "0" means the file is gone from the server. Every other
                    // outcome, including a non-200 code, a null reply or a parse exception, falls
                    // through to downloading the file.
                    if (mOther.getContent().contains("0")) {                        // 如果本地的最近文件在服务器找不出
                        deleteLatelyFile(mEnterpriseBean.getId());
                        MyToast.showShortToast(mContext, "文件已删除");
                        closeCreateProgress();
                    } else {
                        saveFile(RestTools.BASEURL + "/api" + mEnterpriseBean.getFilePath(), MainApplication.baseEnterprisefiles + mEnterpriseBean.getFileName());
                    }
                } else {
                    saveFile(RestTools.BASEURL + "/api" + mEnterpriseBean.getFilePath(), MainApplication.baseEnterprisefiles + mEnterpriseBean.getFileName());
                }
            } else {
                saveFile(RestTools.BASEURL + "/api" + mEnterpriseBean.getFilePath(), MainApplication.baseEnterprisefiles + mEnterpriseBean.getFileName());
            }
        } catch (Exception e) {
            closeCreateProgress();
            saveFile(RestTools.BASEURL + "/api" + mEnterpriseBean.getFilePath(), MainApplication.baseEnterprisefiles + mEnterpriseBean.getFileName());
            e.printStackTrace();
        }
    }

    private void deleteLatelyFile(String id) {
        // Removes only the first entry with a matching id; when none matches, the list is still
        // written back unchanged.
        for (int i = 0; i < latelyList.size(); i++) {
            if (latelyList.get(i).getId().equals(id)) {
                latelyList.remove(i);
                break;
            }
        }
        // The stored list is written back oldest first, the order addLatelyFile keeps.
        List<EnterpriseBean> stored = new ArrayList<>(latelyList);
        Collections.reverse(stored);
        PreferencesManager.getSingleInstance().putData("latelyFileList", new Gson().toJson(stored), "latelyFileList");
        latelyAdapter.setData(latelyList);
    }
}
