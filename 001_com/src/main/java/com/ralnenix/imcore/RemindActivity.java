/*
 * Lets the user pick group members to mention with @ and returns the picks to the caller as an
 * activity result. onCreate registers with EventBus, and then initData requests the company
 * setting and the group member list. Both replies arrive as events on the main thread. The member
 * list is deduplicated, the current user is taken out, and the result feeds the adapter. Row taps,
 * the select-all row and the search box all edit the shared userList and nameList. The confirm
 * button returns those names together with the allChoice flag.
 */
package com.ralnenix.imcore;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.FindByCompanyEvent;
import com.ralnenix.event.GroupInfoEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.StaffContactsAdapter;
import com.ralnenix.model.CompanyBean;
import com.ralnenix.model.GroupDetails;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.UserListBean;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.GlideCacheUtil;
import com.ralnenix.util.view.WaterMarkViews;
import com.elmedor.IMManager;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.DiscussionInfo;
import com.elmedor.listener.DiscussionGroupCallBack;
import com.prisalix.data.UcsReason;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：群@成员
 * ------------------
 */
public class RemindActivity extends BaseActivity implements DiscussionGroupCallBack {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.all_image)
    ImageView allImage;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    @BindView(R.id.choice)
    ImageView choice;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.group_listvew)
    RecyclerView groupListvew;

    private StaffContactsAdapter staffAdapter;
    private IMManager imManager;
    private DiscussionInfo discussioninfo;
    private Gson mGson;
    private ConversationInfo conversationinfo;
    private String searchContent;
    /**
     * Ids of the checked members, kept in step with nameList. Each row tap adds or removes an
     * entry in both, and select-all rebuilds both from userListBeanList.
     */
    private ArrayList<String> userList = new ArrayList<>();
    /**
     * Display names handed back in the nameList extra. remove takes out the first equal string, so
     * two members with the same realName share whichever entry comes first.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> grouMmember = new ArrayList<>();
    private LoginData loginData;
    /**
     * True while the select-all row is on. setNumber also sets it when every member has been
     * checked one by one.
     */
    private boolean allChoice = false;
    /**
     * The deduplicated member list without the current user. It stays null until onGetGroupInfo
     * parses a reply, and the select-all and search paths check for that null.
     */
    private List<UserListBean> userListBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind);
        ButterKnife.bind(this);
        // Registration comes before initData, so the subscriber is in place before the requests
        // sent there can be answered.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        setRightTitle("确定");
        setRightTitleColor(getResources().getColor(R.color.color_bbbbbb));
        setTitleName("选择要@的人");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does nothing until at least one member is checked or select-all is on.
                // The launching intent is reused as the result, and allChoice travels as the
                // string "true" or "false" rather than as a boolean extra.
                if (nameList.size() > 0 || allChoice) {
                    Intent intent = getIntent();
                    intent.putExtra("nameList", nameList);
                    intent.putExtra("allChoice", "" + allChoice);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        staffAdapter = new StaffContactsAdapter(this);
        groupListvew.setAdapter(staffAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        groupListvew.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        groupListvew.addItemDecoration(dividerItemDecoration);
        staffAdapter.setOnItemClickListener(new StaffContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemLongClick(View view, int pos) {

            }

            @Override
            public void onItemClick(View view, int pos, boolean ischeck) {
                // Ids are stored as text through + "", so the remove call matches on the same text
                // form. After each tap the adapter's selection is rebuilt as userList plus
                // grouMmember, and setNumber then updates the confirm color and the select-all
                // mark.
                if (ischeck) {
                    userList.add(staffAdapter.getItem(pos).getUserId() + "");
                    nameList.add(staffAdapter.getItem(pos).getRealName());
                } else {
                    userList.remove(staffAdapter.getItem(pos).getUserId() + "");
                    nameList.remove(staffAdapter.getItem(pos).getRealName());
                }
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.addAll(userList);
                arrayList.addAll(grouMmember);
                staffAdapter.setSelectList(arrayList);
                setNumber(userList);
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // searchContent is kept for the select-all guard in onViewClicked. An empty box
                // restores the full list with the current picks, and any other text filters
                // through searchUser.
                searchContent = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    staffAdapter.setData(userListBeanList, "", userList, grouMmember);
                } else {
                    searchUser(s.toString());
                }
            }
        });
    }

    private void initData() {
        imManager = IMManager.getInstance(this);
        // Registers this activity as the discussion callback. The callback methods further down
        // take no action.
        imManager.setDiscussionGroup(this);
        mGson = new Gson();
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (loginData != null) {
            viewWaterMarkViews.setUserName(loginData.getContent().getRealName(), new TimeUtil().getTime(),
                    loginData
                            .getContent().getPhoneNum());
        }
        NetProfessionManager.findByCompany();
        // The caller must pass a ConversationInfo under "conversationinfo", because its target id
        // is read two steps later.
        conversationinfo = (ConversationInfo) getIntent().getSerializableExtra("conversationinfo");
        GlideCacheUtil.getInstance().clearImageMemoryCache(this);
        discussioninfo = imManager.getDiscussionInfo(conversationinfo.getTargetId());
        // If a local discussion record exists, its discussion id goes into the request; otherwise
        // the conversation target id does. Both requests use type "2", which onGetGroupInfo
        // filters on.
        if (discussioninfo != null) {
            NetProfessionManager.getGroupInfo(discussioninfo.getDiscussionId(), "2");
        } else {
            NetProfessionManager.getGroupInfo(conversationinfo.getTargetId(), "2");
        }
    }


    /**
     * The group member list this screen asked for (type "2") arrives here on the main thread. A
     * parse failure, a null content or a missing loginData is caught and leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetGroupInfo(GroupInfoEvent event) {
        // Replies of any other type are skipped.
        if (!"2".equals(event.getType())) {
            return;
        }
        try {
            String responseBody = event.getResponseBody();
            Log.d("数据", responseBody);
            GroupDetails signBean = mGson.fromJson(responseBody, new TypeToken<GroupDetails>() {
            }.getType());
            // The field is overwritten even when the reply lists no members. An empty list
            // therefore still counts as arrived for the select-all guard.
            userListBeanList = signBean.getContent().getUserList();
            if (userListBeanList != null && userListBeanList.size() > 0) {
                // Deduplication runs before the self-removal, so deleteUser, which stops at its
                // first match, meets the only row for the current user.
                userListBeanList = delRepeat(userListBeanList);
                deleteUser(loginData.getContent().getUserId());
                staffAdapter.setData(userListBeanList, "", userList, grouMmember);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first row whose userId equals mUserId and stops there. The break keeps the loop
     * from running on over the shifted elements after the remove.
     */
    private void deleteUser(String mUserId) {
        for (int i = 0; i < userListBeanList.size(); i++) {
            if (userListBeanList.get(i).getUserId().equals(mUserId)) {
                userListBeanList.remove(i);
                break;
            }
        }
    }

    @OnClick({R.id.rl_all, R.id.search})
    public void onViewClicked(View view) {
        // A click on the search box is also routed here, but it matches no case.
        switch (view.getId()) {
            case R.id.rl_all:
                // The select-all toggle is ignored while a search filter is active or before the
                // member list has arrived, so "all" always covers the full member list and never
                // only the filtered rows.
                if (!TextUtils.isEmpty(searchContent) || userListBeanList == null) {
                    return;
                }
                // Turning the row on checks every member through addAllNumber and colors the
                // confirm button. Turning it off clears every pick and greys the button again.
                allChoice = !allChoice;
                if (allChoice) {
                    choice.setVisibility(View.VISIBLE);
                    addAllNumber();
                    setRightTitleColor(getResources().getColor(R.color.color_4188f2));
                } else {
                    choice.setVisibility(View.GONE);
                    deleteAllNumber();
                    setRightTitleColor(getResources().getColor(R.color.color_bbbbbb));
                }
                break;
        }
    }

    @Override
    public void onCreateDiscussion(UcsReason p0, DiscussionInfo p1) {

    }

    @Override
    public void onDiscussionAddMember(UcsReason p0) {

    }

    @Override
    public void onDiscussionDelMember(UcsReason p0) {

    }

    @Override
    public void onModifyDiscussionName(UcsReason p0) {

    }

    @Override
    public void onQuiteDiscussion(UcsReason p0) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The select-all mark follows the count. With 5 members, checking the fifth one by one gives 5
     * == 5 and sets allChoice; unchecking one then gives 4 and clears it.
     */
    private void setNumber(List<String> userList) {
        if (userList.size() > 0) {
            setRightTitleColor(getResources().getColor(R.color.color_4188f2));
            if (userList.size() == userListBeanList.size()) {
                allChoice = true;
                choice.setVisibility(View.VISIBLE);
            } else {
                allChoice = false;
                choice.setVisibility(View.GONE);
            }
        } else {
            setRightTitleColor(getResources().getColor(R.color.color_bbbbbb));
        }


    }

    /**
     * Rebuilds both lists from the full member list instead of appending, so members checked
     * earlier are not added twice.
     */
    private void addAllNumber() {
        nameList.clear();
        userList.clear();
        for (UserListBean staffList : userListBeanList) {
            nameList.add(staffList.getRealName());
            userList.add(staffList.getUserId());
        }
        staffAdapter.setData(userListBeanList, "", userList, grouMmember);
    }

    /**
     * Clears every pick and redraws the full member list with an empty selection.
     */
    private void deleteAllNumber() {
        nameList.clear();
        userList.clear();
        staffAdapter.setData(userListBeanList, "", userList, grouMmember);


    }

    /**
     * Filtering only narrows what the adapter shows. userList and nameList keep the picks for rows
     * the filter hides, and an empty result hands the adapter an empty list.
     */
    private void searchUser(String content) {
        List<UserListBean> search = new ArrayList<>();
        if (userListBeanList == null) {
            return;
        }
        for (UserListBean staffList : userListBeanList) {
            // The match is a plain case-sensitive substring test on realName. A null realName
            // never matches.
            if (staffList.getRealName() != null && staffList.getRealName().contains(content)) {
                search.add(staffList);
            }
        }
        staffAdapter.setData(search, "", userList, grouMmember);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindByCompanyEvent(FindByCompanyEvent event) {
        // The watermark, whose text initData fills from loginData, becomes visible only for a
        // reply with code 200 and contactStatus 1. Any other reply leaves its visibility as it
        // was, and parse failures are caught.
        try {
            String responseBody = event.getResponseBody();
            CompanyBean signBean = mGson.fromJson(responseBody, new TypeToken<CompanyBean>() {
            }.getType());
            if (signBean != null && signBean.code == 200 && signBean.getContent().getContactStatus() == 1) {
                viewWaterMarkViews.setVisibility(View.VISIBLE);
            }
            Log.d("数据", responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 按照指定字段去除重复数据
     *
     * @param mList 待去除重复数据的List
     */
    public static List<UserListBean> delRepeat(List<UserListBean> mList) {

        // 指定排序参数类型
        Set<UserListBean> set = new TreeSet<>((o1, o2) -> {
            //去除重复数据  字符串相同
            return o1.getUserId().compareTo(o2.getUserId());
        });

        // TreeSet keeps the first element it sees for each userId and drops later ones with the
        // same id. The result is ordered by string comparison of ids, so [A "9", B "10", C "9"]
        // becomes [B, A].
        set.addAll(mList);
        return new ArrayList<>(set);
    }

}
