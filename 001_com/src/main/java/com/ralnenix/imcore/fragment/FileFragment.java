/*
 * Shows a file cabinet screen that scans several storage folders, sorts the files it finds into
 * image, document, audio, video and other groups by file extension, and lists one group at a time
 * in a RecyclerView. The screen has two modes. With encryptionType "1" it lists the ".zmte" files
 * that initUserData gathers on a background thread. With "2" it lists the other files that
 * initextractData gathers on the calling thread. Background scans hand their results back by
 * posting message 1 to mHandler, which redraws through showline with the current filetype. A long
 * press or select-all starts a multi-select mode, tracked by secretType and selectPathList, in
 * which the chosen paths can be shared, deleted after a confirmation dialog, or dropped.
 */
package com.ralnenix.imcore.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.IMRepeatActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.FileCabinetAdapter;
import com.ralnenix.imcore.file.FileEncryptActivity;
import com.ralnenix.imcore.file.SearchfileActivity;
import com.ralnenix.imcore.file.SelectFileActivity;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.FileProviderUtils;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.RecyclerViewNoBugLinearLayoutManager;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.view.ChatView;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.SingleChat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FileFragment extends Fragment {

    /**
     * Log tag taken from the simple class name, so log lines read "FileFragment".
     */
    private static String TAG = FileFragment.class.getSimpleName();
    /**
     * Holds the mode string last passed to setMultipleChoice: empty in normal browsing and "1"
     * while multi-select is on. onResume and onHiddenChanged rescan storage only while it is
     * empty, so an active selection is not rebuilt underneath the user.
     */
    public String secretType = "";
    /**
     * Counter text such as "已选择3项". It is visible only in multi-select mode and is updated on
     * every item tap.
     */
    @BindView(R.id.file_number)
    TextView fileNumber;
    /**
     * Toolbar shown in normal mode. setMultipleChoice swaps it with setFile.
     */
    @BindView(R.id.rl_secret)
    RelativeLayout rlSecret;
    /**
     * Action bar holding share, delete and cancel. setMultipleChoice shows it only when a
     * non-empty mode string is passed.
     */
    @BindView(R.id.set_file)
    LinearLayout setFile;
    Unbinder unbinder;

    private View mView;
    private Context mContext;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.search_all)
    TextView searchAll;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.search_file)
    ImageView searchFile;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    /**
     * Request code for SelectFileActivity. onActivityResult acts only on results that carry this
     * code.
     */
    private static final int SELECT_FILE = 404;

    @BindView(R.id.decrypt)
    TextView decrypt;
    @BindView(R.id.decrypt_line)
    View decryptLine;
    @BindView(R.id.encryption)
    TextView encryption;
    @BindView(R.id.encryption_line)
    View encryptionLine;
    @BindView(R.id.rl_type)
    LinearLayout rlType;
    @BindView(R.id.rl_encryption)
    RelativeLayout rlEncryption;
    @BindView(R.id.rl_decrypt)
    RelativeLayout rlDecrypt;
    @BindView(R.id.file_type)
    TextView fileType;
    @BindView(R.id.ll_file_type)
    LinearLayout llFileType;
    @BindView(R.id.none_of_them)
    TextView noneOfThem;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.type_all)
    TextView typeAll;
    @BindView(R.id.type_image)
    TextView typeImage;
    @BindView(R.id.type_doc)
    TextView typeDoc;
    @BindView(R.id.type_audio)
    TextView typeAudio;
    @BindView(R.id.type_video)
    TextView typeVideo;
    @BindView(R.id.type_other)
    TextView typeOther;
    @BindView(R.id.title_name)
    TextView titleName;

    /**
     * Used only to log the scanned file list as JSON after a background scan.
     */
    private Gson mGson = new Gson();
    /**
     * Single adapter shared by every group and both modes. showline and the selection handlers
     * swap its data through setData instead of creating new adapters.
     */
    private FileCabinetAdapter adapter;

    private AlertDialog dialog;

    /**
     * Combined ".zmte" list, newest first, replaced wholesale by each initUserData run.
     */
    private List<File> allFilesList = new ArrayList<>();
    /**
     * Combined list of non-".zmte" files, newest first, replaced by each initextractData run. The
     * search button hands a copy of it to the search screen in mode "2".
     */
    private List<File> allExtractFilesList = new ArrayList<>();
    /**
     * The plain-named lists hold ".zmte" files by group; each is swapped for a new list by
     * initUserData. The "extract" twins hold non-".zmte" files and are cleared and refilled in
     * place by initextractData.
     */
    private List<File> imageList = new ArrayList<>();
    private List<File> extractImageList = new ArrayList<>();
    private List<File> docList = new ArrayList<>();
    private List<File> extractDocList = new ArrayList<>();
    private List<File> audioList = new ArrayList<>();
    private List<File> extractAudioList = new ArrayList<>();
    private List<File> videoList = new ArrayList<>();
    private List<File> extractVideoList = new ArrayList<>();
    private List<File> otherList = new ArrayList<>();
    private List<File> extractOtherList = new ArrayList<>();
    /**
     * Paths of the selected rows in the order they were tapped. This same list object is passed
     * into the adapter on every setData call, except where selectAll replaces it with a new one.
     */
    private ArrayList<String> selectPathList = new ArrayList<>();
    /**
     * Largest accepted size in bytes, exclusive: 134217728 equals 128 × 1024 × 1024, and
     * onActivityResult refuses any picked file whose size is greater than or equal to it.
     */
    private static final long MAX_FILE_SIZE_LIMITED = 134217728;
    /**
     * "1" selects the ".zmte" lists and "2" selects the extract lists. showline, delete and search
     * all branch on it.
     */
    private String encryptionType = "1";
    /**
     * Current group filter, "1" to "7", remembered by showline so that the handler and
     * setTypeColor can redraw the same group later.
     */
    private String filetype = "1";

    private LoadingDialog loadingDialog;
    /**
     * Last tab index chosen, starting at -1 so that the first tab click always takes effect. A
     * click whose index equals this value is ignored.
     */
    private int curIndex = -1;
    /**
     * Tracks whether the select-all button currently means "select all" (false) or "select none"
     * (true); the search_all click toggles it.
     */
    private boolean selectAllType = false;
    /**
     * Becomes true after the first onResume scan, so the loading dialog appears only on the first
     * resume.
     */
    private boolean showType = false;
    /**
     * Created and shown in initView, toggled by onHiddenChanged and destroyed in onDestroyView, so
     * it follows the fragment's view lifetime.
     */
    private ChatView fileView;

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment. Background
     * scans therefore post here to get showline run on that thread instead of touching views from
     * the worker.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {

            // Message 1 is the only code handled; it redraws the remembered group from whatever
            // lists are current at delivery time.
            if (msg.what == 1) {
                showline(filetype);
            }
            // Returning false lets the Handler's own handleMessage run as well, and the default
            // implementation of that does nothing.
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_file_cabinet, container, false);
        // Binding must happen before initView, which reads the bound listView and titleName. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mView);

        // Caches the hosting activity as the Context used to launch the picker, the encrypt screen
        // and the share screen.
        mContext = getActivity();
        initView();

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /* 初始化视图内容 */
    private void initView() {
        // The ChatView is created and shown once per view creation. onHiddenChanged later hides or
        // shows it, and onDestroyView calls destory on it.
        fileView = new ChatView(getActivity());
        fileView.show();
        // The list scrolls vertically, with a drawable divider between rows taken from
        // R.drawable.divider_bg.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());

        listView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        // The adapter is attached once here. Every later content change goes through setData on
        // this same instance.
        adapter = new FileCabinetAdapter(getContext());
        listView.setAdapter(adapter);

        // The adapter reports a tap together with the row's new selected state, so the listener
        // only has to mirror that state into selectPathList.
        adapter.setOnItemClickListener(new FileCabinetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean selected) {
                // The file comes from the adapter's current data, so the position refers to
                // whichever group is on screen.
                File file = adapter.getItem(position);
                // Selecting appends the path and deselecting removes its first occurrence. Tapping
                // a, b, then a again leaves [b] and the counter reads "已选择1项".
                if (selected) {
                    selectPathList.add(file.getPath());
                } else {
                    selectPathList.remove(file.getPath());
                }
                // Refreshes the counter after each tap, so it always matches the size of
                // selectPathList.
                fileNumber.setText("已选择" + selectPathList.size() + "项");
            }

            @Override
            public void onItemLongClick(View view, int position) {

                // A long press re-feeds the adapter its current rows with mode "1", then switches
                // the toolbars to multi-select. The rows stay the same and only the mode changes.
                adapter.setData(adapter.getItemData(), "1", encryptionType, selectPathList, false);
                setMultipleChoice("1");


            }
        });
        // Draws the title in fake bold through its Paint, so no bold font resource is needed.
        titleName.getPaint().setFakeBoldText(true);

        titleName.setText(R.string.file_cabinet);
        // 添加文件：选一个文件直接加密进文件柜（请求404）；加密文件：带有效期、权限设置的新文件加密
        mView.findViewById(R.id.add_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult under SELECT_FILE.
                startActivityForResult(new Intent(mContext, SelectFileActivity.class), SELECT_FILE);
            }
        });
        // Opens FileEncryptActivity without waiting for a result. When the user returns, onResume
        // rescans storage if multi-select is off.
        mView.findViewById(R.id.encrypt_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, FileEncryptActivity.class));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans only in normal mode. With secretType "1" the current rows and selection are left
        // as they are.
        if (TextUtils.isEmpty(secretType)) {
            if (!showType) {
                // The dialog is shown before the background scan starts, and initUserData
                // dismisses it once the scan ends.
                showCreateProgress();
            }
            // initUserData returns at once and publishes its results later through message 1.
            // initextractData fills the extract lists before returning, so the redraw triggered by
            // that message sees fresh lists for both modes.
            initUserData();
            initextractData();
            showType = true;
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called on every hide or show, before the branch below, so IMChatActivity.mInstance must
        // be set whenever this fragment changes visibility.
        IMChatActivity.mInstance.hideFileView(true);
        // Hiding only hides the ChatView. Showing again re-displays it and rescans both sources
        // unless multi-select is on.
        if (hidden) {
            fileView.hide();
        } else {
            fileView.show();
            if (TextUtils.isEmpty(secretType)) {
                initUserData();
                initextractData();
            }
        }

    }

    /**
     * Scans the base folder and the download folder for ".zmte" files on a new thread, builds
     * fresh group lists, swaps them into the fields in one step and posts message 1 so that
     * showline redraws. With no files found it still publishes empty lists and posts the message,
     * so the screen falls back to its empty view.
     */
    private void initUserData() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Locals shadow the fields of the same names. The worker fills these private
                    // lists and only assigns them to the fields at the end, so the fields are
                    // never seen half-filled.
                    List<File> audioList = new ArrayList<>();
                    List<File> docList = new ArrayList<>();
                    List<File> imageList = new ArrayList<>();
                    List<File> videoList = new ArrayList<>();
                    List<File> otherList = new ArrayList<>();
                    List<File> list = new ArrayList<>();
                    List<File> all = new ArrayList<>();
                    // Recursive listing of the app's base files folder through
                    // FileUtils.getAllFiles. A null result is skipped below.
                    List<File> fileList = new FileUtils().getAllFiles(MainApplication.baseFilesPath);
                    // Top-level files of the download folder only. getFilesAllName returns null
                    // when the folder cannot be listed.
                    List<File> down = getFilesAllName(FileProviderUtils.getDownloadFilePath("", ""));
                    List<File> catche = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/image");

                    // Each source list is merged only when non-null, so a missing folder simply
                    // contributes nothing.
                    if (fileList != null) {
                        all.addAll(fileList);
                    }
                    if (down != null) {
                        all.addAll(down);
                    }

                    if (down != null) {
                        all.addAll(down);
                    }
                    // Collapses files with the same MD5 into one entry, so one file reached
                    // through two listings, or two copies with identical content, appear once.
                    List<File> files = removeDupliByMorePro(all);
                    // An empty or null result takes the else branch, which publishes empty lists.
                    if (files != null && files.size() > 0) {
                        for (File SDPath : files) {
                            int type = 0;
                            // Only names ending in ".zmte" are sorted into groups; every other
                            // file is skipped in this mode.
                            if (SDPath.getName().endsWith(".zmte")) {
                                // Clears the owner's executable permission bit on each ".zmte"
                                // file as it is visited. initextractData sets the same bit back to
                                // true on the files it scans.
                                SDPath.setExecutable(false);
                                // Removes the five characters of ".zmte" to recover the inner
                                // name. For example, "Report.PDF.zmte" becomes "Report.PDF".
                                String filename = SDPath.getName().substring(0, SDPath.getName().length() - 5);
                                // The extension is everything after the last dot, lower-cased, so
                                // "Report.PDF" gives "pdf". With no dot, lastIndexOf returns -1
                                // and the whole name is taken, which normally falls to the default
                                // case.
                                String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
                                // Maps each known extension to a code from 0 to 44; any other
                                // extension gets -1. The second switch then maps code ranges to
                                // groups.
                                switch (extension) {
                                    case "mp4":
                                        type = 0;
                                        break;
                                    case "flv":
                                        type = 1;
                                        break;
                                    case "avi":
                                        type = 2;
                                        break;
                                    case "3gp":
                                        type = 3;
                                        break;
                                    case "3gpp":
                                        type = 4;
                                        break;
                                    case "webm":
                                        type = 5;
                                        break;
                                    case "ts":
                                        type = 6;
                                        break;
                                    case "ogv":
                                        type = 7;
                                        break;
                                    case "m3u8":
                                        type = 8;
                                        break;
                                    case "rmvb":
                                        type = 9;
                                        break;
                                    case "rm":
                                        type = 10;
                                        break;
                                    case "f4v":
                                        type = 11;
                                        break;
                                    case "dat":
                                        type = 12;
                                        break;
                                    case "mov":
                                        type = 13;
                                        break;
                                    case "mpg":
                                        type = 14;
                                        break;
                                    case "mkv":
                                        type = 15;
                                        break;
                                    case "mpeg":
                                        type = 16;
                                        break;
                                    case "xvid":
                                        type = 17;
                                        break;
                                    case "dvd":
                                        type = 18;
                                        break;
                                    case "vcd":
                                        type = 19;
                                        break;
                                    case "vob":
                                        type = 20;
                                        break;
                                    case "divx":
                                        type = 21;
                                        break;
                                    case "m4a":
                                        type = 22;
                                        break;
                                    case "mid":
                                        type = 23;
                                        break;
                                    case "xmf":
                                        type = 24;
                                        break;
                                    case "ogg":
                                        type = 25;
                                        break;
                                    case "mp3":
                                        type = 26;
                                        break;
                                    case "wav":
                                        type = 27;
                                        break;
                                    case "jpg":
                                        type = 28;
                                        break;
                                    case "gif":
                                        type = 29;
                                        break;
                                    case "png":
                                        type = 30;
                                        break;
                                    case "jpeg":
                                        type = 31;
                                        break;
                                    case "bmp":
                                        type = 32;
                                        break;
                                    case "doc":
                                        type = 33;
                                        break;
                                    case "docx":
                                        type = 34;
                                        break;
                                    case "xls":
                                        type = 35;
                                        break;
                                    case "xlsx":
                                        type = 36;
                                        break;
                                    case "epub":
                                        type = 37;
                                        break;
                                    case "txt":
                                        type = 38;
                                        break;
                                    case "htm":
                                        type = 39;
                                        break;
                                    case "html":
                                        type = 40;
                                        break;
                                    case "ppt":
                                        type = 41;
                                        break;
                                    case "pptx":
                                        type = 42;
                                        break;
                                    case "pdf":
                                        type = 43;
                                        break;
                                    case "chm":
                                        type = 44;
                                        break;
                                    default:
                                        type = -1;
                                        break;
                                }

                                // Codes 0 to 21 go to video, 22 to 27 to audio, 28 to 32 to image,
                                // 33 to 44 to document, and -1 to other. For example, "pdf" gives
                                // 43, which lands in docList.
                                switch (type) {
                                    //视频
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 6:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 10:
                                    case 11:
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                    case 16:
                                    case 17:
                                    case 18:
                                    case 19:
                                    case 20:
                                    case 21:
                                        // List contains compares File objects by path, so the same
                                        // path is added to a group at most once.
                                        if (!videoList.contains(SDPath)) {
                                            videoList.add(SDPath);
                                        }
                                        break;
                                    //音频
                                    case 22:
                                    case 23:
                                    case 24:
                                    case 25:
                                    case 26:
                                    case 27:
                                        if (!audioList.contains(SDPath)) {
                                            audioList.add(SDPath);
                                        }
                                        break;
                                    //图片
                                    case 28:
                                    case 29:
                                    case 30:
                                    case 31:
                                    case 32:
                                        if (!imageList.contains(SDPath)) {
                                            imageList.add(SDPath);
                                        }
                                        break;
                                    //文档
                                    case 33:
                                    case 34:
                                    case 35:
                                    case 36:
                                    case 37:
                                    case 38:
                                    case 39:
                                    case 40:
                                    case 41:
                                    case 42:
                                    case 43:
                                    case 44:
                                        if (!docList.contains(SDPath)) {
                                            docList.add(SDPath);
                                        }
                                        break;
                                    default:
                                        if (!otherList.contains(SDPath)) {
                                            otherList.add(SDPath);
                                        }
                                        break;
                                }

                                // Every ".zmte" file, whatever its group, also goes into the
                                // combined list that backs the "全部" filter.
                                if (!list.contains(SDPath)) {
                                    list.add(SDPath);
                                }
                            }
                        }
                        // Only the combined list is sorted, newest first. The group lists keep the
                        // order in which the deduplicating map returned the files.
                        Collections.sort(list, new FileComparator());
                        // Each field is replaced by a new list rather than edited, so code on the
                        // UI thread keeps reading the previous lists until this swap.
                        FileFragment.this.audioList = audioList;
                        FileFragment.this.docList = docList;
                        FileFragment.this.imageList = imageList;
                        FileFragment.this.videoList = videoList;
                        FileFragment.this.otherList = otherList;
                        allFilesList = list;
                        // The message makes mHandler call showline with the remembered filetype,
                        // which puts the new lists on screen.
                        android.os.Message msg = new android.os.Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        // Logs only the raw base-folder listing, not the grouped result.
                        Log.d(TAG, "initData: " + mGson.toJson(fileList));
                    } else {
                        // The empty-result path publishes five empty group lists and a new empty
                        // combined list, then posts the same redraw message.
                        FileFragment.this.audioList = audioList;
                        FileFragment.this.docList = docList;
                        FileFragment.this.imageList = imageList;
                        FileFragment.this.videoList = videoList;
                        FileFragment.this.otherList = otherList;
                        allFilesList = new ArrayList<>();
                        android.os.Message msg = new android.os.Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }

                    // Reached at the end of both branches and called from the worker thread, so
                    // the loading dialog started by onResume is dismissed however the scan ends.
                    closeCreateProgress();
                }

            }).start();

        } catch (Exception e) {
            // This catch only covers creating and starting the thread. An exception thrown inside
            // run is not caught here, and in that case closeCreateProgress is never called.
            closeCreateProgress();
            e.printStackTrace();
        }

    }

    /**
     * Lists the regular files directly inside path, without descending into subfolders.
     */
    public static List<File> getFilesAllName(String path) {
        File file = new File(path);
        // listFiles returns null when the path is not a directory or cannot be read. That case is
        // logged and returned as null, not as an empty list, so callers must null-check.
        File[] files = file.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        // Directories are skipped, so a folder holding only subfolders yields an empty, non-null
        // list.
        List<File> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                s.add(files[i]);
            }
        }
        return s;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ChatView created in initView before the bindings are cleared.
        fileView.destory();
        // After unbind, the bound view fields must not be used. Any scan that posts message 1
        // after this point would reach showline with released views.
        unbinder.unbind();

    }

    /**
     * Puts one group on screen: "1" and "7" mean all files, "2" image, "3" document, "4" audio,
     * "5" video and "6" other. The list is taken from the ".zmte" set or the extract set according
     * to encryptionType, and the label text changes to match. An empty or null list shows the
     * nullData view instead of the RecyclerView.
     */
    private void showline(String type) {
        // Remembered before the switch so that the handler's redraw and setTypeColor reuse the
        // same group. An unknown value is still stored but falls to the default case and changes
        // nothing beyond the label color.
        filetype = type;
        // Turns the group label blue for every value, including values that reach the default
        // case.
        fileType.setTextColor(getResources().getColor(R.color.color_4188f2));
        switch (type) {
            case "1":
                fileType.setText("全部");
                // encryptionType "1" selects the ".zmte" lists. Any other value selects the
                // extract lists.
                if (encryptionType.equals("1")) {
                    if (allFilesList != null && allFilesList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        // The last argument is false for ".zmte" lists and true for extract lists.
                        // The selection handlers later pass the adapter's isOrdinary value back in
                        // that same position.
                        adapter.setData(allFilesList, "", encryptionType, selectPathList, false);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    // In extract mode, groups "1", "2", "4", "5" and "6" also call
                    // setMultipleChoice(""), which leaves multi-select. Groups "3" and "7" switch
                    // the rows without calling it.
                    if (allExtractFilesList != null && allExtractFilesList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(allExtractFilesList, "", encryptionType, selectPathList, true);
                        setMultipleChoice("");
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }

                break;
            case "2":
                fileType.setText("图片");
                if (encryptionType.equals("1")) {
                    if (imageList != null && imageList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(imageList, "", encryptionType, selectPathList, false);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (extractImageList != null && extractImageList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(extractImageList, "", encryptionType, selectPathList, true);
                        setMultipleChoice("");
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
            case "3":
                fileType.setText("文档");
                if (encryptionType.equals("1")) {
                    if (docList != null && docList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(docList, "", encryptionType, selectPathList, false);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (extractDocList != null && extractDocList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(extractDocList, "", encryptionType, selectPathList, true);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
            case "4":
                fileType.setText("音频");
                if (encryptionType.equals("1")) {
                    if (audioList != null && audioList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(audioList, "", encryptionType, selectPathList, false);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (extractAudioList != null && extractAudioList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(extractAudioList, "", encryptionType, selectPathList, true);
                        setMultipleChoice("");
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
            case "5":
                fileType.setText("视频");
                if (encryptionType.equals("1")) {
                    if (videoList != null && videoList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(videoList, "", encryptionType, selectPathList, false);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (extractVideoList != null && extractVideoList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(extractVideoList, "", encryptionType, selectPathList, true);
                        setMultipleChoice("");
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
            case "6":
                fileType.setText("其他");
                if (encryptionType.equals("1")) {
                    if (otherList != null && otherList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(otherList, "", encryptionType, selectPathList, false);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (extractOtherList != null && extractOtherList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(extractOtherList, "", encryptionType, selectPathList, true);
                        setMultipleChoice("");
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                break;
            // "7" shows the same lists as "1" but never calls setMultipleChoice, so switching to
            // it does not leave multi-select.
            case "7":
                fileType.setText("全部");
                if (encryptionType.equals("1")) {
                    if (allFilesList != null && allFilesList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(allFilesList, "", encryptionType, selectPathList, false);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    if (allExtractFilesList != null && allExtractFilesList.size() > 0) {
                        adapter.notifyDataSetChanged();
                        adapter.setData(allExtractFilesList, "", encryptionType, selectPathList, true);
                        nullData.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picked file path comes back in the "path" extra. Files already ending in ".zmte" are ignored silently, and ".html" files are
        // refused with a toast.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
            // Assumes the picker returns a non-null intent with a "path" extra; a missing extra
            // would throw on the endsWith calls below.
            String path = data.getStringExtra("path");
            if (path.endsWith(".html")) {
                MyToast.showShortToast(getContext(), "暂时不支持此文件");
            } else if (!path.endsWith(".zmte")) {
                // The name after the last slash: "/storage/docs/a.pdf" gives "a.pdf".
                String filename = path.substring(path.lastIndexOf("/") + 1, path.length());

                // The check uses greater-or-equal, so a file of exactly 134217728 bytes is refused
                // as well.
                long fileSize = OpenFileUtils.getFileSize(path);
                if (fileSize >= MAX_FILE_SIZE_LIMITED) {
                    Log.i(TAG, "发送文件失败，fileSize is :" + fileSize);
                    MyToast.showShortToast(getContext(), "暂不支持120M的文件");
                    return;
                }
                // Encrypts the picked file into the base files folder under its own name. The file
                // just below is expected to be that output with ".zmte" appended.
                FileUtils.encryptFile(getContext(), path, MainApplication.baseFilesPath, filename);
                // For "a.pdf" this checks baseFilesPath + "/a.pdf.zmte". If it does not exist, the
                // screen is left as it was and no message is shown.
                File file = new File(MainApplication.baseFilesPath + File.separator + filename + ".zmte");
                if (file.exists()) {
                    // Resets the filter to all files with the lists it already has, then starts a
                    // background rescan whose message redraws "1" again once the new file is
                    // included.
                    showline("1");
                    initUserData();
                }
            }

        }

    }

    @OnClick({R.id.type_all, R.id.type_audio, R.id.type_doc, R.id.type_image, R.id.type_other, R.id.type_video,
        R.id.rl_image, R.id.cancel, R.id.share, R.id.delete, R.id.search_file, R.id.none_of_them,
        R.id.rl_encryption, R.id.rl_decrypt, R.id.ll_file_type, R.id.search_all})
    public void onViewClicked(View view) {
        // Clicks on the group buttons hide the rlType panel and call showline. The tab clicks
        // below use curIndex to ignore a second tap on the tab already chosen.
        switch (view.getId()) {
            // Group buttons only re-filter the lists already in memory and start no rescan.
            case R.id.type_all:
                rlType.setVisibility(View.GONE);
                showline("1");
                break;
            case R.id.type_audio:
                showline("4");
                rlType.setVisibility(View.GONE);
                break;
            case R.id.type_doc:
                rlType.setVisibility(View.GONE);
                showline("3");
                break;
            case R.id.type_image:
                rlType.setVisibility(View.GONE);
                showline("2");
                break;
            case R.id.type_other:
                showline("6");
                rlType.setVisibility(View.GONE);
                break;
            case R.id.type_video:
                showline("5");
                rlType.setVisibility(View.GONE);
                break;
            // These tab cases redraw the group and start a background rescan of ".zmte" files.
            case R.id.rl_all:
                if (curIndex == 1) {
                    //相同点不点击
                } else {
                    curIndex = 1;
                    showline("1");
                    initUserData();
                }
                break;
            // encryptionType is set before the curIndex check, so the mode changes even when the
            // click is ignored as a repeat.
            case R.id.rl_encryption:
                encryptionType = "1";
                rlType.setVisibility(View.GONE);
                // The first click always passes because curIndex starts at -1.
                if (curIndex == 1) {
                    //相同点不点击
                } else {
                    curIndex = 1;
                    showline("1");
                    initUserData();
                    decrypt.setTextColor(getResources().getColor(R.color.color_999999));
                    decryptLine.setVisibility(View.GONE);
                    encryption.setTextColor(getResources().getColor(R.color.color_333333));
                    encryptionLine.setVisibility(View.VISIBLE);
                }
                break;
            // Switches to extract mode. Its index 2 is the same value that rl_image stores, so
            // each one treats a click on the other as a repeat.
            case R.id.rl_decrypt:
                rlType.setVisibility(View.GONE);
                encryptionType = "2";
                if (curIndex == 2) {
                    //相同点不点击
                } else {
                    curIndex = 2;
                    // showline runs before initextractData, so it draws the extract lists left by
                    // the previous scan. The lists refreshed here appear on the next showline
                    // call, for example the redraw posted by a ".zmte" scan.
                    showline("1");
                    initextractData();
                    encryption.setTextColor(getResources().getColor(R.color.color_999999));
                    encryptionLine.setVisibility(View.GONE);
                    decrypt.setTextColor(getResources().getColor(R.color.color_333333));
                    decryptLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_image:
                if (curIndex == 2) {
                    //相同点不点击
                } else {
                    curIndex = 2;
                    showline("2");
                    initUserData();
                }
                break;
            case R.id.rl_audio:
                if (curIndex == 4) {
                    //相同点不点击
                } else {
                    curIndex = 4;
                    showline("4");
                    initUserData();
                }
                break;
            case R.id.rl_video:
                if (curIndex == 5) {
                    //相同点不点击
                } else {
                    curIndex = 5;
                    showline("5");
                    initUserData();
                }
                break;
            case R.id.rl_doc:
                if (curIndex == 3) {
                    //相同点不点击
                } else {

                    curIndex = 3;
                    showline("3");
                    initUserData();
                }
                break;
            // Clears every selection but stays in multi-select mode, because selectAll always ends
            // by calling setMultipleChoice("1").
            case R.id.none_of_them:
                selectAll(false);
                break;
            // Toggles between select all and select none. For example, if selectAllType is false,
            // the current rows all become selected.
            case R.id.search_all:
                selectAll(!selectAllType);
                break;
            // Sharing needs at least one selected path. With none, the click does nothing.
            case R.id.share://分享
                if (null != selectPathList && selectPathList.size() > 0) {
                    // The whole path list goes to IMRepeatActivity under "chatMessageList",
                    // together with a JSON message built from the first path only.
                    Intent intent = new Intent(mContext, IMRepeatActivity.class);
                    intent.putStringArrayListExtra("chatMessageList", selectPathList);

                    // The message is a file message marked as sent by the current user, with the
                    // first selected path as its file path.
                    ChatMessage chatMessage = new SingleChat();
                    chatMessage.setPath(selectPathList.get(0));
                    chatMessage.setIsFromMyself(true);
                    chatMessage.setMsgType(MSGTYPE.MSG_DATA_FILE);

                    // Serialized with a fresh Gson instance so that it can travel as a plain
                    // string extra.
                    intent.putExtra("chatMessage", new Gson().toJson(chatMessage));
                    new ToolUtil().startActivityUtil(getContext(), intent);
                    //清空
                    adapter.setData(adapter.getItemData(), "", encryptionType, selectPathList, adapter.isOrdinary);
                    // After the share screen is launched, multi-select is left and the selection
                    // list is emptied.
                    setMultipleChoice("");
                    selectPathList.clear();
                }
                break;
            // Resets the select-all button to its "全  选" label and icon, hands the adapter its
            // current rows in mode "", then clears the selection and leaves multi-select. The
            // public cancel method repeats these same steps.
            case R.id.cancel://取消
                selectAllType = false;
                searchAll.setText("全  选");
                Drawable drawableTop = getResources().getDrawable(R.drawable.select_all);
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                searchAll.setCompoundDrawables(null, drawableTop, null, null);
                adapter.setData(adapter.getItemData(), "", encryptionType, selectPathList, adapter.isOrdinary);
                selectPathList.clear();
                setMultipleChoice("");
                break;
            // Deleting needs at least one selected path. The files are removed only after the user
            // confirms in the dialog.
            case R.id.delete://删除
                if (null != selectPathList && selectPathList.size() > 0) {
                    // The dialog is shown before its size and content are set. The window width is
                    // then stretched to the full display width, and only after that does
                    // setContentView supply the layout whose buttons are looked up below.
                    final Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                    android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
                    dialog.getWindow().setAttributes(params);
                    dialog.setContentView(R.layout.dialog_base);
                    TextView tv = (TextView) dialog.getWindow().findViewById(R.id.dialog_tv);
                    tv.setText("您确定删除选中的文件吗?");
                    // Cancel only closes the dialog, so the selection and multi-select mode are
                    // kept.
                    dialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Confirm deletes every selected path, rescans the current mode, clears the
                    // selection and posts a redraw.
                    dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();

                            // Iterates over the live selection list. It is cleared only after the
                            // rescan call below.
                            for (String path : selectPathList) {
                                FileUtils.deleteFile(path);
                            }
                            // Rescans only the source for the current mode. The ".zmte" rescan
                            // runs in the background and posts its own redraw later, while the
                            // extract rescan has finished before the next line runs.
                            if (encryptionType.equals("1")) {
                                initUserData();
                            } else {
                                initextractData();
                            }
                            adapter.setData(adapter.getItemData(), "", encryptionType, selectPathList, adapter.isOrdinary);
                            selectPathList.clear();
                            setMultipleChoice("");

                            // The explicit redraw message shows the lists as they are once this
                            // handler returns. In ".zmte" mode a second redraw follows when the
                            // background scan finishes.
                            Message msg = new Message();
                            msg.what = 1;
                            mHandler.sendMessage(msg);

                        }
                    });

                }
                break;
            // Passes the combined list of the current mode to SearchfileActivity as a serializable
            // ArrayList of File. Mode "2" adds a "decrypt" extra so that the search screen can
            // tell the two modes apart.
            case R.id.search_file:
                Intent SearchIntent = new Intent(getActivity(), SearchfileActivity.class);
                // Copies the list so that the intent does not carry the fragment's own list
                // object.
                ArrayList<File> list = new ArrayList<>();
                if (encryptionType.equals("1")) {
                    list.addAll(allFilesList);
                } else {
                    list.addAll(allExtractFilesList);
                    SearchIntent.putExtra("decrypt", "decrypt");
                }
                SearchIntent.putExtra("fileList", list);
                new ToolUtil().startActivityUtil(getContext(), SearchIntent);
                break;
            // Toggles the group panel and then recolors its buttons so that the current filetype
            // is highlighted.
            case R.id.ll_file_type:
                if (rlType.getVisibility() == View.VISIBLE) {
                    rlType.setVisibility(View.GONE);
                } else {
                    rlType.setVisibility(View.VISIBLE);
                }
                setTypeColor();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a GET_CONTENT intent aimed at the given file and starts it twice: once through
     * ToolUtil with the file URI as data, then, after setType has replaced that data, for a result
     * with request code 1 and the URI given as the initial location. onActivityResult here only
     * acts on SELECT_FILE, so a result for code 1 has no effect.
     */
    private void openAssignFolder(String path) {
        try {
            File file = new File(path);
            // A path that does not exist ends the method without starting anything.
            if (file == null || !file.exists()) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The two grant flags give the receiving app temporary read and write access to the
            // content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //短期的只读权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//短期的可写权限

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws IllegalArgumentException when no FileProvider with this
                // authority is declared, or when the file lies outside its configured paths. This
                // catch block does not handle that exception.
                uri = FileProvider.getUriForFile(getContext(), "com.teltetix.im.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Uses the wildcard MIME type so that any app handling GET_CONTENT for any type can
            // answer.
            intent.setDataAndType(uri, "*/*");
            new ToolUtil().startActivityUtil(getContext(), intent);

            // Intent.setType clears the data set earlier, so the second launch carries the URI
            // only through EXTRA_INITIAL_URI.
            intent.setType("*/*");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Newest first by lastModified. Equal timestamps return 0.
     */
    public class FileComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {
            // File.lastModified returns 0 for a file that does not exist or cannot be read, so
            // such files sort after all others. Equal times return 0, so the stable
            // Collections.sort keeps those files in their input order.
            if (f1.lastModified() > f2.lastModified()) {
                return -1;
            } else if (f1.lastModified() < f2.lastModified()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Removes files whose names are equal, whatever folder they are in, using a TreeSet ordered by
     * name. TreeSet.add keeps the first file with a given name, so "/a/x.txt" wins over a later
     * "/b/x.txt". The result is sorted by name with case-sensitive String.compareTo, so "B.txt"
     * comes before "a.txt".
     */
    public static List<File> removeDupliById(List<File> files) {
        Set<File> tempSet = new TreeSet<File>(new Comparator<File>() {
            public int compare(File o1, File o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        tempSet.addAll(files);
        List<File> resultList = new ArrayList<File>(tempSet);
        return resultList;
    }

    /**
     * Removes files whose FileUtils.getFileMD5 keys are equal. A later file with the same key
     * replaces the earlier one in the map, so the last one listed survives. HashMap does not keep
     * insertion order, so the result comes back in no fixed order, and callers that need an order
     * sort it themselves.
     */
    public static List<File> removeDupliByMorePro(List<File> files) {
        List<File> resultList = new ArrayList<File>();
        //利用Map不可重复的特性
        Map<String, File> map = new HashMap<String, File>();
        for (File file : files) {
            // Every file is read in full to compute its hash, so the time this takes grows with
            // the total size of the files scanned.
            map.put(FileUtils.getFileMD5(file), file);
        }
        Collection<File> collection = map.values();
        for (File inte : collection) {
            resultList.add(inte);
            // Prints each file that is kept to standard output as it is collected.
            System.out.println("value:" + inte);
        }
        return resultList;
    }


    /**
     * Shows the "加载中..." loading dialog, creating it on first use and reusing the same instance
     * after that. Cancelable is set to true, so the back key can dismiss it, and any exception
     * from creating or showing it is only logged.
     */
    public void showCreateProgress() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.setCancelable(true);
            loadingDialog.setLoadingMessage("加载中...");
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the loading dialog if one was ever created. It is safe to call before
     * showCreateProgress, and exceptions from dismiss are only logged.
     */
    public void closeCreateProgress() {
        try {

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans the extract folder, the download folder and the image folder under external storage
     * for files that do not end in ".zmte", and sorts them into the extract groups plus a combined
     * list sorted newest first. It runs on the calling thread and posts no redraw itself, so
     * callers redraw afterwards.
     */
    private void initextractData() {
        try {
            // The extract group lists are cleared in place, so they are empty while the scan runs
            // and the adapter may still hold these same list objects.
            extractAudioList.clear();
            extractDocList.clear();
            extractImageList.clear();
            extractVideoList.clear();
            extractOtherList.clear();
            // A new combined list is built and assigned at the end, unlike the group lists above.
            List<File> list = new ArrayList<>();
            List<File> all = new ArrayList<>();
            // Recursive listing of the extract folder through FileUtils.getAllFiles. All three
            // sources are merged only when non-null.
            List<File> extractPaths = new FileUtils().getAllFiles(MainApplication.baseExtractfiles);
            List<File> down = getFilesAllName(FileProviderUtils.getDownloadFilePath("", ""));
            List<File> catche = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/image");

            if (extractPaths != null) {
                all.addAll(extractPaths);
            }
            if (down != null) {
                all.addAll(down);
            }
            if (catche != null) {
                all.addAll(catche);
            }
            // No content deduplication happens here, so a file reached through two sources appears
            // twice in its group.
            if (all != null && all.size() > 0) {
                for (File SDPath : all) {
                    int type = 0;
                    // Sets the owner's executable bit on every file visited, including ".zmte"
                    // files found in these folders, the reverse of what initUserData does.
                    SDPath.setExecutable(true);
                    // Only files without the ".zmte" suffix are grouped. The extension is read
                    // from the full name, so "clip.MP4" gives "mp4", which is code 0, which lands
                    // in video.
                    if (!SDPath.getName().endsWith(".zmte")) {
                        String filename = SDPath.getName();
                        String extension = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
                        switch (extension) {
                            case "mp4":
                                type = 0;
                                break;
                            case "flv":
                                type = 1;
                                break;
                            case "avi":
                                type = 2;
                                break;
                            case "3gp":
                                type = 3;
                                break;
                            case "3gpp":
                                type = 4;
                                break;
                            case "webm":
                                type = 5;
                                break;
                            case "ts":
                                type = 6;
                                break;
                            case "ogv":
                                type = 7;
                                break;
                            case "m3u8":
                                type = 8;
                                break;
                            case "rmvb":
                                type = 9;
                                break;
                            case "rm":
                                type = 10;
                                break;
                            case "f4v":
                                type = 11;
                                break;
                            case "dat":
                                type = 12;
                                break;
                            case "mov":
                                type = 13;
                                break;
                            case "mpg":
                                type = 14;
                                break;
                            case "mkv":
                                type = 15;
                                break;
                            case "mpeg":
                                type = 16;
                                break;
                            case "xvid":
                                type = 17;
                                break;
                            case "dvd":
                                type = 18;
                                break;
                            case "vcd":
                                type = 19;
                                break;
                            case "vob":
                                type = 20;
                                break;
                            case "divx":
                                type = 21;
                                break;
                            case "m4a":
                                type = 22;
                                break;
                            case "mid":
                                type = 23;
                                break;
                            case "xmf":
                                type = 24;
                                break;
                            case "ogg":
                                type = 25;
                                break;
                            case "mp3":
                                type = 26;
                                break;
                            case "wav":
                                type = 27;
                                break;
                            case "jpg":
                                type = 28;
                                break;
                            case "gif":
                                type = 29;
                                break;
                            case "png":
                                type = 30;
                                break;
                            case "jpeg":
                                type = 31;
                                break;
                            case "bmp":
                                type = 32;
                                break;
                            case "doc":
                                type = 33;
                                break;
                            case "docx":
                                type = 34;
                                break;
                            case "xls":
                                type = 35;
                                break;
                            case "xlsx":
                                type = 36;
                                break;
                            case "epub":
                                type = 37;
                                break;
                            case "txt":
                                type = 38;
                                break;
                            case "htm":
                                type = 39;
                                break;
                            case "html":
                                type = 40;
                                break;
                            case "ppt":
                                type = 41;
                                break;
                            case "pptx":
                                type = 42;
                                break;
                            case "pdf":
                                type = 43;
                                break;
                            case "chm":
                                type = 44;
                                break;
                            default:
                                type = -1;
                                break;
                        }

                        // Same code ranges as in initUserData: 0 to 21 video, 22 to 27 audio, 28
                        // to 32 image, 33 to 44 document, and anything else other. Each file also
                        // goes into the combined list.
                        switch (type) {
                            //视频
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                                list.add(SDPath);
                                extractVideoList.add(SDPath);
                                break;
                            //音频
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                                list.add(SDPath);
                                extractAudioList.add(SDPath);
                                break;
                            //图片
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                                list.add(SDPath);
                                extractImageList.add(SDPath);
                                break;
                            //文档
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                            case 39:
                            case 40:
                            case 41:
                            case 42:
                            case 43:
                            case 44:
                                list.add(SDPath);
                                extractDocList.add(SDPath);
                                break;
                            default:
                                list.add(SDPath);
                                extractOtherList.add(SDPath);
                                break;
                        }
                    }
                    // The sort and the assignment are inside the loop, so they run once per file.
                    // The list the field holds after the loop is the one sorted after the last
                    // file.
                    Collections.sort(list, new FileComparator());
                    // If every file found ends in ".zmte", the loop still runs, and the field ends
                    // up holding an empty list.
                    allExtractFilesList = list;
                }
            } else {
                // When no source yields any file, the combined list becomes empty and the cleared
                // group lists stay empty.
                allExtractFilesList = new ArrayList<>();
            }

        } catch (Exception e) {
            // Any exception ends the scan early and is only printed. The lists keep whatever had
            // been added before the failure.
            e.printStackTrace();
        }

    }

    /**
     * Highlights the group button that matches filetype with a blue background and text, and greys
     * the other five. For "7" or an unknown value nothing is recolored, so the previous highlight
     * stays.
     */
    private void setTypeColor() {
        switch (filetype) {
            case "1":
                typeAll.setBackground(getResources().getDrawable(R.drawable.btn_bg_bule));
                typeAll.setTextColor(getResources().getColor(R.color.color_4188f2));
                typeImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeImage.setTextColor(getResources().getColor(R.color.color_999999));
                typeDoc.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeDoc.setTextColor(getResources().getColor(R.color.color_999999));
                typeAudio.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAudio.setTextColor(getResources().getColor(R.color.color_999999));
                typeVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeVideo.setTextColor(getResources().getColor(R.color.color_999999));
                typeOther.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeOther.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case "2":
                typeAll.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAll.setTextColor(getResources().getColor(R.color.color_999999));

                typeImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_bule));
                typeImage.setTextColor(getResources().getColor(R.color.color_4188f2));
                typeDoc.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeDoc.setTextColor(getResources().getColor(R.color.color_999999));
                typeAudio.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAudio.setTextColor(getResources().getColor(R.color.color_999999));
                typeVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeVideo.setTextColor(getResources().getColor(R.color.color_999999));
                typeOther.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeOther.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case "3":
                typeAll.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAll.setTextColor(getResources().getColor(R.color.color_999999));
                typeImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeImage.setTextColor(getResources().getColor(R.color.color_999999));
                typeDoc.setBackground(getResources().getDrawable(R.drawable.btn_bg_bule));
                typeDoc.setTextColor(getResources().getColor(R.color.color_4188f2));

                typeAudio.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAudio.setTextColor(getResources().getColor(R.color.color_999999));
                typeVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeVideo.setTextColor(getResources().getColor(R.color.color_999999));
                typeOther.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeOther.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case "4":
                typeAll.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAll.setTextColor(getResources().getColor(R.color.color_999999));

                typeImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeImage.setTextColor(getResources().getColor(R.color.color_999999));
                typeDoc.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeDoc.setTextColor(getResources().getColor(R.color.color_999999));
                typeAudio.setBackground(getResources().getDrawable(R.drawable.btn_bg_bule));
                typeAudio.setTextColor(getResources().getColor(R.color.color_4188f2));

                typeVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeVideo.setTextColor(getResources().getColor(R.color.color_999999));
                typeOther.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeOther.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case "5":
                typeAll.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAll.setTextColor(getResources().getColor(R.color.color_999999));

                typeImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeImage.setTextColor(getResources().getColor(R.color.color_999999));
                typeDoc.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeDoc.setTextColor(getResources().getColor(R.color.color_999999));
                typeAudio.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAudio.setTextColor(getResources().getColor(R.color.color_999999));
                typeVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_bule));
                typeVideo.setTextColor(getResources().getColor(R.color.color_4188f2));

                typeOther.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeOther.setTextColor(getResources().getColor(R.color.color_999999));
                break;
            case "6":
                typeAll.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAll.setTextColor(getResources().getColor(R.color.color_999999));

                typeImage.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeImage.setTextColor(getResources().getColor(R.color.color_999999));
                typeDoc.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeDoc.setTextColor(getResources().getColor(R.color.color_999999));
                typeAudio.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeAudio.setTextColor(getResources().getColor(R.color.color_999999));
                typeVideo.setBackground(getResources().getDrawable(R.drawable.btn_bg_gray));
                typeVideo.setTextColor(getResources().getColor(R.color.color_999999));
                typeOther.setBackground(getResources().getDrawable(R.drawable.btn_bg_bule));
                typeOther.setTextColor(getResources().getColor(R.color.color_4188f2));
                break;
            default:
                break;
        }
    }

    //切换多选状态
    public void setMultipleChoice(String type) {
        // Stored first, because onResume and onHiddenChanged read it to decide whether to rescan.
        secretType = type;
        // An empty mode returns to normal browsing: the counter and the action bar are hidden, the
        // toolbar is shown, and the host activity is told hideView(true). Any other string enters
        // multi-select and shows the current count.
        if (TextUtils.isEmpty(type)) {

            fileNumber.setVisibility(View.GONE);
            rlSecret.setVisibility(View.VISIBLE);
            setFile.setVisibility(View.GONE);
            // Depends on IMChatActivity.mInstance being set; the host receives true on leaving
            // multi-select and false on entering it.
            IMChatActivity.mInstance.hideView(true);
        } else {
            fileNumber.setVisibility(View.VISIBLE);
            fileNumber.setText("已选择" + (selectPathList.size()) + "项");
            rlSecret.setVisibility(View.GONE);
            setFile.setVisibility(View.VISIBLE);
            IMChatActivity.mInstance.hideView(false);
        }

    }

    /**
     * Selects every row on screen or none, updates the button's label and icon to match, and
     * always leaves the screen in multi-select mode.
     */
    private void selectAll(boolean isAll) {
        // Remembered so that the next search_all click flips it back.
        selectAllType = isAll;
        if (isAll) {
            Drawable drawableTop = getResources().getDrawable(R.drawable.none_of_them);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            searchAll.setCompoundDrawables(null, drawableTop, null, null);
            searchAll.setText("全不选");
        } else {
            searchAll.setText("全  选");
            Drawable drawableTop = getResources().getDrawable(R.drawable.select_all);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            searchAll.setCompoundDrawables(null, drawableTop, null, null);
        }

        // A new list object replaces the old one rather than clearing it. The adapter receives the
        // new list in the setData call below.
        selectPathList = new ArrayList<>();
        if (isAll) {
            // Selects exactly the rows the adapter currently shows. With 3 rows in the image
            // group, 3 paths are added, and files in other groups stay unselected.
            List<File> fileList = adapter.getItemData();
            for (File file : fileList) {
                selectPathList.add(file.getPath());
            }
        } else {
            selectPathList = new ArrayList<>();
        }
        // Passes mode "1" and keeps the adapter's current isOrdinary value, so only the selection
        // changes and not the row kind.
        adapter.setData(adapter.getItemData(), "1", encryptionType, selectPathList, adapter.isOrdinary);
        setMultipleChoice("1");
    }

    /**
     * Public exit from multi-select with the same steps as the cancel button: the select-all
     * button is reset, the adapter gets mode "", the selection is cleared and the toolbars return
     * to normal.
     */
    public void cancel() {
        selectAllType = false;
        searchAll.setText("全  选");
        Drawable drawableTop = getResources().getDrawable(R.drawable.select_all);
        drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
        searchAll.setCompoundDrawables(null, drawableTop, null, null);
        // setData receives the selection list before it is cleared, and the clear then empties
        // that same list object.
        adapter.setData(adapter.getItemData(), "", encryptionType, selectPathList, adapter.isOrdinary);
        selectPathList.clear();
        setMultipleChoice("");
    }
}
