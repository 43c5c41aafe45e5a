/*
 * Lets the user pick who should receive a chat message that arrives as JSON in the launching
 * intent. Typed text is matched against one of two sources, chosen by the "searchCategory" extra:
 * enterprise contacts in the local database, or the titles of existing conversations. Matches
 * become rows of the contacts adapter. Tapping a row opens a dialog that previews the recipient
 * and the message and takes an optional note; confirming starts IMMessageActivity with the
 * conversation, the message JSON and the note, then finishes. initData must fill the category,
 * parsed message and conversation snapshot before any search or tap, since both paths read them;
 * the static chatMessage and message hold the message being forwarded.
 */
package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.ralnenix.db.EnterpriseContactsDBManager;
import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.imcore.adapter.ContactsInfoAdapter;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.mydefineview.SearchView;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.StatusBarUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ImageUtils;
import com.elmedor.IMManager;
import com.elmedor.data.CategoryId;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.FileMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 * */

public class SearchActivity extends Activity implements SearchView.SearchViewListener {

    private ListView lvResults;
    private SearchView searchView;
    private EnterpriseContactsDBManager dbManager;
    private ContactsInfoAdapter selectListAdapter;
    /**
     * Category value that selects the database search of enterprise contacts; it is compared with
     * searchCategory both when searching and when a row is tapped.
     */
    private String enterContactsSearch = "enterContactsSearch";
    /**
     * Category value that selects matching against the conversation titles copied in initData.
     */
    private String phoneContactsSearch= "phoneContactsSearch";
    /**
     * Read from the "searchCategory" intent extra. If it equals neither constant, typing shows no
     * rows and taps do nothing.
     */
    private String searchCategory;
    /**
     * Snapshot of the conversation list, filled once in initData, so conversations that change
     * while this screen is open are not seen.
     */
    private List<ConversationInfo> conversationLists = new ArrayList<>();
    /**
     * Result buffer for conversation-title search; it is cleared at the start of each
     * findConversation call and then handed to the adapter.
     */
    private List<EnterpriseContactsInfo> queryLists = new ArrayList<>();
    /**
     * Only one forward dialog exists at a time; a tap dismisses any previous dialog before
     * building a new one.
     */
    private Dialog base_dialog;
    /**
     * Starts as the "repeatContent" extra, but initData overwrites it with the parsed message's
     * content; that value is what gets passed on as "repeatContent".
     */
    private String repeatMsg;
    /**
     * Static, so the parsed message is shared by all instances and outlives this one; it is
     * assigned only when the "chatMessage" extra is non-empty.
     */
    private static ChatMessage chatMessage;
    /**
     * Raw JSON of the message as received, passed on unchanged as the "chatMessage" extra.
     */
    private static String message;
    private Gson mGson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initView only attaches listeners. The fields those listeners read (dbManager,
        // searchCategory, chatMessage) are filled by initData right after, before any input can
        // arrive.
        initView();
        initData();
    }

    private void initView() {
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // FLAG_SECURE keeps the window, which shows message content, out of screenshots and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        searchView.setBtnBackVisibility(View.VISIBLE);
        lvResults = (ListView) findViewById(R.id.main_lv_search_results);
        // The adapter starts with no data; rows arrive later through notifyData from the search
        // callbacks.
        selectListAdapter = new ContactsInfoAdapter(null, this);
        lvResults.setAdapter(selectListAdapter);
        lvResults.setDivider(null);
        // Taps are handled per category. Both branches build the same forward dialog; they differ
        // in how the target conversation is obtained and in the extras and flags of the started
        // activity.
        selectListAdapter.setItemListener(new ContactsInfoAdapter.OnItemListener() {
            @Override
            public void onItem(EnterpriseContactsInfo enterpriseContactsInfo) {
                if (enterContactsSearch.equals(searchCategory)) {
                    // Rows carry only ename, so the full contact is looked up by that name; its
                    // eid becomes the target of the conversation built below.
                    final EnterpriseContactsInfo contactsInfo =  dbManager.getContactNumberInfo(enterpriseContactsInfo.ename);
                    if (base_dialog != null) {
                        base_dialog.dismiss();
                    }
                    base_dialog = new Dialog(SearchActivity.this, R.style.DialogStyle);
                    base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    base_dialog.setContentView(R.layout.dialog_forward);
                    TextView headName = base_dialog.findViewById(R.id.dialog_tv);
                    // Builds a new personal conversation from the contact instead of looking one
                    // up among existing conversations.
                    final ConversationInfo cinfo = new ConversationInfo();
                    cinfo.setTargetId(contactsInfo.eid);
                    cinfo.setCategoryId(CategoryId.PERSONAL.ordinal());
                    cinfo.setConversationTitle(contactsInfo.ename);
                    final TextView userName = base_dialog.findViewById(R.id.name);
                    TextView chatName = base_dialog.findViewById(R.id.chat_name);
                    TextView forwardText = base_dialog.findViewById(R.id.forward_text);
                    final ImageView avatar = base_dialog.findViewById(R.id.avatar);
                    headName.setText("发送给");
                    headName.setTextSize(16);
                    final EditText editText = base_dialog.findViewById(R.id.dialog_et);
                    editText.setVisibility(View.VISIBLE);
                    chatName.setText(cinfo.getConversationTitle());

                    if (cinfo.getCategoryId() == CategoryId.PERSONAL) {
                        String title = cinfo.getConversationTitle();
                        if (!TextUtils.isEmpty(title)) {
                            // Initials for the avatar placeholder: a title under three characters
                            // is shown whole, a longer one by its last two characters, e.g. "ABCD"
                            // shows "CD".
                            if (title.length() < 3) {
                                userName.setText(title);
                            } else {
                                userName.setText(title.substring(title.length() - 2, title.length()));
                            }
                        }
                        userName.setVisibility(View.VISIBLE);

                        // When getUserAvatar returns true, the image loads from
                        // MainApplication.baseUserAvatar plus the target id and the initials are
                        // hidden at once. Otherwise it loads from the REST avatar URL.
                        boolean isFile = new ToolUtil().getUserAvatar(cinfo.getTargetId());

                        if (isFile) {
                            userName.setVisibility(View.GONE);
                            Glide.with(SearchActivity.this)
                                    .load(MainApplication.baseUserAvatar + cinfo.getTargetId())
                                    .apply(new ImageUtils().getUpdataptions())
                                    .into(avatar);

                        } else {
                            // The URL is, for target id "42", BASEURL + "/api" + Common.userAvatar
                            // + "42.jpg". On failure the initials show over a circular background;
                            // on success they are hidden. Returning false lets Glide still
                            // complete its own handling of the target.
                            Glide.with(SearchActivity.this)
                                    .load(RestTools.BASEURL + "/api" + Common.userAvatar + cinfo.getTargetId() + ".jpg")
                                    .apply(new ImageUtils().getUserRequestOptions())
                                    .addListener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
                        // Group, broadcast and any other category get a fixed drawable background
                        // and no initials.
                        avatar.setBackgroundResource(R.drawable.persones);
                        userName.setVisibility(View.GONE);
                    } else if (cinfo.getCategoryId() == CategoryId.BROADCAST) {
                        avatar.setBackgroundResource(R.drawable.broadcasts);
                        userName.setVisibility(View.GONE);
                    } else {
                        avatar.setBackgroundResource(R.drawable.persons);
                        userName.setVisibility(View.GONE);
                    }
                    // Preview text. A text message is first parsed as an ApprovalMessage; if that
                    // gives a non-empty source its title is shown, otherwise, including on a parse
                    // exception, the raw content is shown. A file message shows "[文件]" plus the
                    // file name, or an empty name when FileMsg is null. Other types leave the
                    // preview untouched.
                    if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
                        try{
                            ApprovalMessage agreeToApplication = mGson.fromJson(chatMessage.getContent(), ApprovalMessage.class);
                            if (agreeToApplication != null && !TextUtils.isEmpty(agreeToApplication.getSource())){
                                forwardText.setText(agreeToApplication.getTitle());
                            } else{
                                forwardText.setText(chatMessage.getContent());
                            }
                        } catch (Exception e){
                            forwardText.setText(chatMessage.getContent());
                            e.printStackTrace();
                        }

                    } else if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_FILE) {
                        FileMsg fileMsg = chatMessage.getFileMsg();
                        String fileName = fileMsg != null ? fileMsg.fileName : "";
                        forwardText.setText("[文件]" + fileName);
                    }

                    // toggleSoftInput switches the keyboard state when the dialog appears, so the
                    // note field gets the keyboard without an explicit focus request.
                    base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {//设置软键盘的显示
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });
                    base_dialog.show();

                    // The keyboard is hidden through the note field's window token before
                    // dismissing, because it belongs to the dialog's window.
                    base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager imm = (InputMethodManager)
                                    getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                            base_dialog.dismiss();
                        }
                    });

                    base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The note is trimmed, so a whitespace-only note is sent as "".
                            String sendMsg = editText.getText().toString().trim();
                            Intent intent = new Intent(SearchActivity.this, IMMessageActivity.class);
                            intent.putExtra("conversation", cinfo);
                            // This is the message content set in initData, not the original
                            // "repeatContent" extra.
                            intent.putExtra("repeatContent", repeatMsg);
                            // Any string list that the launching intent carried under
                            // "chatMessageList" is passed through unchanged.
                            intent.putExtra("chatMessageList", getIntent().getStringArrayListExtra("chatMessageList"));
                            if (TextUtils.isEmpty(sendMsg)) {
                                intent.putExtra("sendMsg", "");
                            } else {
                                intent.putExtra("sendMsg", sendMsg);
                            }
                            intent.putExtra("chatMessage", message);

                            // After the chat screen starts, the keyboard is hidden, the dialog
                            // dismissed and this screen finished, so Back does not return to the
                            // search.
                            new ToolUtil().startActivityUtil(SearchActivity.this,intent);
                            InputMethodManager imm = (InputMethodManager)
                                    getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                            base_dialog.dismiss();
                            SearchActivity.this.finish();
                        }
                    });
                } else if (phoneContactsSearch.equals(searchCategory)){
                    // The row name is matched back to an existing conversation by exact title, so
                    // the dialog reuses that conversation's id and category. With duplicate titles
                    // the first in list order wins.
                    ConversationInfo conversationInfo = sendConversation(enterpriseContactsInfo.ename);
                    if (base_dialog != null) {
                        base_dialog.dismiss();
                    }
                    base_dialog = new Dialog(SearchActivity.this, R.style.DialogStyle);
                    base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    base_dialog.setContentView(R.layout.dialog_forward);
                    TextView headName = base_dialog.findViewById(R.id.dialog_tv);
                    TextView userName = base_dialog.findViewById(R.id.name);
                    TextView chatName = base_dialog.findViewById(R.id.chat_name);
                    TextView forwardText = base_dialog.findViewById(R.id.forward_text);
                    final ImageView avatar = base_dialog.findViewById(R.id.avatar);
                    headName.setText("发送给");
                    headName.setTextSize(16);
                    final EditText dialog_et = base_dialog.findViewById(R.id.dialog_et);
                    dialog_et.setVisibility(View.VISIBLE);
                    chatName.setText(conversationInfo.getConversationTitle());

                    // Unlike the enterprise branch, the personal avatar here always comes from the
                    // REST URL, with no getUserAvatar check.
                    if (conversationInfo.getCategoryId() == CategoryId.PERSONAL) {
                        String title = conversationInfo.getConversationTitle();
                        if (!TextUtils.isEmpty(title)) {
                            if (title.length() < 3) {
                                userName.setText(title);
                            } else {
                                userName.setText(title.substring(title.length() - 2, title.length()));
                            }
                        }
                        userName.setVisibility(View.VISIBLE);

                        Glide.with(SearchActivity.this)
                                .load(RestTools.BASEURL + "/api" + Common.userAvatar + conversationInfo.getTargetId() + ".jpg")
                                .apply(new ImageUtils().getUserRequestOptions())
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
                    } else if (conversationInfo.getCategoryId() == CategoryId.GROUP) {
                        avatar.setBackgroundResource(R.drawable.persones);
                        userName.setVisibility(View.GONE);
                    } else if (conversationInfo.getCategoryId() == CategoryId.BROADCAST) {
                        avatar.setBackgroundResource(R.drawable.broadcasts);
                        userName.setVisibility(View.GONE);
                    } else {
                        avatar.setBackgroundResource(R.drawable.persons);
                        userName.setVisibility(View.GONE);
                    }
                    if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_TEXT) {
                        try {
                            ApprovalMessage agreeToApplication = mGson.fromJson(chatMessage.getContent(), ApprovalMessage.class);
                            if (agreeToApplication != null && !TextUtils.isEmpty(agreeToApplication.getSource())) {
                                forwardText.setText(agreeToApplication.getTitle());
                            } else {
                                forwardText.setText(chatMessage.getContent());
                            }
                        } catch (Exception e) {
                            forwardText.setText(chatMessage.getContent());
                            e.printStackTrace();
                        }

                    } else if (chatMessage.getMsgType() == MSGTYPE.MSG_DATA_FILE) {
                        FileMsg fileMsg = chatMessage.getFileMsg();
                        String filename = fileMsg != null ? fileMsg.fileName : "";
                        forwardText.setText("[文件]" + filename);
                    }

                    base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {//设置软键盘的显示
                        @Override
                        public void onShow(DialogInterface dialogInterface) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });
                    base_dialog.show();

                    base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager imm = (InputMethodManager)
                                    getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow((dialog_et.getWindowToken()), 0); //强制隐藏键盘
                            base_dialog.dismiss();
                        }
                    });

                    base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String sendMsg = dialog_et.getText().toString().trim();
                            Intent intent = new Intent(SearchActivity.this, IMMessageActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK is added only on this path; the enterprise
                            // path starts the chat screen without it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("repeatContent", repeatMsg);
                            if (TextUtils.isEmpty(sendMsg)) {
                                intent.putExtra("sendMsg", "");
                            } else {
                                intent.putExtra("sendMsg", sendMsg);
                            }
                            intent.putExtra("conversation", conversationInfo);
                            intent.putExtra("chatMessage", message);
                            intent.putExtra("chatMessageList", getIntent().getStringArrayListExtra("chatMessageList"));
                            new ToolUtil().startActivityUtil(SearchActivity.this, intent);

                            // finish() comes before hiding the keyboard and dismissing here; both
                            // still run, because the callback continues after finish() returns.
                            SearchActivity.this.finish();
                            InputMethodManager imm = (InputMethodManager)
                                    getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow((dialog_et.getWindowToken()), 0); //强制隐藏键盘
                            base_dialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     * Loads everything the callbacks depend on. The ChatMessage is parsed only when the extra is
     * non-empty; otherwise chatMessage keeps whatever the static field already holds. repeatMsg is
     * then replaced by that message's content, whatever the "repeatContent" extra was.
     */
    private void initData() {
        dbManager = EnterpriseContactsDBManager.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            searchCategory = intent.getStringExtra("searchCategory");
            repeatMsg = intent.getStringExtra("repeatContent");
            message = intent.getStringExtra("chatMessage");
            if (!TextUtils.isEmpty(message)) {
                chatMessage = mGson.fromJson(message, ChatMessage.class);
            }
            repeatMsg = chatMessage.getContent();
        }
        // A single copy of the conversation list, searched by both findConversation and
        // sendConversation.
        conversationLists.addAll(IMManager.getInstance(getApplicationContext()).getConversationList());
    }

    /**
     * Runs as the search text changes. Empty text clears the rows. The enterprise path uses the
     * database's fuzzy name match, and an empty or null result leaves the previous rows in place
     * rather than clearing them.
     */
    @Override
    public void onRefreshAutoComplete(String text) {
        if (TextUtils.isEmpty(text)) {
            selectListAdapter.clearData();
            return;
        }
        if (enterContactsSearch.equals(searchCategory)) {
            List<EnterpriseContactsInfo> listInfo = dbManager.findByBlurName(text);
            if (listInfo != null && listInfo.size() > 0) {
                // THREE_LEVEL is the adapter display mode used for both kinds of result.
                selectListAdapter.notifyData(ContactsInfoAdapter.THREE_LEVEL, listInfo);
            }
        } else if (phoneContactsSearch.equals(searchCategory)){
            findConversation(text);
        }
    }

    /**
     * Only makes the back button visible again; the searching itself happens in
     * onRefreshAutoComplete.
     */
    @Override
    public void onSearch() {
        searchView.setBtnBackVisibility(View.VISIBLE);
    }

    /**
     * Hides the keyboard through the decor view's token when the window has one, then closes the
     * screen without forwarding.
     */
    @Override
    public void onCancel() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        finish();
    }

    /**
     * Matches by substring on conversation titles with String.contains, which is case-sensitive;
     * e.g. "ang" matches "Zhang" and "Wang". Each match becomes a contact holding only the title
     * as ename, which the tap handler maps back through sendConversation. With no match the
     * adapter is not updated, so earlier rows remain.
     */
    public void findConversation(String name) {
        queryLists.clear();
        if (conversationLists.size() > 0) {
            for (ConversationInfo info : conversationLists) {
                if (info.getConversationTitle().contains(name)) {
                    EnterpriseContactsInfo enterpriseContactsInfo = new EnterpriseContactsInfo();
                    enterpriseContactsInfo.ename = info.getConversationTitle();
                    queryLists.add(enterpriseContactsInfo);
                }
            }
        }
        if (queryLists.size() > 0) {
            selectListAdapter.notifyData(ContactsInfoAdapter.THREE_LEVEL, queryLists);
        }
    }

    /**
     * Linear scan for the first conversation whose title equals the name exactly; returns null
     * when none matches or the list is empty.
     */
    public ConversationInfo sendConversation(String name) {
       if (conversationLists.size() > 0) {
            for (ConversationInfo info : conversationLists) {
                if (info.getConversationTitle().equals(name)) {
                    return info;
                }
            }
        }
        return null;
    }

}
