/*
 * Searches people and discussion groups as the user types. Picking a result opens a chat or a
 * user's details page, returns the picked user to another screen, or forwards a chat message
 * passed in through the intent. initView creates a fresh AES key for the session, wraps it with
 * RSA and sends the wrapped copy with every search query. Results come back through EventBus as a
 * SearchEvent, and onGetData decrypts them with the raw key. The static message fields hold the
 * forwarding payload; forward() and the send helpers read it when a result is picked.
 */
package com.ralnenix.imcore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddSinglePersonEvent;
import com.ralnenix.event.FindByCompanyEvent;
import com.ralnenix.event.SearchEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.SearchGroupChatAdapter;
import com.ralnenix.imcore.adapter.StaffAdapter;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.CompanyBean;
import com.ralnenix.model.GroupChat;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.SearchBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.AESUtils;
import com.ralnenix.util.Common;
import com.ralnenix.util.RSAUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.ImageUtils;
import com.ralnenix.util.view.WaterMarkViews;
import com.elmedor.data.CategoryId;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.FileMsg;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows its results in two RecyclerViews, one for people and one for groups. Three tab rows switch
 * the search scope, and a "more" row expands each section; all of them are driven by searchType
 * and by the lists from the last response.
 */
public class SearchContactsActivity extends BaseActivity {
    private static String TAG = SearchContactsActivity.class.getSimpleName();
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_listvew)
    RecyclerView groupListvew;
    @BindView(R.id.rl_group)
    RelativeLayout rlGroup;
    @BindView(R.id.contacts_listvew)
    RecyclerView contactsListvew;
    @BindView(R.id.rl_cntacts)
    RelativeLayout rlCntacts;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.cntacts_line)
    View cntactsLine;
    @BindView(R.id.group_line)
    View groupLine;
    @BindView(R.id.text_contacts)
    TextView textContacts;
    @BindView(R.id.more_group)
    RelativeLayout moreGroup;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.more_contacts)
    RelativeLayout moreContacts;
    @BindView(R.id.ll_cintacts)
    RelativeLayout llCintacts;
    @BindView(R.id.ll_group)
    RelativeLayout llGroup;
    @BindView(R.id.search_all)
    TextView searchAll;
    @BindView(R.id.search_cntacts)
    TextView searchCntacts;
    @BindView(R.id.search_group)
    TextView searchGroup;
    @BindView(R.id.text_group)
    TextView textGroup;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    /**
     * Holds the user list from the most recent successful SearchEvent. Tab clicks redraw from it
     * right away, before the new query's response arrives.
     */
    private List<UserListBean> userList;
    /**
     * Holds the group list from the most recent SearchEvent, reused by tab clicks in the same way
     * as userList.
     */
    private List<GroupChat> groupList;
    /**
     * Stays null until the first non-empty search text. showline highlights "All" for "1", the
     * contacts tab for "2" and the group tab for "3", and the same value is sent to the server
     * with each query.
     */
    private String searchType;
    /**
     * A non-empty value switches the screen into picker mode. The group section and the "more"
     * rows stay hidden, and tapping a person posts an AddSinglePersonEvent instead of navigating.
     */
    private String addSinglePerson;
    private SearchGroupChatAdapter groupChatAdapter;
    private StaffAdapter staffAdapter;
    /**
     * Only one forward dialog exists at a time; forward() dismisses the previous one before
     * building a new one.
     */
    private Dialog base_dialog;
    private Context mContext;
    /**
     * AES_KEY is the raw session key, used to decrypt responses. AESKEY is its RSA-encrypted form,
     * sent with queries. If RSA encryption throws, AESKEY stays null for the life of this
     * instance.
     */
    private String AESKEY, AES_KEY;
    private LoginData loginData;
    /**
     * This field is static, so it outlives the activity instance. It is set only when a
     * chatMessage extra is present, which is why onDestroy clears it. A non-null value makes a
     * person tap forward the message.
     */
    private static ChatMessage chatMessage;
    private Gson mGson = new Gson();
    /**
     * These are static too. initView overwrites message and messageList from each new intent, and
     * sets repeatContent to the forwarded message's content or to null.
     */
    private static String message, messageList, repeatContent;
    /**
     * The empty initial list is replaced in initView by either the parsed forward list or null.
     * Every reader therefore checks for null and for size > 0.
     */
    private List<ChatMessage> forwardMessageList = new ArrayList<ChatMessage>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contacts);
        ButterKnife.bind(this);
        // Registering before initView ensures this instance can receive the FindByCompanyEvent
        // that answers the company query initView sends. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = SearchContactsActivity.this;
        initView();
    }


    private void initView() {
        setNoTitleBar();
        // A new key is generated per activity instance, so responses to queries sent by another
        // instance cannot be decrypted here.
        AESUtils aesUtils = new AESUtils();
        String key = aesUtils.generateKey();
        AES_KEY = key;
        try {
            RSAUtil rsaUtil = new RSAUtil();
            // The server receives only the RSA-wrapped key. The exception is caught so the screen
            // still opens, but later queries then carry a null key.
            AESKEY = rsaUtil.encryptByPublicKeys(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取聊天记录传递过来的消息内容
        Intent mIntent = getIntent();
        if (mIntent != null) {
            message = mIntent.getStringExtra("chatMessage");
            addSinglePerson = mIntent.getStringExtra("addSinglePerson");
            messageList = mIntent.getStringExtra("forwardMessageList");
            // The message extra is a JSON ChatMessage. Its content becomes repeatContent, which is
            // later handed to IMMessageActivity unchanged.
            if (!TextUtils.isEmpty(message)) {
                chatMessage = mGson.fromJson(message, ChatMessage.class);
                repeatContent = chatMessage.getContent();
            } else {
                repeatContent = null;
            }
            if (!TextUtils.isEmpty(messageList)) {
                // A TypeToken is needed because Gson cannot recover List<ChatMessage> from a raw
                // class at runtime.
                Type type = new TypeToken<List<ChatMessage>>() {
                }.getType();
                forwardMessageList = mGson.fromJson(messageList, type);
            } else {
                forwardMessageList = null;
            }
        } else {
            forwardMessageList = null;
            repeatContent = null;
        }
        // In picker mode the "All" tabs, the group list and both "more" rows are hidden from the
        // start. Only the people list remains usable.
        if (!TextUtils.isEmpty(addSinglePerson)) {
            llAll.setVisibility(View.GONE);
            moreContacts.setVisibility(View.GONE);
            groupListvew.setVisibility(View.GONE);
            moreGroup.setVisibility(View.GONE);
        }
        // The logged-in user is read from preferences. It is used for the self-forward check, the
        // watermark and the merged-forward preview text.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        contactsListvew.setLayoutManager(linearLayoutManager);
        groupListvew.setLayoutManager(linearLayoutManager1);
        // One divider drawable is shared by both lists so their rows look the same.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        contactsListvew.addItemDecoration(divider);
        groupListvew.addItemDecoration(divider);
        groupChatAdapter = new SearchGroupChatAdapter(this);
        staffAdapter = new StaffAdapter(this);
        contactsListvew.setAdapter(staffAdapter);
        groupListvew.setAdapter(groupChatAdapter);
        // A group tap forwards the message when the message extra was present. Otherwise it opens
        // the group's conversation and closes this screen. Either way the conversation is built
        // from the group's discuss code and name, with the DISCUSSION category.
        groupChatAdapter.setOnItemClickListener(new SearchGroupChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!TextUtils.isEmpty(message)) {
                    GroupChat group = groupChatAdapter.getItem(position);
                    ConversationInfo conversationInfo = new ConversationInfo();
                    conversationInfo.setTargetId(group.getDiscussCode());
                    conversationInfo.setConversationTitle(group.getDiscussName());
                    conversationInfo.setCategoryId(CategoryId.DISCUSSION);
                    forward(conversationInfo);
                } else {
                    GroupChat group = groupChatAdapter.getItem(position);
                    ConversationInfo conversationInfo = new ConversationInfo();
                    conversationInfo.setTargetId(group.getDiscussCode());
                    conversationInfo.setConversationTitle(group.getDiscussName());
                    conversationInfo.setCategoryId(CategoryId.DISCUSSION);
                    Intent intent = new Intent(mContext, IMMessageActivity.class);
                    intent.putExtra("conversation", conversationInfo);
                    new ToolUtil().startActivityUtil(SearchContactsActivity.this, intent);
                    SearchContactsActivity.this.finish();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        staffAdapter.setOnItemClickListener(new StaffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The mode is picked in a fixed order: forwarding (chatMessage non-null) wins over
                // picker mode, and picker mode wins over the default of showing user details.
                UserListBean bean = staffAdapter.getItem(position);
                if (chatMessage != null) { //转发
                    // The picked userId is compared with the logged-in user's id, so a message can
                    // never be forwarded to oneself; a toast is shown instead.
                    if (!bean.getUserId().equals(loginData.getContent().getUserId())) {
                        ConversationInfo conversationInfo = new ConversationInfo();
                        conversationInfo.setTargetId(bean.getUserId());
                        conversationInfo.setCategoryId(CategoryId.PERSONAL);
                        conversationInfo.setConversationTitle(bean.getRealName());
                        conversationInfo.setDraftMsg(bean.getRealName());
                        forward(conversationInfo);
                    } else {
                        MyToast.showShortToast(SearchContactsActivity.this, "不能转发给自己");
                    }
                } else if (!TextUtils.isEmpty(addSinglePerson)) {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before finishing so it does not stay up over the
                    // screen underneath.
                    imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
                    // The picked user is sent back by EventBus rather than through an activity
                    // result, so whichever screen subscribes to AddSinglePersonEvent receives the
                    // id.
                    AddSinglePersonEvent event = new AddSinglePersonEvent(staffAdapter.getItem(position).getUserId());
                    EventBus.getDefault().post(event);
                    SearchContactsActivity.this.finish();
                } else {
                    Intent intent = new Intent(SearchContactsActivity.this, UserDetailsActivity.class);
                    intent.putExtra("user", staffAdapter.getItem(position));
                    intent.putExtra("userId", staffAdapter.getItem(position).getUserId());
                    new ToolUtil().startActivityUtil(SearchContactsActivity.this, intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sends a new query. Responses are not matched to the text that
                // produced them, so whichever SearchEvent arrives last sets what is shown.
                String currentSearchSrt = search.getText().toString();
                if (!TextUtils.isEmpty(currentSearchSrt)) {
                    // The first non-empty text defaults the scope to "All". Clearing the text
                    // later does not reset searchType, so the next search keeps the tab the user
                    // last chose.
                    if (TextUtils.isEmpty(searchType)) {
                        searchType = "1";
                        showline(searchType);
                    }
                    NetProfessionManager.getUserList(searchType, currentSearchSrt, AESKEY);
                } else {
                    // With empty text both sections and their headers are hidden without querying.
                    // The cached lists are kept for later tab clicks.
                    contactsListvew.setVisibility(View.GONE);
                    groupListvew.setVisibility(View.GONE);
                    llCintacts.setVisibility(View.GONE);
                    llGroup.setVisibility(View.GONE);
                    moreContacts.setVisibility(View.GONE);
                    moreGroup.setVisibility(View.GONE);
                }

            }
        });
        if (loginData != null) {
            // The watermark is filled with the user's name, the current time and phone number. It
            // only becomes visible once onFindByCompanyEvent sees contactStatus 1.
            viewWaterMarkViews.setUserName(loginData.getContent().getRealName(), new TimeUtil().getTime(), loginData.getContent().getPhoneNum());
            Log.d(TAG, new Gson().toJson(loginData.getContent()));
        }
        // The company query runs once per screen. Its answer decides whether the watermark shows.
        NetProfessionManager.findByCompany();
    }

    /**
     * Each tab or "more" row sets searchType, queries again with the current text (even when
     * empty) and updates the tab highlight. It then redraws at once from the cached lists, and the
     * next SearchEvent redraws again from the server's answer.
     */
    @OnClick({R.id.back, R.id.more_contacts, R.id.more_group, R.id.rl_all, R.id.rl_cntacts, R.id.rl_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                SearchContactsActivity.this.finish();
                break;
            // "More contacts" behaves exactly like the contacts tab: only the people list stays,
            // with no headers or "more" rows.
            case R.id.more_contacts:
                searchType = "2";
                NetProfessionManager.getUserList(searchType, search.getText().toString(), AESKEY);
                showline(searchType);
                groupListvew.setVisibility(View.GONE);
                llCintacts.setVisibility(View.GONE);
                moreContacts.setVisibility(View.GONE);
                moreGroup.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                // If the cache is empty, the people list keeps its earlier visibility until the
                // response arrives.
                if (userList != null && userList.size() > 0) {
                    contactsListvew.setVisibility(View.VISIBLE);
                    staffAdapter.setData(userList, search.getText().toString());
                }

                break;
            // "More groups" behaves like the group tab: the people list and both headers are
            // hidden, and only the group list remains.
            case R.id.more_group:
                searchType = "3";
                NetProfessionManager.getUserList(searchType, search.getText().toString(), AESKEY);
                showline(searchType);
                llCintacts.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                moreContacts.setVisibility(View.GONE);
                moreGroup.setVisibility(View.GONE);
                contactsListvew.setVisibility(View.GONE);
                if (groupList != null && groupList.size() > 0) {
                    groupListvew.setVisibility(View.VISIBLE);
                    groupChatAdapter.setData(groupList, search.getText().toString());
                    // The "more" row appears only for more than two results and never in picker
                    // mode. For example, 3 cached groups show it and 2 hide it.
                    if (groupList!=null&&groupList.size()>2) {
                        if (TextUtils.isEmpty(addSinglePerson)) {
                            moreGroup.setVisibility(View.VISIBLE);
                        }
                    } else {
                        moreGroup.setVisibility(View.GONE);
                    }
                }
                break;
            // "All" makes both lists visible and shows each header only when its cache is
            // non-empty. moreGroup is not touched here, so it keeps its previous state.
            case R.id.rl_all:
                searchType = "1";
                NetProfessionManager.getUserList(searchType, search.getText().toString(), AESKEY);
                showline(searchType);
                contactsListvew.setVisibility(View.VISIBLE);
                groupListvew.setVisibility(View.VISIBLE);
                if (userList != null && userList.size() > 0) {
                    staffAdapter.setData(userList, search.getText().toString());
                    llCintacts.setVisibility(View.VISIBLE);
                    // The same more-than-two rule applies to people: 5 cached users show
                    // moreContacts outside picker mode, and 1 user hides it.
                    if (userList!=null&&userList.size()>2) {
                        if (TextUtils.isEmpty(addSinglePerson)) {
                            moreContacts.setVisibility(View.VISIBLE);
                        }
                    } else {
                        moreContacts.setVisibility(View.GONE);
                    }
                } else {
                    llCintacts.setVisibility(View.GONE);
                }
                if (groupList != null && groupList.size() > 0) {
                    groupChatAdapter.setData(groupList, search.getText().toString());
                    llGroup.setVisibility(View.VISIBLE);
                } else {
                    llGroup.setVisibility(View.GONE);
                }

                break;
            case R.id.rl_cntacts:
                searchType = "2";
                NetProfessionManager.getUserList(searchType, search.getText().toString(), AESKEY);
                showline(searchType);
                groupListvew.setVisibility(View.GONE);
                llCintacts.setVisibility(View.GONE);
                moreContacts.setVisibility(View.GONE);
                moreGroup.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                if (userList != null && userList.size() > 0) {
                    contactsListvew.setVisibility(View.VISIBLE);
                    staffAdapter.setData(userList, search.getText().toString());
                }
                break;
            case R.id.rl_group:
                searchType = "3";
                NetProfessionManager.getUserList(searchType, search.getText().toString(), AESKEY);
                showline(searchType);
                llCintacts.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
                moreContacts.setVisibility(View.GONE);
                moreGroup.setVisibility(View.GONE);
                contactsListvew.setVisibility(View.GONE);
                if (groupList != null && groupList.size() > 0) {
                    groupListvew.setVisibility(View.VISIBLE);
                    groupChatAdapter.setData(groupList, search.getText().toString());
                    if (groupList!=null&&groupList.size()>2) {
                        if (TextUtils.isEmpty(addSinglePerson)) {
                            moreGroup.setVisibility(View.VISIBLE);
                        }
                    } else {
                        moreGroup.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * The response JSON is parsed as Other, and its encrypted content is decrypted with the raw
     * AES_KEY and parsed as SearchBean.ContentBean. Any failure along the way is caught and
     * printed, leaving the lists as they were. Decrypting, empty content or a missing searchType
     * all end up in that catch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(SearchEvent event) {
        try {
            String responseBody = event.getResponseBody();
            Other other = mGson.fromJson(responseBody, new TypeToken<Other>() {}.getType());
            AESUtils aes = new AESUtils();
            String content = aes.decryptAes(AES_KEY, other.getContent());
            Log.d("数据",content);
            SearchBean bean = new SearchBean();
            bean.setContent(mGson.fromJson(content,new TypeToken<SearchBean.ContentBean>(){}.getType()));
            // The code and message are copied from the outer envelope, because only the content
            // field is encrypted.
            bean.setCode(other.code);
            bean.setMsg(other.msg);
            if (bean != null) {
                Log.e(TAG, mGson.toJson(bean));
                // The caches are replaced before the status check, so even an error response
                // overwrites the lists that tab clicks reuse.
                userList = bean.getContent().getUserList();
                groupList = bean.getContent().getDiscussGroupList();
                if (bean.code == 200) {
                    if (userList != null && userList.size() > 0) {
                        llCintacts.setVisibility(View.VISIBLE);
                        contactsListvew.setVisibility(View.VISIBLE);
                        if (userList.size() > 2) {
                            if (TextUtils.isEmpty(addSinglePerson)) {
                                moreContacts.setVisibility(View.VISIBLE);
                            }
                        } else {
                            moreContacts.setVisibility(View.GONE);
                        }
                    } else {
                        llCintacts.setVisibility(View.GONE);
                        contactsListvew.setVisibility(View.GONE);
                        moreContacts.setVisibility(View.GONE);
                    }
                    // The adapter is refreshed even with an empty or null list, so rows from an
                    // earlier search do not linger. The search text is passed along with the data.
                    staffAdapter.setData(bean.getContent().getUserList(), search.getText().toString());
                    if (groupList != null && groupList.size() > 0) {
                        llGroup.setVisibility(View.VISIBLE);
                        groupListvew.setVisibility(View.VISIBLE);
                        if (groupList.size() > 2) {
                            if (TextUtils.isEmpty(addSinglePerson)) {
                                moreGroup.setVisibility(View.VISIBLE);
                            }
                        } else {
                            moreGroup.setVisibility(View.GONE);
                        }
                    } else {
                        llGroup.setVisibility(View.GONE);
                        groupListvew.setVisibility(View.GONE);
                        moreGroup.setVisibility(View.GONE);
                    }
                    // Groups follow the same pattern as people: section visibility first, then the
                    // adapter refresh with the current text.
                    groupChatAdapter.setData(bean.getContent().getDiscussGroupList(), search.getText().toString());
                    // For the contacts and group tabs, the section headers and "more" rows are
                    // hidden while the list views stay as set above. Both branches hide the same
                    // four views.
                    if (!searchType.equals("1")) {
                        if (searchType.equals("2")) {
                            llGroup.setVisibility(View.GONE);
                            llCintacts.setVisibility(View.GONE);
                            moreContacts.setVisibility(View.GONE);
                            moreGroup.setVisibility(View.GONE);
                        } else if (searchType.equals("3")) {
                            llGroup.setVisibility(View.GONE);
                            llCintacts.setVisibility(View.GONE);
                            moreContacts.setVisibility(View.GONE);
                            moreGroup.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Any code other than 200 hides every result view and shows the server's
                    // message in a toast.
                    llCintacts.setVisibility(View.GONE);
                    contactsListvew.setVisibility(View.GONE);
                    llGroup.setVisibility(View.GONE);
                    groupListvew.setVisibility(View.GONE);
                    moreContacts.setVisibility(View.GONE);
                    moreGroup.setVisibility(View.GONE);
                    MyToast.showLoginToast(this, bean.msg);
                }

            }
            // Picker mode is enforced again after every response, because the branches above can
            // make the group views visible.
            if (!TextUtils.isEmpty(addSinglePerson)) {
                llAll.setVisibility(View.GONE);
                moreContacts.setVisibility(View.GONE);
                groupListvew.setVisibility(View.GONE);
                moreGroup.setVisibility(View.GONE);
                llGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights one of the three tabs: dark text and a visible underline for the selected tab,
     * grey text and no underline for the others. Values other than "1", "2" and "3" leave the tabs
     * unchanged.
     */
    private void showline(String searchType) {
        if (searchType.equals("1")) {
            searchAll.setTextColor(getResources().getColor(R.color.color_333333));
            searchCntacts.setTextColor(getResources().getColor(R.color.color_999999));
            searchGroup.setTextColor(getResources().getColor(R.color.color_999999));
            allLine.setVisibility(View.VISIBLE);
            groupLine.setVisibility(View.GONE);
            cntactsLine.setVisibility(View.GONE);
        } else if (searchType.equals("2")) {
            searchAll.setTextColor(getResources().getColor(R.color.color_999999));
            searchCntacts.setTextColor(getResources().getColor(R.color.color_333333));
            searchGroup.setTextColor(getResources().getColor(R.color.color_999999));
            allLine.setVisibility(View.GONE);
            groupLine.setVisibility(View.GONE);
            cntactsLine.setVisibility(View.VISIBLE);
        } else if (searchType.equals("3")) {
            searchAll.setTextColor(getResources().getColor(R.color.color_999999));
            searchCntacts.setTextColor(getResources().getColor(R.color.color_999999));
            searchGroup.setTextColor(getResources().getColor(R.color.color_333333));
            allLine.setVisibility(View.GONE);
            groupLine.setVisibility(View.VISIBLE);
            cntactsLine.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static message must not carry over to a later instance opened without a chatMessage
        // extra. Otherwise a person tap there would enter forward mode.
        chatMessage = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the "send to" confirmation dialog for a target conversation. It shows the target's
     * avatar and title, a one-line preview of what will be forwarded, and a text box for an extra
     * message. Callers reach it only when chatMessage was parsed from the message extra, so
     * chatMessage is non-null here.
     */
    private void forward(final ConversationInfo cinfo) {
        if (base_dialog != null)
            base_dialog.dismiss();
        base_dialog = new Dialog(mContext, R.style.DialogStyle);
        base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        base_dialog.show();
        final WindowManager.LayoutParams p = base_dialog.getWindow().getAttributes();
        Display d = base_dialog.getWindow().getWindowManager().getDefaultDisplay();
        // The dialog is widened to the full display width once it is showing.
        p.width = d.getWidth();
        base_dialog.getWindow().setAttributes(p);
        base_dialog.setContentView(R.layout.dialog_forward);
        TextView tv = (TextView) base_dialog.findViewById(R.id.dialog_tv);
        final TextView nameText = (TextView) base_dialog.findViewById(R.id.name);
        TextView chatNameText = (TextView) base_dialog.findViewById(R.id.chat_name);
        TextView forwardText = (TextView) base_dialog.findViewById(R.id.forward_text);
        final ImageView imageView = (ImageView) base_dialog.findViewById(R.id.avatar);
        tv.setText("发送给");
        tv.setTextSize(16);
        final EditText et = (EditText) base_dialog.findViewById(R.id.dialog_et);
        et.setVisibility(View.VISIBLE);
        chatNameText.setText(cinfo.getConversationTitle());
        if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
            String avatar = cinfo.getConversationTitle();
            if (!TextUtils.isEmpty(avatar)) {
                // Without a photo, personal targets show initials from their title. Titles of one
                // or two characters are shown whole, and longer ones show their last two
                // characters; for example "ABCDE" shows "DE".
                if (avatar.length() < 3) {
                    nameText.setText(avatar);
                } else {
                    nameText.setText(avatar.substring(avatar.length() - 2, avatar.length()));
                }
            }
            nameText.setVisibility(View.VISIBLE);
            // When ToolUtil reports a local avatar for this user, the initials are hidden and
            // Glide loads from the local avatar base.
            boolean bl = new ToolUtil().getUserAvatar(cinfo.getTargetId());
            if (bl) {//判断本地是否有头像
                nameText.setVisibility(View.GONE);
                Glide.with(this)
                        .load(MainApplication.baseUserAvatar + cinfo.getTargetId())
                        .apply(new ImageUtils().getUpdataptions())
                        .into(imageView);
            } else {
                // Otherwise the avatar is fetched from the server by user id. On failure the
                // initials and a circular placeholder are shown; on success the initials are
                // hidden.
                Glide.with(this)
                        .load(RestTools.BASEURL + "/api" + Common.userAvatar + cinfo.getTargetId() + ".jpg")
                        .apply(new ImageUtils().getUserRequestOptions())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                nameText.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(getResources().getDrawable(R.drawable.circular_item));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                nameText.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageView);
            }
        } else if (cinfo.getCategoryId() == CategoryId.GROUP) {
            imageView.setBackgroundResource(R.drawable.persones);
            nameText.setVisibility(View.GONE);
        } else if (cinfo.getCategoryId() == CategoryId.BROADCAST) {
            imageView.setBackgroundResource(R.drawable.broadcasts);
            nameText.setVisibility(View.GONE);
        } else {
            imageView.setBackgroundResource(R.drawable.persons);
            nameText.setVisibility(View.GONE);
        }
        // A text message may hold an approval card as JSON. When it parses and has a source, its
        // title is previewed; otherwise the raw content is shown. A parse exception also falls
        // back to the raw content.
        if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
            try {
                ApprovalMessage approvalMessage = mGson.fromJson(chatMessage.getContent(), ApprovalMessage.class);
                if (approvalMessage == null || TextUtils.isEmpty(approvalMessage.getSource())) {
                    forwardText.setText(chatMessage.getContent());
                } else {
                    forwardText.setText(approvalMessage.getTitle());
                }
            } catch (Exception e) {
                forwardText.setText(chatMessage.getContent());
                e.printStackTrace();
            }
        } else if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_FILE) {
            FileMsg fm = chatMessage.getFileMsg();
            // A file message previews as "[文件]" plus the file name, or the bare tag if the message
            // has no file data.
            forwardText.setText("[文件]" + (fm != null ? fm.fileName : ""));
        }
        // The preview text is overwritten in order, and the last match wins. A non-empty forward
        // list replaces the single-message preview with a count, so three messages read
        // "[逐条转发]共3条消息".
        if (forwardMessageList != null && forwardMessageList.size() > 0) {
            forwardText.setText("[逐条转发]共" + forwardMessageList.size() + "条消息");
        }
        if (chatMessage != null) {
            // A merged-forward payload overrides everything above. For a personal target the
            // preview names the logged-in user plus the message's ext text; for a discussion
            // target it uses a generic group label.
            boolean merge = new ToolUtil().isMerge(chatMessage.getContent());
            if (merge) {
                if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
                    forwardText.setText("[合并转发]" + loginData.getContent().getRealName() + chatMessage.getExtMessage() + "的聊天记录");

                } else if (cinfo.getCategoryId() == CategoryId.DISCUSSION) {
                    forwardText.setText("[合并转发]群聊的聊天记录");
                }
            }
        }
        base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                base_dialog.dismiss();
            }
        });
        // Trimmed non-empty extra text is sent through sendMessageContent; otherwise sendMessage
        // sends an empty sendMsg. Both paths finish this screen, hide the keyboard and dismiss the
        // dialog.
        base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sendMsg = et.getText().toString().trim();
                if (!"".equals(sendMsg)) {
                    sendMessageContent(sendMsg, cinfo);
                    SearchContactsActivity.this.finish();
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                    base_dialog.dismiss();
                } else {
                    sendMessage(cinfo);
                    SearchContactsActivity.this.finish();
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                    base_dialog.dismiss();
                }
            }
        });
    }

    /**
     * Hands the forward over to IMMessageActivity as intent extras: the repeat content, the target
     * conversation and the original message JSON. The forward list is re-serialized only when
     * non-empty, and the caller's chatMessageList extra is passed through unchanged.
     */
    private void sendMessage(ConversationInfo conversationInfo) {
        Intent intent = new Intent(this, IMMessageActivity.class);
        // The NEW_TASK flag is added on top of whatever ToolUtil.startActivityUtil does to launch
        // the chat screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("repeatContent", repeatContent);
        intent.putExtra("sendMsg", "");
        intent.putExtra("conversation", conversationInfo);
        intent.putExtra("chatMessage", message);
        if (forwardMessageList != null && forwardMessageList.size() > 0) {
            intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
        }
        intent.putExtra("chatMessageList", getIntent().getStringArrayListExtra("chatMessageList"));
        new ToolUtil().startActivityUtil(this, intent);
    }

    /**
     * Identical to sendMessage except that the user's extra text goes in sendMsg.
     * IMMessageActivity can then send it alongside the forwarded content.
     */
    private void sendMessageContent(String currentInfo, ConversationInfo conversationInfo) {
        Intent intent = new Intent(this, IMMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("repeatContent", repeatContent);
        intent.putExtra("sendMsg", currentInfo);
        intent.putExtra("conversation", conversationInfo);
        intent.putExtra("chatMessage", message);
        if (forwardMessageList != null && forwardMessageList.size() > 0) {
            intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
        }
        intent.putExtra("chatMessageList", getIntent().getStringArrayListExtra("chatMessageList"));
        new ToolUtil().startActivityUtil(this, intent);
    }


    /**
     * 查询公司
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindByCompanyEvent(FindByCompanyEvent event) {
        // The watermark is shown only when the response parses, its code is 200 and contactStatus
        // equals 1. In every other case it keeps the visibility set by the layout. Parse errors
        // are caught and printed.
        try {
            String responseBody = event.getResponseBody();
            Type type = new TypeToken<CompanyBean>() {
            }.getType();
            CompanyBean companyBean = mGson.fromJson(responseBody, type);
            if (companyBean != null) {
                if (companyBean.code == 200) {
                    int flag = companyBean.getContent().getContactStatus();
                    if (flag == 1) {//通信录开启
                        viewWaterMarkViews.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The raw response is logged after the visibility decision, whether or not the
            // watermark was shown.
            Log.d("数据",responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
