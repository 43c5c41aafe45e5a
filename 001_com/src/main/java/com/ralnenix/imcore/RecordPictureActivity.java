/*
 * Shows the image messages of one conversation, passed in the intent under "ConversationInfo",
 * grouped into RecordPicture entries by the time string from TimeUtil.getMessageTime. The messages
 * are sorted newest first, then walked once. Each image becomes a PictureBean that holds the
 * message as Gson JSON and a displayable path. Consecutive images with the same time string share
 * one group. The group list is passed to the adapter at the end.
 */
package com.ralnenix.imcore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.RecordPictureAdapter;
import com.ralnenix.model.PictureBean;
import com.ralnenix.model.RecordPicture;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.util.TimeUtil;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.FileMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordPictureActivity extends BaseActivity {


    @BindView(R.id.listView)
    RecyclerView listView;

    private RecordPictureAdapter adapter;

    private ConversationInfo info;

    /**
     * Finished groups, in the order the walk closes them; the last group is added after the loop.
     */
    private List<RecordPicture> pictureList = new ArrayList<>();

    private List<ChatMessage> serchList = new ArrayList<>();
    private List<ChatMessage> airList = new ArrayList<>();

    private List<ChatMessage> messageList = new ArrayList<>();

    /**
     * Time string of the group being filled; empty until the first image is seen.
     */
    private String month = "";

    /**
     * Group currently being filled; it reaches pictureList only when a new time string starts or
     * the walk ends.
     */
    private RecordPicture recordPicture = new RecordPicture();

    /**
     * Pictures of the current group, shared by reference with recordPicture through setUrl.
     */
    private List<PictureBean> messagePicture = new ArrayList<>();


    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_picture);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because getMessageFileList hands its result to the adapter
        // created there.
        initData();
    }

    private void initData() {
        showCreateProgress();
        info = (ConversationInfo) getIntent().getSerializableExtra("ConversationInfo");
        messageList = info.getAllMessage();
        if (messageList != null && messageList.size() > 0) {
            // Uses the same newest-first ordering, with null or zero send times placed first.
            Collections.sort(messageList, new FileComparator());
        }
        getMessageFileList();
    }

    private void initView() {
        setTitleName("图片");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new RecordPictureAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecordPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });



    }

    /**
     * Example: images with time strings A, A, B fill group A with two pictures. B then adds group
     * A to pictureList and starts group B, and the final add after the loop gives [A, B].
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
                String fileName = "";
                if (fileMsg != null) {
                    fileName = fileMsg.fileName;
                }
                // Received images use the download path built from the file name, and sent images
                // use the message's own path.
                String filePatch = FileProviderUtils.getDownloadFilePath("", fileName);
                if (entity.getIsFromMyself()) {
                    filePatch = entity.getPath();
                }
                PictureBean pictureBean = new PictureBean();
                Gson gson = new Gson();
                String json = gson.toJson(entity);
                pictureBean.setMessage(json);

                if ("image".equals(fileType)) {
                    // The first image starts the first group. Clearing is needed only because that
                    // group reuses the list created with the field.
                    if (TextUtils.isEmpty(month)) {
                        month = new TimeUtil().getMessageTime(entity.getSendTime());
                        recordPicture.setTime(month);
                        messagePicture.clear();
                        messagePicture.add(pictureBean);
                        recordPicture.setUrl(messagePicture);
                    } else {
                        String m = new TimeUtil().getMessageTime(entity.getSendTime());
                        if (month.equals(m)) {
                            messagePicture.add(pictureBean);
                            recordPicture.setUrl(messagePicture);
                        } else {
                            pictureList.add(recordPicture);
                            // start a fresh group so the one already added keeps its own data
                            recordPicture = new RecordPicture();
                            month = new TimeUtil().getMessageTime(entity.getSendTime());
                            messagePicture = new ArrayList<>();
                            recordPicture.setTime(month);
                            messagePicture.add(pictureBean);
                            recordPicture.setUrl(messagePicture);
                        }
                    }
                    // setPath runs after the bean has joined its group, which still sees the
                    // change because the group holds the same object.
                    File file = new File(filePatch);
                    if (file.exists()) {
                        pictureBean.setPath(filePatch);
                    } else {
                        // Falls back to the remote url when no local copy exists.
                        pictureBean.setPath(fileMsg.url);
                    }

                }


            }


        }
        // Also runs when no image was found, so the list then holds one group with no time set.
        pictureList.add(recordPicture);
        closeCreateProgress();
        adapter.setData(pictureList);
    }

    /**
     * Returns the "fileType" value, or "" when the key is missing or the JSON cannot be parsed.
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


    public class FileComparator implements Comparator<ChatMessage> {

        /**
         * Same ordering as in RecordFileActivity: null or zero send times first, then the larger
         * send time first.
         */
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
            return Long.valueOf(b.getSendTime()).compareTo(o1Time);
        }

    }

}
