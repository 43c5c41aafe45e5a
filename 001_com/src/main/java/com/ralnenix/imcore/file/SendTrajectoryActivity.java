/*
 * Shows the send history ("tracks") of one local file as a pull-to-refresh, load-more list and
 * lets the user withdraw a sent entry. initData asks NetProfessionManager for one page, keyed by
 * the user id and the MD5 of the file named by the "filePath" intent extra. The reply comes back
 * as a FindFileTrackEvent on the main thread. It is merged into fileTrackList and posted to
 * mHandler, which updates the adapter and the refresh layout. Tapping a row sends a recall
 * request. Its FileWithdrawEvent then marks the row at the remembered index as withdrawn.
 * orderType decides whether the shared list is shown in server order or reversed in place.
 */
package com.ralnenix.imcore.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.event.FileWithdrawEvent;
import com.ralnenix.event.FindFileTrackEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.WithdrawFileActivity;
import com.ralnenix.imcore.adapter.FileTrackAdapter;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.FileTrackList;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送文件轨迹
 */
public class SendTrajectoryActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.sender)
    TextView sender;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.right_two)
    ImageView rightTwo;
    @BindView(R.id.order)
    ImageView order;
    @BindView(R.id.file_name)
    TextView fileName;
    private FileTrackAdapter adapter;
    private LoadingDialog loadingDialog;
    private Gson mGson = new Gson();
    private String TAG = "SendTrajectoryActivity";
    private LoginData loginData;
    private Context mContext;

    /**
     * Every row loaded so far, across all pages. While orderType is "2" it is held reversed in
     * place, and it is handed to the adapter as is.
     */
    private List<FileTrackList.Track> fileTrackList = new ArrayList<>();
    /**
     * Rows of the latest page only; the server may return null here.
     */
    private List<FileTrackList.Track> pageList = new ArrayList<>();
    private List<FileTrackList.Track> trackUserIdList = new ArrayList<>();
    private String filePath;
    /**
     * Position of the last row tapped. onFileWithdrawEvent reads it to know which row to mark.
     */
    public int index;
    private int pageSize = 20;
    /**
     * Page last requested, counting from 0. Load-more raises it and an empty page lowers it again.
     */
    private int pageNo = 0;
    /**
     * "1" shows rows in server order and "2" shows them reversed; the order icon toggles between
     * the two.
     */
    private String orderType = "1"; //1.正序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_trajectory);
        ButterKnife.bind(this);
        // Registration is needed for the two @Subscribe methods to receive replies; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }


    @Override
    protected void onResume() {
        // Every resume, the first one included, reloads from page 0 and replaces the list.
        initData(0);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileAuthorityEvent(FindFileTrackEvent event) {
        // The progress shown by initData is closed before parsing, so a bad reply can't leave it
        // on screen.
        closeCreateProgress();

        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);

            FileTrackList trackList = mGson.fromJson(responseBody, new TypeToken<FileTrackList>() {
            }.getType());

            if (trackList != null) {
                if (trackList.code == 200) {


                    pageList = trackList.getContent();

                    // Page 0 starts over: the list is replaced, or emptied when the page is null.
                    if (pageNo == 0) {
                        fileTrackList = pageList != null ? pageList : new ArrayList<FileTrackList.Track>();

                        Message message = new Message();
                        message.what = 1;
                        message.obj = fileTrackList;
                        // Message what 1 tells the handler to end the refresh animation rather
                        // than the load-more one.
                        mHandler.sendMessageDelayed(message, 100);
                    } else {
                        // In order "2" the list still sits reversed from the last handler pass, so
                        // it is first put back in server order before the page is appended, and
                        // the handler reverses the whole list again. Example: shown [3,2,1]
                        // becomes [1,2,3], page [4,5] is appended giving [1,2,3,4,5], and it is
                        // shown as [5,4,3,2,1].
                        if (orderType.equals("2")) {
                            Collections.reverse(fileTrackList);
                        }
                        if (pageList != null && pageList.size() > 0) {
                            fileTrackList.addAll(pageList);
                        } else {
                            if (pageNo != 0) {
                                // Steps back to the page that did load, so the next load-more asks
                                // for the empty page again. Example: page 2 comes back empty,
                                // pageNo returns to 1, and the next pull requests 2.
                                pageNo = pageNo - 1;
                            }
                            MyToast.showShortToast(mContext, "没有更多的数据了");
                        }
                        Message message = new Message();
                        message.what = 2;
                        message.obj = fileTrackList;
                        mHandler.sendMessageDelayed(message, 100);

                    }

                } else {
                    // Any code other than 200 only shows the server's message; the list is left as
                    // it was.
                    MyToast.showLoginToast(this, trackList.msg);
                }

            }

        } catch (Exception e) {
            // A parse failure or other exception is logged and dropped, and the list keeps its
            // previous state.
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileWithdrawEvent(FileWithdrawEvent event) {

        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);

            BaseBean baseBean = mGson.fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());

            if (baseBean != null) {
                if (baseBean.code == 200) {
                    // The row is changed in place and only that item is redrawn, so the rest of
                    // the list keeps its position.
                    FileTrackList.Track track = fileTrackList.get(index);
                    track.setWithdrawId(loginData.getContent().getUserId());//添加撤回人userId
                    track.setWithdrawName(loginData.getContent().getRealName());//撤回人name
                    track.setIsRecall("1");//设置撤回标记
                    fileTrackList.set(index, track);
                    adapter.notifyItemChanged(index);

                    MyToast.showLoginToast(this, "撤回成功");

                } else {
                    MyToast.showLoginToast(this, baseBean.msg);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies parsed results on the looper this handler was created with. what 1 ends a refresh
     * and what 2 ends a load-more. Either one shows the empty-state view when there are no rows.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<FileTrackList.Track> fileTrackList = (List<FileTrackList.Track>) msg.obj;
                    refreshLayout.finishRefresh(true);

                    if (fileTrackList != null && fileTrackList.size() > 0) {
                        nullData.setVisibility(View.GONE);
                        if (orderType.equals("2")) {
                            // Reverses the shared list in place, so it holds the rows in the
                            // order they are shown.
                            Collections.reverse(fileTrackList);
                            adapter.setData(fileTrackList);
                        } else {
                            adapter.setData(fileTrackList);
                        }


                    } else {
                        nullData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    List<FileTrackList.Track> fileTrackList1 = (List<FileTrackList.Track>) msg.obj;

                    refreshLayout.finishLoadMore(true);

                    if (fileTrackList1 != null && fileTrackList1.size() > 0) {

                        nullData.setVisibility(View.GONE);
                        if (orderType.equals("2")) {
                            // Same in-place reversal as in case 1. The reply handler has just put
                            // the list back in server order before appending.
                            Collections.reverse(fileTrackList1);
                            adapter.setData(fileTrackList1);
                        } else {
                            adapter.setData(fileTrackList1);
                        }

                    } else {
                        nullData.setVisibility(View.VISIBLE);
                    }
                    break;
            }

            // Returning false lets Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches hand the key to the base class, so back keeps its default behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void initView() {
        // Login data is read once from preferences. The network calls dereference its content and
        // user id, so it must be present.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        LinearLayoutManager manager = new LinearLayoutManager(SendTrajectoryActivity.this);
        listView.setLayoutManager(manager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(SendTrajectoryActivity.this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        adapter = new FileTrackAdapter(SendTrajectoryActivity.this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FileTrackAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                index = position;
                // Sends a recall for the tapped row's id; the outcome arrives later as a
                // FileWithdrawEvent.
                NetProfessionManager.fileRecall(adapter.getItem(position).getId(), loginData.getContent().getUserId());
            }

            @Override
            public void onItemSubordinateClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        title.setText("文件发送轨迹");
        rightText.setText("撤回文件");
        rightText.setVisibility(View.VISIBLE);
        rightText.setTextColor(getResources().getColor(R.color.color_4188f2));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filePath is set by initData, which has already run in onResume before the user
                // can tap.
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, WithdrawFileActivity.class).putExtra("filePath", filePath));
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData(0);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; the reply handler lowers it again
                // if the page is empty.
                pageNo++;
                initData(pageNo);
            }
        });

    }


    private void initData(int pageNo) {
        showCreateProgress();
        // Records the page so the reply handler can tell page 0 from later pages.
        this.pageNo = pageNo;
        // The launching intent must carry a non-null "filePath" extra, because the File
        // constructor throws on null.
        filePath = getIntent().getStringExtra("filePath");
        File file = new File(filePath);
        fileName.setText(file.getName());
        // The file is identified to the server by its content MD5, and page number and size are
        // sent as strings.
        NetProfessionManager.findFileTrack(loginData.getContent().getUserId(), FileUtils.getFileMD5(file), pageNo + "", pageSize + "");
    }

    @OnClick(R.id.im_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;

        }
    }

    @OnClick(R.id.order)
    public void onViewClicked() {

        if (orderType.equals("1")) {
            orderType = "2";
            order.setImageDrawable(getResources().getDrawable(R.drawable.up_order));
        } else {
            orderType = "1";
            order.setImageDrawable(getResources().getDrawable(R.drawable.down_order));
        }

        // sort refers to the same list as fileTrackList, so both branches reverse that list in
        // place, which flips the shown order. Example: [1,2,3] becomes [3,2,1] and is handed to
        // the adapter.
        if (orderType.equals("1")) {
            Collections.reverse(fileTrackList);
            adapter.setData(fileTrackList);
        } else {
            List<FileTrackList.Track> sort = new ArrayList<>();
            sort = fileTrackList;
            Collections.reverse(sort);
            adapter.setData(sort);
        }


    }
}
