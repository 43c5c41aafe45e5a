/*
 * Lists the contents of one enterprise folder and lets the user open subfolders, open files and
 * step back out. titleList works as a navigation stack: its top is the folder shown, opening a
 * folder pushes it and requests its contents, and the back key pops it and reloads the parent.
 * Listings arrive through EventBus as EnterpriseFileEvent on the main thread. isWaiting records
 * that this screen asked for a result, and isVisible decides whether the result is applied now or
 * held in pendingEvent until onResume.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.event.EnterpriseFileEvent;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterpriseFileDirectoryActivity extends BaseActivity {


    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.rl_listView)
    RelativeLayout rlListView;
    private Context mContext;
    private List<EnterpriseBean> fileList = new ArrayList<>();
    /**
     * Navigation stack of folders: the first entry is the folder from the intent and the last is
     * the one on screen, so the title, the search button and the back key all read the last
     * element.
     */
    private List<EnterpriseBean> titleList = new ArrayList<>();
    private EnterpriseBean enterpriseBean;
    private String TAG = EnterpriseFileDirectoryActivity.class.getName();
    private EnterpriseFileAdapter adapter;
    private Gson mGson = new Gson();
    private boolean isVisible = false;
    private EnterpriseFileEvent pendingEvent;
    /**
     * True from a request made by this screen until its response is handled; while hidden, an
     * event is held only if this flag is set, so an unrequested event that arrives then is
     * dropped.
     */
    private boolean isWaiting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_file_directory);
        ButterKnife.bind(this);
        // Registered before initView sends the first request, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }

    private void initView() {
        // The "file" extra is the root folder and becomes the base of titleList.
        enterpriseBean = (EnterpriseBean) getIntent().getSerializableExtra("file");

        titleList.add(enterpriseBean);


        setTitleName(enterpriseBean.getFolderName());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        listView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        adapter = new EnterpriseFileAdapter(mContext);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new EnterpriseFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EnterpriseBean enterpriseBean = adapter.getItem(position);
                // File type "2" marks a folder: it is pushed and its name becomes the title before
                // the server replies, and onEnterpriseFileEvent pops it again if the server
                // returns a non-200 code.
                if (enterpriseBean.getFileType().equals("2")) {
                    titleList.add(enterpriseBean);
                    setTitleName(enterpriseBean.getFolderName());
                    isWaiting = true;
                    NetProfessionManager.findEnterpriseFile(enterpriseBean.getId());
                } else {
                    // Any other item is recorded as a recently opened file, then a name ending in
                    // ".mp4" is played from its server URL and anything else is downloaded first.
                    new ToolUtil().addLatelyFile(enterpriseBean);
                    if(enterpriseBean.getFileName().endsWith(".mp4")){
                        new ToolUtil().startActivityUtil(mContext,new Intent(mContext, PlayVideoActivity.class)
                                .putExtra("fileName",enterpriseBean.getFileName())
                                .putExtra("path",RestTools.BASEURL + "/api" +enterpriseBean.getFilePath()));
                    }else{
                        showCreateProgress();
                        // The URL is the base URL plus "/api" plus the item's path. The local name
                        // keeps only the last path component, so a file name "docs/a.pdf" is saved
                        // as baseEnterprisefiles + "a.pdf".
                        saveFile(RestTools.BASEURL + "/api" +enterpriseBean.getFilePath(), MainApplication.baseEnterprisefiles + new File(enterpriseBean.getFileName()).getName());
                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });


        if (enterpriseBean != null) {
            initData(enterpriseBean.getId());
        }

        setRightIm(R.drawable.right_search);
        setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is limited to the folder on top of the stack, which is the one currently
                // listed.
                new ToolUtil().startActivityUtil(mContext,
                        new Intent(mContext, SearchCorporateFileActivity.class)
                                .putExtra("file", (Serializable)titleList.get(titleList.size()-1)));
            }
        });
    }


    //获取有关数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterpriseFileEvent(EnterpriseFileEvent event) {

        try {
            closeCreateProgress();
            // The progress dialog is closed even when the screen is hidden, but the result is
            // held then, if this screen asked for it, and applied when the screen resumes.
            if (!isVisible) {
                if (isWaiting) {
                    pendingEvent = event;
                    isWaiting = false;
                }
                return;
            }
            isWaiting = false;
            String str = event.getResponseBody();

            Log.d(TAG, str);

            // A code of 200 with a non-empty content list fills the adapter. An empty or null list
            // shows the no-data view instead.
            EnterpriseListBean bean = mGson.fromJson(str, new TypeToken<EnterpriseListBean>() {
            }.getType());
            if (bean != null) {
                if (bean.code == 200) {
                    fileList = bean.getContent();
                    if (fileList != null && fileList.size() > 0) {
                        nullData.setVisibility(View.GONE);
                        rlListView.setVisibility(View.VISIBLE);
                        adapter.setData(fileList);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        rlListView.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-200 code the folder pushed by the click is popped and the title
                    // restored, while the previous listing stays on screen. The root entry is
                    // never popped because the size must be more than one.
                    MyToast.showShortToast(mContext, bean.msg);
                    if (titleList.size() > 1) {
                        titleList.remove(titleList.size() - 1);
                        setTitleName(titleList.get(titleList.size() - 1).getFolderName());
                    }

                }

            }
        } catch (Exception e) {
            // Any exception while reading or parsing the response is printed and swallowed, so the
            // screen keeps its current state.
            e.printStackTrace();
        }


    }


    public void onPause() {
        // Once this is false, a response that arrives is held for onResume instead of updating
        // views.
        isVisible = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // A held response is replayed once. The field is cleared before the call, so the same
        // event is not replayed on a later resume.
        if (pendingEvent != null) {
            EnterpriseFileEvent held = pendingEvent;
            pendingEvent = null;
            onEnterpriseFileEvent(held);
        }

    }


    /**
     * Used for the first load and for back navigation. The dialog shown here is closed by
     * onEnterpriseFileEvent.
     */
    private void initData(String id) {
        showCreateProgress();
        isWaiting = true;
        NetProfessionManager.findEnterpriseFile(id);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back pops one folder and fetches the new top from the server again instead of
            // reusing an earlier listing. At the root it passes the key to the superclass.
            if (titleList != null && titleList.size() > 1) {
                titleList.remove(titleList.size() - 1);
                setTitleName(titleList.get(titleList.size() - 1).getFolderName());
                initData(titleList.get(titleList.size() - 1).getId());


                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }


        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * On completion the dialog closes, the media scanner is told about the saved file, and the
     * file is opened. On error the dialog closes and a short toast is shown.
     */
    private void saveFile(String path, String savePath) {
        DownloadManager.download(path, savePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String savePath) {
                closeCreateProgress();
                Uri uri = Uri.fromFile(new File(savePath));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                String fileName = new File(savePath).getName();
                OpenFileUtils.openFile(mContext, new File(savePath), "1");
            }

            @Override
            public void error(String error) {
                closeCreateProgress();
                MyToast.showShortToast(mContext, "加载失败");
            }
        });
    }

}
