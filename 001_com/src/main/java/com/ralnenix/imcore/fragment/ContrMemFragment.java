/*
 * Runs the contacts tab inside IMChatActivity. It shows three things: the user's groups from a
 * network reply, recent one-to-one conversations, and an enterprise directory read from a local
 * database. The directory has three levels (first department, second department, staff), and the
 * current level is held in currentDepart. onItem moves one level down, pushing the chosen
 * first-level entry on departList, and the rl_back click moves one level up. onCreateView and
 * onHiddenChanged request the user's groups, and onGetData fills the group list from the
 * UserGroupEvent that arrives on EventBus. The update button shows a progress dialog with an
 * 8-second timeout, and onRequestComplete hands the result to handler, which closes both and
 * reloads.
 */
package com.ralnenix.imcore.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ralnenix.db.EnterpriseContactsDBManager;
import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.AddDepartmentPersonnelActivity;
import com.ralnenix.imcore.ContactNumberInfoActivity;
import com.ralnenix.imcore.DepartmentActivity;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.IMMessageActivity;
import com.ralnenix.imcore.MyGroupsActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.SearchContactsActivity;
import com.ralnenix.imcore.adapter.ContactsInfoAdapter;
import com.ralnenix.imcore.adapter.ContrMemDepartmentAdapter;
import com.ralnenix.imcore.adapter.RecentContactsAdapter;
import com.ralnenix.model.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.mydefineview.SearchView;
import com.ralnenix.mydefineview.UCSContractTopBar;
import com.ralnenix.mydefineview.UCSTopBar;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.HttpUtils;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 
 * 通讯录
 *
 */
public class ContrMemFragment extends Fragment implements ContactsInfoAdapter.OnItemListener,View.OnClickListener, HttpUtils.CallBack, SearchView.SearchViewListener {
    private static final String TAG = "ContrMemFragment";
    /**
     * These three values are the directory levels stored in currentDepart. isShow compares by
     * reference, so currentDepart must be assigned from these constants rather than from equal
     * strings.
     */
    public static final String FIRST_DEPART = "fristDepart";
    public static final String SECOND_DEPART = "secondDepart";
    public static final String PERSONAL_INFO = "personalInfo";
    /**
     * Stays null until initData sets FIRST_DEPART, so onItem or the back click before then throws
     * NullPointerException.
     */
    public String currentDepart;
    /**
     * onItem pushes the chosen first-level entry when going down to the second level. The back
     * click peeks it to rebuild the second-level list and clears the stack when returning to the
     * top.
     */
    private Stack<EnterpriseContactsInfo> departList = new Stack<EnterpriseContactsInfo>();
    private EnterpriseContactsDBManager dbManager;
    private UCSTopBar mActionBar;
    private IMChatActivity mActivity;
    private UCSContractTopBar mContractActionBar;
    private LinearLayout llContrMem;
    private RelativeLayout ll_department;
    private ListView contactsList;
    /**搜索出来的联系人列表**/
    private ListView lvResults;
    private LinearLayout contactsNoMsg;
    private ContactsInfoAdapter contactsInfoAdapter;
    private ContactsInfoAdapter selectListAdapter;
    private Gson mGson = new Gson();
    /**
     * Holds the last parsed group reply and stays null until the first onGetData.
     */
    private GroupBean groupBean;
    private PreferencesManager sp = PreferencesManager.getSingleInstance();
    private LoginData loginData;
    private ProgressDialog mProgressDialog;
    /**
     * One-shot update timeout. It is set to null when it fires or is stopped, so the next start
     * builds a new Timer.
     */
    private Timer mTimer;
    private List<GroupInfo> departmentList;
    private TextView title_name;
    /**
     * department1 and department2 are group names chosen by setDepartment, and onGetData joins
     * them into the group list's label.
     */
    private String department1 = "";
    private String department2 = "";
    @BindView(R.id.listView)
    RecyclerView listView;
    private ContrMemDepartmentAdapter adapter;
    private RecentContactsAdapter recentContactsAdapter;
    @BindView(R.id.contacts_listvew)
    RecyclerView contactsListvew;
    Unbinder unbinder;

    /**
     * Receives what == 1 from onRequestComplete. An empty result only shows a failure toast,
     * leaving the dialog and timer to run out. Any other result closes the dialog, cancels the
     * timer and reloads the lists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 ) {
                if (TextUtils.isEmpty((String) msg.obj)) {
                    MyToast.showLoginToast(mActivity,"更新失败");
                } else {
                    MyToast.showLoginToast(mActivity,"更新成功");
                    closeProgressDialog();
                    stopUpdateTimer();
                    initData();
                }
            }
        }
    };
    private TextView searchView;
    private List<ConversationInfo> conversationLists;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be IMChatActivity, otherwise this cast throws ClassCastException; the
        // action bar taken from it is used by initData, onItem and the back click.
        mActivity = (IMChatActivity) activity;
        // 关联acctionbar
        mContractActionBar = mActivity.getContractActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so onGetData receives events for the fragment's
        // whole life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contrmem_fragment_lists, container, false);
        // Fills listView and contactsListvew through ContrMemFragment_ViewBinding; initView uses
        // both, so this must run first.
        unbinder = ButterKnife.bind(this, view);
        // Login data is read from preferences only once and then kept in the field.
        if(loginData == null){
            loginData = sp.getModleData("loginBean" , LoginData.class,"loginBean");
        }
        // Asks for the user's groups; onGetData handles the resulting UserGroupEvent.
        NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, because initData needs the adapters and list views built by
        // initView and the action bar taken in onAttach.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The host's file view is hidden on every visibility change. The groups are refreshed only
        // when the fragment becomes visible, while the directory and recent contacts are reloaded
        // in both cases.
        IMChatActivity.mInstance.hideFileView(false);
        if(!hidden){
            if(loginData == null){
                loginData = sp.getModleData("loginBean" , LoginData.class,"loginBean");
            }
            NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
        }
        initData();
    }
    private void initView(View view) {
        title_name = (TextView) view.findViewById(R.id.title_name);
        title_name.getPaint().setFakeBoldText(true);
        llContrMem = (LinearLayout)view.findViewById(R.id.ll_contrmem);
        contactsList = (ListView) view.findViewById(R.id.contacts_list);
        contactsNoMsg = (LinearLayout) view.findViewById(R.id.ll_contacts_nomsg);
        ll_department = (RelativeLayout) view.findViewById(R.id.ll_department);
        // Starts with no data; initData and onItem fill it through notifyData with a level
        // constant.
        contactsInfoAdapter = new ContactsInfoAdapter(null, getActivity());
        contactsList.setAdapter(contactsInfoAdapter);
        contactsList.setDivider(null);

        contactsInfoAdapter.setItemListener(this);
        view.findViewById(R.id.chat_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getContext())
                        .atView(v)
                        .hasShadowBg(true)
                        .asAttachList(new String[]{"发起群聊", "发起密聊"},
                                new int[]{R.drawable.group_chat, R.drawable.secret_chat3}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Both entries open the member picker with the current user as the
                                // first member and a limit of 20. Position 0 creates a discussion
                                // group, and position 1 adds the secret-chat flag.
                                if (position == 0) {
                                    Intent intent = new Intent(getContext(), AddDepartmentPersonnelActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> stringArrayList = new ArrayList<>();
                                    stringArrayList.add(loginData.getContent().getUserId());
                                    bundle.putStringArrayList("grouMmember",stringArrayList);
                                    bundle.putString("memberName","");
                                    bundle.putInt("maxNumber",20);
                                    bundle.putString("titleName","创建讨论组");
                                    bundle.putString("newGroupChat","newGroupChat");
                                    intent.putExtras(bundle);
                                    new ToolUtil().startActivityUtil(getContext(), intent);

                                } else if (position == 1) {
                                    Intent intent = new Intent(getContext(), AddDepartmentPersonnelActivity.class);
                                    Bundle bundle = new Bundle();
                                    ArrayList<String> stringArrayList = new ArrayList<>();
                                    stringArrayList.add(loginData.getContent().getUserId());
                                    bundle.putStringArrayList("grouMmember",stringArrayList);
                                    bundle.putString("memberName","");
                                    bundle.putInt("maxNumber",20);
                                    // The extra "groupSecretChat" marks it as a secret chat.
                                    bundle.putString("titleName","发起密聊");
                                    bundle.putString("newGroupChat","newGroupChat");
                                    bundle.putString("groupSecretChat","groupSecretChat");//发起密聊标志

                                    intent.putExtras(bundle);

                                    new ToolUtil().startActivityUtil(getContext(), intent);
                                }
                            }
                        }).show();
            }
        });
        ll_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToolUtil().startActivityUtil(getContext(), new Intent(getContext(), MyGroupsActivity.class));
            }
        });
        LinearLayoutManager layoutManager =new LinearLayoutManager(getContext());
        // Each RecyclerView gets its own LayoutManager, since one LayoutManager cannot be attached
        // to two RecyclerViews.
        LinearLayoutManager layoutManager1 =new LinearLayoutManager(getContext());

        //添加LinearLayoutManager的分隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        listView.setLayoutManager(layoutManager);
        adapter = new ContrMemDepartmentAdapter(getContext());
        listView.setAdapter(adapter);

        // The same divider decoration instance is shared with listView.
        contactsListvew.addItemDecoration(itemDecoration);
        contactsListvew.setLayoutManager(layoutManager1);
        recentContactsAdapter = new RecentContactsAdapter(getContext());
        contactsListvew.setAdapter(recentContactsAdapter);

        adapter.setOnItemClickListener(new ContrMemDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), DepartmentActivity.class);
                intent.putExtra("department",adapter.getItem(position));
                // For the second entry, the full group list from the last reply is sent as well.
                // groupBean is set before the adapter gets any data in the shown code, because
                // adapter.setData is only called in onGetData after parsing.
                if(position == 1){
                    intent.putExtra("departmentList",(Serializable)groupBean.getContent());
                }
                new ToolUtil().startActivityUtil(getContext(),intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        recentContactsAdapter.setOnItemClickListener(new RecentContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ConversationInfo item = recentContactsAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), IMMessageActivity.class);
                intent.putExtra("conversation",item);
                new ToolUtil().startActivityUtil(getContext(),intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        searchView = (TextView) view.findViewById(R.id.search);

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToolUtil().startActivityUtil(getContext(), new Intent(getContext(), SearchContactsActivity.class));
            }
        });
        // 搜索出来的联系人列表界面
        lvResults = (ListView) view.findViewById(R.id.main_lv_search_results);
        selectListAdapter = new ContactsInfoAdapter(null, getActivity());
        lvResults.setAdapter(selectListAdapter);
        lvResults.setDivider(null);
        selectListAdapter.setItemListener(new ContactsInfoAdapter.OnItemListener() {
            @Override
            public void onItem(EnterpriseContactsInfo enter) {
                // A search hit is looked up again by ename to get the full contact record.
                // dbManager is assigned in initData, so that must have run first.
                final EnterpriseContactsInfo contactInfo = dbManager.getContactNumberInfo(enter.ename);
                Intent intent = new Intent(mActivity, ContactNumberInfoActivity.class);
                intent.putExtra("contactInfo", contactInfo);
                new ToolUtil().startActivityUtil(getContext(),intent);
            }
        });
    }

    private void initData() {
        try{
            // Resets the screen to the top directory level: directory list shown, search results
            // hidden, back button hidden.
            contactsList.setVisibility(View.VISIBLE);
            lvResults.setVisibility(View.GONE);
            mContractActionBar.setBackVisibility(View.GONE);
            currentDepart = FIRST_DEPART;
            // 联系人信息在数据库中的管理对象
            dbManager = EnterpriseContactsDBManager.getInstance();
            // 初始展示一级部门职位
            List<EnterpriseContactsInfo> list1 = dbManager.getFirstDepartList();
            // A null list shows the empty placeholder and leaves the adapter's old data in place;
            // an empty but non-null list hides the placeholder.
            if (list1 != null) {
                contactsNoMsg.setVisibility(View.GONE);
                contactsInfoAdapter.notifyData(ContactsInfoAdapter.FIRST_LEVEL, list1);
            } else {
                contactsNoMsg.setVisibility(View.VISIBLE);
            }


            // Recent contacts start from ConversationFragment's list after deleteConversationInfo,
            // and fall back to IMManager when that gives null or nothing. If
            // ConversationFragment.mInstance is null, the exception goes to the catch below and
            // the recent list keeps its old data.
            List<ConversationInfo> conversationList = ConversationFragment.mInstance.conversationLists;
            conversationLists = new ToolUtil().deleteConversationInfo(conversationList);
            if(conversationLists == null || conversationLists.size() < 1){
                IMManager imManager = IMManager.getInstance(getActivity().getApplicationContext());
                conversationLists = imManager.getConversationList();
            }

            List<ConversationInfo> list = new ArrayList<>();
            // Only PERSONAL conversations are kept. For example, one group chat and two personal
            // chats give a list of two.
            if (conversationLists != null && conversationLists.size() > 0) {
                for (ConversationInfo conversationInfo : conversationLists) {
                    if (conversationInfo.getCategoryId() == CategoryId.PERSONAL) {
                        list.add(conversationInfo);
                    }
                }
            }
            conversationLists = list;

            recentContactsAdapter.setData(conversationLists,"");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onItem(EnterpriseContactsInfo contactsInfo) {
        mContractActionBar.setBackVisibility(View.VISIBLE);
        if (currentDepart.equals(FIRST_DEPART)) {
            mContractActionBar.setTitleDepartName(
                    contactsInfo.sname);
            departList.push(contactsInfo);
            // 点击后更新列表中显示为二级部门职位
            contactsInfoAdapter.notifyData(ContactsInfoAdapter.SECOND_LEVEL,
                    dbManager.getSecondDepartList(contactsInfo.sid));
            currentDepart = SECOND_DEPART;
        } else if (currentDepart.equals(SECOND_DEPART)) {
            mContractActionBar.setTitleDepartName(
                    contactsInfo.sub_sname);
            currentDepart = PERSONAL_INFO;
            // 显示二级部门下的所有员工信息
            contactsInfoAdapter.notifyData(ContactsInfoAdapter.THREE_LEVEL,
                    dbManager.getDepartNumberList(contactsInfo.sub_sid));
        } else if (currentDepart.equals(PERSONAL_INFO)) {
            mContractActionBar.setTitleDepartName(contactsInfo.ename);
            // 获得员工对应的联系方式并展示
            final EnterpriseContactsInfo contactInfo = dbManager.getContactNumberInfo(contactsInfo.ename);
            Intent intent = new Intent(mActivity, ContactNumberInfoActivity.class);
            intent.putExtra("contactInfo", contactInfo);
            new ToolUtil().startActivityUtil(getContext(),intent);
            cancelSelect();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        // Needs a network connection. It only shows the dialog and starts the 8-second timeout;
        // the result arrives later through onRequestComplete.
        case R.id.ib_update_data:
            if (!NetWorkTools.isNetWorkConnect(mActivity)) {
                MyToast.showLoginToast(mActivity, "网络连接不可用，请重试");
                return;
            }
            showProgressDialog();
            startUpdateTimer();
            break;
        // Back from staff level reads the saved first-level entry and shows its second-level list.
        // If the stack is empty, only the state changes. Back from second level clears the stack
        // and returns to the top.
        case R.id.rl_back:
            if (currentDepart.equals(PERSONAL_INFO)) {
                currentDepart = SECOND_DEPART;
                mContractActionBar.setBackVisibility(View.VISIBLE);
                if (!departList.isEmpty()) {
                    // peek leaves the entry on the stack, so going back again from the second
                    // level can still clear it.
                    EnterpriseContactsInfo enter = departList.peek();
                    mContractActionBar.setTitleDepartName(enter.ename);
                    contactsInfoAdapter.notifyData(ContactsInfoAdapter.SECOND_LEVEL,
                            dbManager.getSecondDepartList(enter.sid));
                }
            } else if (currentDepart.equals(SECOND_DEPART)) {
                // Returning to the top empties the stack and reloads the first-level rows from the
                // database.
                currentDepart = FIRST_DEPART;
                departList.clear();
                mContractActionBar.setBackVisibility(View.GONE);
                contactsInfoAdapter.notifyData(ContactsInfoAdapter.FIRST_LEVEL, dbManager.getFirstDepartList());
            }
            break;
        default:
            break;
        }
    }

    public boolean isShow() {
        // Compares references. It is true at the second and staff levels, and also while
        // currentDepart is still null.
        return currentDepart != FIRST_DEPART;
    }

    public void showProgressDialog() {
        // closeProgressDialog sets the field to null, so a new dialog is built on every call.
        closeProgressDialog();
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("更新中...");
        mProgressDialog.show();
    }

    public void startUpdateTimer() {
        // An existing timer is reused, and each call schedules one more 8000 ms task on it.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread 8000 ms after scheduling, unless
                // stopUpdateTimer cancels it first.
                LogUtil.writeToFile(TAG, "更新失败");
                mProgressDialog.dismiss();
                mTimer = null;
            }
        }, 8000);
    }

    public void stopUpdateTimer() {
        // A cancelled Timer cannot schedule again, so the field is set to null and
        // startUpdateTimer creates a new one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onRequestComplete(String result) {
        // Sends the result through handler so that the toast, dialog and list work in
        // handleMessage runs on the handler's thread, not the caller's.
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    @Override
    public void onRefreshAutoComplete(String text) {

        // Empty text clears the results but leaves the visibility as it is. Text with matches
        // switches to the result list, and text with no matches leaves the previous display.
        if (TextUtils.isEmpty(text)) {
            selectListAdapter.clearData();
        } else {
            List<EnterpriseContactsInfo> searchResult = dbManager.findByBlurName(text);
            if (searchResult != null && searchResult.size() > 0) {
                contactsList.setVisibility(View.GONE);
                lvResults.setVisibility(View.VISIBLE);
                selectListAdapter.notifyData(ContactsInfoAdapter.THREE_LEVEL, searchResult);
            }
        }
    }

    @Override
    public void onCancel() {
        cancelSelect();
    }

    /**
     * Does nothing until the action bar and both lists exist. Otherwise it hides the keyboard,
     * shows the search box and the directory list again.
     */
    public void cancelSelect() {
        if (mContractActionBar != null && contactsList != null && lvResults != null) {
            // peekDecorView returns null before the window's decor exists; in that case the
            // keyboard step is skipped.
            View view = getActivity().getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            searchView.setVisibility(View.VISIBLE);
            mContractActionBar.setVisibility(View.VISIBLE);
            contactsList.setVisibility(View.VISIBLE);
            lvResults.setVisibility(View.GONE);
        }
    }
    /**
     * MAIN delivery lets this method update the adapter and show toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(UserGroupEvent event){
        try{
            String json = event.getResponseBody();
            Log.e(TAG,mGson.toJson(json));
            groupBean = (GroupBean)mGson.fromJson(json,new TypeToken<GroupBean>(){}.getType());
            if(groupBean != null){
                Log.e(TAG,mGson.toJson(groupBean));
                // 200 is treated as success; any other code shows the server's msg.
                if(groupBean.code == 200) {
                    if (groupBean.getContent() != null && groupBean.getContent().size() > 0) {
                        List<GroupInfo> groupInfoList = new ArrayList<>();
                        groupInfoList = setDepartment(groupBean.getContent());
                        // Both names set gives "Sales/East"; only "Sales" set gives "Sales"; both
                        // empty gives an empty label.
                        String department = "";
                        if (!TextUtils.isEmpty(department1) && !TextUtils.isEmpty(department2)) {
                            department = department1 + "/" + department2;
                        }else {
                        department = department1+department2;
                    }
                        adapter.setData(groupInfoList,department);
                        // The first group in the reply is stored in preferences under "company".
                        sp.putModleData("company",groupBean.getContent().get(0),"company");
                    }
                }else{
                    MyToast.showLoginToast(getContext(),groupBean.msg);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onSearch() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets listView and contactsListvew back to null; code that touches them after this point
        // would throw.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        // Matches the register call in onCreate, so no events reach the fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With three or more groups it keeps the first and the last, taking the second-to-last and
     * last names; [A,B,C,D] gives [A,D] with "C" and "D". With two groups it keeps both, taking
     * the last name and leaving department2 empty. With one group or none it returns the input
     * list itself and clears both names.
     */
    private List<GroupInfo> setDepartment(List<GroupInfo> departmentList) {
        List<GroupInfo> list = new ArrayList<>();
        if (departmentList.size() > 2) {
            list.add(departmentList.get(0));

            department1 = departmentList.get(departmentList.size() - 2).getGroupName();
            list.add(departmentList.get(departmentList.size() - 1));
            department2 = departmentList.get(departmentList.size() - 1).getGroupName();
        } else if (departmentList.size() > 1) {
            list.add(departmentList.get(0));

            list.add(departmentList.get(departmentList.size() - 1));
            department1 = departmentList.get(departmentList.size() - 1).getGroupName();
            department2 = "";
        } else {
            department1 = "";
            department2 = "";
            return departmentList;
        }
        return list;
    }
}
