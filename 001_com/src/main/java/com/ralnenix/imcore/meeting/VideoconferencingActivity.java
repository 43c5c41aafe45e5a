/*
 * Shows two paged lists of video meetings, upcoming (type "1") and past (type "2"), switched by
 * tab clicks, and opens the screens that create or book a meeting. Requests go out through
 * NetProfessionManager.findVideoMeetingList. Each response comes back as a
 * FindVideoMeetingListEvent on the main thread and is parsed with Gson. It then reaches mHandler
 * after 100 ms, as message 1 for a fresh first page or message 2 for the whole list after an
 * appended page. The page counters, cached lists and meetingType are shared by the refresh and
 * load-more listeners, the tab clicks and the event handler. So the meetingType in force when a
 * response arrives decides which list it fills.
 */
package com.ralnenix.imcore.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnenix.event.FindVideoMeetingListEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.MeetingListAdapter;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingBean;
import com.ralnenix.model.MeetingBeanList;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives list responses only while started, because the EventBus subscription lives between
 * onStart and onStop.
 */
public class VideoconferencingActivity extends BaseActivity {
    private static String TAG = VideoconferencingActivity.class.getSimpleName();

    @BindView(R.id.wait_for_header)
    public ClassicsHeader waitForHeader;
    @BindView(R.id.banners)
    public ImageView banners;
    @BindView(R.id.meeting_add)
    public LinearLayout meetingAdd;
    @BindView(R.id.instant_conference)
    public LinearLayout instantConference;
    @BindView(R.id.book_a_meeting)
    public LinearLayout bookAMeeting;
    @BindView(R.id.wait_for_line)
    public View waitForLine;
    @BindView(R.id.meeting_to_be_held)
    public LinearLayout meetingToBeHeld;
    @BindView(R.id.history_line)
    public View historyLine;
    @BindView(R.id.conference_history)
    public LinearLayout conferenceHistory;
    @BindView(R.id.meeting_list)
    public RecyclerView meetingList;
    @BindView(R.id.rl_wait_for)
    public RelativeLayout rlWaitFor;
    @BindView(R.id.history_list)
    public RecyclerView historyList;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.rl_no_data)
    public RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    public RelativeLayout nullData;
    @BindView(R.id.wait_for_footer)
    public ClassicsFooter waitForFooter;
    @BindView(R.id.wait_for_refreshLayout)
    public SmartRefreshLayout waitForRefreshLayout;
    @BindView(R.id.scrollView)
    public ScrollView scrollView;

    private LoginData loginData;
    private Context mContext;

    //视频会议数据
    private int pageSize = 20;
    /**
     * Next page index for each list, starting at 0. pageNo is a scratch copy of whichever counter
     * matches meetingType, taken both before a request and when its response is read.
     */
    private int waitPageNo = 0;
    private int historyPageNo = 0;
    private int pageNo = 0;
    /**
     * Drives which list a response fills, which tab is shown and which counter the listeners
     * change.
     */
    private String meetingType = "1";//1待开的视频会议列表，2历史视频会议列表
    /**
     * Accumulated items per list. A first page replaces the list object with the received one, and
     * later pages are added to it with addAll.
     */
    private List<MeetingBean> waitList = new ArrayList<>();
    private List<MeetingBean> historBeanyList = new ArrayList<>();
    /**
     * Holds only the most recently received page.
     */
    private List<MeetingBean> beanList = new ArrayList<>();
    private MeetingListAdapter waitAdapter;
    private MeetingListAdapter historyAdapter;
    /**
     * Applies parsed pages to the views. Message 1 ends the pull-refresh animation and replaces
     * the cached list of the current type. Message 2 ends the load-more animation and shows the
     * whole accumulated list. Returning false lets Handler fall through to its own handleMessage,
     * which does nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<MeetingBean> meetingBeans = (List<MeetingBean>) msg.obj;
                    waitForRefreshLayout.finishRefresh(true);
                    // A null or empty page hides both lists and shows the empty placeholder
                    // instead.
                    if (meetingBeans != null && meetingBeans.size() > 0) {
                        nullData.setVisibility(View.GONE);
                        if (meetingType.equals("2")) {
                            // Keeping the received list object as the cache means later pages
                            // append straight into what the adapter was given.
                            historBeanyList = meetingBeans;
                            rlWaitFor.setVisibility(View.GONE);
                            rlHistory.setVisibility(View.VISIBLE);
                            historyAdapter.setData(meetingBeans);
                        } else {
                            waitList = meetingBeans;
                            rlWaitFor.setVisibility(View.VISIBLE);
                            rlHistory.setVisibility(View.GONE);
                            waitAdapter.setData(meetingBeans);
                        }
                    } else {
                        rlWaitFor.setVisibility(View.GONE);
                        rlHistory.setVisibility(View.GONE);
                        nullData.setVisibility(View.VISIBLE);
                    }

                    break;
                case 2:
                    // This is the accumulated list that onScheduleMeeting has already extended,
                    // not just the newest page.
                    List<MeetingBean> allList = (List<MeetingBean>) msg.obj;
                    waitForRefreshLayout.finishLoadMore(true);
                    if (allList != null && allList.size() > 0) {
                        nullData.setVisibility(View.GONE);
                        if (meetingType.equals("2")) {
                            historyAdapter.setData(allList);
                            rlWaitFor.setVisibility(View.GONE);
                            rlHistory.setVisibility(View.VISIBLE);
                        } else {
                            waitAdapter.setData(allList);
                            rlWaitFor.setVisibility(View.VISIBLE);
                            rlHistory.setVisibility(View.GONE);
                        }
                    } else {
                        rlWaitFor.setVisibility(View.GONE);
                        rlHistory.setVisibility(View.GONE);
                        nullData.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoconferencing);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    /**
     * Requests one page of the given type using that type's current counter. For example, type "1"
     * with waitPageNo 2 asks for page 2 of 20. The result arrives only later, as an event handled
     * by onScheduleMeeting.
     */
    private void initData(String meetingType) {
        if (meetingType.equals("1")) {
            pageNo = waitPageNo;
        } else {
            pageNo = historyPageNo;
        }
        NetProfessionManager.findVideoMeetingList(meetingType, pageNo, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onStart, so the EventBus subscription exists before getData sends its
        // request. Each return to the screen reloads page 0 of the visible list.
        getData();
    }

    private void initView() {
        // Both layout managers report no vertical scrolling, so the lists do not consume vertical
        // drags themselves.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        meetingList.setLayoutManager(linearLayoutManager1);
        historyList.setLayoutManager(linearLayoutManager2);
        // 添加Android自带的分割线
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // One divider instance is shared by both lists.
        dividerItemDecoration.setDrawable(this.getResources().getDrawable(R.drawable.divider_bg));
        meetingList.addItemDecoration(dividerItemDecoration);
        historyList.addItemDecoration(dividerItemDecoration);
        meetingList.setFocusable(false);
        historyList.setFocusable(false);
        waitAdapter = new MeetingListAdapter(this);
        meetingList.setAdapter(waitAdapter);
        historyAdapter = new MeetingListAdapter(this);
        historyList.setAdapter(historyAdapter);
        // Upcoming items open MeetingDetailsActivity, and history items open
        // MeetingInfoDetailsActivity; both pass the tapped item's id as "meetingId".
        waitAdapter.setOnItemClickListener(new MeetingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, MeetingDetailsActivity.class);
                intent.putExtra("meetingId", waitAdapter.getItem(position).getId());
                new ToolUtil().startActivityUtil(mContext, intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        historyAdapter.setOnItemClickListener(new MeetingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, MeetingInfoDetailsActivity.class);
                intent.putExtra("meetingId", historyAdapter.getItem(position).getId());
                new ToolUtil().startActivityUtil(mContext, intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Reads the saved login data stored in preferences under the key "loginBean".
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean",
                LoginData.class, "loginBean");

        setTitleName("视频会议");

        // 下拉刷新
        waitForRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // 更新数据
                if (meetingType.equals("1")) {
                    // Pull-down resets only the counter of the visible list, so the response takes
                    // the message-1 path and replaces that list.
                    waitPageNo = 0;
                } else {
                    historyPageNo = 0;
                }
                initData(meetingType);
            }
        });
        // 上拉加载更多
        waitForRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (meetingType.equals("1")) {
                    // Pull-up advances the visible list's counter before requesting. If that page
                    // comes back empty, onScheduleMeeting steps the counter back, for example
                    // waitPageNo 1 to 2 and back to 1.
                    waitPageNo += 1;
                } else {
                    historyPageNo += 1;
                }
                initData(meetingType);

            }
        });

    }

    /**
     * Handles the five clickable views: three open creation screens and two switch tabs.
     */
    @OnClick({R.id.meeting_add, R.id.instant_conference, R.id.book_a_meeting, R.id.meeting_to_be_held, R.id.conference_history})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.meeting_add://会议添加
                // AddMeetingActivity is opened with addType "1" here and "2" for the
                // instant-meeting entry.
                new ToolUtil().startActivityUtil(this, new Intent(this, AddMeetingActivity.class).putExtra("addType", "1"));
                break;
            case R.id.instant_conference://即时会议
                new ToolUtil().startActivityUtil(this, new Intent(this, AddMeetingActivity.class).putExtra("addType", "2"));
                break;
            case R.id.book_a_meeting://预约会议
                new ToolUtil().startActivityUtil(this, new Intent(this, AppointmentMeetingActivity.class));
                break;
            case R.id.meeting_to_be_held://待开会议
                // Switching tabs changes meetingType first, so later responses and listeners act
                // on the chosen list.
                meetingType = "1";
                historyLine.setVisibility(View.GONE);
                rlHistory.setVisibility(View.GONE);
                waitForLine.setVisibility(View.VISIBLE);
                rlWaitFor.setVisibility(View.VISIBLE);
                // Cached data is reused only when the adapter holds more than one item. With 0 or
                // 1 items the list is requested again at its current counter.
                if (waitAdapter.getData() != null && waitAdapter.getData().size() > 1) {
                    smoothMoveToPosition(meetingList);//滚动会议列表，居于头、尾部次项
                    nullData.setVisibility(View.GONE);
                } else {
                    initData(meetingType);
                }
                break;
            case R.id.conference_history://历史会议
                // The history tab mirrors the upcoming tab, with the lines and containers swapped.
                meetingType = "2";
                historyLine.setVisibility(View.VISIBLE);
                rlHistory.setVisibility(View.VISIBLE);
                rlWaitFor.setVisibility(View.GONE);
                waitForLine.setVisibility(View.GONE);
                if (historyAdapter.getData() != null && historyAdapter.getData().size() > 1) {
                    nullData.setVisibility(View.GONE);
                    smoothMoveToPosition(historyList);//滚动列表，居于头、尾部次项
                } else {
                    initData(meetingType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册到事件主线
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this point responses are no longer delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//事件主线移除注册
        }
    }

    /**
     * 显示各类型视频会议列表数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScheduleMeeting(FindVideoMeetingListEvent event) {
        // Ignores an empty body. Otherwise it parses the JSON and shows the server's msg as a
        // toast when code is not 200.
        String scheduleMeetingJson = event.getResponseBody();
        Log.e(TAG, "数据" + scheduleMeetingJson);
        if (!TextUtils.isEmpty(scheduleMeetingJson)) {
            MeetingBeanList videoMeetingList = new Gson().fromJson(scheduleMeetingJson, MeetingBeanList.class);
            if (videoMeetingList.code == 200) {
                // Re-reads the counter of the current type to tell a first page (0) from an
                // appended page.
                if (meetingType.equals("1")) {
                    pageNo = waitPageNo;
                } else {
                    pageNo = historyPageNo;
                }
                beanList = videoMeetingList.getContent();
                if (pageNo == 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = beanList;
                    // A first page goes to message 1 after 100 ms, even if it is empty, so the
                    // refresh animation ends and the placeholder can show.
                    mHandler.sendMessageDelayed(message, 100);
                } else {
                    // A non-empty later page is appended to the cached list of the current type.
                    if (beanList != null && beanList.size() > 0) {
                        if (meetingType.equals("1")) {
                            waitList.addAll(beanList);
                        } else {
                            historBeanyList.addAll(beanList);
                        }
                    } else {
                        // An empty later page moves the counter back by one, but never below 0, so
                        // the next pull-up retries the same page.
                        if (meetingType.equals("1")) {
                            if (waitPageNo != 0) {
                                waitPageNo -= 1;
                            }
                        } else if (historyPageNo != 0) {
                            historyPageNo -= 1;
                        }
                        MyToast.showShortToast(this, "没有更多的数据了");
                    }
                    // Message 2 is sent even when nothing was added, so the load-more animation
                    // still finishes.
                    Message message = new Message();
                    message.what = 2;
                    if (meetingType.equals("1")) {
                        message.obj = waitList;
                    } else {
                        message.obj = historBeanyList;
                    }
                    mHandler.sendMessageDelayed(message, 100);
                }
            } else {
                MyToast.showShortToast(this, videoMeetingList.msg);
            }
        }
    }

    //滚动列表到当前最后一个可见项
    private void smoothMoveToPosition(RecyclerView mRecyclerView) {
        // Reads the adapter positions of the first and last attached child views, then
        // smooth-scrolls to the last one.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        mRecyclerView.smoothScrollToPosition(lastItem);
    }

    /**
     * Restores the tab views for the current meetingType and always fetches that list's first
     * page, even when cached data is already shown.
     */
    private void getData() {
        if (meetingType.equals("2")) {
            historyLine.setVisibility(View.VISIBLE);
            rlHistory.setVisibility(View.VISIBLE);
            rlWaitFor.setVisibility(View.GONE);
            waitForLine.setVisibility(View.GONE);
            // With more than one cached item the list is scrolled and the placeholder hidden
            // before the reload.
            if (historyAdapter.getData() != null && historyAdapter.getData().size() > 1) {
                nullData.setVisibility(View.GONE);
                smoothMoveToPosition(historyList);//滚动列表，居于头、尾部次项
            }
            // Resetting the counter to 0 sends the response down the message-1 path, which
            // replaces the cached list.
            historyPageNo = 0;
            initData(meetingType);
        } else {
            historyLine.setVisibility(View.GONE);
            rlHistory.setVisibility(View.GONE);
            waitForLine.setVisibility(View.VISIBLE);
            rlWaitFor.setVisibility(View.VISIBLE);
            if (waitAdapter.getData() != null && waitAdapter.getData().size() > 1) {
                smoothMoveToPosition(meetingList);//滚动会议列表，居于头、尾部次项
                nullData.setVisibility(View.GONE);
            }
            waitPageNo = 0;
            initData(meetingType);
        }

    }
}
