/*
 * Shows one conversation's chat history with a live text search, and opens the message screen from
 * a tapped search hit or from a date the user picks. onCreate binds the views, wires the list
 * adapter and the search watcher in initView, then initData reads the ConversationInfo extra and
 * loads its messages into messageList. Every search and every slice reads messageList. Non-empty
 * search text filters it case-insensitively into the adapter and hides the record menu, while
 * empty text shows airList and brings the menu back. A tap or a chosen date cuts a slice of
 * messageList from a matching message to the end, serialises it with Gson and passes it, with the
 * conversation, to IMMessageActivity.
 */
package com.ralnenix.imcore;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.MessageRecordAdapter;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ChatRecordActivity extends BaseActivity {
    @BindView(R.id.search)
    EmojiconEditText search;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.ll_record_date)
    LinearLayout llRecordDate;
    @BindView(R.id.ll_record_photo)
    LinearLayout llRecordPhoto;
    @BindView(R.id.ll_record_file)
    LinearLayout llRecordFile;
    @BindView(R.id.record_menu)
    LinearLayout recordMenu;
    @BindView(R.id.recordList)
    RecyclerView recordList;
    /**
     * messageList holds the full history that searchMessage, getChoiceMessageList and
     * getChoiceMessageTimeList scan, serchList holds the latest search result, and airList is what
     * the adapter gets when the search box is emptied.
     */
    private List<ChatMessage> serchList = new ArrayList<>(), airList = new ArrayList<>(), messageList = new ArrayList<>(),
            choiceMessageList = new ArrayList<>();
    private MessageRecordAdapter adapter;
    private ConversationInfo info;
    /**
     * Built once when the activity object is created and never moved afterwards, so the date
     * picker always opens on that day.
     */
    private Calendar calendar = Calendar.getInstance(Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_record);
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setNoTitleBar();
        LinearLayoutManager linearLayoutManager_img = new LinearLayoutManager(this);
        recordList.setLayoutManager(linearLayoutManager_img);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        recordList.addItemDecoration(dividerItemDecoration);
        adapter = new MessageRecordAdapter(this);
        recordList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MessageRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(ChatRecordActivity.this, IMMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The slice runs from the tapped message to the end of the history; if its msgid
                // is not found, the slice is null and Gson writes the string "null".
                intent.putExtra("choiceMessageList", new Gson().toJson(getChoiceMessageList(adapter.getItem(postion))));
                intent.putExtra("conversation", info);
                // The top flag travels as a string made by concatenation, so a value true arrives
                // as "true".
                intent.putExtra("isTop", info.getIsTop() + "");
                new ToolUtil().startActivityUtil(ChatRecordActivity.this, intent);
            }

            @Override
            public void onItemLongClick(View view, int postion) {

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
                String changeContent = search.getText().toString();
                if (!TextUtils.isEmpty(changeContent)) {
                    // Each edit rescans the whole history, so typing "h", "he", "hel" runs three
                    // full scans.
                    serchList = searchMessage(changeContent);
                    adapter.setData(serchList, changeContent);
                    recordMenu.setVisibility(View.GONE);
                } else {
                    // Clearing the text restores the menu, so the date, photo and file entries are
                    // reachable again.
                    adapter.setData(airList, changeContent);
                    recordMenu.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        // The launching intent must carry a ConversationInfo under this key; otherwise info is
        // null and the next line throws a NullPointerException.
        info = (ConversationInfo) getIntent().getSerializableExtra("ConversationInfo");
        messageList = info.getAllMessage();
    }

    @OnClick({R.id.back, R.id.ll_record_date, R.id.ll_record_photo, R.id.ll_record_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_record_date:
                // A theme of 0 lets DatePickerDialog fall back to the activity's default dialog
                // theme.
                showDatePickerDialog(ChatRecordActivity.this, 0, calendar);
                break;
            case R.id.ll_record_photo:
                // The photo and file screens get the same conversation under the same
                // "ConversationInfo" key this screen reads.
                new ToolUtil().startActivityUtil(this, new Intent(this, RecordPictureActivity.class).putExtra("ConversationInfo", info));
                break;
            case R.id.ll_record_file:
                new ToolUtil().startActivityUtil(this, new Intent(this, RecordFileActivity.class).putExtra("ConversationInfo", info));
                break;
        }
    }

    /**
     * 文本聊天消息查询
     */
    private List<ChatMessage> searchMessage(String changeContent) {
        List<ChatMessage> list = new ArrayList<>();
        for (ChatMessage chatMessage : messageList) {
            // Both sides are lowercased before the contains test, so "Hello" matches the query
            // "ELL"; messages with null or empty content never match.
            if (!TextUtils.isEmpty(chatMessage.getContent()) && (chatMessage.getContent().toLowerCase()).contains(changeContent.toLowerCase())) {
                list.add(chatMessage);
            }
        }
        return list;
    }

    /**
     * 按时间查询消息记录
     */
    public void showDatePickerDialog(Activity activity, int theme, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, theme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Intent intent = new Intent(ChatRecordActivity.this, IMMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                List<ChatMessage> list = null;
                // DatePicker reports months from 0, so 1 is added before formatting.
                int monthOfYear = month + 1;
                // Builds the day key with two-digit month and day, for example month index 2 and
                // day 5 become "03月05日" after the year and "年". The key is compared by exact
                // string equality with TimeUtil.getMessageSendTime output, so both formats have to
                // agree.
                if (monthOfYear > 9) {
                    if (day > 9) {
                        list = getChoiceMessageTimeList(year + "年" + (monthOfYear + "月" + day + "日"));
                    } else {
                        list = getChoiceMessageTimeList(year + "年" + (monthOfYear + "月" + "0" + day + "日"));
                    }
                } else {
                    if (day > 9) {
                        list = getChoiceMessageTimeList(year + "年" + ("0" + monthOfYear + "月" + day + "日"));
                    } else {
                        list = getChoiceMessageTimeList(year + "年" + ("0" + monthOfYear + "月" + "0" + day + "日"));
                    }
                }
                // A null list means no message fell on that day; a toast is shown instead of
                // opening the chat.
                if (list != null && list.size() > 0) {
                    intent.putExtra("choiceMessageList", new Gson().toJson(list));
                    intent.putExtra("conversation", info);
                    intent.putExtra("isTop", info.getIsTop() + "");
                    new ToolUtil().startActivityUtil(ChatRecordActivity.this, intent);
                } else {
                    MyToast.showShortToast(ChatRecordActivity.this, "该时段没有聊天记录");
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }


    /**
     * 获取选中的消息
     */
    private List<ChatMessage> getChoiceMessageList(ChatMessage chatMessage) {
        // choiceList stays null until the tapped message's msgid is met; from then on every
        // message, including the matched one, is appended, giving the tail of the history. If the
        // same msgid appears again later, a fresh list is started there, so the slice begins at
        // the last match. Any exception, such as a null msgid, is printed and whatever was
        // collected so far is returned.
        List<ChatMessage> choiceList = null;
        try {
            for (ChatMessage message : messageList) {
                if (choiceList != null) {
                    choiceList.size();
                }
                if ((message.getMsgid()).equals(chatMessage.getMsgid())) {
                    choiceList = new ArrayList<>();
                }
                if (choiceList != null) {
                    choiceList.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return choiceList;
    }

    /**
     * 获取选中日期起的消息
     */
    private List<ChatMessage> getChoiceMessageTimeList(String chatMessageTime) {
        // Collection starts at the first message whose formatted send time equals the chosen day.
        // The null check keeps later same-day messages from restarting the list. The slice
        // continues past that day to the end; for messages on days A, B, B, C, picking B gives B,
        // B, C.
        List<ChatMessage> choiceList = null;
        try {
            for (ChatMessage message : messageList) {
                if (choiceList != null) {
                    choiceList.size();
                }
                if (new TimeUtil().getMessageSendTime(message.getSendTime()).equals(chatMessageTime)) {
                    if (choiceList == null) {
                        choiceList = new ArrayList<>();
                    }
                }
                if (choiceList != null) {
                    choiceList.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return choiceList;
    }
}
