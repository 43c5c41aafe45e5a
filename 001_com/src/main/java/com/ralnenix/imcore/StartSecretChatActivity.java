/*
 * Lets the user start a private chat either by choosing the unit stored under "company" or by
 * picking one of the recent one-to-one conversations. onCreate binds the views, registers with
 * EventBus, then initView wires the two RecyclerViews and their click handlers before initData
 * fills them. The unit comes from preferences or, when none is cached, from a network request
 * whose reply arrives later as a UserGroupEvent in onGetData. Recent contacts are taken from
 * ConversationFragment's list, with IMManager as a fallback, and only personal conversations are
 * kept. A GroupNumberEvent closes the screen, and onDestroy releases the view binding and the
 * EventBus registration.
 */
package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.GroupChatEvent;
import com.ralnenix.event.GroupNumberEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.ContactsInfoAdapter;
import com.ralnenix.imcore.adapter.DepartmentAdapter;
import com.ralnenix.imcore.adapter.RecentContactsAdapter;
import com.ralnenix.imcore.fragment.ConversationFragment;
import com.ralnenix.model.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.Common;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartSecretChatActivity extends BaseActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.contacts_listvew)
    RecyclerView contactsListvew;
    @BindView(R.id.ll_contrmem)
    LinearLayout llContrmem;

    private Unbinder unbinder;


    private static String TAG = "SecretChatActivity";
    private Gson mGson = new Gson();
    private Context mContext;
    private DepartmentAdapter adapter;
    /**
     * Holds the unit that initData shows; onGetData builds its own local list and does not touch
     * this one.
     */
    private List<GroupInfo> groupInfoList = new ArrayList<>();

    private LoginData loginData;
    private ContactsInfoAdapter selectListAdapter;
    private RecentContactsAdapter recentContactsAdapter;
    private ContactsInfoAdapter contactsInfoAdapter;
    /**
     * After initData this holds only conversations whose category is PERSONAL.
     */
    private List<ConversationInfo> conversationLists;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_secret_chat);
        // The Unbinder is kept so onDestroy can clear the bound views.
        unbinder = ButterKnife.bind(this);
        // Must be matched by the unregister in onDestroy; it enables onGetData, onAddGroupNumber
        // and onEventMainThread to receive posted events.
        EventBus.getDefault().register(this); //用于EventBus 订阅者加载

        title.setText("发起密聊");
        mContext =this;

        // initView must run first because it creates the adapters that initData calls setData on.
        initView();
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        // The same divider decoration instance is added to both lists.
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));


        //单位列表
        listView.addItemDecoration(decoration);
        listView.setLayoutManager(linearLayoutManager);
        adapter = new DepartmentAdapter(mContext);
        listView.setAdapter(adapter);

        //联系人

        contactsListvew.addItemDecoration(decoration);
        contactsListvew.setLayoutManager(linearLayoutManager2);
        recentContactsAdapter  = new RecentContactsAdapter(mContext);
        contactsListvew.setAdapter(recentContactsAdapter);

        // Tapping a unit opens DepartmentActivity with that unit and the SECRET_CHAT extra, so the
        // next screen knows the pick is for a private chat.
        adapter.setOnItemClickListener(new DepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, DepartmentActivity.class);
                intent.putExtra("department", adapter.getItem(position));
                intent.putExtra(Common.SECRET_CHAT, Common.SECRET_CHAT);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Tapping a contact opens IMSecretMessageActivity directly with the chosen conversation.
        recentContactsAdapter.setOnItemClickListener(new RecentContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ConversationInfo conversationInfo = recentContactsAdapter.getItem(position);
                Intent intent = new Intent(mContext, IMSecretMessageActivity.class);
                intent.putExtra("conversation",conversationInfo);
                new ToolUtil().startActivityUtil(mContext, intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    private void initData() {  //所属单位的获取
        // The login data is only used below to get the user id when no unit is cached.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean"); // 获取登录数据


        //获取所属单位数据
        if(groupData==null){
            groupData = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");//获取所属单位

        }
        if (groupData!=null){
            groupInfoList.add(groupData);
            adapter.setData(groupInfoList);
        }else{
            // The request is asynchronous; the unit list stays empty until onGetData handles the
            // UserGroupEvent reply.
            NetProfessionManager.getUserGroup(loginData.getContent().getUserId());//获取所属单位
        }
        //最近联系人的获取

        conversationLists = ConversationFragment.mInstance.conversationLists;
        conversationLists = new ToolUtil().deleteConversationInfo(conversationLists);//去除多余数据
        // Falls back to IMManager when the cleaned list is null or empty.
        if(conversationLists==null||conversationLists.size()<1){
            conversationLists = IMManager.getInstance(getApplicationContext()).getConversationList();
        }
        // Keeps only personal conversations; for example, two personal chats and one group chat
        // leave a list of two.
        List<ConversationInfo>   conversationInfoList= new ArrayList<>();
        if(conversationLists!=null&&conversationLists.size()>0){
            for(ConversationInfo conversationInfo:conversationLists){
                if(conversationInfo.getCategoryId()==CategoryId.PERSONAL){
                    conversationInfoList.add(conversationInfo);
                }
            }
        }
        conversationLists=conversationInfoList;



        // The adapter receives the filtered list, which may be empty.
        recentContactsAdapter.setData(conversationLists,"");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();  //解除绑定
        // Unregistering here stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this); //解绑
    }


    /**
     * Cached unit read from preferences in initData; onGetData does not set it.
     */
    private GroupInfo groupData;
    /**
     * Runs on the main thread. It parses the response body into a GroupBean; on code 200 with
     * content, the first unit is shown and saved under "company", so the next opening reads it
     * from preferences instead of the network. Any other code shows the server's msg in a toast,
     * and parse errors are caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //所属单位的获取HTTP数据回调
    public void onGetData(UserGroupEvent userInfoEvent) {
        try {
            String result2 = userInfoEvent.getResponseBody();
            GroupBean groupBean = mGson.fromJson(result2, new TypeToken<GroupBean>() {
            }.getType());
            if (groupBean != null) {
                Log.e(TAG, mGson.toJson(groupBean));
                if (groupBean.code == 200) {
                    if (groupBean.getContent() != null && groupBean.getContent().size() > 0) {
                        List<GroupInfo> groupInfoList = new ArrayList<>();
                        // Only the first unit is used; a reply with three units shows and saves
                        // only index 0.
                        groupInfoList.add(groupBean.getContent().get(0));  //默认取内容的第一个
                        adapter.setData(groupInfoList);
                        PreferencesManager.getSingleInstance().putModleData("company", groupBean.getContent().get(0), "company"); //保存所属单位
                    }

                } else {
                    MyToast.showLoginToast(StartSecretChatActivity.this, groupBean.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddGroupNumber(GroupNumberEvent arGroupNumberEvent) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Back finishes the screen; the search field opens SecretChatSearchContactsActivity.
     */
    @OnClick({R.id.im_back, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.im_back:
                finish();


                break;
            case R.id.search:
                Intent intent = new Intent(mContext, SecretChatSearchContactsActivity.class);
                new ToolUtil().startActivityUtil(StartSecretChatActivity.this, intent);

                break;
        }
    }


    @Subscribe
    public void onEventMainThread(GroupChatEvent groupChatEvent) {


    }
}
