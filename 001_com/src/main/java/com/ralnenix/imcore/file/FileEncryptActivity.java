/*
 * Lets the user pick a local file, or open an already encrypted ".zmte" file passed in with its
 * stored attributes, then set its validity, black/white list and extract permissions before
 * saving. Each setting is edited on a separate picker started with startActivityForResult, and
 * onActivityResult writes the choices back into shared fields such as termAlidityType, userArray
 * and extractArray. encryptedFiles reads those fields on a worker thread. It encrypts a plain file
 * into baseFilesPath, or skips encryption for an existing ".zmte" file, and then posts the
 * attributes through NetProfessionManager. The server reply returns as a SaveFileAttrEvent on the
 * EventBus, and worker errors reach the UI as what==1 messages on mHandler.
 */
package com.ralnenix.imcore.file;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.crypt.SM4Util;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.event.SaveFileAttrEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.ExtractPermissionsActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.BlackWhiteBean;
import com.ralnenix.model.FileAttrBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.SaveFileAttrBean;
import com.ralnenix.model.SearchBean;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件加密
 */
public class FileEncryptActivity extends BaseActivity {

    /**
     * The views below are filled by ButterKnife.bind in onCreate, so they stay null until
     * setContentView and bind have both run.
     */
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_two)
    ImageView rightTwo;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.add_file)
    TextView addFile;
    @BindView(R.id.file_icon)
    ImageView fileIcon;
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.modify)
    TextView modify;
    @BindView(R.id.file_size)
    TextView fileSize;
    @BindView(R.id.file_arrow)
    ImageView fileArrow;
    @BindView(R.id.ll_file)
    LinearLayout llFile;
    @BindView(R.id.valid_period)
    TextView validPeriod;
    @BindView(R.id.ll_valid_period)
    RelativeLayout llValidPeriod;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.authority)
    TextView authority;
    @BindView(R.id.authority_arrow)
    ImageView authorityArrow;
    @BindView(R.id.ll_authority)
    RelativeLayout llAuthority;
    @BindView(R.id.extract)
    TextView extract;
    @BindView(R.id.extract_arrow)
    ImageView extractArrow;
    @BindView(R.id.ll_extract)
    RelativeLayout llExtract;
    @BindView(R.id.encryption)
    TextView encryption;
    @BindView(R.id.file_attribute)
    LinearLayout fileAttribute;
    /**
     * Request code for SelectFileActivity; its result carries the chosen path in the "path" extra.
     */
    private final static int SELECT_FILE = 404;
    /**
     * Shared helper that setFileShow uses to format the size text.
     */
    FileUtils fileUtils = new FileUtils();
    /**
     * Base name for the encrypted output. setFileShow sets it to the picked file's name and the
     * rename dialog replaces it, so "report.pdf" becomes the output "report.pdf.zmte".
     */
    private String choiceFileName;
    private String filePath;
    /**
     * Request codes for the validity, authority and extract pickers. They only need to differ from
     * each other and from SELECT_FILE, so that onActivityResult can tell the results apart.
     */
    private static final int FILE_TERM_VALIDITY = 0X58;
    private static final int FILE_AUTHORITY = 0X59;
    private static final int FILE_EXTRACT = 0X5A;
    /**
     * Text of the chosen validity. For types "3" and "4", encryptedFiles copies it into timingDel
     * or timingDefinition before building the attributes.
     */
    private String term_validity;
    /**
     * timingDel and timingDefinition start from contentBean in edit mode and are otherwise null,
     * unless encryptedFiles overwrites them from term_validity.
     */
    private String timingDel;
    private String authorityName;
    private String timingDefinition;
    private String termAlidityType = "1";//有效期：1-永久有效，2-阅后即焚，3、4-定时有效
    private String blackWhileListType = "";//1:白名单，2：黑名单
    private Context mContext;
    /**
     * Users currently chosen for the black/white list; the list is handed to
     * FileAuthorityActivity, and its JSON form is kept in userArray.
     */
    private List<UserListBean> userArrayList;
    private List<UserListBean> BlackWhiteBeanList;
    private String TAG = "FileEncryptActivity";
    private FileAttrBean.ContentBean contentBean; // 文件属性详细信息
    private String userArray = ""; // 黑白名单
    private Gson mGson = new Gson();
    private String extractType = "1"; // 提取：1-禁止提取，2-所有人，3-指定人员
    private String extractText;
    private List<UserListBean> extractList = new ArrayList<>(); // 提取列表
    private String extractArray = ""; // 提取数组
    /**
     * Read from preferences in initView; its user id becomes the owner field of each
     * SaveFileAttrBean that is sent.
     */
    private LoginData loginData;
    private LoadingDialog loadingDialog;
    /**
     * Rename dialog, created anew on each tap of the modify button.
     */
    private Dialog base_dialog;

    /**
     * 128 * 1024 * 1024 = 134,217,728 bytes; encryptedFiles refuses any plain file whose size is
     * at least this value.
     */
    private static final long MAX_FILE_SIZE_LIMITED = 128 * 1024 * 1024;

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * encryption worker run here on the UI thread. what==1 closes the progress dialog and toasts
     * msg.obj as a String; other codes are ignored.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                closeCreateProgress();
                MyToast.showShortToast(mContext, (String) msg.obj);
            }
            // Returning false lets the Handler pass the message on to its own handleMessage, which
            // adds nothing here.
            return false;
        }
    });


    /**
     * The layout must be set before ButterKnife.bind so the bound ids resolve. mContext is
     * assigned before initView, and mHandler uses it to show toasts.
     */
    @Override
    protected void onCreate(Bundle variable) {
        super.onCreate(variable);
        setContentView(R.layout.activity_file_encrypt);
        // Registered here and removed in onDestroy, so onFileAuthorityEvent receives replies only
        // while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // A non-null contentBean puts the screen into edit mode for an existing encrypted file;
        // when filePath is present, initView shows it at once.
        contentBean = (FileAttrBean.ContentBean) getIntent().getSerializableExtra("contentBean");
        filePath = getIntent().getStringExtra("filePath");

        mContext = this;
        initView();
    }

    /**
     * Fills the form from the intent: the file card from filePath, the login user from preferences
     * and, in edit mode, the stored validity, extract and list settings from contentBean. Any
     * exception is printed, and the remaining fields keep their defaults.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(this);
        try {
            if (!TextUtils.isEmpty(filePath)) {
                setFileShow();
            }
            // Must be loaded before encryptedFiles runs, because that method reads the user id
            // from loginData.
            loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class,
                    "loginBean");
            title.setText("文件加密");
            // In edit mode the file cannot be changed or renamed and the encryption button is
            // hidden. Saving then happens only when a picker returns the "edit" extra handled in
            // onActivityResult.
            if (contentBean != null) {
                encryption.setText("确定");
                encryption.setVisibility(View.GONE);
                // The numeric type and extract type are turned into strings, so they match the
                // "1".."4" codes compared everywhere else.
                termAlidityType = contentBean.getType() + "";
                extractType = contentBean.getExtractType() + "";
                timingDel = contentBean.getTimingDel();
                timingDefinition = contentBean.getTimingDefinition();
                llFile.setEnabled(false);
                modify.setVisibility(View.GONE);
                fileArrow.setVisibility(View.GONE);
                // A stored extract type of "0" is shown the same way as "1"; any other unlisted
                // value leaves the text unchanged.
                switch (extractType) {
                    case "1":
                        extract.setText("禁止提取");
                        break;
                    case "2":
                        extract.setText("所有人");
                        break;
                    case "3":
                        extract.setText("指定人员提取");
                        break;
                    case "0":
                        extract.setText("禁止提取");
                        break;
                }
                // Stored user entries are converted twice: into UserListBean for the picker, and
                // into the JSON id array that is sent to the server.
                if (contentBean.getFileExtractPoList() != null && contentBean.getFileExtractPoList().size() > 0) {
                    extractList = getUserArrayList(contentBean.getFileExtractPoList());
                    extractArray = mGson.toJson(getBlackWhiteBeanList(extractList));
                }
                if (contentBean.getFileBlackWhitePoList() != null && contentBean.getFileBlackWhitePoList().size() > 0) {
                    userArrayList = getUserArrayList(contentBean.getFileBlackWhitePoList());
                    userArray = mGson.toJson(getBlackWhiteBeanList(userArrayList));
                    // The list type comes from the first entry only. Type 1 marks a white list
                    // "1", and any other value marks a black list "2". A contentBean without list
                    // entries keeps blackWhileListType at its empty default.
                    int type = contentBean.getFileBlackWhitePoList().get(0).getType();
                    if (type == 1) {
                        blackWhileListType = "1";
                        authority.setText("白名单");
                    } else {
                        blackWhileListType = "2";
                        authority.setText("黑名单");
                    }
                }
            } else {
                // New files start with no list restriction, which is encoded as an empty
                // blackWhileListType.
                blackWhileListType = "";
                authority.setText("所有人");
            }
            // Cases "3" and "4" read contentBean. They are only reachable in edit mode, because a
            // new file keeps the default "1". Seeding term_validity here means encryptedFiles
            // writes the same value back into timingDel or timingDefinition.
            switch (termAlidityType) {
                case "1":
                    validPeriod.setText("永久有效");
                    break;
                case "2":
                    validPeriod.setText("阅后即焚");
                    break;
                case "3":
                    term_validity = contentBean.getTimingDel();
                    validPeriod.setText("阅读后" + term_validity);
                    break;
                case "4":
                    validPeriod.setText(contentBean.getTimingDefinition());
                    term_validity = contentBean.getTimingDefinition();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //回调处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch copies one picker's result into the shared fields and refreshes its label,
        // and encryptedFiles reads those fields later. An exception in any branch is printed and
        // skips the branches after it.
        try {
            // Cancelled screens leave the current values untouched.
            if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
                // The selected path replaces filePath and the file card is redrawn; when the file
                // exists, choiceFileName resets to the new file's name.
                filePath = data.getStringExtra("path");
                setFileShow();
            }
            if (requestCode == FILE_TERM_VALIDITY && resultCode == RESULT_OK) {
                // The picker returns both a type code and a display text. For type "3" the label
                // adds a prefix; for other types the text is shown as it is.
                termAlidityType = data.getStringExtra("termAlidityType");
                term_validity = data.getStringExtra("term_validity");
                if (termAlidityType.equals("3")) {
                    validPeriod.setText("阅读后" + term_validity);
                } else
                    validPeriod.setText(term_validity);
            }
            if (requestCode == FILE_AUTHORITY && resultCode == RESULT_OK) {
                // The returned list replaces the old one and is converted into the id-only JSON in
                // userArray, dropping entries without a userId.
                userArrayList = (List<UserListBean>) data.getSerializableExtra("userArrayList");
                List<BlackWhiteBean> blackWhiteBeanList = getBlackWhiteBeanList(userArrayList);
                authorityName = data.getStringExtra("authority");
                blackWhileListType = data.getStringExtra("blackWhileListType");
                userArray = mGson.toJson(blackWhiteBeanList);
                authority.setText(authorityName);
            }
            if (requestCode == FILE_EXTRACT && resultCode == RESULT_OK) {
                extractText = data.getStringExtra("extractText");
                // extractArray is rebuilt only when the returned list is non-empty, so an empty
                // result keeps the previous array.
                extractType = data.getStringExtra("extractType");
                extract.setText(extractText);
                extractList = (List<UserListBean>) data.getSerializableExtra("extractList");
                if (extractList != null && extractList.size() > 0) {
                    extractArray = mGson.toJson(getBlackWhiteBeanList(extractList));
                }
            }
            // Any picker that returns a non-empty "edit" extra starts a save at once. This is how
            // edit mode saves, since its encryption button is hidden.
            if (!TextUtils.isEmpty(data.getStringExtra("edit"))) {
                encryptedFiles();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes taps: back closes the screen, the encryption button saves, the file card and add
     * button pick a file, the three setting rows open their pickers with the current values, and
     * modify opens a rename dialog.
     */
    @OnClick({R.id.im_back, R.id.ll_file, R.id.ll_valid_period, R.id.ll_authority, R.id.ll_extract, R.id.add_file, R.id.encryption, R.id.modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.encryption: // 加密
                encryptedFiles();
                break;
            case R.id.ll_file: // 选择文件
            case R.id.add_file:
                // Both the file card and the add button open the file picker; in edit mode
                // initView disables the card.
                startActivityForResult(new Intent(this, SelectFileActivity.class), SELECT_FILE);
                break;
            case R.id.ll_valid_period:// 有效期
                // Each picker receives the current selection and contentBean, and answers through
                // onActivityResult with the matching request code.
                Intent intent = new Intent(this, DocumentValidityPeriodActivity.class);
                intent.putExtra("termAlidityType", termAlidityType);
                intent.putExtra("validPeriod", this.term_validity);
                intent.putExtra("contentBean", contentBean);
                startActivityForResult(intent, FILE_TERM_VALIDITY);
                break;
            case R.id.ll_authority: // 权限
                Intent intentAuthority = new Intent(this, FileAuthorityActivity.class);
                intentAuthority.putExtra("blackWhileListType", blackWhileListType);
                intentAuthority.putExtra("userArrayList", (ArrayList<UserListBean>) userArrayList);
                intentAuthority.putExtra("contentBean", contentBean);
                startActivityForResult(intentAuthority, FILE_AUTHORITY);
                break;
            case R.id.ll_extract: // 提取权限
                Intent intentExtract = new Intent(this, ExtractPermissionsActivity.class);
                intentExtract.putExtra("extractType", extractType);
                intentExtract.putExtra("extractList", (ArrayList<UserListBean>) extractList);
                intentExtract.putExtra("contentBean", contentBean);
                startActivityForResult(intentExtract, FILE_EXTRACT);
                break;
            case R.id.modify: // 修改名字
                // Renaming changes only choiceFileName, the name of the encrypted output; the
                // source file on disk keeps its name. Nothing happens if the file no longer
                // exists.
                File file = new File(filePath);
                if (!file.exists()) {
                    return;
                }
                final String oldName = file.getName();
                base_dialog = new Dialog(this, R.style.DialogStyle);
                base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                base_dialog.show();
                // The dialog window is stretched to the full width of the display.
                WindowManager.LayoutParams params = base_dialog.getWindow().getAttributes();
                params.width = base_dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                base_dialog.getWindow().setAttributes(params);
                base_dialog.setContentView(R.layout.dialog_forward);
                TextView tv = (TextView) base_dialog.findViewById(R.id.dialog_tv);
                LinearLayout l_name = (LinearLayout) base_dialog.findViewById(R.id.ll_name);
                l_name.setVisibility(View.GONE);
                tv.setText("重命名");
                tv.setTextSize(16);

                final EditText et = (EditText) base_dialog.findViewById(R.id.dialog_et);
                et.setVisibility(View.VISIBLE);
                et.setHint("");
                // The field starts with the current file name and places the cursor at its end;
                // for "report.pdf" the selection is at index 10.
                et.setText(oldName);
                et.setSelection(oldName.length());
                base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
                base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                        base_dialog.dismiss();
                    }
                });
                // An empty name is rejected with a toast and the dialog stays open. Otherwise the
                // name is applied, and the keyboard is hidden before the dialog is dismissed.
                base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(et.getText().toString())) {
                            MyToast.showShortToast(FileEncryptActivity.this, "名字不能为空");
                            return;
                        }
                        choiceFileName = et.getText().toString();
                        fileName.setText(choiceFileName);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                        base_dialog.dismiss();
                    }
                });
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the bus stops delivering events to a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    //文件展示
    private void setFileShow() {
        // Shows the file at filePath on the card and sets choiceFileName to its name. A missing
        // file leaves the card and the add button as they were.
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        String name = file.getName();
        fileName.setText(name);
        choiceFileName = name;
        fileSize.setText("  " + fileUtils.getFileSize(file));
        Drawable fileIconBig = getResources().getDrawable(new FileUtils().getFileIconBig(file.getName()));
        fileIcon.setImageDrawable(fileIconBig);

        llFile.setVisibility(View.VISIBLE);
        addFile.setVisibility(View.GONE);
    }


    /**
     * 将用户列表转换为黑白名单列表，跳过没有 userId 的用户
     */
    private List<BlackWhiteBean> getBlackWhiteBeanList(List<UserListBean> blackWhiteBeans) {
        // Builds one bean for each user with a non-empty userId, copying only that id. For
        // example, three users with one empty id give two beans. A null or empty input gives an
        // empty list, whose JSON "[]" is later rejected as an empty list.
        List<BlackWhiteBean> beans = new ArrayList<>();
        if (blackWhiteBeans != null && blackWhiteBeans.size() > 0) {
            for (UserListBean blackWhiteBean : blackWhiteBeans) {
                BlackWhiteBean blackWhiteBean2 = new BlackWhiteBean();
                if (!TextUtils.isEmpty(blackWhiteBean.getUserId())) {
                    blackWhiteBean2.setUserId(blackWhiteBean.getUserId());
                    beans.add(blackWhiteBean2);
                }
            }
        }
        return beans;
    }


    /**
     * 将文件属性中的人员列表转换为用户列表
     */

    private List<UserListBean> getUserArrayList(List<FileAttrBean.ContentBean.FileBlackWhitePoListBean> blackWhiteBeans) {
        // Copies the userId and realName of every stored entry, without filtering, into new
        // UserListBean objects; null or empty input gives an empty list.
        List<UserListBean> beans = new ArrayList<>();
        if (blackWhiteBeans != null && blackWhiteBeans.size() > 0) {
            for (FileAttrBean.ContentBean.FileBlackWhitePoListBean blackWhiteBean : blackWhiteBeans) {
                UserListBean blackWhiteBean2 = new UserListBean();
                blackWhiteBean2.setUserId(blackWhiteBean.getUserId());
                blackWhiteBean2.setRealName(blackWhiteBean.getRealName());
                beans.add(blackWhiteBean2);
            }
        }
        return beans;
    }


    /**
     * 保存文件属性的返回结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileAuthorityEvent(SaveFileAttrEvent responseBody) {
        // Runs on the main thread. The body is parsed into a BaseBean. Code 200 shows success and,
        // for a new encryption, closes the screen, while edit mode stays open. Other codes show
        // the server message. A null parse result does nothing more, and any exception just closes
        // the progress dialog.
        try {
            closeCreateProgress();
            String string = responseBody.getResponseBody(); // 获取返回主体数据
            Log.d(TAG, string);
            BaseBean baseBean = mGson.fromJson(string, new TypeToken<SearchBean>() {
            }.getType());
            if (baseBean != null) {
                if (baseBean.code == 200) {
                    if (contentBean != null) {
                        MyToast.showShortToast(this, "文件修改成功");
                    } else {
                        MyToast.showShortToast(this, "文件加密成功");
                        finish();
                    }
                } else {
                    MyToast.showLoginToast(this, baseBean.msg);
                }
            }
        } catch (Exception e) {
            closeCreateProgress();
            e.printStackTrace();
        }
    }


    /**
     * 文件加密
     */
    private void encryptedFiles() {
        // Validates and saves on a new thread along three paths. An ".html" path is refused. A
        // ".zmte" path only has its attributes saved, and only in edit mode. Any other file is
        // encrypted first and saved from the onEnd callback. Each refusal posts a what==1 message
        // to mHandler, which toasts the text on the UI thread.
        showCreateProgress("加密中");
        new Thread(new Runnable() {//子线程中
            @Override
            public void run() {
                if (!TextUtils.isEmpty(filePath)) {
                    // endsWith is case-sensitive, so only a lower-case suffix matches here.
                    if (filePath.endsWith(".html")) {
                        closeCreateProgress();
                        Message message = new Message();
                        message.obj = "暂时不支持此文件";
                        message.what = 1;
                        mHandler.sendMessageDelayed(message, 100);
                        return;
                    }
                    showCreateProgress("加密中");
                    // A ".zmte" file is not encrypted again. With contentBean present its
                    // attributes are resent; without it, the user is told the file is already
                    // encrypted.
                    if (filePath.endsWith(".zmte")) {
                        if (contentBean != null) {
                            final File file = new File(filePath);
                            // Copies the picked validity text into the field that matches the
                            // type; the other timing field keeps its earlier value.
                            if (termAlidityType.equals("3")) {
                                timingDel = term_validity;
                            } else if (termAlidityType.equals("4")) {
                                timingDefinition = term_validity;
                            }
                            // A black or white list needs at least one user id, so an empty
                            // string, "[]" or "[{}]" stops the save. Any other list type clears
                            // userArray, so no ids are sent.
                            if (blackWhileListType.equals("1") || blackWhileListType.equals("2")) {
                                if (TextUtils.isEmpty(userArray)) {
                                    Message message = new Message();
                                    message.obj = "黑白名单不能为空";
                                    message.what = 1;
                                    mHandler.sendMessageDelayed(message, 100);
                                    closeCreateProgress();
                                    return;
                                } else if (userArray.equals("[{}]") | userArray.equals("[]")) {
                                    Message message = new Message();
                                    message.obj = "黑白名单不能为空";
                                    message.what = 1;
                                    mHandler.sendMessageDelayed(message, 100);
                                    closeCreateProgress();
                                    return;
                                }
                            } else {
                                userArray = "";
                            }
                            // Extract type "3" needs at least one named user and is checked the
                            // same way as the list above; other extract types send extractArray
                            // unchanged.
                            if (extractType.equals("3")) {
                                if (TextUtils.isEmpty(extractArray)) {
                                    Message message = new Message();
                                    message.obj = "解密指定人员不能为空";
                                    message.what = 1;
                                    mHandler.sendMessageDelayed(message, 100);
                                    closeCreateProgress();
                                    return;
                                } else if (extractArray.equals("[{}]") | extractArray.equals("[]")) {
                                    Message message = new Message();
                                    message.obj = "解密指定人员不能为空";
                                    message.what = 1;
                                    mHandler.sendMessageDelayed(message, 100);
                                    closeCreateProgress();
                                    return;
                                }
                            }
                            // If the file is missing, nothing is sent.
                            if (file.exists()) {
                                Log.d(TAG, FileUtils.getFileMD5(file));
                                // The MD5 is computed from the file's current bytes, and the
                                // attributes are sent as a JSON array with a single element.
                                SaveFileAttrBean attrBean = new SaveFileAttrBean(loginData.getContent().getUserId(), file.getName(),
                                        FileUtils.getFileMD5(file), termAlidityType, timingDel, timingDefinition,
                                        blackWhileListType, userArray, extractType, extractArray);
                                List<SaveFileAttrBean> bodyList = new ArrayList<>();
                                bodyList.add(attrBean);
                                // The reply arrives later as a SaveFileAttrEvent, handled by
                                // onFileAuthorityEvent.
                                NetProfessionManager.saveFileAttr(mGson.toJson(bodyList));
                            }
                        } else {
                            closeCreateProgress();
                            Message message = new Message();
                            message.what = 1;
                            message.obj = "该文件已加密";
                            mHandler.sendMessageDelayed(message, 100);
                        }
                    } else {
                        // The name is captured before encryption starts, so a rename made while
                        // the worker runs does not change the output path that onEnd rebuilds.
                        final String saveName = choiceFileName;
                        //加密
                        long files = OpenFileUtils.getFileSize(filePath);
                        // Example: a file of exactly 134,217,728 bytes is refused, while one a
                        // single byte smaller is encrypted.
                        if (files >= MAX_FILE_SIZE_LIMITED) {
                            closeCreateProgress();
                            Message message = new Message();
                            message.obj = "暂不支持120M的文件";
                            message.what = 1;
                            mHandler.sendMessageDelayed(message, 100);
                            return;
                        }
                        // Writes to baseFilesPath + separator + saveName + ".zmte" using the
                        // shared SM4Util.keyData key, and the outcome returns through the callback
                        // below.
                        SM4Util.encryptFile(SM4Util.keyData, filePath, MainApplication.baseFilesPath
                                        + File.separator + saveName + ".zmte",
                                new SM4Util.CallBack() {
                                    @Override
                                    public void onStart() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }

                                    //加密完成,收集数据去保存文件属性到后台
                                    @Override
                                    public void onEnd(boolean isEncrypt) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                        // The path is rebuilt from saveName, so it matches the
                                        // output path given to encryptFile.
                                        final File file = new File(MainApplication.baseFilesPath + File.separator + saveName + ".zmte");
                                        // Same validation as in the ".zmte" branch, but here it
                                        // runs after encryption has finished.
                                        if (termAlidityType.equals("3")) {
                                            timingDel = term_validity;
                                        } else if (termAlidityType.equals("4")) {
                                            timingDefinition = term_validity;
                                        }
                                        if (blackWhileListType.equals("1") || blackWhileListType.equals("2")) {
                                            if (TextUtils.isEmpty(userArray)) {
                                                Message message = new Message();
                                                message.obj = "黑白名单不能为空";
                                                message.what = 1;
                                                mHandler.sendMessageDelayed(message, 100);
                                                closeCreateProgress();
                                                return;
                                            } else if (userArray.equals("[{}]") | userArray.equals("[]")) {
                                                Message message = new Message();
                                                message.obj = "黑白名单不能为空";
                                                message.what = 1;
                                                mHandler.sendMessageDelayed(message, 100);
                                                closeCreateProgress();
                                                return;
                                            }
                                        } else {
                                            userArray = "";
                                        }
                                        if (extractType.equals("3")) {
                                            if (TextUtils.isEmpty(extractArray)) {
                                                Message message = new Message();
                                                message.obj = "解密指定人员不能为空";
                                                message.what = 1;
                                                mHandler.sendMessageDelayed(message, 100);
                                                closeCreateProgress();
                                                return;
                                            } else if (extractArray.equals("[{}]") | extractArray.equals("[]")) {
                                                Message message = new Message();
                                                message.obj = "解密指定人员不能为空";
                                                message.what = 1;
                                                mHandler.sendMessageDelayed(message, 100);
                                                closeCreateProgress();
                                                return;
                                            }
                                        }
                                        // Attributes are sent only if the callback reports success
                                        // and the output file exists; otherwise an error message
                                        // is posted.
                                        if (isEncrypt && file.exists()) {
                                            Log.d(TAG, FileUtils.getFileMD5(file));
                                            SaveFileAttrBean attrBean = new SaveFileAttrBean(loginData.getContent().getUserId(), file.getName(),
                                                    FileUtils.getFileMD5(file), termAlidityType, timingDel, timingDefinition,
                                                    blackWhileListType, userArray, extractType, extractArray);
                                            List<SaveFileAttrBean> bodyList = new ArrayList<>();
                                            bodyList.add(attrBean);
                                            NetProfessionManager.saveFileAttr(mGson.toJson(bodyList));
                                        } else {
                                            Message message = new Message();
                                            message.obj = "加密出错,请重试";
                                            message.what = 1;
                                            mHandler.sendMessageDelayed(message, 100);
                                        }

                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // Errors are reported on the UI thread directly, without
                                        // going through mHandler.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                closeCreateProgress();
                                                MyToast.showShortToast(FileEncryptActivity.this, "加密出错,请重试");
                                            }
                                        });
                                    }
                                });
                    }
                } else {
                    // No file has been chosen, so the save is refused with a message.
                    closeCreateProgress();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "文件不能为空";
                    mHandler.sendMessageDelayed(message, 100);
                }
            }
        }).start();
    }
}
