/*
 * Lets the user pick people from a department tree and hands the picked IDs to whichever flow
 * opened this screen: adding to a group, creating a discussion group, starting or joining an
 * intercom meeting, or opening a secret chat. Each department level is requested with
 * NetProfessionManager.getOrganization, and the reply arrives as an EventBus event that onGetData
 * decrypts with the session AES key before filling the sub-department and staff lists. titleList
 * holds the breadcrumb path of opened departments, and the back key, the breadcrumb bar and the
 * department list all move along it. Picked IDs and names live in userList and nameList; the list
 * click handlers, the search screen's result and setNumber keep them current. On confirm, intent
 * extras (addUser, discussionID, from, groupSecretChat, fileExtract) choose the outcome, and group
 * creation finishes only after onCreateDiscussion and then onAddgroup have both run.
 */
package com.ralnenix.imcore;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddMeetingMemberEvent;
import com.ralnenix.event.CreateGroupEvent;
import com.ralnenix.event.FindByCompanyEvent;
import com.ralnenix.event.GroupNumberEvent;
import com.ralnenix.event.MeetingAddUserEvent;
import com.ralnenix.event.SubordinateDpartmentEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.DepartmentContactsAdapter;
import com.ralnenix.imcore.adapter.StaffContactsAdapter;
import com.ralnenix.imcore.adapter.TitleAdapter;
import com.ralnenix.imcore.intercom.IntercomHelper;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.CompanyBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.GroupUser;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Organization;
import com.ralnenix.model.Other;
import com.ralnenix.model.SearchBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.WaterMarkViews;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.DiscussionInfo;
import com.elmedor.listener.DiscussionGroupCallBack;
import com.prisalix.data.UcsReason;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *通讯录-添加群成员页面
 */
public class AddDepartmentContactsActivity extends BaseActivity implements DiscussionGroupCallBack {

    private static String TAG = "AddDepartmentContactsActivity";

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.selected_number)
    TextView selectedNumber;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.department_listView)
    RecyclerView departmentListView;
    @BindView(R.id.staff_listView)
    RecyclerView staffListView;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.title_listview)
    RecyclerView titleListview;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;

    private Gson mGson = new Gson();

    /**
     * Root department passed in the "department" extra; it becomes the first breadcrumb entry and
     * the first level requested in initData.
     */
    private GroupInfo department; //数据实体类

    /**
     * When empty, setNumber drops the IDs already in the group from the selection it counts. The
     * field is static, so every instance shares it, and onCreate overwrites it from the intent.
     */
    public static String allowDelete = "";

    private DepartmentContactsAdapter sDAdapter;
    private TitleAdapter titleAdapter;
    private StaffContactsAdapter staffAdapter;

    /**
     * Breadcrumb path of departments. The last entry is the level currently shown, and the back
     * key and breadcrumb clicks trim it.
     */
    private List<GroupInfo> titleList = new ArrayList<>();
    /**
     * IDs the user has picked. nameList holds the matching real names and is changed by the same
     * handlers, with removal done by value.
     */
    private ArrayList<String> userList = new ArrayList<>();
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * IDs that are already members, as passed in. They are shown checked in the staff list,
     * counted or not depending on allowDelete, and added as members when a discussion group is
     * created.
     */
    private ArrayList<String> grouMmember = new ArrayList<>();
    private String groupName = "";
    private String discussionID = "";
    private LoginData loginData;

    /**
     * Identifies the screen that opened this one and is compared against the IntercomHelper FROM_
     * constants on confirm and search.
     */
    private int from = 0;
    /**
     * Saved by onCreateDiscussion and read again in onAddgroup for logging, so onAddgroup relies
     * on the creation callback having run first.
     */
    private UcsReason groupReason;
    private IMManager imManager;
    private Handler mHandler;
    private ProgressDialog mProgressDialog;
    /**
     * Conversation for the newly created discussion, found in onCreateDiscussion and handed to the
     * chat screen in onAddgroup.
     */
    private ConversationInfo groupInfo;
    private Unbinder unbind;
    private int maxNumber = 999;  // 群聊最大创建数 手动设置 其他地方默认999
    private String meetingId;
    private IntercomHelper intercomHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_contacts);
        unbind = ButterKnife.bind(this);

        department = (GroupInfo) getIntent().getSerializableExtra("department");
        // These locals shadow the fields of the same name; their contents are copied into the
        // fields after initView, and only when non-empty.
        ArrayList<String> userList = getIntent().getStringArrayListExtra("userList");
        ArrayList<String> grouMmember = getIntent().getStringArrayListExtra("grouMmember");
        ArrayList<String> nameList = getIntent().getStringArrayListExtra("nameList");
        discussionID = getIntent().getStringExtra("discussionID");
        // A missing or zero extra falls back to 999, so the confirm limit is never 0.
        maxNumber = getIntent().getIntExtra("maxNumber", 0);
        from = getIntent().getIntExtra("from", 0);
        if (maxNumber == 0) {
            maxNumber = 999;
        }
        meetingId = getIntent().getStringExtra("meetingId");
        // Read before the setNumber call below because setNumber checks it to decide whether
        // existing members are left out of the count.
        allowDelete = getIntent().getStringExtra("allowDelete");
        // initView must run before initData because it produces the AESKEY that every organization
        // request sends.
        initView();
        if (null != userList && userList.size() > 0) {
            this.userList.addAll(userList);
        }
        if (null != grouMmember && grouMmember.size() > 0) {
            this.grouMmember.addAll(grouMmember);
        }
        if (null != nameList && nameList.size() > 0) {
            this.nameList.addAll(nameList);
        }
        // setNumber edits the list it is given, so this call removes duplicates from the
        // preselected IDs (and, with allowDelete empty, existing members) in place and shows the
        // starting count.
        setNumber(this.userList);
        titleList.add(department);
        // Registering before initData issues its requests ensures the replies to them can be
        // delivered to this screen.
        EventBus.getDefault().register(this);
        initData();
        intercomHelper = new IntercomHelper(this);
        if (from == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN) {
            intercomHelper.setMeetingId(meetingId);
        }
    }

    /**
     * AES_KEY is the plain session key used to decrypt replies in onGetData; AESKEY is its
     * RSA-encrypted form sent with each getOrganization request.
     */
    private String AES_KEY;
    private String AESKEY;

    private void initView() {
        // 生成AES密钥，并用RSA公钥加密
        AESUtils mAESUtils = new AESUtils();
        AES_KEY = mAESUtils.generateKey();
        try {
            RSAUtil mRSAUtil = new RSAUtil();
            AESKEY = mRSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        imManager = IMManager.getInstance(this);
        // Registers this screen for the discussion callbacks such as onCreateDiscussion;
        // onActivityResult registers it again when the search screen returns.
        imManager.setDiscussionGroup(AddDepartmentContactsActivity.this);
        // Shows toasts for failure codes that the discussion callbacks send. Code 1 means creation
        // failed and code 3 means timeout; the code 2 sent on success has no case, so it shows
        // nothing.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        MyToast.showShortToast(AddDepartmentContactsActivity.this, "创建群聊失败,请重试");
                        break;
                    case 3:
                        MyToast.showShortToast(AddDepartmentContactsActivity.this, "创建群聊超时");
                        break;
                }
            }
        };
        if (null != department) {
            setTitleName(department.getGroupName());
        }
        // The addUser extra overrides the title here, and on confirm it makes the screen return
        // the selection as a result instead of creating anything.
        String addUser = getIntent().getStringExtra("addUser");
        if (!TextUtils.isEmpty(addUser)) {
            setTitleName("添加用户");
        }
        LinearLayoutManager departmentManager = new LinearLayoutManager(this);
        LinearLayoutManager titleManager = new LinearLayoutManager(this);
        LinearLayoutManager staffManager = new LinearLayoutManager(this);
        // The breadcrumb bar scrolls horizontally while the two member lists scroll vertically;
        // both vertical lists share one divider decoration.
        titleManager.setOrientation(OrientationHelper.HORIZONTAL);
        departmentListView.setLayoutManager(departmentManager);
        staffListView.setLayoutManager(staffManager);
        titleListview.setLayoutManager(titleManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));

        departmentListView.addItemDecoration(itemDecoration);
        staffListView.addItemDecoration(itemDecoration);
        sDAdapter = new DepartmentContactsAdapter(this);
        titleAdapter = new TitleAdapter(this);
        staffAdapter = new StaffContactsAdapter(this);

        departmentListView.setAdapter(sDAdapter);
        staffListView.setAdapter(staffAdapter);
        titleListview.setAdapter(titleAdapter);

        titleAdapter.setData(titleList);
        sDAdapter.setOnItemClickListener(new DepartmentContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Drilling into a department requests its contents and pushes it onto the
                // breadcrumb; onGetData replaces both lists when the reply arrives.
                NetProfessionManager.getOrganization(sDAdapter.getItem(position).getGroupId(), AESKEY);
                titleList.add(sDAdapter.getItem(position));
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemClick(View v, int position, boolean isChecked) {
                try {
                    if (isChecked) {
                        // Checking a department adds the IDs and names of all its users;
                        // unchecking removes every occurrence of them. Duplicates this leaves in
                        // userList are removed by the setNumber call.
                        userList.addAll(getUserIdList(sDAdapter.getItem(position).getUserAllList()));
                        nameList.addAll(getUserNameList(sDAdapter.getItem(position).getUserAllList()));
                    } else {
                        userList.removeAll(getUserIdList(sDAdapter.getItem(position).getUserAllList()));
                        nameList.removeAll(getUserNameList(sDAdapter.getItem(position).getUserAllList()));
                    }
                    setNumber(userList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        staffAdapter.setOnItemClickListener(new StaffContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, boolean isChecked) {
                if (isChecked) {
                    // The user ID is turned into a String with + "" so it can be stored in
                    // userList and found again by equals on uncheck.
                    userList.add(staffAdapter.getItem(position).getUserId() + "");
                    nameList.add(staffAdapter.getItem(position).getRealName());
                } else {
                    userList.remove(staffAdapter.getItem(position).getUserId() + "");
                    nameList.remove(staffAdapter.getItem(position).getRealName());
                }
                // The adapter is given picked IDs plus existing members, so existing members also
                // appear checked.
                ArrayList<String> list = new ArrayList<String>();
                list.addAll(userList);
                list.addAll(grouMmember);
                staffAdapter.setSelectList(list);
                setNumber(userList);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NetProfessionManager.getOrganization(titleAdapter.getItem(position).getGroupId(), AESKEY);
                // Truncates the path to the clicked level; for example, with [A, B, C], clicking
                // index 0 leaves [A] and reloads A.
                titleList = titleList.subList(0, position + 1);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    private void initData() {
        // groupSecretChat being non-empty later routes confirm to the secret chat flow and makes
        // onAddgroup open the secret chat screen.
        groupSecretChat = getIntent().getStringExtra("groupSecretChat");
        PreferencesManager preferencesManager = PreferencesManager.getSingleInstance();
        loginData = preferencesManager.getModleData("loginBean", LoginData.class, "loginBean");
        if (loginData != null) {
            TimeUtil tu = new TimeUtil();
            // Stamps the watermark with the logged-in user's name, current time and phone number;
            // onFindByCompanyEvent decides whether it is shown.
            viewWaterMarkViews.setUserName(loginData.getContent().getRealName(), tu.getTime(), loginData.getContent().getPhoneNum());
            Gson gson = new Gson();
            Log.d(TAG, gson.toJson(loginData.getContent()));
        }
        // The company reply arrives as FindByCompanyEvent and is handled by onFindByCompanyEvent.
        NetProfessionManager.findByCompany();

        if (department != null) {
            NetProfessionManager.getOrganization(department.getGroupId(), AESKEY);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //执行在主线程
    public void onGetData(SubordinateDpartmentEvent eventData) {
        try {
            // 返回的字符串
            String responseString = eventData.getResponseBody();
            // The reply wraps AES cipher text in its content field; the code and msg fields are
            // read from the outer object, while the list data comes from the decrypted JSON.
            Other other = mGson.fromJson(responseString, new TypeToken<Other>() {
            }.getType());

            AESUtils mAESUtils = new AESUtils();
            // Decrypts with the plain key generated in initView, whose RSA-encrypted copy went out
            // with the request.
            String data = mAESUtils.decryptAes(AES_KEY, other.getContent());

            Log.d("数据", data);

            Organization data_2 = new Organization();
            data_2.setContent(mGson.fromJson(data, new TypeToken<Organization.ContentBean>() {
            }.getType()));
            data_2.setCode(other.code);
            data_2.setMsg(other.msg);

            if (data_2 != null) {
                Log.e(TAG, mGson.toJson(data_2));
                if (data_2.code == 200) // 代表显示列表
                {
                    // On code 200, the department list gets the sub-departments and the staff list
                    // gets the current department's users; userList is passed so both lists show
                    // existing checks.
                    sDAdapter.setData(data_2.getContent().getDeptPoList(), userList);
                    staffAdapter.setData(data_2.getContent().getDeptPo().getUserList(), "", userList, grouMmember);
                } else {
                    // Any other code shows the server message, and any parse or decrypt exception
                    // is only printed, leaving both lists as they were.
                    MyToast.showLoginToast(this, data_2.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbind.unbind();
        EventBus.getDefault().unregister(this);  // 解除订阅
    }

    /**
     * Confirm tries the checks in a fixed order: size limit, addUser, existing discussion, meeting
     * creation, adding to the intercom meeting, a one-person secret chat, fileExtract, and finally
     * creating a new discussion group.
     */
    @OnClick({R.id.im_back, R.id.determine, R.id.search, R.id.right_im})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.determine:
                // The limit counts userList after setNumber has already removed duplicates and,
                // when allowDelete is empty, existing members.
                if (userList.size() > maxNumber) {
                    MyToast.showShortToast(this, "每次最多添加" + maxNumber + "人");
                    return;
                }
                String addUser = getIntent().getStringExtra("addUser");
                if (!TextUtils.isEmpty(addUser)) {
                    // The caller's own intent is reused, so its other extras go back with the
                    // selection.
                    Intent intent = getIntent();
                    intent.putStringArrayListExtra("userList", userList);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                if (!TextUtils.isEmpty(discussionID)) {
                    // For an existing group only newcomers are posted. This screen's own
                    // onAddGroupNumber also receives the event and closes.
                    userList.removeAll(getIntent().getStringArrayListExtra("grouMmember")); //过滤群组内已存在人数
                    EventBus.getDefault().post(new GroupNumberEvent(userList));//发送数据
                    finish();
                } else if (from == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING) {
                    intercomHelper.createMeetingId(nameList, loginData.getContent().getRealName(), userList, loginData.getContent().getUserId());
                } else if (from == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN) {
                    intercomHelper.addMeetingMember(userList, loginData.getContent().getUserId());
                } else if (!TextUtils.isEmpty(groupSecretChat) && userList.size() == 1) {
                    Intent intent = new Intent(this, IMSecretMessageActivity.class);
                    ConversationInfo data = new ConversationInfo();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    data.setTargetId(userList.get(0));
                    data.setCategoryId(CategoryId.PERSONAL);
                    data.setConversationTitle(nameList.get(0));
                    data.setDraftMsg(nameList.get(0));
                    intent.putExtra("conversation", data);
                    ToolUtil toolUtil = new ToolUtil();
                    toolUtil.startActivityUtil(this, intent);
                    finish();
                } else {
                    String fileExtract = getIntent().getStringExtra("fileExtract");
                    if (!TextUtils.isEmpty(fileExtract)) {
                        // For the fileExtract flow the selection is only posted as
                        // MeetingAddUserEvent and the screen closes.
                        EventBus.getDefault().post(new MeetingAddUserEvent("", userList));
                        finish();
                    } else {
                        // Sets up creation; the result arrives asynchronously in
                        // onCreateDiscussion.
                        addGroupChat();
                    }
                }
                break;
            case R.id.search:
                // The meeting-creation flow hands the search screen to IntercomHelper, and its
                // result returns under the FROM_ request codes handled in onActivityResult.
                if (from == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING) {
                    intercomHelper.jumpSearchAddGroupMembersActivity(this, userList, grouMmember, nameList, from);
                } else {
                    Intent intent1 = new Intent(this, SearchAddGroupMembersActivity.class);
                    intent1.putStringArrayListExtra("userList", userList);
                    intent1.putStringArrayListExtra("grouMmember", grouMmember);
                    intent1.putStringArrayListExtra("nameList", nameList);
                    intent1.putExtra("discussionID", discussionID);
                    intent1.putExtra("maxNumber", maxNumber);
                    intent1.putExtra("groupSecretChat", groupSecretChat);
                    intent1.putExtra("fileExtract", getIntent().getStringExtra("fileExtract"));
                    // Request code 1 makes onActivityResult take the search screen's selection
                    // back.
                    startActivityForResult(intent1, 1);
                }

                break;
            case R.id.right_im:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //执行在主线程
    public void addMeetingMemberForResult(AddMeetingMemberEvent eventData) {
        // Meeting-member results are handled entirely by IntercomHelper.
        intercomHelper.addMeetingMemberForResult(this, eventData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks up the breadcrumb and reloads the parent level, for example [A, B] to
            // [A]. Only at the root does the normal back behavior close the screen.
            if (null != titleList && titleList.size() > 1) {
                titleList.remove(titleList.size() - 1);
                NetProfessionManager.getOrganization(titleList.get(titleList.size() - 1).getGroupId(), AESKEY);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将UserListBean集合转化成只是ID集合
     * getUserIdList
     * @param userListBeanList
     * @return List<String>
     */
    private List<String> getUserIdList(List<UserListBean> userListBeanList) {
        // Produces IDs in the same order as the input; an empty input gives an empty list.
        List<String> newList = new ArrayList<>();
        for (UserListBean bean : userListBeanList) {
            newList.add(bean.getUserId());
        }
        return newList;
    }

    /**
     * Same mapping as getUserIdList but to real names, which the department check handler uses to
     * keep nameList in step with userList.
     */
    private List<String> getUserNameList(List<UserListBean> userListBeanList) {
        List<String> newList = new ArrayList<>();
        for (UserListBean bean : userListBeanList) {
            newList.add(bean.getRealName());
        }
        return newList;
    }

    /**
     * Works on the list passed in, not on a copy. For example, userList [a, b, a] with existing
     * member b and empty allowDelete becomes [a] and shows "1人".
     */
    private void setNumber(List<String> number) {
        if (TextUtils.isEmpty(allowDelete)) {
            if (getIntent().getStringArrayListExtra("grouMmember") != null) {
                number.removeAll(getIntent().getStringArrayListExtra("grouMmember"));
            }
        }
        number = removeStringListDupli(number);
        // Confirm is enabled only with at least one pick, and its label shows picks against
        // maxNumber, such as "确定(3/999)".
        if (number.size() > 0) {
            selectedNumber.setText(number.size() + "人");
            determine.setText("确定(" + number.size() + "/" + maxNumber + ")");
            determine.setEnabled(true);
            determine.setBackgroundResource(R.drawable.determine_btn);
        } else {
            selectedNumber.setText("");
            determine.setEnabled(false);
            determine.setText("确定(" + number.size() + "/" + maxNumber + ")");
            determine.setBackgroundResource(R.drawable.determine_no);
        }
    }

    @Override
    public void onCreateDiscussion(UcsReason ucsReason, DiscussionInfo discussionInfo) {
        groupReason = ucsReason;
        if (ucsReason.getReason() == 0) {
            //创建群聊成功
            mHandler.sendEmptyMessage(2);
            groupInfo = imManager.getConversation(discussionInfo.getDiscussionId());
            // Members are listed with the creator first, then picked users, then existing members,
            // and sent as JSON to addGroup.
            List<GroupUser> groupUsers = new ArrayList<>();//普通群成员
            GroupUser groupUser = new GroupUser();
            groupUser.setUserId(loginData.getContent().getUserId());
            groupUsers.add(groupUser);
            if (null != groupInfo) {
                for (String userId : userList) {
                    GroupUser groupUser1 = new GroupUser();
                    groupUser1.setUserId(userId);
                    groupUsers.add(groupUser1);
                }
                for (String userId : grouMmember) {
                    GroupUser groupUser1 = new GroupUser();
                    groupUser1.setUserId(userId);
                    groupUsers.add(groupUser1);
                }
                NetProfessionManager.addGroup("1", discussionInfo.getDiscussionId(),
                        discussionInfo.getDiscussionName(), new Gson().toJson(groupUsers));
            } else {
                // If no conversation is found, addGroup is never called, so onAddgroup does not
                // run for this attempt.
                LogUtil.writeToFile(TAG, "获得讨论组会话为空");
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            LogUtil.writeToFile(TAG, "创建讨论组失败");
            // The toast goes through mHandler, which was created on the main thread in initView.
            mHandler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onDiscussionAddMember(UcsReason ucsReason) {
        // The member add, delete and quit callbacks only log the IM server's message.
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

    /**
     * 添加群会话
     */
    private void addGroupChat() {
        // The name starts with the creator followed by each picked name after a comma; for
        // example, "Li" plus ",Wang,Zhao" gives "Li,Wang,Zhao".
        groupName = "";
        for (int i = 0; i < nameList.size(); i++) {
            groupName = groupName + "," + nameList.get(i);
        }
        groupName = loginData.getContent().getRealName() + groupName;
        List<String> groupMember = new ArrayList<String>();
        groupMember.addAll(userList);

        // Removing the current user from the field keeps them out of the creation list, and also
        // out of the onCreateDiscussion list, where the creator is added explicitly.
        grouMmember.remove(loginData.getContent().getUserId());
        groupMember.addAll(grouMmember);

        // A name longer than 20 characters is cut to its first 19.
        if (groupName.length() > 20) {
            groupName = groupName.substring(0, 19);
        }
        imManager.createDiscussionGroup(groupName, groupMember);

        showCreateProgress();
    }

    /**
     * Reuses one dialog. It is dismissed on creation failure or when onAddgroup runs, and it can
     * also be cancelled with back.
     */
    public void showCreateProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setIndeterminate(true);  //进度不确定
        mProgressDialog.setCancelable(true);  //点击返回键时可否取消dialog
        mProgressDialog.setMessage("群组创建中...");// 设置加载框下面的文字
        mProgressDialog.show();
    }

    /**
     * 发起群聊
     *
     * @param data 事件源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //执行在主线程
    public void onAddgroup(UserGroupEvent data) {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            String respnseString = data.getResponseBody();
            // The reply is parsed as SearchBean, but only the code and msg fields from BaseBean
            // are read.
            BaseBean groupCodeBase = mGson.fromJson(respnseString, new TypeToken<SearchBean>() {
            }.getType());
            if (null != groupCodeBase) {
                if (groupCodeBase.code == 200) {
                    Log.e(TAG, mGson.toJson(groupCodeBase));
                    Intent intent;
                    // The chat screen type follows groupSecretChat. It opens the conversation
                    // saved by onCreateDiscussion and then closes this screen.
                    if (TextUtils.isEmpty(groupSecretChat)) {
                        intent = new Intent(this, IMMessageActivity.class);
                    } else {
                        intent = new Intent(this, IMSecretMessageActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    LogUtil.writeToFile(TAG, "targetId == " + groupReason.getMsg());
                    intent.putExtra("conversation", groupInfo);
                    ToolUtil toolUtil = new ToolUtil();
                    toolUtil.startActivityUtil(this, intent);
                    finish();
                } else {
                    // A non-200 reply leaves the screen open and shows the server message.
                    MyToast.showLoginToast(this, groupCodeBase.msg);
                }
            }
        } catch (Exception e) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //执行在主线程
    public void onAddGroupNumber(GroupNumberEvent data) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //执行在主线程
    public void onCreateGroup(CreateGroupEvent data) {
        // Only code 10 closes the screen; other codes are ignored.
        if (data.code == 10) {
            finish();
        }
    }


    private String groupSecretChat;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the search screen; its returned members and names replace the current
        // selection, but only when present.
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
            // Re-sends the current staff rows with the new selection so their checkboxes match it.
            staffAdapter.setData(staffAdapter.getdata(), "", userList, grouMmember);
        } else if (requestCode == 2) {
            // Request code 2 passes the returned data on unchanged as this screen's own result.
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == IntercomHelper.FROM_ACTIVITY_INTERCOMSTART_CREATE_MEETING
                || requestCode == IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN) {
            intercomHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 去重
     *
     * @param list
     * @return
     */
    public static List<String> removeStringListDupli(List<String> list) {
        // LinkedHashSet keeps the first occurrence of each element in its original order, so [a,
        // b, a] becomes [a, b]; the same list object is cleared, refilled and returned.
        Set set = new LinkedHashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  //执行在主线程
    public void onFindByCompanyEvent(FindByCompanyEvent data) {
        try {
            String responseString = data.getResponseBody();
            CompanyBean loginBean = mGson.fromJson(responseString, new TypeToken<CompanyBean>() {
            }.getType());
            if (loginBean != null) {
                // The watermark is made visible only when the reply's code is 200 and
                // contactStatus is 1; otherwise its visibility is left unchanged.
                if (loginBean.code == 200) //代表显示水印
                {
                    if (loginBean.getContent().getContactStatus() == 1) {
                        //代表显示手机的水印
                        viewWaterMarkViews.setVisibility(View.VISIBLE);
                    }
                }
            }
            Log.d("数据", responseString);  //返回单条数据

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
