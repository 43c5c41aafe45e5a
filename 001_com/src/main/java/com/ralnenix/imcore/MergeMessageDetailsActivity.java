package com.ralnenix.imcore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.MergeMessageAdapter;
import com.ralnenix.model.MergeMessage;

/**
 * 合并转发的聊天记录：标题为记录的标题，逐条显示其中的消息（其中再有合并记录可继续打开）。
 */
public class MergeMessageDetailsActivity extends BaseActivity {

    private static final String TAG = "MergeMessageDetails";

    private RecyclerView messageList;
    private MergeMessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_message_details);
        messageList = (RecyclerView) findViewById(R.id.merge_message_list);
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MergeMessageAdapter(this);
        messageList.setAdapter(adapter);

        String mergeMessage = getIntent().getStringExtra("mergeMessage");
        MergeMessage message = null;
        try {
            if (!TextUtils.isEmpty(mergeMessage)) {
                message = new Gson().fromJson(mergeMessage, MergeMessage.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (message == null || message.getMessageList() == null) {
            setTitleName("聊天记录");
            return;
        }
        setTitleName(TextUtils.isEmpty(message.getMergeMessageTitle()) ? "聊天记录" : message.getMergeMessageTitle());
        adapter.setData(message.getMessageList());
    }
}
