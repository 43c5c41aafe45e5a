/*
 * Opens one file in a full-screen viewer with a watermark and returns to the caller when closed.
 * The window blocks screenshots and screen recording, and the watermark shows the logged-in user's
 * real name, the current time and their phone number. A worker thread reads the file name and path
 * from the intent extras, then posts message 1 to the handler, which shows the file and title on
 * the main thread. Closing through the back button or back key either logs the original file's MD5
 * or deletes that file, as the isDelete extra says. The share button forwards the file as a chat
 * message to IMRepeatActivity.
 */
package com.ralnenix.imcore.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.IMRepeatActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.LoginData;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.FileView;
import com.ralnenix.util.view.WaterMarkViews;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.SingleChat;

import java.io.File;

/**
 * 文件界面
 */

public class FileActivity extends BaseActivity {
    private static final String TAG = "FileActivity";
    private static final String KEY_PATH = "PATh";
    private RelativeLayout rl_back;
    private RelativeLayout rl_share;
    private RelativeLayout rl_cancle;
    private String mPath = null;
    private String fileName;
    private FileView mFileView;
    private TextView tv_title;
    private ImageView share;
    /**
     * Built while the activity is being constructed, so it runs on the main thread's looper. Only
     * what == 1 is handled: it shows mPath and sets the title after the worker thread has read
     * them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1) {
                disPlayFile(mPath);
                if(!TextUtils.isEmpty(fileName)) {
                    tv_title.setText(fileName);
                }
            }
        }
    };
    private RelativeLayout mRelativeLayout;
    //水印图片
    private WaterMarkViews markView;
    //登陆实体类
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoTitleBar();
        //FLAG_SECURE 屏蔽截屏录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_lookfile);
        // Runs the generated binding, which links rl_share clicks to onViewClicked.
        ButterKnife.bind(this);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.tbsView);
        mFileView = new FileView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        markView = (WaterMarkViews) findViewById(R.id.view_WaterMarkViews);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_share = (RelativeLayout) findViewById(R.id.rl_share);
        tv_title = (TextView) findViewById(R.id.tv_title);
        share = (ImageView) findViewById(R.id.share);
        //获取登陆实体类
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        // If the layout has no watermark view, a detached instance is created so that the
        // setUserName and setVisibility calls below still have a target.
        if (markView == null) {
            markView = new WaterMarkViews(this);
        }
        //姓名 手机号
        String names = loginData.getContent().getRealName();
        //获取系统时间
        String times = new TimeUtil().getTime();
        String phones = loginData.getContent().getPhoneNum();
        markView.setUserName(names, times, phones);
        RelativeLayout.LayoutParams lpage = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lpage.addRule(RelativeLayout.CENTER_VERTICAL);
        // The file view fills the tbsView container and is centred vertically.
        mRelativeLayout.addView(mFileView, lpage);//把文件视图加入父容器
        mRelativeLayout.setLongClickable(false);
        mFileView.setLongClickable(true);
        //noEncryption 不加密
        if (!TextUtils.isEmpty(getIntent().getStringExtra("noEncryption"))){
            markView.setVisibility(View.GONE);
        }
        // Returning false leaves the long press unconsumed.
        mRelativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // fileName and mPath are written on this thread and read on the main thread only after the
        // handler message arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fileName = getIntent().getStringExtra("fileName");
                String filePath = getIntent().getStringExtra("filePath");
                    if(fileName != null && fileName.endsWith(".zmte")) {
                        mPath = (filePath);
                    } else {
                        mPath = (filePath);
                    }
                // With a missing or empty filePath no message is sent, so nothing is displayed and
                // the title stays as it is.
                if(!TextUtils.isEmpty(mPath)) {
                    Message mess = new Message();
                    mess.what = 1;
                    handler.sendMessage(mess);
                }
            }
        }).start();
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDelete "2" logs the MD5 of the original_path file together with the user id
                // and the current time. Any other non-empty value deletes that file. A missing or
                // empty isDelete does neither. onKeyDown repeats this same logic.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("isDelete"))) {
                    if (getIntent().getStringExtra("isDelete").equals("2")) {
                        NetProfessionManager.saveFileTimingLog(FileUtils.getFileMD5(new File(getIntent().getStringExtra("original_path"))), loginData.getContent().getUserId(), TimeUtil.getDateLong());
                    } else {
                        //销毁临时文件
                        FileUtils.destructionFile(getIntent().getStringExtra("original_path"));
                    }
                }
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Wraps the path in a File and hands it to FileView for rendering.
     */
    private void disPlayFile(String mPath) {
        File file = new File(mPath);
        mFileView.displayFiles(file);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same cleanup as the rl_back button, then lets super handle the key, which
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            if (!TextUtils.isEmpty(getIntent().getStringExtra("isDelete"))) {
                if (getIntent().getStringExtra("isDelete").equals("2")) {
                    NetProfessionManager.saveFileTimingLog(FileUtils.getFileMD5(new File(getIntent().getStringExtra("original_path"))), loginData.getContent().getUserId(), TimeUtil.getDateLong());
                } else {
                    FileUtils.destructionFile(getIntent().getStringExtra("original_path"));
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.rl_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                Intent intent = new Intent(FileActivity.this, IMRepeatActivity.class);
                // Builds an outgoing single-chat file message from this user.
                ChatMessage chatMessage = new SingleChat();
                // Unencrypted files share the displayed path mPath. All others share
                // original_path.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("noEncryption"))) {
                    chatMessage.setPath(mPath);
                } else {
                    chatMessage.setPath(getIntent().getStringExtra("original_path"));
                }
                chatMessage.setIsFromMyself(true);
                chatMessage.setMsgType(MSGTYPE.MSG_DATA_FILE);
                // The message travels to IMRepeatActivity as Gson JSON under the chatMessage key.
                intent.putExtra("chatMessage", new Gson().toJson(chatMessage));
                new ToolUtil().startActivityUtil(FileActivity.this, intent);
                break;
        }
    }
}
