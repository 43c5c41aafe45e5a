/*
 * Lets the user pick a contact to forward content to, by stepping through a three-level enterprise
 * directory: top departments, sub-departments, then people. currentDepart records which level the
 * shared adapter is showing, departList keeps the chosen top department so back can rebuild the
 * sub-department list, and each step refills the adapter from EnterpriseContactsDBManager. Tapping
 * a person opens a dialog for a note; a non-empty note opens the message screen with the forwarded
 * content and the note, then closes this picker. Search hands off to SearchActivity with the same
 * forwarded content.
 */
package com.ralnenix.imcore;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnenix.db.EnterpriseContactsDBManager;
import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.ContactsInfoAdapter;
import com.ralnenix.mydefineview.SearchView;
import com.ralnenix.mydefineview.UCSTopBar;
import com.ralnenix.util.ToolUtil;
import com.elmedor.data.CategoryId;
import com.elmedor.data.db.ConversationInfo;

import java.util.List;
import java.util.Stack;

/**
 * 联系人
 */

public class ContrMemActivity extends BaseActivity implements ContactsInfoAdapter.OnItemListener, View.OnClickListener,
        SearchView.SearchViewListener {

    private static final String TAG = "ContrMemFragment";
    private UCSTopBar actionBarInfo;
    private LinearLayout contactsNoMsg;
    private ListView contactsList;
    private ContactsInfoAdapter contactsInfoAdapter;
    /** 一级目录 **/
    public static final String FIRST_DEPART = "fristDepart";
    /** 二级目录 **/
    public static final String SECOND_DEPART = "secondDepart";
    /** 联系人详细信息 **/
    public static final String PERSONAL_INFO = "personalInfo";
    private EnterpriseContactsDBManager dbManager;
    /**
     * Holds one of the three level constants; set to FIRST_DEPART in initData and changed by
     * onItem and the back button.
     */
    public String currentDepart;
    /** 目录存储栈 **/
    private Stack<EnterpriseContactsInfo> departList = new Stack<>();
    private SearchView searchView;
    private ListView lvResults;
    /**
     * Content to forward, taken from the "repeatContent" extra; it stays null when the extra is
     * absent and is passed on unchanged.
     */
    private String repeatMsg;
    /**
     * A new dialog is built and stored here on each person tap; the cancel and sure buttons
     * dismiss whichever one this field holds at that moment.
     */
    private Dialog base_dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrmem_lists);
        initView();
        initData();
    }

    private void initView() {
        setNoTitleBar();
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        searchView.setBtnBackVisibility(View.GONE);

        actionBarInfo = (UCSTopBar) findViewById(R.id.actionBar_info);
        contactsList = (ListView) findViewById(R.id.contacts_list);
        contactsNoMsg = (LinearLayout) findViewById(R.id.ll_contacts_nomsg);

        // The adapter starts with no data; initData fills it with the top departments.
        contactsInfoAdapter = new ContactsInfoAdapter(null, this);
        contactsList.setAdapter(contactsInfoAdapter);
        contactsList.setDivider(null);
        contactsInfoAdapter.setItemListener(this);

        actionBarInfo.setTitle("选择一个聊天");
        actionBarInfo.setBackBtnOnclickListener(this);
        actionBarInfo.setTvNumberVisibility(View.VISIBLE);
        actionBarInfo.setTvNumber("返回");
    }

    private void initData() {
        setNoTitleBar();
        Intent intent = getIntent();
        if (intent != null) {
            repeatMsg = intent.getStringExtra("repeatContent");
        }

        currentDepart = FIRST_DEPART;
        dbManager = EnterpriseContactsDBManager.getInstance();
        List<EnterpriseContactsInfo> depart = dbManager.getFirstDepartList();
        // Only a null result shows the empty-state panel; an empty non-null list hides it and
        // shows an empty list.
        if (depart != null) {
            contactsNoMsg.setVisibility(View.GONE);
            contactsInfoAdapter.notifyData(ContactsInfoAdapter.FIRST_LEVEL, depart);
        } else {
            contactsNoMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 目录列表内的 ListView 点击事件处理
     */
    @Override
    public void onItem(final EnterpriseContactsInfo model) {
        // What model means depends on the level: a top department whose sid selects
        // sub-departments, a sub-department whose sub_sid selects members, or a person.
        if (currentDepart.equals(FIRST_DEPART)) {
            departList.push(model);
            List<EnterpriseContactsInfo> secondDepart = dbManager.getSecondDepartList(model.sid);
            contactsInfoAdapter.notifyData(ContactsInfoAdapter.SECOND_LEVEL, secondDepart);
            currentDepart = SECOND_DEPART;
        } else if (currentDepart.equals(SECOND_DEPART)) {
            // The state moves to the person level before the query; unlike initData, no
            // empty-state check is made at this level or the one above.
            currentDepart = PERSONAL_INFO;
            List<EnterpriseContactsInfo> personal_list = dbManager.getDepartNumberList(model.sub_sid);
            contactsInfoAdapter.notifyData(ContactsInfoAdapter.THREE_LEVEL, personal_list);
        } else if (currentDepart.equals(PERSONAL_INFO)) {
            // The tapped record itself is used, so two people with the same ename stay distinct.
            final EnterpriseContactsInfo info = model; //个人信息
            // Each person tap creates a fresh dialog in DialogStyle, with no title and a visible
            // note field.
            base_dialog = new Dialog(this, R.style.DialogStyle);
            base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            base_dialog.setContentView(R.layout.dialog_forward);
            TextView tv = (TextView) base_dialog.findViewById(R.id.dialog_tv);
            tv.setText("给朋友留言");
            tv.setTextSize(16);
            final EditText et = (EditText) base_dialog.findViewById(R.id.dialog_et);
            et.setVisibility(View.VISIBLE);
            //弹出输入法的监听
            base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Raises the soft keyboard once the dialog is on screen, so the note field can
                    // be typed into right away.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            });
            base_dialog.show();
            // The button listeners are attached after show, through views looked up inside the
            // dialog.
            base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden with the note field's window token before dismissing,
                    // so it does not linger over the list.
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                    base_dialog.dismiss();
                }
            });
            base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String editContent = et.getText().toString().trim();
                    // The note is trimmed, so an input of only spaces becomes "" and tapping sure
                    // does nothing, leaving the dialog open.
                    if (!"".equals(editContent)) {
                        Intent intent = new Intent(ContrMemActivity.this, IMMessageActivity.class);
                        ConversationInfo conversationInfo = new ConversationInfo();
                        conversationInfo.setTargetId(info.eid);
                        conversationInfo.setCategoryId(CategoryId.PERSONAL.ordinal());
                        conversationInfo.setConversationTitle(info.ename);
                        // The chat is built from the tapped person, with eid as target, the
                        // PERSONAL ordinal as category and ename as title; the forwarded content
                        // and the note travel as "repeatContent" and "sendMsg".
                        intent.putExtra("conversation", conversationInfo);
                        intent.putExtra("repeatContent", repeatMsg);
                        intent.putExtra("sendMsg", editContent);
                        new ToolUtil().startActivityUtil(ContrMemActivity.this, intent);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                                .INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                        base_dialog.dismiss();
                        // Closing the picker means leaving the chat returns past it.
                        ContrMemActivity.this.finish();
                    }
                }
            });
        }

    }

    /**
     * 标题栏返回按钮点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.imbtn_back:
                List<EnterpriseContactsInfo> list;
                // From the person level, back returns to sub-departments by re-querying with the
                // stored department's sid; if the stack is empty, the state still changes but the
                // list stays as it was.
                if (currentDepart.equals(PERSONAL_INFO)) {
                    currentDepart = SECOND_DEPART;
                    // The stack is only read here and cleared when going back to the first level,
                    // keeping the stack at most one deep.
                    if (!departList.isEmpty()) {
                        EnterpriseContactsInfo model = departList.peek();
                        list = dbManager.getSecondDepartList(model.sid);
                        contactsInfoAdapter.notifyData(ContactsInfoAdapter.SECOND_LEVEL, list);
                    }
                } else if (currentDepart.equals(SECOND_DEPART)) {
                    // From sub-departments, back clears the stack and reloads the top departments.
                    currentDepart = FIRST_DEPART;
                    departList.clear();
                    list = dbManager.getFirstDepartList();
                    contactsInfoAdapter.notifyData(ContactsInfoAdapter.FIRST_LEVEL, list);
                } else {
                    // At the top level, back closes the picker.
                    finish();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 联系人搜索
     */
    @Override
    public void onSearch() {
        // Search goes to SearchActivity with the "enterContactsSearch" category and the forwarded
        // content, so a result picked there can carry the same payload.
        Intent intent = new Intent(this,SearchActivity.class);
        intent.putExtra("searchCategory","enterContactsSearch");
        intent.putExtra("repeatContent",repeatMsg);
        new ToolUtil().startActivityUtil(this,intent);
    }

    /**
     * Search cancel and autocomplete refresh have no effect on this screen.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onRefreshAutoComplete(String text) {

    }
}
