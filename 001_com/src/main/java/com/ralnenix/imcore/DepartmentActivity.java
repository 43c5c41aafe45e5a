/*
 * Browses an organization's department tree and lets the user pick a staff member, either to view
 * or chat with them, to return them to the caller, or as the target of a forwarded chat message.
 * The starting department and an optional breadcrumb path come from the launching intent. Each
 * navigation step calls NetProfessionManager.getOrganization with an RSA-encrypted AES key. The
 * reply comes back through EventBus to onGetData, which decrypts it and fills the subdepartment
 * and staff lists. titleList is the breadcrumb shared by every navigation path: tapping a
 * subdepartment appends to it, tapping a crumb cuts it back, and the back key pops it. initView
 * must run before initData, because initData sends the key that initView creates.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddSinglePersonEvent;
import com.ralnenix.event.FindByCompanyEvent;
import com.ralnenix.event.SubordinateDpartmentEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.StaffAdapter;
import com.ralnenix.imcore.adapter.SubordinateDepartmentAdapter;
import com.ralnenix.imcore.adapter.TitleAdapter;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.CompanyBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Organization;
import com.ralnenix.model.Other;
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

public class DepartmentActivity extends BaseActivity {
    @BindView(R.id.im_back)
     ImageView imBack;
    @BindView(R.id.search)
     TextView search;
    @BindView(R.id.department_listView)
     RecyclerView departmentListView;
    @BindView(R.id.staff_listView)
     RecyclerView staffListView;
    @BindView(R.id.title_listview)
     RecyclerView titleListview;
    @BindView(R.id.title)
     TextView title;
    private Unbinder unbind;
    private static String TAG = DepartmentActivity.class.getSimpleName();
    private Gson mGson = new Gson();
    private Context mContext;
    private SubordinateDepartmentAdapter sDAdapter;
    private TitleAdapter titleAdapter;
    /**
     * Breadcrumb from the root to the department on screen. Its last element is the department
     * whose contents were last requested. Its size decides whether the back key moves up a level
     * or leaves the screen.
     */
    private List<GroupInfo> titleList = new ArrayList<>();
    private StaffAdapter staffAdapter;
    /**
     * Path handed over by the caller. When it is non-empty it becomes the whole initial
     * breadcrumb, and the single department is used only for the title and the first fetch.
     */
    private List<GroupInfo> departmentList;
    private GroupInfo department;
    /**
     * Message being forwarded, parsed from the "chatMessage" extra. It is static, so every
     * instance of this activity shares it; onDestroy resets it to null.
     */
    private static ChatMessage chatMessage;
    private List<ChatMessage> forwardMessageList = new ArrayList<>();
    private Dialog base_dialog;
    private LoginData loginData;
    /**
     * AES_KEY is the plain session key used to decrypt organization replies. AESKEY is the same
     * key encrypted with the RSA public key and sent with each request. If RSA encryption throws,
     * AESKEY stays null.
     */
    private String AESKEY, AES_KEY;
    /**
     * Raw JSON of the forwarded message. When it is non-empty, staff taps go into forward mode.
     * Like messageList and repeatContent, it is static and overwritten by each initData.
     */
    private static String message;
    private static String messageList;
    private static String repeatContent;
    @BindView(R.id.view_WaterMarkViews)
     WaterMarkViews viewWaterMarkViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        unbind = ButterKnife.bind(this);
        department = (GroupInfo) getIntent().getSerializableExtra("department");
        departmentList = (List<GroupInfo>) getIntent().getSerializableExtra("departmentList");
        // With no path supplied, the breadcrumb starts with only the starting department.
        if (departmentList != null && departmentList.size() > 0) {
            titleList.addAll(departmentList);
        } else {
            titleList.add(department);
        }
        // Registered before initData fires its requests, so the reply events reach onGetData and
        // onFindByCompanyEvent.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
        initData();
    }


    private void initView() {
        new AESUtils();
        // A fresh AES key is made for each activity instance; the server is expected to encrypt
        // its replies with it.
        AES_KEY = AESUtils.generateKey();
        try {
            new RSAUtil();
            AESKEY = RSAUtil.encryptByPublicKeys(AES_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        title.setText(department.getGroupName());

        LinearLayoutManager linearLayoutManager_1 = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager_2 = new LinearLayoutManager(this);
        // The third manager is horizontal because it lays out the breadcrumb row.
        LinearLayoutManager linearLayoutManager_3 = new LinearLayoutManager(this);
        linearLayoutManager_3.setOrientation(LinearLayoutManager.HORIZONTAL);
        departmentListView.setLayoutManager(linearLayoutManager_1);
        staffListView.setLayoutManager(linearLayoutManager_2);
        titleListview.setLayoutManager(linearLayoutManager_3);

        // One divider decoration instance is shared by both vertical lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        departmentListView.addItemDecoration(dividerItemDecoration);
        staffListView.addItemDecoration(dividerItemDecoration);
        sDAdapter = new SubordinateDepartmentAdapter(this);
        titleAdapter = new TitleAdapter(this);
        staffAdapter = new StaffAdapter(this);
        departmentListView.setAdapter(sDAdapter);
        staffListView.setAdapter(staffAdapter);
        titleListview.setAdapter(titleAdapter);
        titleAdapter.setData(titleList);
        // Scrolls so the last crumb, the current department, is visible; with four crumbs it
        // scrolls to index 3.
        if (titleList != null && titleList.size() > 0) {
            titleListview.scrollToPosition(titleList.size() - 1);
        }

        sDAdapter.setOnItemClickListener(new SubordinateDepartmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Requests the tapped subdepartment and pushes it onto the breadcrumb at once. The
                // lists themselves change only when onGetData receives the reply.
                NetProfessionManager.getOrganization(sDAdapter.getItem(position).getGroupId(),AESKEY);
                titleList.add(sDAdapter.getItem(position));
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        staffAdapter.setOnItemClickListener(new StaffAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UserListBean userListBean = staffAdapter.getItem(position);
                // Forward mode. A PERSONAL conversation is built for the tapped user and shown in
                // the confirm dialog. The logged-in user's id is compared first, so a user cannot
                // pick themselves.
                if (!TextUtils.isEmpty(message)) {
                    if (!userListBean.getUserId().equals(loginData.getContent().getUserId())) {
                        ConversationInfo cinfo = new ConversationInfo();
                        cinfo.setTargetId(userListBean.getUserId());
                        cinfo.setCategoryId(CategoryId.PERSONAL);
                        cinfo.setConversationTitle(userListBean.getRealName());
                        cinfo.setDraftMsg(userListBean.getRealName());
                        forward(cinfo);
                    } else {
                        MyToast.showShortToast(DepartmentActivity.this, "不能转发给自己");
                    }
                } else {
                    // Selection mode. The tapped user's id goes back as a one-element "userList"
                    // extra on the original intent, and the screen closes.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("addSinglePerson"))) {
                        ArrayList<String> arrayList = new ArrayList<>();
                        Intent    intent = getIntent();
                        arrayList.add(staffAdapter.getItem(position).getUserId());
                        intent.putStringArrayListExtra("userList",arrayList);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (TextUtils.isEmpty(getIntent().getStringExtra(Common.SECRET_CHAT))) {
                        Intent intent = new Intent(DepartmentActivity.this, UserDetailsActivity.class);
                        intent.putExtra("user", staffAdapter.getItem(position));
                        intent.putExtra("userId", staffAdapter.getItem(position).getUserId());
                        new ToolUtil().startActivityUtil(mContext, intent);
                    } else {
                        if (userListBean.getUserId().equals(loginData.getContent().getUserId())) {
                            MyToast.showShortToast(DepartmentActivity.this, "不能和自己密聊");
                        } else {
                            //密聊
                            Intent intent = new Intent(DepartmentActivity.this, IMSecretMessageActivity.class);
                            ConversationInfo cinfo = new ConversationInfo();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            cinfo.setTargetId(userListBean.getUserId());
                            cinfo.setCategoryId(CategoryId.PERSONAL);
                            cinfo.setConversationTitle(userListBean.getRealName());
                            cinfo.setDraftMsg(userListBean.getRealName());
                            intent.putExtra("conversation", cinfo);
                            new ToolUtil().startActivityUtil(mContext, intent);
                        }
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        titleAdapter.setOnItemClickListener(new TitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // subList(0, position + 1) keeps the crumbs up to and including the tapped one.
                // For example, tapping index 1 of [A, B, C, D] leaves [A, B] and refetches B. The
                // result is a view backed by the previous list.
                NetProfessionManager.getOrganization(titleAdapter.getItem(position).getGroupId(),AESKEY);
                titleList = titleList.subList(0, position + 1);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSinglePersonEvent(AddSinglePersonEvent event) {
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void initData() {
        // The progress indicator is closed only by onGetData, and only for a reply with code 200.
        showCreateProgress();
        Intent intent = getIntent();
        if (intent != null) {
            message = intent.getStringExtra("chatMessage");
            messageList = intent.getStringExtra("forwardMessageList");
            // repeatContent is the forwarded message's content, or null when there is no message.
            // The search button and the send methods pass it on.
            if (!TextUtils.isEmpty(message)) {
                chatMessage = mGson.fromJson(message, ChatMessage.class);
                repeatContent = chatMessage.getContent();
            } else {
                repeatContent = null;
            }

            if (!TextUtils.isEmpty(messageList)) {
                // An anonymous TypeToken subclass is used so Gson keeps the generic
                // List<ChatMessage> type when parsing the JSON array.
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
        // First fetch, for the starting department. It uses AESKEY from initView.
        if (department != null) {
            NetProfessionManager.getOrganization(department.getGroupId(),AESKEY);
        }
        // The logged-in user read from preferences. The staff tap handlers use it later to stop
        // the user choosing themselves.
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        if (loginData != null) {
            // Watermark text is the real name, the current time and the phone number. The
            // watermark view is shown only by onFindByCompanyEvent.
            viewWaterMarkViews.setUserName(loginData.getContent().getRealName(), new TimeUtil().getTime(), loginData.getContent().getPhoneNum());
            Log.d(TAG, new Gson().toJson(loginData.getContent()));
        }
        NetProfessionManager.findByCompany();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(SubordinateDpartmentEvent event) {
        try {
            String responseBody = event.getResponseBody();
            Other other = mGson.fromJson(responseBody, new TypeToken<Other>() {
            }.getType());
            new AESUtils();
            String content = AESUtils.decryptAes(AES_KEY, other.getContent());
            Organization organization = new Organization();
            organization.setContent(mGson.fromJson(content, new TypeToken<Organization.ContentBean>() {
            }.getType()));
            organization.setCode(other.code);
            organization.setMsg(other.msg);
            if (organization != null) {
                Log.e(TAG, mGson.toJson(organization));
                if (organization.code == 200) {
                    sDAdapter.setData(organization.getContent().getDeptPoList());
                    staffAdapter.setData(organization.getContent().getDeptPo().getUserList(), "");
                    closeCreateProgress();
                } else {
                    // For a non-200 code the server's msg is shown and the progress indicator
                    // stays up.
                    MyToast.showLoginToast(this, organization.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindByCompanyEvent(FindByCompanyEvent event) {
        try {
            String responseBody = event.getResponseBody();
            CompanyBean companyBean = mGson.fromJson(responseBody, new TypeToken<CompanyBean>() {
            }.getType());
            if (companyBean != null) {
                if (companyBean.code == 200 && companyBean.getContent().getContactStatus() == 1) {
                    viewWaterMarkViews.setVisibility(View.VISIBLE);
                }
            }
            Log.d("数据", responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views and unregisters from EventBus. It also clears the static forwarded
        // message, so no message is carried into a later instance of this screen.
        unbind.unbind();
        chatMessage = null;
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.im_back, R.id.search, R.id.department_listView})
    public void onViewClicked(View view) {
        // department_listView is bound to this handler but has no case, so a click on it does
        // nothing.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.search:
                // In normal mode the forwarding state and the addSinglePerson flag are passed to
                // the contact search, so forwarding or selection can go on from there. Secret chat
                // mode opens its own search with no extras.
                if (TextUtils.isEmpty(getIntent().getStringExtra(Common.SECRET_CHAT))) {
                    Intent intent = new Intent(this, SearchContactsActivity.class);
                    intent.putExtra("searchCategory", "phoneContactsSearch");
                    intent.putExtra("repeatContent", repeatContent);
                    intent.putExtra("chatMessage", message);
                    intent.putExtra("addSinglePerson", getIntent().getStringExtra("addSinglePerson"));
                    if (forwardMessageList != null && forwardMessageList.size() > 0) {
                        intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
                    }
                    new ToolUtil().startActivityUtil(mContext, intent);
                } else {
                    Intent intent = new Intent(this, SecretChatSearchContactsActivity.class);
                    new ToolUtil().startActivityUtil(this, intent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With more than one crumb, back pops the last one, refetches the new last one and
            // consumes the key. For example, [A, B, C] becomes [A, B] and B is fetched. With one
            // crumb the default handling closes the screen.
            if (titleList != null && titleList.size() > 1) {
                titleList.remove(titleList.size() - 1);
                NetProfessionManager.getOrganization(titleList.get(titleList.size() - 1).getGroupId(),AESKEY);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 转发弹框
     */
    private void forward(final ConversationInfo cinfo) {
        // Any earlier dialog is dismissed, so at most one forward dialog is open.
        if (base_dialog != null) {
            base_dialog.dismiss();
        }
        base_dialog = new Dialog(mContext, R.style.DialogStyle);
        base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        base_dialog.show();
        WindowManager.LayoutParams layoutParams = base_dialog.getWindow().getAttributes();
        // The dialog is stretched to the full display width.
        layoutParams.width = base_dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        base_dialog.getWindow().setAttributes(layoutParams);
        base_dialog.setContentView(R.layout.dialog_forward);
        TextView dialog_tv = (TextView) base_dialog.findViewById(R.id.dialog_tv);
        TextView userName = (TextView) base_dialog.findViewById(R.id.name);
        TextView chatName = (TextView) base_dialog.findViewById(R.id.chat_name);
        TextView forwardText = (TextView) base_dialog.findViewById(R.id.forward_text);
        ImageView avatar = (ImageView) base_dialog.findViewById(R.id.avatar);
        dialog_tv.setText("发送给");
        dialog_tv.setTextSize(16);
        final EditText et = (EditText) base_dialog.findViewById(R.id.dialog_et);
        et.setVisibility(View.VISIBLE);
        chatName.setText(cinfo.getConversationTitle());
        // For a personal chat the text placeholder shows the whole name when it is under three
        // characters, and otherwise its last two characters. A four-character name shows
        // characters 3 and 4.
        if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
            String title = cinfo.getConversationTitle();
            if (!TextUtils.isEmpty(title)) {
                if (title.length() < 3) {
                    userName.setText(title);
                } else {
                    userName.setText(title.substring(title.length() - 2, title.length()));
                }
            }
            userName.setVisibility(View.VISIBLE);
            // When getUserAvatar reports true, the avatar loads from
            // MainApplication.baseUserAvatar and the text placeholder is hidden. Otherwise it
            // loads from the REST path, and the listener switches between the text placeholder and
            // the image.
            if (new ToolUtil().getUserAvatar(cinfo.getTargetId())) {
                userName.setVisibility(View.GONE);
                Glide.with(this)
                        .load(MainApplication.baseUserAvatar + cinfo.getTargetId())
                        .apply(new ImageUtils().getUpdataptions())
                        .into(avatar);
            } else {
                Glide.with(this)
                         .load(RestTools.BASEURL + "/api"+ Common.userAvatar + cinfo.getTargetId() + ".jpg")
                        .apply(new ImageUtils().getUserRequestOptions())
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the name text and a circular background drawable take
                                // the avatar's place. Returning false lets Glide go on with its
                                // own failure handling.
                                userName.setVisibility(View.VISIBLE);
                                avatar.setImageDrawable(getResources().getDrawable(R.drawable.circular_item));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                userName.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(avatar);
            }
        } else if (cinfo.getCategoryId() == CategoryId.GROUP) {
            // Group, broadcast and any other category get a fixed icon and no name text.
            avatar.setBackgroundResource(R.drawable.persones);
            userName.setVisibility(View.GONE);
        } else if (cinfo.getCategoryId() == CategoryId.BROADCAST) {
            avatar.setBackgroundResource(R.drawable.broadcasts);
            userName.setVisibility(View.GONE);
        } else {
            avatar.setBackgroundResource(R.drawable.persons);
            userName.setVisibility(View.GONE);
        }
        // The preview text is set in order, and each later rule overrides the earlier ones. A text
        // message shows its ApprovalMessage title when that has a source, and its raw content
        // otherwise. A file shows "[File]" plus its name. A non-empty batch list then replaces
        // this with "one by one, N messages in total". Merged content finally replaces it with a
        // merged-record label.
        if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
            try {
                ApprovalMessage message = mGson.fromJson(chatMessage.getContent(), ApprovalMessage.class);
                if (message != null && !TextUtils.isEmpty(message.getSource())) {
                    forwardText.setText(message.getTitle());
                } else {
                    forwardText.setText(chatMessage.getContent());
                }
            } catch (Exception e) {
                forwardText.setText(chatMessage.getContent());
                e.printStackTrace();
            }
        } else if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_FILE) {
            FileMsg fileMsg = chatMessage.getFileMsg();
            forwardText.setText("[文件]" + ((fileMsg != null) ? fileMsg.fileName : ""));
        }
        if (forwardMessageList != null && forwardMessageList.size() > 0) {
            forwardText.setText("[逐条转发]" + "共" + forwardMessageList.size() + "条消息");
        }
        if (chatMessage != null && new ToolUtil().isMerge(chatMessage.getContent())) {
            if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
                // For a personal target the label joins the sender's real name with the message's
                // ext text. For a discussion target it is a fixed group-chat label. Other
                // categories keep the earlier preview.
                forwardText.setText("[合并转发]" + loginData.getContent().getRealName() + chatMessage.getExtMessage() + "的聊天记录");
            } else if (cinfo.getCategoryId() == CategoryId.DISCUSSION) {
                forwardText.setText("[合并转发]群聊的聊天记录");
            }
        }
        base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Toggles the soft keyboard when the dialog appears, so the optional note field
                // can be typed in.
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the keyboard and the dialog; the user stays on this screen and
                // can pick someone else.
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
                base_dialog.dismiss();
            }
        });
        base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trimmed, non-empty note is sent with the forward; an empty note sends the
                // forward alone. Both paths then close this screen and the dialog.
                String content = et.getText().toString().trim();
                if (!"".equals(content)) {
                    sendMessageContent(content, cinfo);
                    finish();
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
                    base_dialog.dismiss();
                } else {
                    sendMessage(cinfo);
                    finish();
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
                    base_dialog.dismiss();
                }
            }
        });
    }

    private void sendMessage(ConversationInfo cinfo) {
        // Hands the forward to IMMessageActivity with an empty sendMsg. It passes the raw message
        // JSON, repeatContent, the re-serialized batch list when non-empty, and the incoming
        // chatMessageList unchanged.
        Intent intent = new Intent(this, IMMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("repeatContent", repeatContent);
        intent.putExtra("sendMsg", "");
        intent.putExtra("conversation", cinfo);
        intent.putExtra("chatMessage", message);
        if (forwardMessageList != null && forwardMessageList.size() > 0) {
            intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
        }
        intent.putExtra("chatMessageList", getIntent().getStringArrayListExtra("chatMessageList"));
        new ToolUtil().startActivityUtil(this, intent);
    }

    private void sendMessageContent(String content, ConversationInfo cinfo) {
        // Same hand-off as sendMessage, except that sendMsg carries the note the user typed.
        Intent intent = new Intent(this, IMMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("repeatContent", repeatContent);
        intent.putExtra("sendMsg", content);
        intent.putExtra("conversation", cinfo);
        intent.putExtra("chatMessage", message);
        if (forwardMessageList != null && forwardMessageList.size() > 0) {
            intent.putExtra("forwardMessageList", mGson.toJson(forwardMessageList));
        }
        intent.putExtra("chatMessageList", getIntent().getStringArrayListExtra("chatMessageList"));
        new ToolUtil().startActivityUtil(this, intent);
    }
}
