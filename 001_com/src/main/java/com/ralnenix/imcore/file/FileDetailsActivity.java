/*
 * Shows the details of one locally stored encrypted file and decides what the current user may do
 * with it. onCreate binds the views and registers with EventBus, then initData asks the server,
 * from a background thread, for the file's attributes keyed by its MD5 and the logged-in user id.
 * The reply arrives as FileDetailsEvent on the main thread, which stores contentBean, fills the
 * screen through initView and then enables or greys the three action rows through seTpermissions.
 * The owner may always modify, destroy and extract, while other users are gated by extractType,
 * blackWhiteType and the file's validity type. Extraction decrypts with SM4Util and sends an
 * extract log, and only after SaveExtractLogEvent reports success is the output registered with
 * the media store and offered for opening.
 */
package com.ralnenix.imcore.file;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ralnenix.crypt.SM4Util;
import com.ralnenix.event.FileDestroyEvent;
import com.ralnenix.event.FileDetailsEvent;
import com.ralnenix.event.FindFileTimingLogEvent;
import com.ralnenix.event.SaveExtractLogEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.ExtractRecordsActivity;
import com.ralnenix.imcore.IMRepeatActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.FileAttrBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.SingleChat;

import java.io.File;
import java.util.List;
import java.util.Locale;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件详情页面
 */
public class FileDetailsActivity extends BaseActivity {


    /**
     * Log tag used when each server response body is printed.
     */
    private static String TAG = "FileDetailsActivity";
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_two)
    ImageView rightTwo;
    @BindView(R.id.file_icon)
    ImageView fileIcon;
    @BindView(R.id.file_name)
    AlignTextView fileName;
    @BindView(R.id.file_type)
    TextView fileType;
    @BindView(R.id.file_term_validity)
    TextView fileTermValidity;
    @BindView(R.id.decrypt_authority)
    TextView decryptAuthority;
    @BindView(R.id.file_authority)
    TextView fileAuthority;
    @BindView(R.id.file_have)
    TextView fileHave;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.ll_modify)
    LinearLayout llModify;
    @BindView(R.id.modify_image)
    ImageView modifyImage;
    @BindView(R.id.modify_text)
    TextView modifyText;
    @BindView(R.id.ll_destruction)
    LinearLayout llDestruction;
    @BindView(R.id.destruction_image)
    ImageView destructionImage;
    @BindView(R.id.destruction_text)
    TextView destructionText;
    @BindView(R.id.ll_extract)
    LinearLayout llExtract;
    @BindView(R.id.extract_image)
    ImageView extractImage;
    @BindView(R.id.extract_text)
    TextView extractText;
    /**
     * Read from preferences in initData; its content user id is compared with contentBean's user
     * id in every owner check of this class.
     */
    private LoginData loginData;
    /**
     * Built from the filePath extra; its MD5 identifies the file in every server request this
     * screen sends.
     */
    private File mFile;
    /**
     * Stays null until a FileDetailsEvent with code 200 arrives, and the click handlers return
     * early while it is null, so nothing can be done before the attributes load.
     */
    private FileAttrBean.ContentBean contentBean;
    private Context mContext;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    /**
     * Taken from the "filePath" intent extra; it is checked again before opening or extracting,
     * because destroy and expiry paths delete the file while the screen is open.
     */
    private String filePath;
    private String openFileType;
    /**
     * Filled by onFindFileTimingLogEvent only when the server returns non-empty content; it is
     * parsed as a long and added to destructionTime, and while it is empty a type 3 file counts as
     * not yet read.
     */
    private String readingTime;
    /**
     * Derived in initView for type 3 files from the timingDel text through TimeUtil.getFileTime;
     * it stays null if that text cannot be parsed.
     */
    private String destructionTime;
    private Gson mGson = new Gson();
    /**
     * Set by initView to "0" when there is no black/white list, "1" for a whitelist and "2" for a
     * blacklist, and read by the open_file branch for non-owners.
     */
    private String blackWhiteType;
    @BindView(R.id.open_file)
    TextView openFile;
    @BindView(R.id.decrypt_list)
    TextView decryptList;
    @BindView(R.id.send_trajectory)
    TextView sendTrajectory;
    /**
     * Starts as "1", a refusing value, so a non-owner who taps extract before initView runs is
     * refused; initView replaces it with the server's extract type as a string.
     */
    private String extractType = "1";
    /**
     * Set in decryptFile once the decrypted output exists, then read by onSaveExtractLogEvent and
     * by the open dialog's confirm button.
     */
    private String extractfilesPath;
    @BindView(R.id.decrypt_extract)
    LinearLayout decryptExtract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_file_details);
        // Views must be bound before initData, because the reply handled later fills these views
        // through initView.
        ButterKnife.bind(this);
        // Registration comes before initData sends its request, so the FileDetailsEvent produced
        // by that request has a subscriber when it is posted.
        EventBus.getDefault().register(this);
        mContext = this;
        initData();
    }

    /**
     * Starts loading the file's attributes; the outcome is handled by onFileDetailsEvent rather
     * than here.
     */
    private void initData() {
        title.setText("我的文件");
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        filePath = getIntent().getStringExtra("filePath");
        mFile = new File(filePath);
        // Only an existing regular file triggers the request; otherwise no progress is shown,
        // contentBean stays null and every action on the screen returns without effect.
        if (mFile.exists() && mFile.isFile()) {
            try {
                // The progress shown here is closed at the start of onFileDetailsEvent.
                showCreateProgress();
                // The MD5 hash and the network call run off the main thread; the thread waits one
                // second before sending the request.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            // The server looks the file up by its content hash, so a renamed copy
                            // of the same bytes maps to the same record.
                            NetProfessionManager.findFileAttr(FileUtils.getFileMD5(mFile), loginData.getContent().getUserId());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).start();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The two raw integer ids in this list match no case of the switch below, so clicks on them do
     * nothing here.
     */
    @OnClick({R.id.im_back, R.id.ll_modify, R.id.ll_destruction, R.id.ll_extract,
            R.id.open_file, R.id.decrypt_list, R.id.send_trajectory, 2131296733, 2131297424})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // Only the owner may open FileEncryptActivity, which receives the current contentBean
            // and the path.
            case R.id.ll_modify:  //修改权限
                if (contentBean == null) {
                    return;
                }
                if (!contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                    MyToast.showShortToast(mContext, "您不是文件所有者，无法修改权限！");
                    return;
                }
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileEncryptActivity.class).
                        putExtra("contentBean", contentBean).putExtra("filePath", filePath));

                break;

            // Owner only; a confirmation dialog is shown, and the local file is deleted only later
            // in onFileDestroyEvent, after the server reports success.
            case R.id.ll_destruction:  //全网销毁
                if (contentBean == null) {
                    return;
                }
                if (!contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                    MyToast.showShortToast(mContext, "您不是文件所有者，无法销毁权限！");
                    return;
                }
                Dialog dialog = new Dialog(this, R.style.DialogStyle);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                // The dialog is widened to the full display width; the same show-then-resize setup
                // is repeated for every dialog in this class.
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                dialog.getWindow().setAttributes(layoutParams);
                dialog.setContentView(R.layout.dialog_base);
                TextView textView = (TextView) dialog.getWindow().findViewById(R.id.dialog_tv);
                TextView cencel = (TextView) dialog.getWindow().findViewById(R.id.dialog_tv_cencel);
                cencel.setTextColor(getColor(R.color.color_999999));
                textView.setText("您确定要全网销毁文件吗?");
                dialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the confirm button sends the destroy request, keyed by the file's
                        // MD5.
                        dialog.dismiss();
                        NetProfessionManager.fileDestroy(FileUtils.getFileMD5(mFile));
                    }
                });
                break;

            // The owner goes straight to the extraction confirmation dialog; a non-owner is gated
            // by extractType, where "0" and "1" refuse, "2" allows anyone subject to the validity
            // checks in extractFile, and "3" allows only users in the extract list. A value
            // outside "0" to "3" matches no case and nothing happens.
            case R.id.ll_extract:  //解密提取文件
                if (!new File(filePath).exists()) {
                    MyToast.showShortToast(mContext, "该文件不存在");

                    return;
                }

                if (contentBean == null) {
                    return;
                }
                if (contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                    extractFilesShow();
                } else {
                    if (!TextUtils.isEmpty(extractType)) {
                        switch (extractType) {
                            case "0"://禁止提取
                                MyToast.showShortToast(mContext, "禁止提取该文件");
                                break;
                            case "1":
                                MyToast.showShortToast(mContext, "禁止提取该文件");
                                break;
                            case "2":
                                extractFile();
                                break;
                            case "3":
                                // An empty or missing extract list refuses everyone who is not the
                                // owner, even with type "3".
                                if (contentBean.getFileExtractPoList() != null && contentBean.getFileExtractPoList().size() > 0) {
                                    Boolean isContain = isContain(contentBean.getFileExtractPoList());
                                    if (isContain) {
                                        extractFile();
                                    } else {
                                        MyToast.showShortToast(mContext, "没有权限提取该文件");
                                    }
                                } else {
                                    MyToast.showShortToast(mContext, "没有权限提取该文件");
                                }

                                break;
                        }
                    } else {
                        MyToast.showShortToast(mContext, "禁止提取该文件");
                    }
                }
                break;
            // An empty MD5 is treated the same as a missing file; the owner opens with an empty
            // mode string, and other users are gated by blackWhiteType and then by setOpenFile's
            // validity checks.
            case R.id.open_file:  //查看文件
                File file = new File(filePath);
                if (TextUtils.isEmpty(FileUtils.getFileMD5(file))) {
                    MyToast.showShortToast(this, "该文件不存在");
                    return;
                }
                if (!file.exists()) {
                    MyToast.showShortToast(this, "该文件不存在");
                    return;
                }

                if (contentBean == null) {
                    return;
                }
                if (contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                    OpenFileUtils.openFile(this, mFile, "");
                } else {
                    if (!TextUtils.isEmpty(blackWhiteType)) {
                        switch (blackWhiteType) {
                            // With a whitelist only the listed users may open; with a blacklist
                            // everyone except the listed users may.
                            case "0": //公开
                                setOpenFile();
                                break;
                            case "1": //白名单
                                // blackWhiteType is "1" or "2" only when initView found a
                                // non-empty list, so isContain always receives a non-empty list
                                // here.
                                Boolean isContain = isContain(contentBean.getFileBlackWhitePoList());
                                if (isContain) {
                                    setOpenFile();
                                } else {
                                    MyToast.showShortToast(this, "没有权限打开该文件");
                                }
                                break;
                            case "2": //黑名单
                                Boolean contain = isContain(contentBean.getFileBlackWhitePoList());
                                if (!contain) {
                                    setOpenFile();
                                } else {
                                    MyToast.showShortToast(this, "没有权限打开该文件");
                                }
                                break;
                        }
                    } else {
                        MyToast.showShortToast(this, "没有权限打开该文件");
                    }
                }
                break;
            case R.id.decrypt_list: //提取记录
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, ExtractRecordsActivity.class).
                        putExtra("filePath", filePath));

                break;
            case R.id.send_trajectory: //查看轨迹
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, SendTrajectoryActivity.class).
                        putExtra("filePath", filePath));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDetailsEvent(FileDetailsEvent event) { //查询文件详情
        // The progress is closed first, so it disappears whatever the response code is.
        try {
            closeCreateProgress();
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);

            FileAttrBean mFileAttrBean = mGson.fromJson(responseBody, new TypeToken<FileAttrBean>() {
            }.getType());
            if (mFileAttrBean != null) {
                // initView must run before seTpermissions, because it sets extractType and
                // blackWhiteType, which seTpermissions and the click handlers read.
                if (mFileAttrBean.code == 200) {
                    contentBean = mFileAttrBean.getContent();
                    initView();

                    seTpermissions();
                } else {
                    // For codes 101 and 401 the local copy is deleted and the screen closes; the
                    // toast below still shows the server message for these codes as for every
                    // other non-200 code.
                    if (mFileAttrBean.code == 101) {
                        FileUtils.deleteFile(filePath);
                        finish();
                    }

                    if (mFileAttrBean.code == 401) {
                        FileUtils.deleteFile(filePath);
                        finish();
                    }

                    MyToast.showLoginToast(FileDetailsActivity.this, mFileAttrBean.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileDestroyEvent(FileDestroyEvent event) { //全网销毁文件
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);

            BaseBean mBaseBean = mGson.fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());
            if (mBaseBean != null) {
                if (mBaseBean.code == 200) {
                    Dialog dialog = new Dialog(this, R.style.DialogStyle);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                    // The local copy is destroyed as soon as the server confirms, before the user
                    // presses anything; the dialog cannot be cancelled and its button closes the
                    // screen.
                    FileUtils.destructionFile(filePath);
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    layoutParams.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.setContentView(R.layout.dialog_destroy);
                    dialog.setCancelable(false);
                    TextView textView = (TextView) dialog.getWindow().findViewById(R.id.dialog_tv);
                    textView.setText("全网销毁成功！");
                    dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    MyToast.showLoginToast(this, mBaseBean.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindFileTimingLogEvent(FindFileTimingLogEvent event) { //查询文件阅读时间
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);

            Other mOther = mGson.fromJson(responseBody, new TypeToken<Other>() {
            }.getType());
            if (mOther != null) {
                if (mOther.code == 200) {
                    // An empty content keeps the previous readingTime, so the file keeps counting
                    // as unread.
                    if (!TextUtils.isEmpty(mOther.getContent())) {
                        readingTime = mOther.getContent();
                    }
                } else {
                    MyToast.showLoginToast(this, mOther.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveExtractLogEvent(SaveExtractLogEvent event) { //文件解密提取日志保存
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);

            BaseBean mBaseBean = mGson.fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());
            if (mBaseBean != null) {
                if (mBaseBean.code == 200) {
                    // Nothing is shown if no decrypted output path was recorded.
                    if (!TextUtils.isEmpty(extractfilesPath)) {
                        setOpenFileFilesShow(extractfilesPath); //提取文件成功后弹框
                    }

                } else {
                    MyToast.showLoginToast(this, mBaseBean.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化页面设置
     */
    private void initView() {
        // The forward button and the decryptExtract section are shown only after the attributes
        // have loaded, and that section only for the owner.
        rightIm.setImageDrawable(getResources().getDrawable(R.drawable.forward));
        rightIm.setVisibility(View.VISIBLE);
        if (contentBean.getUserId().equals(loginData.getContent().getUserId())) {
            decryptExtract.setVisibility(View.VISIBLE);
        }
        // Forwarding builds a SingleChat message marked as sent by the user and carrying this
        // file's path, serialises it with Gson and hands it to IMRepeatActivity.
        rightIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //组装分享文件消息数据
                Intent intent = new Intent(mContext, IMRepeatActivity.class);
                ChatMessage chatMessage = new SingleChat();
                //文件路径
                chatMessage.setPath(filePath);
                //消息是否是自己发送的
                chatMessage.setIsFromMyself(true);
                //消息类型
                chatMessage.setMsgType(MSGTYPE.MSG_DATA_FILE);
                //数据整理完毕，开始转发
                intent.putExtra("chatMessage", new Gson().toJson(chatMessage));
                new ToolUtil().startActivityUtil(mContext, intent);
            }
        });
        // The popup entries at positions 0, 1 and 2 repeat the owner and extract checks of the
        // ll_modify, ll_destruction and ll_extract clicks, except that destroying from here sends
        // the request without a confirmation dialog.
        rightTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(mContext)
                        .atView(view)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .hasShadowBg(false) // 无阴影
                        .asAttachList(new String[]{"修改权限", "全网销毁", "解密提取文件"},
                                new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                        if (position == 0) { //修改权限
                                            if (contentBean == null) {
                                                return;
                                            }
                                            if (!contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                                                MyToast.showShortToast(mContext, "您不是文件所有者，无法修改权限！");
                                                return;
                                            }
                                            new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileEncryptActivity.class).
                                                    putExtra("contentBean", contentBean).putExtra("filePath", filePath));

                                        } else if (position == 1) { //全网销毁
                                            if (contentBean == null) {
                                                return;
                                            }
                                            if (!contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                                                MyToast.showShortToast(mContext, "您不是文件所有者，无法销毁权限！");
                                                return;
                                            }
                                            NetProfessionManager.fileDestroy(FileUtils.getFileMD5(mFile));

                                        } else if (position == 2) { //解密提取文件
                                            if (!new File(filePath).exists()) {
                                                MyToast.showShortToast(mContext, "该文件不存在");

                                                return;
                                            }
                                            if (contentBean == null) {
                                                return;
                                            }
                                            if (contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                                                extractFilesShow();
                                            } else {

                                                if (!TextUtils.isEmpty(extractType)) {
                                                    switch (extractType) {
                                                        case "0"://禁止提取
                                                            MyToast.showShortToast(mContext, "禁止提取该文件");
                                                            break;
                                                        case "1":
                                                            MyToast.showShortToast(mContext, "禁止提取该文件");
                                                            break;
                                                        case "2":
                                                            extractFile();
                                                            break;
                                                        case "3":
                                                            if (contentBean.getFileExtractPoList() != null && contentBean.getFileExtractPoList().size() > 0) {
                                                                Boolean isContain = isContain(contentBean.getFileExtractPoList());
                                                                if (isContain) {
                                                                    extractFile();
                                                                } else {
                                                                    MyToast.showShortToast(mContext, "没有权限提取该文件");
                                                                }
                                                            } else {
                                                                MyToast.showShortToast(mContext, "没有权限提取该文件");
                                                            }

                                                            break;
                                                    }
                                                } else {
                                                    MyToast.showShortToast(mContext, "禁止提取该文件");
                                                }
                                            }
                                        }
                                    }
                                }
                        )
                        .show();
            }
        });
        // The icon is chosen from the file name alone.
        fileName.setText(mFile.getName());
        Drawable drawable = getResources().getDrawable(new FileUtils().getFileIconBig(mFile.getName()));
        fileIcon.setImageDrawable(drawable);
        fileType.setText("加密文件");
        // Validity type 1 is permanent, 2 is burn after reading, 3 expires a set time after
        // reading as given by timingDel, and 4 uses the timingDefinition text; any other value
        // leaves the label unchanged.
        switch (contentBean.getType()) {
            case 1://永久有效
                fileTermValidity.setText("永久有效");
                break;
            case 2: //阅后即焚
                fileTermValidity.setText("阅后即焚");
                break;
            case 3: //阅读后
                try {
                    if (!TextUtils.isEmpty(contentBean.getTimingDel())) {
                        fileTermValidity.setText("阅读后" + contentBean.getTimingDel());
                    }
                    // The request for the reading time is sent before parsing, so it goes out even
                    // when timingDel is empty or malformed.
                    NetProfessionManager.findFileTimingLog(FileUtils.getFileMD5(new File(filePath)), loginData.getContent().getUserId());

                    String timingDel = contentBean.getTimingDel();
                    // timingDel is parsed as days, "天", hours, "时", minutes, "分"; for example
                    // "1天2时30分" gives days from index 0 to 1 as "1", hours from index 2 to 3 as
                    // "2" and minutes from index 4 to 6 as "30". Text in any other shape throws,
                    // and the catch leaves destructionTime unset.
                    int days = Integer.parseInt(timingDel.substring(0, timingDel.lastIndexOf("天")));
                    int hours = Integer.parseInt(timingDel.substring(timingDel.lastIndexOf("天") + 1, timingDel.lastIndexOf("时")));
                    int minutes = Integer.parseInt(timingDel.substring(timingDel.lastIndexOf("时") + 1, timingDel.lastIndexOf("分")));

                    destructionTime = new TimeUtil().getFileTime(days, hours, minutes);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4: //定时销毁
                if (!TextUtils.isEmpty(contentBean.getTimingDefinition())) {
                    fileTermValidity.setText(contentBean.getTimingDefinition());
                }
                break;

        }
        // Stored as a string because the click handlers and seTpermissions switch on string
        // values.
        extractType = contentBean.getExtractType() + "";
        switch (contentBean.getExtractType()) { //提取权限
            // Extract types 0 and 1 both show the no-extraction label.
            case 0:
                decryptAuthority.setText("禁止提取");
                break;
            case 1:
                decryptAuthority.setText("禁止提取");
                break;
            case 2:
                decryptAuthority.setText("所有人");
                break;
            case 3:
                decryptAuthority.setText("允许指定人员");
                break;
        }

        // The holder reads "我" (me) for the owner, otherwise the owner's real name.
        if (loginData.getContent().getUserId().equals(contentBean.getUserId())) {
            fileHave.setText("我");
        } else {
            fileHave.setText(contentBean.getRealName());
        }
        // Only the first list entry's type decides the mode: 1 means whitelist and any other value
        // means blacklist; a null or empty list means open to all, "0".
        if (contentBean.getFileBlackWhitePoList() != null && contentBean.getFileBlackWhitePoList().size() > 0) {
            if (contentBean.getFileBlackWhitePoList().get(0).getType() == 1) {
                fileAuthority.setText("白名单");
                blackWhiteType = "1";
            } else {
                fileAuthority.setText("黑名单");
                blackWhiteType = "2";
            }
        } else {
            fileAuthority.setText("所有人");
            blackWhiteType = "0";
        }
    }

    /**
     * Scans the list for an entry whose user id equals the logged-in user's id and stops at the
     * first match; an empty list yields false.
     */
    private Boolean isContain(List<FileAttrBean.ContentBean.FileBlackWhitePoListBean> fileBlackWhitePoList) {
        Boolean isContain = false;
        for (int i = 0; i < fileBlackWhitePoList.size(); i++) {
            if (fileBlackWhitePoList.get(i).getUserId().equals(loginData.getContent().getUserId())) {
                isContain = true;
                break;
            } else {
                isContain = false;
            }
        }
        return isContain;
    }

    /**
     * Applies the validity rules before opening for a non-owner; a file the server marks as
     * destroyed (isDestroy 1) is destroyed locally and the screen closes after a non-cancellable
     * dialog.
     */
    private void setOpenFile() {
        try {
            if (contentBean.getIsDestroy() != 1) { //判断文件的是否已经在阅读后销毁
                //根据文件的销毁类型去触发事件
                if (contentBean.getType() == 1) {
                    OpenFileUtils.openFile(this, mFile, "");
                } else if (contentBean.getType() == 2) {
                    OpenFileUtils.openFile(this, mFile, "1");
                } else if (contentBean.getType() == 3) {
                    // With no recorded reading time a type 3 file opens with mode "2"; otherwise
                    // it opens only while the reading time plus the allowed span is later than
                    // now. For example, reading 1000 plus span 500 is 1500, so it opens at 1400
                    // and is destroyed at 1600.
                    if (TextUtils.isEmpty(readingTime)) {
                        OpenFileUtils.openFile(this, mFile, "2");
                    } else {
                        if ((Long.valueOf(readingTime) + Long.valueOf(destructionTime)) > Long.valueOf(TimeUtil.getDateLong())) {
                            OpenFileUtils.openFile(this, mFile, "");
                        } else {
                            //时间到了，提交服务器，设置文件已删除，并把本地文件删除


                            NetProfessionManager.delFileTimingLog(FileUtils.getFileMD5(new File(filePath)),
                                    loginData.getContent().getUserId());
                            FileUtils.destructionFile(filePath);

                            Dialog dialog = new Dialog(this, R.style.DialogStyle);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.show();
                            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                            layoutParams.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                            dialog.getWindow().setAttributes(layoutParams);
                            dialog.setContentView(R.layout.dialog_destroy);
                            dialog.setCancelable(false);
                            TextView textView = (TextView) dialog.getWindow().findViewById(R.id.dialog_tv);
                            textView.setText("该文件已销毁！");
                            dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });

                        }
                    }

                } else {
                    // Any type other than 1 to 3 compares timingDefinition with today's time; a
                    // result of 3 takes the expired branch, which deletes the local file without
                    // closing the screen, and any other result opens.
                    long timeCompareSize = TimeUtil.getTimeCompareSize(contentBean.getTimingDefinition(), new TimeUtil().getTodayTime());
                    if (timeCompareSize != 3) {
                        OpenFileUtils.openFile(this, mFile, "");
                    } else {
                        MyToast.showShortToast(this, "该文件已过期");
                        FileUtils.deleteFile(filePath);
                    }

                }
            } else {
                FileUtils.destructionFile(filePath);
                Dialog dialog = new Dialog(this, R.style.DialogStyle);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                dialog.getWindow().setAttributes(layoutParams);
                dialog.setContentView(R.layout.dialog_destroy);
                dialog.setCancelable(false);
                TextView textView = (TextView) dialog.getWindow().findViewById(R.id.dialog_tv);
                textView.setText("该文件已销毁！");
                dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber that was registered in onCreate, so no later replies are
        // delivered to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Mirrors setOpenFile for extraction: types 1 and 2 go to the confirmation dialog, and a type
     * 3 file without a reading time is opened in mode "2" instead of being extracted.
     */
    private void extractFile() {
        if (contentBean.getIsDestroy() != 1) { //判断文件的是否已经在阅读后销毁
            //根据文件的销毁类型去触发事件
            if (contentBean.getType() == 1) { //永久有效
                extractFilesShow();

            } else if (contentBean.getType() == 2) { //阅后即焚
                extractFilesShow();

            } else if (contentBean.getType() == 3) { //阅读后
                if (TextUtils.isEmpty(readingTime)) {
                    OpenFileUtils.openFile(this, mFile, "2");
                } else {
                    // An expired type 3 file only shows a toast here; unlike setOpenFile, it is
                    // not deleted and the server is not notified.
                    if ((Long.valueOf(readingTime) + Long.valueOf(destructionTime)) > Long.valueOf(TimeUtil.getDateLong())) {
                        extractFilesShow();
                    } else {
                        MyToast.showShortToast(this, "该文件销毁");

                    }
                }


            } else {
                long timeCompareSize = TimeUtil.getTimeCompareSize(contentBean.getTimingDefinition(), new TimeUtil().getTodayTime());
                // As in setOpenFile, a comparison result of 3 counts as expired and deletes the
                // local file; any other result allows extraction.
                if (timeCompareSize != 3) {
                    extractFilesShow();

                } else {
                    MyToast.showShortToast(this, "该文件已过期");
                    FileUtils.deleteFile(filePath);
                }

            }
        } else {
            // A file marked destroyed on the server is deleted locally and the screen closes.
            FileUtils.deleteFile(filePath);
            MyToast.showShortToast(this, "该文件已销毁");
            finish();
        }
    }

    /**
     * 解密提取文件
     *
     * @param filePath
     */
    private void decryptFile(String filePath) {
        // The parameter holds the encrypted path to decrypt, while the output name comes from
        // mFile.
        int length = mFile.getName().length();
        File file = new File(MainApplication.baseExtractfiles);
        // mkdir creates only the last directory level of the extract folder.
        if (!file.exists()) {
            file.mkdir();
        }

        // The output name drops the last five characters of the encrypted file name; for example,
        // a 15-character name whose first 10 characters are "report.pdf" is written as report.pdf.
        String outputFilePath = MainApplication.baseExtractfiles + "/" + mFile.getName().substring(0, length - 5);
        SM4Util.decryptFile(SM4Util.keyData, filePath, outputFilePath, new SM4Util.CallBack() {
            @Override
            public void onStart() {
                // The callbacks wrap their UI work in runOnUiThread, so they can be invoked from a
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCreateProgress("解密ing");
                    }
                });

            }

            @Override
            public void onEnd(boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeCreateProgress();
                    }
                });

                // Whether the output file exists, not the success flag, decides whether the
                // extract log is sent.
                File file = new File(outputFilePath);
                if (file.exists()) {

                    extractfilesPath = outputFilePath;

                    // The open dialog follows only from onSaveExtractLogEvent once the server
                    // accepts this log, so a failed log request leaves the decrypted file on disk
                    // without offering to open it.
                    NetProfessionManager.saveExtractLog(loginData.getContent().getUserId(), FileUtils.getFileMD5(mFile));


                }
            }

            @Override
            public void onError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeCreateProgress();

                    }
                });
            }
        });
    }

    /**
     * Confirmation dialog for extraction: cancel only dismisses it, and confirm starts decryptFile
     * on the field's path.
     */
    private void extractFilesShow() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(R.layout.dialog_extract_files);
        dialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                decryptFile(filePath);  //解密提取文件
            }
        });
    }

    /**
     * Registers the decrypted output with the media system, then offers to open it.
     */
    private void setOpenFileFilesShow(String outputFilePath) {
        //android刷新相册
        Uri localUri = Uri.fromFile(new File(outputFilePath));
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        sendBroadcast(localIntent);

        //android刷新相册
        String extension = outputFilePath.substring(outputFilePath.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // Only image MIME types get a row inserted into the external images table, with name,
        // path, modification time in seconds, size and type.
        if (mimeType != null && mimeType.startsWith("image/")) {
            ContentResolver localContentResolver = getContentResolver();
            ContentValues localContentValues = new ContentValues(5);
            localContentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME,
                    new File(outputFilePath).getName());
            localContentValues.put(MediaStore.Images.ImageColumns.DATA, outputFilePath);
            localContentValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED,
                    Long.valueOf(System.currentTimeMillis() / 1000L));
            localContentValues.put(MediaStore.Images.ImageColumns.SIZE,
                    Long.valueOf(new File(outputFilePath).length()));
            localContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
            localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        }
        MediaScannerConnection.scanFile(this, new String[]{outputFilePath}, null,
                null);

        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setContentView(R.layout.dialog_open_files);
        dialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Opens extractfilesPath, the field, rather than the method's parameter; both hold
                // the same path when called from onSaveExtractLogEvent.
                OpenFileUtils.openDecryptFile(mContext, new File(extractfilesPath));
            }
        });
    }

    /**
     * Row 1 is modify and row 2 is destroy, both enabled only for the owner; row 3, extract, is
     * always enabled for the owner and for other users follows extractType combined with
     * isExtractable.
     */
    private void seTpermissions() {
        if (contentBean == null) {
            setPermissionStatus(1, false);
            setPermissionStatus(2, false);
            setPermissionStatus(3, false);
        } else {
            if (!contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                setPermissionStatus(1, false);
            } else {
                setPermissionStatus(1, true);
            }
            if (!contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                setPermissionStatus(2, false);
            } else {
                setPermissionStatus(2, true);
            }
            // The calls below replace this row 3 setting for the owner and for extract types "0"
            // to "3"; it stays in effect only for other values.
            if (!new File(filePath).exists()) {
                setPermissionStatus(3, false);
            }
            if (contentBean.getUserId().equals(loginData.getContent().getUserId())) {
                setPermissionStatus(3, true);
            } else {
                if (!TextUtils.isEmpty(extractType)) {

                    switch (extractType) {
                        case "0"://禁止提取
                            setPermissionStatus(3, false);
                            break;
                        case "1":
                            setPermissionStatus(3, false);
                            break;
                        // Type "2" lets anyone extract while the file is still valid; type "3"
                        // additionally needs the user in a non-empty extract list.
                        case "2":
                            if (isExtractable()) {
                                setPermissionStatus(3, true);
                            } else {
                                setPermissionStatus(3, false);
                            }

                            break;
                        case "3":
                            if (contentBean.getFileExtractPoList() != null && contentBean.getFileExtractPoList().size() > 0) {
                                Boolean isContain = isContain(contentBean.getFileExtractPoList());
                                if (isContain) {
                                    if (isExtractable()) {
                                        setPermissionStatus(3, true);
                                    } else {
                                        setPermissionStatus(3, false);
                                    }
                                } else {
                                    setPermissionStatus(3, false);
                                }
                            } else {
                                setPermissionStatus(3, false);
                            }
                            break;
                    }
                } else {
                    setPermissionStatus(3, false);
                }
            }
        }

    }


    /**
     * Side-effect-free form of extractFile's checks used to set the row state: types 1 and 2 are
     * extractable, type 3 only with a recorded reading time that has not yet run out, other types
     * unless the comparison returns 3, and a destroyed file never.
     */
    private boolean isExtractable() {
        boolean isExtarct = false;
        if (contentBean.getIsDestroy() != 1) {
            //根据文件的销毁类型去触发事件
            if (contentBean.getType() == 1) { //永久有效
                isExtarct = true;
            } else if (contentBean.getType() == 2) { //阅后即焚
                isExtarct = true;
            } else if (contentBean.getType() == 3) { //阅读后
                if (!TextUtils.isEmpty(readingTime)) {
                    if ((Long.valueOf(readingTime) + Long.valueOf(destructionTime)) > Long.valueOf(TimeUtil.getDateLong())) {
                        isExtarct = true;
                    }
                }

            } else {
                long timeCompareSize = TimeUtil.getTimeCompareSize(contentBean.getTimingDefinition(), new TimeUtil().getTodayTime());
                if (timeCompareSize != 3) {
                    isExtarct = true;
                } else {
                    isExtarct = false;
                }
            }
        }
        return isExtarct;
    }

    /**
     * Row 1 is modify, 2 is destroy and 3 is extract; a disabled row is made non-clickable, greyed
     * and given its "_no" icon, and any other type value changes nothing.
     */
    private void setPermissionStatus(int type, boolean isShow) {  //设置文件管理页面的状态
        switch (type) {
            case 1://修改权限
                if (isShow) {
                    llModify.setClickable(true);
                    modifyText.setTextColor(getResources().getColor(R.color.color_777777, null));
                    modifyImage.setImageResource(R.drawable.modify);
                } else {
                    llModify.setClickable(false);
                    modifyText.setTextColor(getResources().getColor(R.color.color_C3C3C3, null));
                    modifyImage.setImageResource(R.drawable.modify_no);
                }
                break;
            case 2://全网销毁
                if (isShow) {
                    llDestruction.setClickable(true);
                    destructionText.setTextColor(getResources().getColor(R.color.color_777777, null));
                    destructionImage.setImageResource(R.drawable.destruction);
                } else {
                    llDestruction.setClickable(false);
                    destructionText.setTextColor(getResources().getColor(R.color.color_C3C3C3, null));
                    destructionImage.setImageResource(R.drawable.destruction_no);
                }
                break;
            case 3://解密提取文件
                if (isShow) {
                    llExtract.setClickable(true);
                    extractText.setTextColor(getResources().getColor(R.color.color_777777, null));
                    extractImage.setImageResource(R.drawable.extract_file);
                } else {
                    llExtract.setClickable(false);
                    extractText.setTextColor(getResources().getColor(R.color.color_C3C3C3, null));
                    extractImage.setImageResource(R.drawable.extract_file_no);
                }
                break;
        }


    }

}
