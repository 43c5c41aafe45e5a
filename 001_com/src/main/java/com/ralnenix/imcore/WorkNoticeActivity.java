/*
 * Shows the signed-in user's work notices in a pull-to-refresh RecyclerView and lets the user act
 * on them: answer meeting invitations, approve or refuse requests, and delete items. Every server
 * call goes through NetProfessionManager. Each reply comes back as an EventBus event handled on
 * the main thread, so fields set before a request (itemPosition, approvalOptions, meeting,
 * meetingId) are what the matching handler reads later. noTiceList is the activity's own copy of
 * the list; handlers change it and push it to the adapter. An approval runs find-by-id, then
 * either opens a web page or calls approveApplyUpdate. A meeting action ends with
 * getMeetingDetail, whose reply rewrites the clicked item and saves it back to the server.
 */
package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ralnenix.event.ApprovalResultsEvent;
import com.ralnenix.event.ApproveApplyFindByIdEvent;
import com.ralnenix.event.ApproveApplyUpdateEvent;
import com.ralnenix.event.DealInviteMeetingEvent;
import com.ralnenix.event.DeleteWorkMsgEvent;
import com.ralnenix.event.FindVideoMeetingDetailEvent;
import com.ralnenix.event.FindWorkMsgListEvent;
import com.ralnenix.event.FinishEvent;
import com.ralnenix.event.JoinOrExitMeetingEvent;
import com.ralnenix.event.SaveWorkEvent;
import com.ralnenix.event.UpdateWorkEvent;
import com.ralnenix.event.WorkNoticeRefreshEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.WorkNoticeItemAdapter;
import com.ralnenix.imcore.meeting.ConferenceInvitationActivity;
import com.ralnenix.imcore.meeting.MeetingDetailsActivity;
import com.ralnenix.imcore.meeting.MeetingInfoDetailsActivity;
import com.ralnenix.imcore.meeting.MeetingLeaveActivity;
import com.ralnenix.model.AdvancedSetting;
import com.ralnenix.model.AppleSubmit;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.ApprovalMessagedDetails;
import com.ralnenix.model.ApprovalNotice;
import com.ralnenix.model.ApprovalNoticeList;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.MeetingDetailsLBean;
import com.ralnenix.model.MeetingDetailsList;
import com.ralnenix.model.Other;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.CustomAttachPopup;
import com.ralnenix.youmi.video.sample2.VideoCapturerActivity;
import com.alvivan.voiceengine.mgr.AlviVanManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkNoticeActivity extends BaseActivity {
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent as a string with every findWorkMsgList request, both for paging and for the refresh
     * that onWorkNoticeRefreshEvent triggers.
     */
    private int pageSize = 20;
    /**
     * Page last asked for. Each pull-down adds one, and onFindWorkMsgListEvent takes it back when
     * that page comes back empty, so the next pull asks for the same page again.
     */
    private int pageNo = 0;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.listView)
    RecyclerView listView;
    private WorkNoticeItemAdapter adapter;
    private Gson mGson = new Gson();
    private LoginData loginData;
    private String TAG = "WorkNoticeActivity";
    /**
     * List the adapter shows. Fetched pages are reversed and placed in front of it, refresh
     * results are added at its end, and the reply handlers change entries at itemPosition.
     */
    private List<ApprovalNotice> noTiceList = new ArrayList<>();
    /**
     * Set only by onWorkNoticeRefreshEvent and cleared once its reply is merged. While true,
     * onFindWorkMsgListEvent appends new items at the end instead of putting a page in front.
     */
    private boolean upType = false;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    /**
     * Kept from the find-by-id reply because onApproveApplyUpdateEvent reads its apply, spr, send
     * users and progress. An update reply must therefore follow a find-by-id reply.
     */
    private ApprovalMessagedDetails approvalMessagedDetails;
    /**
     * "1" from the agree button, "2" from the refuse button, and "" for a plain item open. It is
     * added to the approval page URL, sent to approveApplyUpdate, and stored as the item's isDeal.
     */
    private String approvalOptions = "";
    private Context mContext;
    /**
     * Meeting parsed from the last clicked meeting item. onJoinOrExitMeetingEvent later reads its
     * meetingCode as the room id.
     */
    private MeetingDetailsList meeting;
    private String meetingId;
    public int choosedServerRegion = 10001;
    private int isJoinMeeting;
    private MeetingDetails meetingDetails;
    private MeetingDetailsList meetingDetailsList;
    /**
     * Adapter position of the last clicked or long-pressed item. Every reply handler that changes
     * an item reads this index, so it must still point at the same item when the reply arrives.
     */
    private int itemPosition;
    /**
     * True between onResume and onPause. The find-by-id and join-meeting replies return early
     * while it is false, so they open no pages while this screen is in the background.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_notice);
        // Views must be bound before initView uses listView and refreshLayout.
        ButterKnife.bind(this);
        // Registering before initData sends its requests means the first replies have a
        // subscriber.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mContext = WorkNoticeActivity.this;
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider_bg,null);
        dividerItemDecoration.setDrawable(dividerDrawable);

        adapter = new WorkNoticeItemAdapter(this);
        listView.setAdapter(adapter);
        // An item with an id is a meeting item, and its Type label picks the action. An item with
        // only a Type is an approval notice, and Type is the path added to RestTools.WEBURL. An
        // item with neither does nothing.
        adapter.setOnItemClickListener(new WorkNoticeItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String Type, String id) {
                itemPosition = position;
                if (TextUtils.isEmpty(Type) && TextUtils.isEmpty(id)) return;
                if (!TextUtils.isEmpty(id)) {
                    // The item's content holds a meeting as JSON. The default branch below also
                    // needs meeting.id, type, status, times and user list.
                    meeting = mGson.fromJson(adapter.getItem(position).getContent(), MeetingDetailsList.class);
                    // The result's id and isJoinMeeting select the invitation page below, and it
                    // is looked up with the item's own user id.
                    meetingDetails = new ToolUtil().getMeetingDetails(adapter.getItem(position).getUserId(), meeting.videoMeetingUserPoList);
                    meetingId=meeting.id;
                    if (Type.equals("拒绝")) {
                        // The reply comes back in onDealInviteMeetingEvent, which posts
                        // FinishEvent and refreshes the meeting details.
                        NetProfessionManager.dealInviteMeeting(id, "0", "");
                        isJoinMeeting=0;
                    } else if (Type.equals("请假")) {
                        // Opens the leave form with the meeting id and asks for fresh details at
                        // once, so the item is rewritten when onMeetingDetai runs.
                        new ToolUtil().startActivityUtil(mContext, new Intent(mContext, MeetingLeaveActivity.class).putExtra("id", id));
                        isJoinMeeting=1;
                        getMeetingDetail();
                    } else if (Type.equals("参加")) {
                        isJoinMeeting=2;
                        // Same request as the reject label but with "2". The reply takes the same
                        // onDealInviteMeetingEvent path.
                        NetProfessionManager.dealInviteMeeting(id, "2", "");
                    } else {
                        // A plain tap needs a meeting id, because each branch below opens a page
                        // or sends a join request keyed by it.
                        if (TextUtils.isEmpty(meeting.id)) return;
                        //会议邀请,未参加/未允许入会/(工作邀请消息)
                        if (meeting.type == 1 && meetingDetails.isJoinMeeting == 3) {
                            Intent conference = new Intent(WorkNoticeActivity.this, ConferenceInvitationActivity.class);
                            conference.putExtra("meetingId", meetingDetails.id);
                            conference.putExtra("userId", meeting.userId);
                            // Uses characters 0–15 of startTime and 11–15 of endTime. With a
                            // "yyyy-MM-dd HH:mm:ss" pair this gives "yyyy-MM-dd HH:mm-HH:mm".
                            // Either string shorter than 16 characters throws.
                            conference.putExtra("meetingTime", meeting.startTime.substring(0, 16) + "-" + meeting.endTime.substring(11, 16));
                            conference.putExtra("userName", new ToolUtil().getMeetingDetails(meeting.userId, meeting.videoMeetingUserPoList).realName);
                            new ToolUtil().startActivityUtil(mContext, conference);
                            getMeetingDetail();
                            //语音会议
                        } else if (meeting.type == 2) {
                            // Sends join with "1". onJoinOrExitMeetingEvent opens the call screen
                            // only if the reply code is 200 and the activity is in the foreground.
                            NetProfessionManager.joinOrExitMeeting(meeting.meetingCode, "1");
                            //未结束/进行中
                        } else if (meeting.status == 1 | meeting.status == 2) {
                            Intent details = new Intent(mContext, MeetingDetailsActivity.class);
                            details.putExtra("meetingId", meeting.id);
                            new ToolUtil().startActivityUtil(mContext, details);
                            getMeetingDetail();
                        } else {
                            //拒绝/已结束/审批拒绝
                            Intent details = new Intent(mContext, MeetingInfoDetailsActivity.class);
                            details.putExtra("meetingId", meeting.id);
                            new ToolUtil().startActivityUtil(mContext, details);
                            getMeetingDetail();
                        }
                    }
                } else {
                    // Cleared so that this plain page open carries no agree or refuse option.
                    approvalOptions = "";
                    new ToolUtil().startActivityUtil(WorkNoticeActivity.this, new Intent(WorkNoticeActivity.this, WebActivity.class).putExtra("url", RestTools.WEBURL + Type));
                }
            }

            @Override
            public void onItemRefuseClick(View view, int position) {
                // Items whose content has no approval URL are ignored. Otherwise the position and
                // option "2" are stored before the lookup, because onApproveApplyFindByIdEvent
                // reads both.
                ApprovalMessage message = mGson.fromJson(adapter.getItem(position).getContent(), ApprovalMessage.class);
                if (TextUtils.isEmpty(message.getApprovalUrl())) return;
                itemPosition = position;
                //2 拒绝
                approvalOptions = "2";
                // The progress dialog is closed in onApproveApplyFindByIdEvent, or in its catch
                // block.
                showCreateProgress();
                NetProfessionManager.approveApplyFindById(adapter.getItem(position).getApplyId());
            }

            @Override
            public void onItemAgreeClick(View view, int position) {
                // Same flow as the refuse button but with option "1".
                ApprovalMessage message = mGson.fromJson(adapter.getItem(position).getContent(), ApprovalMessage.class);
                if (TextUtils.isEmpty(message.getApprovalUrl())) return;
                itemPosition = position;
                approvalOptions = "1";
                showCreateProgress();
                NetProfessionManager.approveApplyFindById(adapter.getItem(position).getApplyId());
            }

            @Override
            public void onItemLongClick(View view, int position) {
                itemPosition = position;
                // Shows the Common.DELETE menu at the pressed view. Choosing delete sends
                // deleteWorkMsg for the item at itemPosition.
                menuSelection(view, Common.DELETE);
            }
        });

        // A pull-down asks for the next page. onFindWorkMsgListEvent puts it in front of the list
        // or, if it is empty, steps pageNo back.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //刷新
                pageNo++;
                getData(pageNo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShow = false;
    }

    private void getData(int page) {
        // Stores the page before the request because the reply handler and mHandler read pageNo to
        // decide on undo and scrolling.
        pageNo = page;
        NetProfessionManager.findWorkMsgList(loginData.getContent().getUserId(), pageNo + "", pageSize + "");
    }

    private void initData() {
        // The stored login bean must be present, because every request here uses its user id and
        // the title uses its company name.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        setTitleName("工作通知 :" + loginData.getContent().getCompanyName());
        showCreateProgress();
        // Marks the user's work messages read before the first page, page 0, is fetched.
        NetProfessionManager.readWorkMsg(loginData.getContent().getUserId());
        getData(pageNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindWorkMsgListEvent(FindWorkMsgListEvent event) {
        try {
            // Closes the progress dialog from initData on every reply, including error replies.
            closeCreateProgress();
            String data = event.getResponseBody();
            Log.d(TAG, data);
            List<ApprovalNoticeList> noticeList = new ArrayList<>();
            ApprovalNoticeList noTice = mGson.fromJson(data, new TypeToken<ApprovalNoticeList>() {
            }.getType());
            if (noTice == null) return;
            if (noTice.code == 200) {
                List<ApprovalNotice> list = noTice.getContent();
                if (list != null && list.size() > 0) {
                    // The normal path, also taken by a refresh when nothing is shown yet. Example:
                    // page [a,b,c] with existing [x,y] becomes [c,b,a,x,y].
                    if (!upType || noTiceList.isEmpty()) {
                        Collections.reverse(list);
                        list.addAll(noTiceList);
                        noTiceList = list;
                        android.os.Message msg = new android.os.Message();
                        msg.what = 1;
                        msg.obj = noTiceList;
                        // Display is handed to mHandler as message 1 with a 100 ms delay. The
                        // handler finishes the refresh and scrolls on page 0.
                        mHandler.sendMessageDelayed(msg, 100);
                    } else {
                        // Refresh path. Only items that come before the current last item's id on
                        // page 0 are new. Example: last id "c" with page [e,d,c,b] gives [e,d],
                        // reversed to [d,e], then appended to make [...,c,d,e].
                        List<ApprovalNotice> addNoTice = getUpDate(noTiceList.get(noTiceList.size() - 1).getId(), list);
                        if (addNoTice != null && addNoTice.size() > 0) {
                            Collections.reverse(addNoTice);
                            noTiceList.addAll(addNoTice);
                            // Removes entries equal to an earlier one, in case the last id was not
                            // on the fetched page and the whole page was appended.
                            noTiceList=delRepeat(noTiceList);
                            adapter.setUpdeData(noTiceList);
                        }
                        upType = false;
                    }
                } else {
                    // An empty page means no more data. pageNo goes back so a later pull asks for
                    // the same page, and message 2 shows the unchanged list.
                    if (pageNo != 0) pageNo--;
                    refreshLayout.finishRefresh(true);
                    android.os.Message msg = new android.os.Message();
                    msg.what = 2;
                    msg.obj = noTiceList;
                    mHandler.sendMessageDelayed(msg, 100);
                }
            }else {
                MyToast.showShortToast(this,noTice.msg);
            }
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApproveApplyFindByIdEvent(ApproveApplyFindByIdEvent event) {
        try {
            // A reply while the screen is in the background is dropped, and the progress dialog is
            // left as it is.
            if (!isShow)return;
            closeCreateProgress();
            // The item is read again at itemPosition because its content holds the approval URL
            // used to build the web page link.
            ApprovalNotice notice = adapter.getItem(itemPosition);
            ApprovalMessage message = mGson.fromJson(notice.getContent(), ApprovalMessage.class);
            String data = event.getResponseBody();
            Log.d(TAG, data);
            approvalMessagedDetails = mGson.fromJson(data, new TypeToken<ApprovalMessagedDetails>() {
            }.getType());
            if (approvalMessagedDetails.code == 200) {
                // advancedSetting arrives as a JSON string inside the apply and is parsed a second
                // time.
                AdvancedSetting advancedSetting = mGson.fromJson(approvalMessagedDetails.getContent().getApproveApply().getAdvancedSetting(), new TypeToken<AdvancedSetting>() {
                }.getType());
                // If a signature or a remark is required, the decision is finished in the web
                // page, with approvalOptions added to the URL.
                if (advancedSetting.isSignatureRequired() || advancedSetting.isRemarkRequired()) {
                    new ToolUtil().startActivityUtil(this, new Intent(this, WebActivity.class).putExtra("url", RestTools.WEBURL + message.getApprovalUrl() + approvalOptions));
                } else {
                    if (approvalMessagedDetails.getContent().getSpr() != null && approvalMessagedDetails.getContent().getSpr().size() > 0) {
                        // Without those requirements the decision is sent directly. The id sent is
                        // the spr entry that belongs to the current user, or "" if there is none.
                        // The reply comes back in onApproveApplyUpdateEvent.
                        NetProfessionManager.approveApplyUpdate(getUserId(approvalMessagedDetails.getContent().getSpr()), approvalOptions);
                    } else {
                        new ToolUtil().startActivityUtil(this, new Intent(this, WebActivity.class).putExtra("url", RestTools.WEBURL + message.getApprovalUrl() + approvalOptions));
                        // With no spr entries the web page is used instead.
                        return;
                    }
                }
            } else {
                MyToast.showShortToast(this, approvalMessagedDetails.msg);
            }
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApproveApplyUpdateEvent(ApproveApplyUpdateEvent event) {
        try {
            closeCreateProgress();
            String data = event.getResponseBody();
            Log.d(TAG, data);
            // Both this item's content and the approvalMessagedDetails saved by the find-by-id
            // reply are needed to build the follow-up messages.
            ApprovalNotice notice = adapter.getItem(itemPosition);
            ApprovalMessage content = mGson.fromJson(notice.getContent(), ApprovalMessage.class);
            AppleSubmit appleSubmit = mGson.fromJson(data, AppleSubmit.class);
            if (appleSubmit.code == 200) {
                //同意
                if (appleSubmit.getContent().getStatus() == 201) {
                    // Status 201 branch. Receivers come from the reply's spr list, and content is
                    // sent as a chat message before being changed into the applicant's summary.
                    content.setReceiver(getUserList(appleSubmit.getContent().getSpr()));
                    new MessageUtil().sendMessage(WorkNoticeActivity.this, mGson.toJson(content), content, "");
                    //机器人 主题
                    content.setTopic("已同意");
                    content.setTopicColor("#365992");
                    content.setTitle(loginData.getContent().getRealName() + "同意了：" + content.getTitle());
                    content.setContent("");
                    // The summary goes to the applicant, and the original content goes to the
                    // reply's spr users as one comma-joined id string. The last argument is the
                    // progress id string from getProgressId.
                    NetProfessionManager.saveWorkMsg(approvalMessagedDetails.getContent().getApproveApply().getUserId(), mGson.toJson(content), approvalMessagedDetails.getContent().getApproveApply().getId(), "1", "1", "");
                    NetProfessionManager.saveWorkMsg(getUserIdList(appleSubmit.getContent().getSpr()), notice.getContent(), approvalMessagedDetails.getContent().getApproveApply().getId(), "1", "0", getProgressId(approvalMessagedDetails.getContent().getSpr()));
                } else if (appleSubmit.getContent().getStatus() == 203) {
                    // Status 203 branch. Receivers are the send users followed by the
                    // normal-progress users, built as in getUserIdList below.
                    content.setReceiver(getUserList(approvalMessagedDetails.getContent().getSendUsers(), approvalMessagedDetails.getContent().getNormalApplyProgress()));
                    new MessageUtil().sendMessage(WorkNoticeActivity.this, mGson.toJson(content), content, "");
                    ApprovalMessage approvalMessage = mGson.fromJson(notice.getContent(), ApprovalMessage.class);
                    //机器人 主题
                    approvalMessage.setTopic("已同意");
                    approvalMessage.setTopicColor("#365992");
                    approvalMessage.setTitle(loginData.getContent().getRealName() + "同意了：" + content.getTitle());
                    approvalMessage.setContent("");
                    //修改本地消息
                    NetProfessionManager.saveWorkMsg(approvalMessagedDetails.getContent().getApproveApply().getUserId(), mGson.toJson(approvalMessage), approvalMessagedDetails.getContent().getApproveApply().getId(), "1", "3", "");
                    //修改发送给通查同学的消息
                    NetProfessionManager.saveWorkMsg(getUserIdList(approvalMessagedDetails.getContent().getSendUsers(), approvalMessagedDetails.getContent().getNormalApplyProgress()), notice.getContent(), approvalMessagedDetails.getContent().getApproveApply().getId(), "2", "3", "");

                        // A third copy, addressed only to the applicant, carries status and
                        // isApprove "2" for the robot message.
                        ApprovalMessage approvalMessage1 = mGson.fromJson(notice.getContent(), ApprovalMessage.class);
                        List<UserListBean> receiver = new ArrayList<>();
                        UserListBean bean = new UserListBean();
                        bean.setUserId(approvalMessagedDetails.getContent().getApproveApply().getUserId());
                        receiver.add(bean);
                        approvalMessage1.setReceiver(receiver);
                        approvalMessage1.setTopic("审批");
                        approvalMessage1.setTopicColor("#FE911D");
                        approvalMessage1.setStatus("2");
                        approvalMessage1.setIsApprove("2");
                        //机器人
                        //发送
                        Thread.sleep(1000);
                        NetProfessionManager.saveWorkMsg(approvalMessagedDetails.getContent().getApproveApply().getUserId(), mGson.toJson(approvalMessage1), approvalMessagedDetails.getContent().getApproveApply().getId(), "1", "2", "");
                        new MessageUtil().sendMessage(WorkNoticeActivity.this, mGson.toJson(content), approvalMessage1, "");


                } else if (appleSubmit.getContent().getStatus() == 205) {
                    // Status 205 branch. The applicant gets two saved messages: a summary titled
                    // with the current user's real name, then a copy with status and isApprove
                    // "3".
                    ApprovalMessage details = mGson.fromJson(notice.getContent(), ApprovalMessage.class);
                    //机器人 拒绝
                    details.setTopic("已拒绝");
                    details.setTopicColor("#F04747");
                    details.setTitle(loginData.getContent().getRealName() + "拒绝了：" + details.getTitle());
                    details.setContent("");
                    //消息
                    NetProfessionManager.saveWorkMsg(approvalMessagedDetails.getContent().getApproveApply().getUserId(), mGson.toJson(details), approvalMessagedDetails.getContent().getApproveApply().getId(), "1", "2", "");

                    ApprovalMessage details1 = mGson.fromJson(notice.getContent(), ApprovalMessage.class);
                    //机器人 主题
                    details1.setTopic("审批");
                    details1.setTopicColor("#FE911D");
                    details1.setStatus("3");
                    details1.setIsApprove("3");
                    //消息
                    Thread.sleep(1000);
                    NetProfessionManager.saveWorkMsg(approvalMessagedDetails.getContent().getApproveApply().getUserId(), mGson.toJson(details1), approvalMessagedDetails.getContent().getApproveApply().getId(), "1", "2", "");

                    List<UserListBean> receiver = new ArrayList<>();
                    UserListBean bean = new UserListBean();
                    bean.setUserId(approvalMessagedDetails.getContent().getApproveApply().getUserId());
                    receiver.add(bean);
                    details.setReceiver(receiver);
                    // The chat message to the applicant carries details, which by now also has the
                    // applicant set as its only receiver.
                    new MessageUtil().sendMessage(WorkNoticeActivity.this, mGson.toJson(content), details, "");
                    //拒绝
                } else if (appleSubmit.getContent().getStatus() == 401) {
                    // Statuses 401 and 406 only show the server text and return, so the item keeps
                    // its earlier isDeal.
                    MyToast.showShortToast(this, appleSubmit.getContent().getContent());
                    return;
                } else if (appleSubmit.getContent().getStatus() == 406) {
                    MyToast.showShortToast(this, appleSubmit.getContent().getContent());
                    return;
                }
                // Every other success status, including ones not listed above, marks the item with
                // the chosen option in both noTiceList and the adapter.
                ApprovalNotice notices = adapter.getItem(itemPosition);
                notices.setIsDeal(approvalOptions);
                noTiceList.set(itemPosition, notices);
                adapter.setPositionData(itemPosition, notices);
            } else {
                MyToast.showShortToast(this, appleSubmit.msg);
            }
            Log.d(TAG, data);
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveWorkEvent(SaveWorkEvent event) {
        try {
            closeCreateProgress();
            String data = event.getResponseBody();
            Log.d(TAG, data);
            // Save replies are only logged and written to the log file. No UI state changes here.
            LogUtil.writeToFile(TAG, data);
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateWorkEvent(UpdateWorkEvent event) {
        try {
            closeCreateProgress();
            String data = event.getResponseBody();
            Log.d(TAG, data);
            // Replies to the updateWorkMsg call in onMeetingDetai are only logged and written to
            // the log file.
            LogUtil.writeToFile(TAG, data);
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkNoticeRefreshEvent(WorkNoticeRefreshEvent event) {
        // Page 0 is fetched with upType set, so onFindWorkMsgListEvent appends only the items
        // newer than the current last one. pageNo is left as it is.
        upType = true;
        NetProfessionManager.findWorkMsgList(loginData.getContent().getUserId(), 0 + "", pageSize + "");
        NetProfessionManager.readWorkMsg(loginData.getContent().getUserId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApprovalResultsEvent(ApprovalResultsEvent event) {
        // The result is written only when the item at itemPosition has type "3". Other items are
        // left as they are.
        ApprovalNotice notice1 = adapter.getItem(itemPosition);
        if (notice1.getType().equals("3")) {
            notice1.setIsDeal(event.getResults());
            noTiceList.set(itemPosition, notice1);
            adapter.setPositionData(itemPosition, notice1);
        }
    }

    /**
     * Returns the items of list that come before the first item with the given id. If the id is
     * missing, all of list is returned, and an empty list is returned when it is the first item.
     */
    private List<ApprovalNotice> getUpDate(String id, List<ApprovalNotice> list) {
        List<ApprovalNotice> addNoTice = new ArrayList<>();
        for (ApprovalNotice item : list) {
            if (item.getId().equals(id)) return addNoTice;
            addNoTice.add(item);
        }
        return addNoTice;
    }

    /**
     * Returns the id of the first spr entry whose userId matches the signed-in user, or "" when
     * none does. spr must not be null.
     */
    private String getUserId(List<ApprovalMessagedDetails.ContentBean.SprBean> spr) {
        String approvalId = "";
        for (ApprovalMessagedDetails.ContentBean.SprBean itemId : spr) {
            if (itemId.getUserId().equals(loginData.getContent().getUserId())) {
                approvalId = itemId.getId();
                return approvalId;
            }
        }
        return approvalId;
    }

    /**
     * Maps each spr entry's id and realName to a receiver. The list must not be null, because the
     * loop does not check it.
     */
    private List<UserListBean> getUserList(List<AppleSubmit.ContentBean.SprBean> sendUsers) {
        List<UserListBean> userList = new ArrayList<>();
        UserListBean bean = null;
        for (AppleSubmit.ContentBean.SprBean item : sendUsers) {
            bean = new UserListBean();
            bean.setUserId(item.getId());
            bean.setRealName(item.getRealName());
            userList.add(bean);
        }
        return userList;
    }

    /**
     * Send users come first, then progress users. A null or empty list adds nothing.
     */
    private List<UserListBean> getUserList(List<ApprovalMessagedDetails.ContentBean.SendUsersBean> sendUsers, List<ApprovalMessagedDetails.ContentBean.NormalApplyProgressBean> progress) {
        List<UserListBean> userList = new ArrayList<>();
        UserListBean bean = null;
        if (sendUsers != null && sendUsers.size() > 0) {
            for (ApprovalMessagedDetails.ContentBean.SendUsersBean item : sendUsers) {
                bean = new UserListBean();
                bean.setUserId(item.getId());
                bean.setRealName(item.getName());
                userList.add(bean);
            }
        }
        if (progress != null && progress.size() > 0) {
            for (ApprovalMessagedDetails.ContentBean.NormalApplyProgressBean item : progress) {
                bean = new UserListBean();
                bean.setUserId(item.getUserId());
                bean.setRealName(item.getRealName());
                userList.add(bean);
            }
        }
        return userList;
    }

    /**
     * Joins ids with commas and drops the last comma: ids a and b give "a,b", and an empty list
     * gives "".
     */
    private String getUserIdList(List<AppleSubmit.ContentBean.SprBean> sendUsers) {
        String approvalId = "";
        for (AppleSubmit.ContentBean.SprBean items : sendUsers) {
            approvalId = approvalId + items.getId() + ",";
        }
        if (!TextUtils.isEmpty(approvalId)) {
            approvalId = approvalId.substring(0, approvalId.length() - 1);
        }
        return approvalId;
    }

    /**
     * Same joining over send users' ids, then progress users' userIds: send [a] with progress [b]
     * gives "a,b".
     */
    private String getUserIdList(List<ApprovalMessagedDetails.ContentBean.SendUsersBean> sendUsers, List<ApprovalMessagedDetails.ContentBean.NormalApplyProgressBean> progress) {
        String approvalId = "";
        if (sendUsers != null && sendUsers.size() > 0) {
            for (ApprovalMessagedDetails.ContentBean.SendUsersBean items : sendUsers) {
                approvalId = approvalId + items.getId() + ",";
            }
        }
        if (progress != null && progress.size() > 0) {
            for (ApprovalMessagedDetails.ContentBean.NormalApplyProgressBean items : progress) {
                approvalId = approvalId + items.getUserId() + ",";
            }
        }
        if (!TextUtils.isEmpty(approvalId)) {
            approvalId = approvalId.substring(0, approvalId.length() - 1);
        }
        return approvalId;
    }

    /**
     * Unlike getUserIdList, the trailing comma is kept: ids a and b give "a,b,". A null or empty
     * list gives "".
     */
    private String getProgressId(List<ApprovalMessagedDetails.ContentBean.SprBean> sendUsers) {
        String approvalId = "";
        if (sendUsers != null && sendUsers.size() > 0) {
            for (ApprovalMessagedDetails.ContentBean.SprBean items : sendUsers) {
                approvalId = approvalId + items.getId() + ",";
            }
        }
        return approvalId;
    }


    private void menuSelection(View view, String[] item) {
        //自定义
        final CustomAttachPopup customAttachPopup = new CustomAttachPopup(this)
                .setStringData(item, null)
                .setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // The choice is matched by label text, and only the "删除" label sends a
                        // request, for the item at itemPosition.
                        switch (text) {
                            case "转发":
                                break;
                            case "删除":
                                NetProfessionManager.deleteWorkMsg(adapter.getItem(itemPosition).getId());
                                break;
                            default:
                                break;
                        }
                    }
                });
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .atView(view)
                .asCustom(customAttachPopup).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteWorkMsgEvent(DeleteWorkMsgEvent event) {
        try {
            closeCreateProgress();
            String data = event.getResponseBody();
            Other other = mGson.fromJson(data, Other.class);
            if (other.code == 200) {
                // The entry is removed from the activity's list at the same itemPosition after the
                // server confirms the delete, and then the adapter is refreshed.
                noTiceList.remove(itemPosition);
                adapter.setUpdeData(noTiceList);
            } else {
                MyToast.showShortToast(this, other.msg);
            }
            Log.d(TAG, data);
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDealInviteMeetingEvent(DealInviteMeetingEvent event) {
        try {
            closeCreateProgress();
            String data = event.getResponseBody();
            Other other = mGson.fromJson(data, Other.class);
            if (other.code == 200) {
                // Posts FinishEvent("true") to any subscriber, then asks for fresh meeting details
                // so the item is rewritten.
                EventBus.getDefault().post(new FinishEvent("true"));
                getMeetingDetail();
            } else {
                MyToast.showShortToast(this, other.msg);
            }
            Log.d(TAG, data);
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }

    public static List<ApprovalNotice> delRepeat(List<ApprovalNotice> list) {
        // Stream distinct compares with ApprovalNotice's equals and hashCode and keeps the first
        // of each equal group, in list order.
        return list.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Created while the activity is constructed on the main thread, so messages run on the main
     * looper. onFindWorkMsgListEvent sends both message types with a 100 ms delay.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1://下拉刷新
                    List<ApprovalNotice> list = (List<ApprovalNotice>) msg.obj;
                    refreshLayout.finishRefresh(true);
                    if (list != null && list.size() > 0) {
                        nullData.setVisibility(View.GONE);
                        adapter.setData(list);
                        // Only page 0 scrolls to the last entry, so a pull for an older page keeps
                        // the current scroll position.
                        if (pageNo == 0) listView.scrollToPosition(list.size() - 1);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://上拉刷新
                    List<ApprovalNotice> list1 = (List<ApprovalNotice>) msg.obj;
                    // Message 2 follows an empty page. It ends the load-more state and shows the
                    // unchanged list, or the no-data view if that list is empty.
                    refreshLayout.finishLoadMore(true);
                    if (list1 != null && list1.size() > 0) {
                        nullData.setVisibility(View.GONE);
                        adapter.setData(list1);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                    }
                    break;

            }
            // Returning false lets Handler.handleMessage run as well. Its default does nothing.
            return false;
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinOrExitMeetingEvent(JoinOrExitMeetingEvent event) {
        String data = event.getResponseBody();
        Log.e(TAG, "数据" + data);
        if (TextUtils.isEmpty(data)) return;
        if (!isShow)return;
        Other other = new Gson().fromJson(data, Other.class);
        if (other.code == 200) {
            // AlviVanManager is set up before the call screen opens. The room is the meetingCode
            // of the last clicked meeting, and the region comes from choosedServerRegion.
            AlviVanManager.Init(this);
            Intent ints = new Intent(this, VideoCapturerActivity.class);
            ints.putExtra("userid", loginData.getContent().getUserId());
            ints.putExtra("roomid", meeting.meetingCode);
            ints.putExtra("Area", choosedServerRegion);
            ints.putExtra("open_mic", "false");
            ints.putExtra("open_camera", "false");
            ints.putExtra("open_beauty", "false");
            ints.putExtra("addType", "1");
            startActivity(ints);
            getMeetingDetail();
        } else {
            MyToast.showShortToast(mContext, other.msg);
        }
    }

    private void getMeetingDetail() {
        // Uses the meetingId from the last meeting click, with an empty first argument. The reply
        // comes back in onMeetingDetai.
        NetProfessionManager.findVideoMeetingDetail("", meetingId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetingDetai(FindVideoMeetingDetailEvent event) {
        String data = event.getResponseBody();
        Log.e(TAG, "数据" + data);
        if (TextUtils.isEmpty(data)) return;
        MeetingDetailsLBean meetingDetailsLBean = new Gson().fromJson(data, MeetingDetailsLBean.class);
        if (meetingDetailsLBean.code == 200) {
            meetingDetailsList = meetingDetailsLBean.content;
            ApprovalNotice notice = adapter.getItem(itemPosition);
            // The item's content is replaced with the server's meeting JSON at itemPosition. The
            // list is redrawn and the new content is saved through updateWorkMsg, whose reply is
            // only logged.
            notice.setContent(mGson.toJson(meetingDetailsList));
            noTiceList.set(itemPosition, notice);
            adapter.setUpdeData(noTiceList);
            NetProfessionManager.updateWorkMsg(notice.getId(), notice.getContent());
        } else {
            MyToast.showShortToast(this, meetingDetailsLBean.msg);
        }
    }
}
