/*
 * Shows the file messages of one conversation, passed in the intent under "ConversationInfo", with
 * a search box that filters them by file name. onCreate binds the views and sets up the list and
 * its handlers. It then sorts the conversation's messages newest first and collects the non-image
 * file messages whose file can be found into fileList, which the adapter shows. Typing runs a
 * fresh search over the same messages, and clearing the box restores fileList. Tapping an item
 * opens the file, or shows a toast when it is missing.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.RecordFileAdapter;
import com.ralnenix.imcore.file.FileDetailsActivity;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.ToolUtil;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.FileMsg;
import com.prisalix.tools.FileTools;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordFileActivity extends BaseActivity {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.listView)
    RecyclerView listView;
    private RecordFileAdapter adapter;

    /**
     * Non-image file entries, built once by getMessageFileList in the sorted message order; shown
     * whenever the search box is empty.
     */
    private List<ChatMessage> fileList = new ArrayList<>();

    private ConversationInfo info;

    private List<ChatMessage> serchList = new ArrayList<>();
    private List<ChatMessage> airList = new ArrayList<>();

    /**
     * Replaced in initData by the conversation's own list, which is sorted in place; both the
     * first listing and every search scan it.
     */
    private List<ChatMessage> messageList = new ArrayList<>();

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_file);
        // Binding has to come before initView, which touches listView and search.
        ButterKnife.bind(this);
        // initView has to run before initData, because initData ends in getMessageFileList, which
        // passes data to the adapter created here.
        initView();
        initData();
    }

    private void initData() {
        // The progress shown here is closed at the end of getMessageFileList.
        showCreateProgress();
        info = (ConversationInfo) getIntent().getSerializableExtra("ConversationInfo");
        messageList = info.getAllMessage();
        if (messageList != null && messageList.size() > 0) {
            // Null or zero send times sort first, and the rest sort newest first (see
            // FileComparator).
            Collections.sort(messageList, new FileComparator());
        }
        getMessageFileList();
    }

    private void initView() {
        setTitleName("文件");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(divider);
        adapter = new RecordFileAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChatMessage entity = adapter.getItem(position);
                FileMsg fileMsg = entity.getFileMsg();
                String fileName = "";
                if (fileMsg != null) {
                    fileName = fileMsg.fileName;
                }
                // Received files are looked up in the download folder by file name. For messages
                // the user sent, the path stored on the message replaces that path. Without a
                // FileMsg, the name stays empty.
                String filePatch = FileProviderUtils.getDownloadFilePath("", fileName);
                if (entity.getIsFromMyself()) {
                    filePatch = entity.getPath();
                }
                File file = new File(filePatch);
                if (file.exists()) {
                    // Files ending in ".zmte" open in FileDetailsActivity with their path as the
                    // "filePath" extra; all others go to OpenFileUtils.openDecryptFile.
                    if (file.getName().endsWith(".zmte")) {
                        new ToolUtil().startActivityUtil(RecordFileActivity.this, new Intent(RecordFileActivity.this, FileDetailsActivity.class).putExtra("filePath", file.getPath()));
                    } else {
                        OpenFileUtils.openDecryptFile(RecordFileActivity.this, file);
                    }
                } else {
                    MyToast.showShortToast(RecordFileActivity.this, "文件不存在");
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
                String coding = search.getText().toString();
                // A non-empty query rescans messageList on every edit instead of filtering
                // fileList.
                if (!TextUtils.isEmpty(coding)) {
                    serchList = searchfile(coding);
                    adapter.setData(serchList);
                } else {
                    // An empty query puts the precomputed list back without rescanning.
                    adapter.setData(fileList);
                }
            }
        });

    }

    @OnClick({R.id.im_back, R.id.cancel})
    public void onViewClicked(View view) {
        // Both the back button and cancel simply close the screen.
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    /**
     * Walks the sorted messages and keeps only MSG_DATA_FILE entries, reading the file type from
     * the JSON in the FileMsg content.
     */
    private void getMessageFileList() {
        for (ChatMessage entity : messageList) {
            if (entity.getMsgType() == MSGTYPE.MSG_DATA_FILE) {
                FileMsg fileMsg = entity.getFileMsg();
                String fileType = "";
                if (fileMsg != null) {
                    fileType = getFileType(fileMsg.content);
                    String path = getFileContent(fileMsg.content);
                }
                // Images never reach fileList: sent images are skipped by continue, and received
                // ones fall through this empty branch.
                if ("image".equals(fileType)) {
                    if (entity.getIsFromMyself()) {
                        continue;
                    }
                } else {
                    String fileName = "";
                    if (fileMsg != null) {
                        fileName = fileMsg.fileName;
                    }
                    String filePatch = FileProviderUtils.getDownloadFilePath("", fileName);
                    // Files the user sent are always listed, whether or not they exist on disk.
                    if (entity.getIsFromMyself()) {
                        fileList.add(entity);
                    } else {
                        // A received file is listed only when its download path is non-empty and
                        // the file exists there.
                        if (!TextUtils.isEmpty(filePatch) && FileTools.isFileExist(filePatch)) {
                            fileList.add(entity);
                        }
                    }
                }
            }


        }
        closeCreateProgress();
        adapter.setData(fileList);
    }

    /**
     * Returns the "fileType" value of the JSON. A missing key gives "" through optString, and
     * malformed JSON also gives "" after the stack trace is printed.
     */
    public String getFileType(String json) {
        String fileType = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            fileType = jsonObject.optString("fileType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileType;
    }

    /**
     * Same parsing as getFileType, but reads the "content" key.
     */
    public String getFileContent(String json) {
        String fileType = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            fileType = jsonObject.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileType;
    }


    /**
     * Applies the same filters as getMessageFileList, plus a case-insensitive substring match on
     * the file name, so a query of "Rep" matches "report.PDF".
     */
    private List<ChatMessage> searchfile(String coding) {
        List<ChatMessage> data = new ArrayList<>();
        try {
            for (ChatMessage entity : messageList) {
                if (entity.getMsgType() == MSGTYPE.MSG_DATA_FILE) {
                    FileMsg fileMsg = entity.getFileMsg();
                    String fileType = "";
                    if (fileMsg != null) {
                        fileType = getFileType(fileMsg.content);
                        String path = getFileContent(fileMsg.content);
                    }
                    if ("image".equals(fileType)) {
                        if (entity.getIsFromMyself()) {
                            continue;
                        }
                    } else {
                        String fileName = "";
                        if (fileMsg != null) {
                            fileName = fileMsg.fileName;
                        }
                        String filePatch = FileProviderUtils.getDownloadFilePath("", fileName);
                        if (entity.getIsFromMyself()) {
                            if (fileName.toLowerCase().contains(coding.toLowerCase())) {
                                data.add(entity);
                            }
                        }else {
                            if (!TextUtils.isEmpty(filePatch) && FileTools.isFileExist(filePatch)){
                                if (fileName.toLowerCase().contains(coding.toLowerCase())) {
                                    data.add(entity);
                                }
                            }
                        }

                    }


                }
            }
        } catch (Exception e) {
            // Any exception inside the loop ends the scan, and the matches collected so far are
            // still returned.
            e.printStackTrace();
        }

        return data;
    }


    /**
     * Orders messages newest first, with null messages or zero send times placed ahead of all
     * others.
     */
    public class FileComparator implements Comparator<ChatMessage> {

        public int compare(ChatMessage a, ChatMessage b) {
            boolean sTimeEqual0 = (a == null || a.getSendTime() == 0);
            boolean dTimeEqual0 = (b == null || b.getSendTime() == 0);
            if (sTimeEqual0 && dTimeEqual0)
                return 0;
            if (sTimeEqual0)
                return -1;
            if (dTimeEqual0)
                return 1;
            Long o1Time = a.getSendTime();
            // The arguments are compared in reverse: for a=200 and b=100 this returns -1, so the
            // later message comes first.
            return Long.valueOf(b.getSendTime()).compareTo(o1Time);
        }

    }

}
