/*
 * Lets the user pick people from their recent one-to-one conversations, or reach more through the
 * company department list or a search screen, and then acts on the picks. The intent extras decide
 * what confirming does: return the picks to the caller, pass them to IntercomHelper for a meeting,
 * open a secret chat, post a meeting event, or create a discussion group. Picked ids and titles
 * are kept in userList and nameList, and ids already in the group are kept in grouMmember.
 * Creating a group takes three steps: IMManager.createDiscussionGroup, then onCreateDiscussion
 * registers the group through NetProfessionManager.addGroup, and then onAddgroup opens the chat on
 * a UserGroupEvent.
 */
package com.ralnenix.imcore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddMeetingMemberEvent;
import com.ralnenix.event.CreateGroupEvent;
import com.ralnenix.event.GroupChatEvent;
import com.ralnenix.event.GroupNumberEvent;
import com.ralnenix.event.MeetingAddUserEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.AddContactsAdapter;
import com.ralnenix.imcore.adapter.DepartmentAdapter;
import com.ralnenix.imcore.fragment.ConversationFragment;
import com.ralnenix.imcore.intercom.IntercomHelper;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.GroupUser;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.SearchBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.DiscussionInfo;
import com.elmedor.listener.DiscussionGroupCallBack;
import com.prisalix.data.UcsReason;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDepartmentPersonnelActivity extends BaseActivity implements DiscussionGroupCallBack {

    private static String TAG = "AddDepartmentPersonnelActivity";

    @BindView(R.id.im_back)
    ImageView imBack;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.right_text)
    TextView rightText;

    @BindView(R.id.right_im)
    ImageView rightIm;

    @BindView(R.id.listView)
    RecyclerView listView;


    @BindView(R.id.group_icon)
    ImageView groupIcon;

    @BindView(R.id.group_arrow)
    ImageView groupArrow;
    @BindView(R.id.group_line_)
    View groupLine;


    @BindView(R.id.ll_contrmem)
    LinearLayout llContrmem;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_department)
    RelativeLayout llDepartment;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.selected_number)
    TextView selectedNumber;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.contacts_listvew)
    RecyclerView contactsListvew;

    private Unbinder unbinder;

    private LoginData loginData;

    private Gson mGson = new Gson();
    private DepartmentAdapter adapter;
    private AddContactsAdapter addContactsAdapter;

    /**
     * Company entries shown in the department list; initData adds at most the one cached company.
     */
    private List<GroupInfo> groupInfoList = new ArrayList<>();
    /**
     * Company info read from preferences under the "company" key; null means it has to be fetched
     * from the network.
     */
    private GroupInfo groupData;
    /**
     * Ids of users picked on this screen, added and removed together with nameList on each contact
     * toggle, or replaced wholesale by the search screen's result.
     */
    private ArrayList<String> userList = new ArrayList<>();
    /**
     * Titles of picked users, seeded from the "nameList" extra; used to build the group name and
     * the secret chat title.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * Personal conversations shown in the contacts list, kept so onActivityResult can rebind the
     * list with a new selection.
     */
    private List<ConversationInfo> conversationLists;
    private IMManager imManager;
    private String discussionID;
    private String titleName;
    private String fileAuthority;
    private String authorityType;
    private ProgressDialog mProgressDialog;
    private String groupName = "";
    /**
     * Reason from the last discussion creation; together with groupInfo it gates onAddgroup.
     */
    private UcsReason groupReason;
    /**
     * Local conversation of the newly created discussion, handed to the chat screen once the
     * server accepts the group.
     */
    private ConversationInfo groupInfo;
    private Handler mHandler;
    /**
     * Ids of users already in the group, from the "grouMmember" extra; the adapter and sub-screens
     * get it, and addGroupChat merges it into the creation list after removing the own id.
     */
    private ArrayList<String> grouMmember = new ArrayList<>();
    private String groupSecretChat;
    private IntercomHelper intercomHelper;
    private String meetingId;
    /**
     * Which screen opened this one; the IntercomHelper FROM_ constants route the item, search and
     * confirm actions into meeting flows.
     */
    private int from = 0;
    /**
     * A missing or 0 "maxNumber" extra falls back to 999; confirming is refused when the selection
     * is larger.
     */
    private int maxNumber = 999;//群创建的最多人数
    /**
     * True only while the company lookup started by initData is awaiting its reply, so onGetData
     * ignores any other UserGroupEvent, such as the group registration reply.
     */
    private boolean userGroupPending = false;


    /**
     * Extras must be read before initView and initData, because those use titleName, maxNumber,
     * from and the member lists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_department_personnel);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // This local nameList shadows the field; its entries are copied into the field below.
        ArrayList<String> memberList = getIntent().getStringArrayListExtra("grouMmember");
        ArrayList<String> nameList = getIntent().getStringArrayListExtra("nameList");
        discussionID = getIntent().getStringExtra("discussionID");
        titleName = getIntent().getStringExtra("titleName");
        fileAuthority = getIntent().getStringExtra("fileAuthority");
        authorityType = getIntent().getStringExtra("authorityType");
        groupSecretChat = getIntent().getStringExtra("groupSecretChat");
        meetingId = getIntent().getStringExtra("meetingId");
        from = getIntent().getIntExtra("from", 0);
        // getIntExtra returns 0 when the extra is absent, so 0 is treated as "no limit given".
        maxNumber = getIntent().getIntExtra("maxNumber", 0);
        if (maxNumber == 0) {
            maxNumber = 999;
        }


        if (!TextUtils.isEmpty(discussionID)) {
            setTitleName("邀请好友");
        }
        if (memberList != null && memberList.size() > 0) {
            grouMmember.addAll(memberList);
        }
        if (nameList != null && nameList.size() > 0) {
            this.nameList.addAll(nameList);
        }

        initView();
        initData();
        // Registers this activity for discussion callbacks, so onCreateDiscussion reaches it;
        // onActivityResult sets it again after the search screen returns.
        imManager = IMManager.getInstance(this);
        imManager.setDiscussionGroup(this);

        // What 1 shows the failure toast and what 2 (success) does nothing; onCreateDiscussion
        // sends both.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3://创建群聊超时
                        MyToast.showShortToast(AddDepartmentPersonnelActivity.this, "创建群聊超时");
                        break;
                    case 1://创建群聊失败
                        MyToast.showShortToast(AddDepartmentPersonnelActivity.this, "创建群聊失败,请重试");
                        break;
                    case 2://创建群聊成功
                        break;
                }

            }
        };

        // The helper gets the raw member extra, which may be null; the meeting id is passed only
        // when this screen was opened from the intercom main screen.
        intercomHelper = new IntercomHelper(this);
        intercomHelper.setGroupMemberList(memberList);
        if (from == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN) {
            intercomHelper.setMeetingId(meetingId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }


    private void initView() {
        if (TextUtils.isEmpty(titleName)) {
            setTitleName("发起群聊");//发起群聊
        } else {
            setTitleName(titleName);
        }
        //  判断是否为可建群组
        String newGroupChat = getIntent().getStringExtra("newGroupChat");
        if (!TextUtils.isEmpty(newGroupChat)) {
            llDepartment.setVisibility(View.VISIBLE);
            groupLine.setVisibility(View.VISIBLE);
        }
        // Runs with an empty selection here, so the confirm button starts disabled and reads
        // "确定(0/max)".
        setNumber(userList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager contactsLayoutManager = new LinearLayoutManager(this);
        // One divider decoration instance is added to both lists.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(decoration);
        listView.setLayoutManager(layoutManager);
        adapter = new DepartmentAdapter(this);
        listView.setAdapter(adapter);

        contactsListvew.addItemDecoration(decoration);
        contactsListvew.setLayoutManager(contactsLayoutManager);

        addContactsAdapter = new AddContactsAdapter(this);


        contactsListvew.setAdapter(addContactsAdapter);

        adapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // In meeting flows IntercomHelper opens the department screen; otherwise the
                // current selection and context extras are forwarded to
                // AddDepartmentContactsActivity and this screen finishes, so that screen carries
                // on the flow.
                if (from == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING || from == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN) {
                    intercomHelper.jumpAddDepartmentContactsActivity(AddDepartmentPersonnelActivity.this, adapter.getItem(pos), userList, grouMmember, nameList, from);
                } else {
                    Intent intent = new Intent(AddDepartmentPersonnelActivity.this, AddDepartmentContactsActivity.class);
                    intent.putExtra("department", adapter.getItem(pos));
                    intent.putStringArrayListExtra("userList", userList);
                    intent.putStringArrayListExtra("grouMmember", grouMmember);
                    intent.putStringArrayListExtra("nameList", nameList);
                    intent.putExtra("groupSecretChat", groupSecretChat);
                    intent.putExtra("fileExtract", AddDepartmentPersonnelActivity.this.getIntent().getStringExtra("fileExtract"));
                    intent.putExtra("discussionID", discussionID);
                    intent.putExtra("maxNumber", maxNumber);
                    startActivity(intent);
                    finish();
                }

            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });

        addContactsAdapter.setOnItemClickListener(new AddContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, boolean isSelected) {
                // The adapter reports the new selected state; the id and title are added or
                // removed by value, and remove drops only the first equal entry.
                if (isSelected) {
                    userList.add("" + addContactsAdapter.getItem(pos).getTargetId());
                    nameList.add("" + addContactsAdapter.getItem(pos).getConversationTitle());
                } else {
                    userList.remove("" + addContactsAdapter.getItem(pos).getTargetId());
                    nameList.remove("" + addContactsAdapter.getItem(pos).getConversationTitle());
                }
                Log.d(TAG, new Gson().toJson(userList));
                // Refreshes the counter and the confirm button after every toggle.
                setNumber(userList);
            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });

    }

    private void initData() {
        // loginData's content supplies the user id and real name used in later requests and in the
        // group name.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (groupData == null) {
            groupData = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
        }
        // A cached company is shown at once; otherwise the company is fetched, and onGetData shows
        // it when the reply arrives.
        if (groupData != null) {
            groupInfoList.add(groupData);
            adapter.setData(groupInfoList);
        } else {
            userGroupPending = true;
            NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
        }


        // Starts from the conversation list held by ConversationFragment's static instance, pruned
        // by ToolUtil; if that leaves nothing, IMManager's own list is used instead.
        conversationLists = ConversationFragment.mInstance.conversationLists;
        ToolUtil toolUtil = new ToolUtil();
        conversationLists = toolUtil.deleteConversationInfo(conversationLists);
        if (conversationLists == null || conversationLists.size() < 1) {
            conversationLists = IMManager.getInstance(getApplicationContext()).getConversationList();
        }
        // Only PERSONAL conversations are kept, so the contacts list shows individual users and
        // not groups.
        List<ConversationInfo> personList = new ArrayList<>();
        if (conversationLists != null && conversationLists.size() > 0) {
            for (ConversationInfo info : conversationLists) {
                if (info.getCategoryId() == CategoryId.PERSONAL) {
                    personList.add(info);
                }
            }
        }
        conversationLists = personList;
        // The adapter gets the current selection and the existing members so it can mark them.
        addContactsAdapter.setData(conversationLists, "", userList, grouMmember);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs only for the company lookup it started; the flag is cleared before parsing, so a failed
     * parse is not retried.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(UserGroupEvent event) {
        if (!userGroupPending) {
            return;
        }
        userGroupPending = false;
        try {
            String responseBody = event.getResponseBody();

            GroupBean bean = mGson.fromJson(responseBody, new TypeToken<GroupBean>() {
            }.getType());
            if (bean != null) {
                Log.e(TAG, mGson.toJson(bean));
                // On code 200 only the first company is shown and cached under "company", so the
                // next time the screen opens no fetch is needed; any other code shows the server
                // message.
                if (bean.code == 200) {
                    if (bean.getContent() != null && bean.getContent().size() > 0) {
                        List<GroupInfo> test = new ArrayList<>();
                        test.add(bean.getContent().get(0));
                        adapter.setData(test);
                        PreferencesManager.getSingleInstance().putModleData("company", bean.getContent().get(0), "company");
                    }
                } else {
                    MyToast.showLoginToast(AddDepartmentPersonnelActivity.this, bean.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.im_back, R.id.ll_search, R.id.ll_department, R.id.determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Opens the user's groups screen with addChat set to "true".
            case R.id.ll_department://部门
                new ToolUtil().startActivityUtil(AddDepartmentPersonnelActivity.this,
                        new Intent(AddDepartmentPersonnelActivity.this, MyGroupsActivity.class)
                                .putExtra("groupSecretChat", groupSecretChat)
                                .putExtra("addChat", "true"));


                break;
            case R.id.ll_search://搜索
                // Outside meeting flows the search screen is started with request code 1; its
                // picks come back in onActivityResult and replace the current selection.
                if (from == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING || from == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN) {
                    intercomHelper.jumpSearchAddGroupMembersActivity(this, userList, grouMmember, nameList, from);
                } else {
                    Intent intent = new Intent(AddDepartmentPersonnelActivity.this, SearchAddGroupMembersActivity.class);
                    intent.putStringArrayListExtra("userList", userList);
                    intent.putStringArrayListExtra("grouMmember", grouMmember);
                    intent.putStringArrayListExtra("nameList", nameList);
                    intent.putExtra("discussionID", discussionID);
                    intent.putExtra("maxNumber", maxNumber);
                    intent.putExtra("groupSecretChat", groupSecretChat);
                    intent.putExtra("fileExtract", AddDepartmentPersonnelActivity.this.getIntent().getStringExtra("fileExtract"));
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.determine: //确定操作

                // For example, with maxNumber 50 and 51 picks the toast shows and nothing else
                // happens.
                if (userList.size() > maxNumber) {
                    MyToast.showShortToast(this, "每次最多添加" + maxNumber + "人");
                    return;
                }
                // When the "fileAuthority" extra is set, confirming does nothing.
                if (TextUtils.isEmpty(fileAuthority)) {
                    // Invite into an existing discussion: the ids from the original "grouMmember"
                    // extra are removed, and the remaining picks are returned under "members" with
                    // result code 2.
                    if (!TextUtils.isEmpty(discussionID)) {
                        //添加好友
                        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("grouMmember");
                        userList.removeAll(stringArrayListExtra);
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("members", userList);
                        setResult(2, intent);
                        finish();
                    } else {
                        // Both meeting flows hand the picks to IntercomHelper and stop here.
                        if (from == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING) {
                            intercomHelper.createMeetingId(nameList, loginData.getContent().getRealName(), userList, loginData.getContent().getUserId());
                            return;
                        } else if (from == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN) {
                            //增加会议成员
                            intercomHelper.addMeetingMember(userList, loginData.getContent().getUserId());
                            return;
                        }

                        // A secret chat with exactly one pick opens a one-to-one secret
                        // conversation instead of creating a group; the first name is used as both
                        // the title and the draft.
                        if (!TextUtils.isEmpty(groupSecretChat) && userList.size() == 1) {
                            Intent intent = new Intent(this, IMSecretMessageActivity.class);
                            ConversationInfo conversationInfo = new ConversationInfo();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            conversationInfo.setTargetId(userList.get(0));
                            conversationInfo.setCategoryId(CategoryId.PERSONAL);
                            conversationInfo.setConversationTitle(nameList.get(0));
                            conversationInfo.setDraftMsg(nameList.get(0));
                            intent.putExtra("conversation", conversationInfo);

                            new ToolUtil().startActivityUtil(AddDepartmentPersonnelActivity.this, intent);
                            finish();
                            return;
                        }
                        String fileExtract = getIntent().getStringExtra("fileExtract");
                        // A non-empty "fileExtract" extra means the picks go to a meeting: they
                        // are posted as a MeetingAddUserEvent and the screen closes.
                        if (!TextUtils.isEmpty(fileExtract)) {
                            //添加会议人员
                            EventBus.getDefault().post(new MeetingAddUserEvent("", userList));
                            finish();
                            return;
                        }
                        addGroupChat();


                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addMeetingMemberForResult(AddMeetingMemberEvent event) {
        intercomHelper.addMeetingMemberForResult(this, event);
    }


    /**
     * 设置底部用户人数
     *
     * @param userList 已选用户列表
     */
    private void setNumber(List<String> userList) {
        // Example: 3 picks with maxNumber 999 show "3人" and an enabled "确定(3/999)"; 0 picks clear
        // the label and disable the button.
        if (userList.size() > 0) {
            selectedNumber.setText(userList.size() + "人");
            determine.setText("确定(" + userList.size() + "/" + maxNumber + ")");
            determine.setEnabled(true);
            determine.setBackgroundResource(R.drawable.determine_btn);
        } else {
            selectedNumber.setText("");
            determine.setEnabled(false);
            determine.setText("确定(" + userList.size() + "/" + maxNumber + ")");
            determine.setBackgroundResource(R.drawable.determine_no);
        }
    }

    /**
     * 创建群聊
     */
    private void addGroupChat() {
        // The name is the own real name followed by ",name" for each pick, so "Li" with picks Wang
        // and Zhao gives "Li,Wang,Zhao".
        groupName = "";
        for (int i = 0; i < nameList.size(); i++) {
            groupName += "," + nameList.get(i);
        }
        groupName = "" + loginData.getContent().getRealName() + groupName;
        List<String> userList1 = new ArrayList<>();
        {
            userList1.addAll(userList);
        }
        // Removes the own id from grouMmember itself, not from a copy, so onCreateDiscussion can
        // add the user first without listing them twice; the creation list is the picks plus the
        // other existing members.
        grouMmember.remove(loginData.getContent().getUserId());
        userList1.addAll(grouMmember);
        // A name longer than 20 characters is cut to its first 19, so a 25-character name keeps
        // 19.
        if (groupName.length() > 20) {
            groupName = groupName.substring(0, 19);
        }
        //创建群聊

        imManager.createDiscussionGroup(groupName, userList1);

        // The dialog stays up until the failure branch of onCreateDiscussion or onAddgroup
        // dismisses it.
        showCreateProgress();
    }

    @Override
    public void showCreateProgress() {

        // One dialog is created lazily and reused for later attempts; it is cancelable, so the
        // user can dismiss it while waiting.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(AddDepartmentPersonnelActivity.this);
        }

        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage("群组创建中...");
        mProgressDialog.show();

    }

    @Override
    public void onCreateDiscussion(UcsReason groupReason, DiscussionInfo groupInfo1) {
        this.groupReason = groupReason;
        // Reason 0 is the success branch; any other value dismisses the dialog, logs the failure
        // and sends what 1 for the failure toast.
        if (groupReason.getReason() == 0) {
            mHandler.sendEmptyMessage(2);
            // The discussion is registered on the server only if IMManager already has a local
            // conversation for the new id; otherwise only a log line is written.
            groupInfo = imManager.getConversation(groupInfo1.getDiscussionId());
            if (groupInfo != null) {
                //创建群组之后添加到服务器然后再跳转
                List<GroupUser> list = new ArrayList<>();

                GroupUser groupUser1 = new GroupUser();
                groupUser1.setUserId(loginData.getContent().getUserId());
                list.add(groupUser1);
                for (String userId : userList) {
                    GroupUser groupUser = new GroupUser();
                    groupUser.setUserId(userId);
                    list.add(groupUser);
                }
                //获取群聊成员
                for (String userId : grouMmember) {
                    GroupUser groupUser = new GroupUser();
                    groupUser.setUserId(userId);
                    list.add(groupUser);
                }


                // onAddgroup continues the flow once a UserGroupEvent arrives, now that
                // groupReason and groupInfo are set.
                NetProfessionManager.addGroup("1", groupInfo1.getDiscussionId(), groupInfo1.getDiscussionName(), new Gson().toJson(list));


            } else {
                LogUtil.writeToFile(TAG, "获得讨论组会话为空");
            }

        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            LogUtil.writeToFile(TAG, "创建讨论组失败");
            mHandler.sendEmptyMessage(1);

        }
    }

    @Override
    public void onDiscussionAddMember(UcsReason ucsReason) {
        LogUtil.writeToFile(TAG, ucsReason.getMsg());
    }

    @Override
    public void onDiscussionDelMember(UcsReason ucsReason) {
        Log.i(TAG, "IMFriendListActivity onDiscussionDelMember--------------------------");
        LogUtil.writeToFile(TAG, ucsReason.getMsg());
    }

    @Override
    public void onModifyDiscussionName(UcsReason ucsReason) {

    }

    @Override
    public void onQuiteDiscussion(UcsReason ucsReason) {
        LogUtil.writeToFile(TAG, ucsReason.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddgroup(UserGroupEvent event) {
        // Acts only after a creation whose local conversation was found; until then,
        // UserGroupEvents such as the company lookup reply are ignored here.
        if (groupReason == null || groupInfo == null) {
            return;
        }
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            String responseBody = event.getResponseBody();
            // The body is parsed as SearchBean, but only the BaseBean code and msg are read.
            BaseBean baseBean = mGson.fromJson(responseBody, new TypeToken<SearchBean>() {
            }.getType());
            if (baseBean != null) {
                if (baseBean.code == 200) {
                    Log.e(TAG, mGson.toJson(baseBean));
                    Intent intent;
                    // On code 200 the new group opens in the secret or normal chat screen, chosen
                    // by the "groupSecretChat" extra, and this screen closes.
                    if (!TextUtils.isEmpty(groupSecretChat)) {
                        intent = new Intent(this, IMSecretMessageActivity.class);
                    } else {
                        intent = new Intent(this, IMMessageActivity.class);
                    }

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LogUtil.writeToFile(TAG, "targetId == " + groupReason.getMsg());
                    intent.putExtra("conversation", groupInfo);
                    new ToolUtil().startActivityUtil(AddDepartmentPersonnelActivity.this, intent);
                    finish();
                } else {
                    MyToast.showLoginToast(AddDepartmentPersonnelActivity.this, baseBean.msg);
                }
            }
        } catch (Exception e) {
            // The dialog is also dismissed when parsing fails, so it does not stay on screen.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }


    }

    @Subscribe
    public void onEventMainThread(GroupChatEvent event) {

    }

    /**
     * 收到群成员事件后结束自己
     *
     * @param event 群成员事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddGroupNumber(GroupNumberEvent event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建群聊后结束自己
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateGroup(CreateGroupEvent event) {
        // Only a CreateGroupEvent with code 10 closes this screen; other codes are ignored.
        if (event.code == 10) {
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The search screen returns "members" and "nameList"; the ids replace the selection and
        // the names replace nameList only when present, then the counter and the list marks are
        // rebuilt.
        if (requestCode == 1 && data != null) {
            imManager.setDiscussionGroup(this);
            ArrayList<String> members = data.getStringArrayListExtra("members");
            if (members != null) {
                userList = members;
                ArrayList<String> names = data.getStringArrayListExtra("nameList");
                if (names != null) {
                    nameList = names;
                }
            }
            setNumber(userList);
            addContactsAdapter.setData(conversationLists, "", userList, grouMmember);
        } else if (requestCode == 2) {
            // Passes the data back to the caller with RESULT_OK and closes.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
