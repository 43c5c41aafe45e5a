/*
 * Builds a file picker whose tabs each show a different set of local files, with every pick
 * collected into one shared path list that is returned to the caller. Once runtime permissions are
 * granted, a worker thread scans a fixed set of app and external-storage folders. It sorts what it
 * finds into app, document, image, video, encrypted and unencrypted lists, then posts to a
 * main-thread Handler, which opens the starting tab and loads the storage root. Tab clicks call
 * showline, which records the tab code in filetype, and then swap which list is visible. The
 * storage tab browses folders through initStorageData, and its breadcrumb list is shortened by
 * title taps and the back key. Each adapter click toggles a path in selectPathList and refreshes
 * the confirm button through setNumber.
 */
package com.ralnenix.imcore.file;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.pelmeria.camera.SendPicturesDialog;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.FileListAdapter;
import com.ralnenix.imcore.adapter.FileTitleAdapter;
import com.ralnenix.imcore.adapter.ImageChoiceAdapter;
import com.ralnenix.imcore.adapter.StorageListAdapter;
import com.ralnenix.imcore.adapter.VideoChoiceAdapter;
import com.ralnenix.model.VideoItme;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.VideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the click listener for both choice grids, so image and video picks land in the same
 * selectPathList as file picks from the other tabs.
 */
public class MessageFileListActivity extends BaseActivity implements ImageChoiceAdapter.OnImageItemClickListener, VideoChoiceAdapter.OnVideoItemClickListener {

    private static String TAG = "SelectFileListActivity";

    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call,
     * so nothing may touch them earlier.
     */
    @BindView(R.id.app_flie_listview)
    RecyclerView appFlieListview;
    @BindView(R.id.rl_my_app)
    RelativeLayout rlMyApp;
    @BindView(R.id.rl_doc)
    RelativeLayout rlDoc;
    @BindView(R.id.mobile_directory)
    LinearLayout mobileDirectory;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.file_size)
    TextView fileSize;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.my_app)
    TextView myApp;
    @BindView(R.id.my_app_line)
    View myAppLine;
    @BindView(R.id.doc)
    TextView doc;
    @BindView(R.id.doc_line)
    View docLine;
    @BindView(R.id.phone_storage)
    TextView phoneStorage;
    @BindView(R.id.storage_line)
    View storageLine;
    @BindView(R.id.rl_storage)
    RelativeLayout rlStorage;
    @BindView(R.id.phone_listview)
    RecyclerView phoneListview;
    @BindView(R.id.title_listview)
    RecyclerView titleListview;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.image_listview)
    RecyclerView imageListview;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Shared by the my-app, document, encrypted and unencrypted tabs; each tab click replaces its
     * data with setData and passes selectPathList along so picked rows show as checked.
     */
    private FileListAdapter adapter;
    private ImageChoiceAdapter imageChoiceAdapter;
    /**
     * Shows storageDataList, the contents of the folder currently open in the storage tab.
     */
    private StorageListAdapter storageAdapter;
    private VideoChoiceAdapter videoChoiceAdapter;
    /**
     * Renders titleList as a horizontal breadcrumb of the folders opened from the storage root.
     */
    private FileTitleAdapter titleAdapter;
    private SendPicturesDialog dialog;
    /**
     * Subset of appfileList whose extension marks a document, judged after any trailing .zmte is
     * cut off; filled once by initData.
     */
    private List<File> docfileList = new ArrayList<>();
    /**
     * Everything gathered from the scanned app and download folders, sorted newest first;
     * latelyFile receives a copy of it for the my-app tab.
     */
    private List<File> appfileList = new ArrayList<>();
    private List<File> myappList = new ArrayList<>();
    /**
     * Cleared and refilled in place on every initStorageData call, folders first and then files.
     */
    private List<File> storageDataList = new ArrayList<>();
    /**
     * Every path passed to initStorageData is appended here.
     */
    private List<String> pathList = new ArrayList<>();
    private Context mContext;
    /**
     * Image files found in the camera folder by initData, or through MediaStore in getImagesPath.
     */
    private List<File> imageList = new ArrayList<>();
    /**
     * Names ending in zmte go here, and documents flagged the same way are added by the document
     * pass in initData; contains checks keep that pass from adding duplicates.
     */
    private List<File> encryptionList = new ArrayList<>();
    private List<File> unEncryptionList = new ArrayList<>();
    /**
     * A copy of the sorted appfileList, made on the worker thread just before the ready message is
     * posted.
     */
    private List<File> latelyFile = new ArrayList<>();

    /**
     * ImageItem wrappers for the image grid, built from imageList in initData.
     */
    private ArrayList<ImageItem> imageChoiceList = new ArrayList<>();
    private ArrayList<File> videoList = new ArrayList<>();
    /**
     * VideoItme wrappers for the video grid, built from videoList after the scan.
     */
    private ArrayList<VideoItme> videoChoiceList = new ArrayList<>();
    /**
     * Breadcrumb for the storage tab: the root comes first and the open folder last. Title taps
     * cut the list and the back key pops its last entry.
     */
    private List<File> titleList = new ArrayList<>();
    /**
     * The one selection shared by every tab. Adapters receive it to mark checked items, each click
     * handler adds or removes a path, setNumber shows its size, and the confirm button returns it.
     */
    private ArrayList<String> selectPathList = new ArrayList<>();


    @BindView(R.id.image)
    TextView image;
    @BindView(R.id.image_line)
    View imageLine;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.video_line)
    View videoLine;
    @BindView(R.id.video_listview)
    RecyclerView videoListview;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.rl_encrypted)
    RelativeLayout rlEncrypted;
    @BindView(R.id.rl_unEncrypted)
    RelativeLayout rlUnEncrypted;
    @BindView(R.id.encrypted)
    TextView encrypted;
    @BindView(R.id.encrypted_line)
    View encryptedLine;
    @BindView(R.id.unEncrypted)
    TextView unEncrypted;
    @BindView(R.id.unEncrypted_line)
    View unEncryptedLine;
    @BindView(R.id.tips)
    TextView tips;

    private final static int SELECT_FILE = 0x194;
    /**
     * The last item tapped in the storage list.
     */
    private File firstFile;
    private FileUtils fileUtils = new FileUtils();
    /**
     * Raw intent extra. Only the exact string "true" selects encrypted mode and any other
     * non-empty value selects normal mode. Null or empty leaves the tab layout as inflated and
     * makes the confirm button do nothing unless webFile is set.
     */
    private String isEncryption;
    /**
     * Code of the current tab, written only by showline: "1" my-app, "2" images, "3" videos, "4"
     * documents, "5" storage, "6" encrypted, "7" unencrypted. It stays null until showline first
     * runs.
     */
    private String filetype;
    private boolean isOrigin = false;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file_list);
        // bind must follow setContentView so the injected views exist before initView touches
        // them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // initData runs only from onGranted. On denial nothing is scanned, the handler never
        // fires, and every list stays empty.
        requestRuntimePermissions(Common.mPermissions, new PermissionListener() {
            @Override
            public void onGranted() {
                initData();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {

            }
        });
        // Starts the confirm button disabled with a count of zero, before any scan has run.
        setNumber(selectPathList);
        setTitleName("选择文件");
        isEncryption = getIntent().getStringExtra("isEncryption");
        // Picks the tab set from the intent extra. Encrypted mode hides the my-app tab and shows
        // the encrypted and unencrypted tabs plus the tips line, and normal mode does the reverse.
        if (!TextUtils.isEmpty(isEncryption)) {
            if (isEncryption.equals("true")) {
                rlMyApp.setVisibility(View.GONE);
                rlEncrypted.setVisibility(View.VISIBLE);
                rlUnEncrypted.setVisibility(View.VISIBLE);
                tips.setVisibility(View.VISIBLE);
                // Only highlights the encrypted tab here; its list is filled later, when mHandler
                // performs a click on it after the scan.
                showline("6");
            } else {
                rlMyApp.setVisibility(View.VISIBLE);
                rlEncrypted.setVisibility(View.GONE);
                rlUnEncrypted.setVisibility(View.GONE);
                showline("1");
            }
        }
        // Both grid adapters start with no data and receive their lists through refreshData when
        // their tab is clicked.
        imageChoiceAdapter = new ImageChoiceAdapter(this, null);
        videoChoiceAdapter = new VideoChoiceAdapter(this, null);
        LinearLayoutManager llContent = new LinearLayoutManager(this);
        titleListview.setLayoutManager(llContent);
        llContent.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleAdapter = new FileTitleAdapter(this);
        titleListview.setAdapter(titleAdapter);
        // titleList is handed over while still empty; the root entry is added by mHandler once the
        // scan is done.
        titleAdapter.setData(titleList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager mailLayoutManager = new LinearLayoutManager(this);
        appFlieListview.setLayoutManager(mLayoutManager);
        phoneListview.setLayoutManager(mailLayoutManager);
        // A single vertical divider, drawn from divider_bg, is shared by the file list and the
        // storage list.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        appFlieListview.addItemDecoration(divider);
        phoneListview.addItemDecoration(divider);
        adapter = new FileListAdapter(this);
        storageAdapter = new StorageListAdapter(this);
        appFlieListview.setAdapter(adapter);
        phoneListview.setAdapter(storageAdapter);

        imageChoiceAdapter.setOnImageItemClickListener(this);
        // Both grids use four columns with 3dp spacing and no outer edge spacing.
        imageListview.setLayoutManager(new GridLayoutManager(this, 4));
        imageListview.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 3), false));
        imageListview.setAdapter(imageChoiceAdapter);

        videoChoiceAdapter.setOnVideoItemClickListener(this);
        videoListview.setLayoutManager(new GridLayoutManager(this, 4));
        videoListview.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 3), false));
        videoListview.setAdapter(videoChoiceAdapter);


        // isSelect is the adapter's new checked state for the tapped row. The row's path is added
        // on true and removed on false, and the button is then refreshed.
        adapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isSelect) {
                File file = adapter.getItem(position);
                if (isSelect) {
                    selectPathList.add(file.getPath());
                } else {
                    selectPathList.remove(file.getPath());
                }
                setNumber(selectPathList);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Tapped folders are opened instead of selected: the folder is loaded and appended to the
        // breadcrumb. Only plain files change the selection.
        storageAdapter.setOnItemClickListener(new StorageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isSelect) {

                File file = storageAdapter.getItem(position);
                firstFile = file;
                if (file.isDirectory()) {
                    initStorageData(firstFile.getPath());
                    titleList.add(file);
                    titleAdapter.setData(titleList);
                } else {
                    if (isSelect) {
                        selectPathList.add(file.getPath());
                    } else {
                        selectPathList.remove(file.getPath());
                    }

                    setNumber(selectPathList);
                }


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Tapping breadcrumb entry N reloads that folder and drops every deeper entry. Example:
        // with the trail [root, A, B], a tap on A (position 1) loads A and keeps subList(0, 2),
        // which is [root, A]. Tapping the last entry just reloads the same folder.
        titleAdapter.setOnItemClickListener(new FileTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initStorageData(titleList.get(position).getPath());
                // subList returns a view over the previous list rather than a new list, and
                // titleList refers to that view from here on.
                titleList = titleList.subList(0, position + 1);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        loadingDialog = new LoadingDialog(this, "加密ing");
    }

    /**
     * Shows a progress indicator, then does the whole disk walk on a new thread so the main thread
     * stays free. Results come back only as mHandler messages: 1 when the scan finished and 2 when
     * it threw, and both close the indicator.
     */
    private void initData() {
        try {
            showCreateProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Twelve folders are read, one set of app files and the others fixed paths
                        // under external storage. Each result is null-checked before use below.
                        List<File> appList = new FileUtils().getAllFiles(MainApplication.baseExtractfiles);
                        List<File> approvalList = new FileUtils().getAllFiles(MainApplication.baseFilesPath);
                        List<File> approvalFileList = new FileUtils().getAllFiles(MainApplication.baseApprovalFilesPath);
                        List<File> mobileAppList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/download");
                        List<File> qiyeList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/android/data/" + "com.teltetix.emm" + "/");
                        List<File> qqPathList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/tencent/QQfile_recv/");
                        List<File> qiyeQqPathList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/android/data/com.tencent.mobileqq/tencent/QQfile_recv/");
                        List<File> wchatPathList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg/Download/");
                        List<File> qiyeWchatPathList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/android/data/com.tencent.mm/MicroMsg/Download/");
                        List<File> dingDingPathList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/DingTalk");
                        List<File> cameraPathList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
                        List<File> dynamicSavePathList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave");

                        // Files ending in zmte go only to encryptionList, and all others go to
                        // both appfileList and unEncryptionList. For the suffix, "a.ZMTE" gives
                        // "zmte". A name with no dot makes lastIndexOf return -1, so the whole
                        // lowercased name is used.
                        if (approvalList != null && approvalList.size() > 0) {
                            for (File file : approvalList) {
                                String suffix;
                                String name = file.getName();
                                suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                                switch (suffix) {
                                    case "zmte":
                                        encryptionList.add(file);
                                        break;
                                    default:
                                        appfileList.add(file);
                                        unEncryptionList.add(file);
                                        break;
                                }
                            }

                        }

                        // The download folder gets the same zmte split as the folder above.
                        if (mobileAppList != null && mobileAppList.size() > 0) {
                            for (File file : mobileAppList) {
                                String suffix;
                                String name = file.getName();
                                suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                                switch (suffix) {
                                    case "zmte":
                                        encryptionList.add(file);
                                        break;
                                    default:
                                        appfileList.add(file);
                                        unEncryptionList.add(file);
                                        break;
                                }

                            }

                        }
                        // Camera files feed only the image and video lists, chosen by lowercased
                        // extension. Other extensions are ignored, and the contains checks keep a
                        // file from being listed twice.
                        if (cameraPathList != null && cameraPathList.size() > 0) {
                            for (File file : cameraPathList) {
                                String suffix;
                                String name = file.getName();
                                suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();

                                switch (suffix) {
                                    case "jpg":
                                    case "gif":
                                    case "png":
                                    case "jpeg":
                                    case "bmp":
                                        if (!imageList.contains(file)) {
                                            imageList.add(file);
                                        }
                                        break;
                                    case "mp4":
                                    case "flv":
                                    case "avi":
                                    case "3gp":
                                    case "3gpp":
                                    case "webm":
                                    case "ts":
                                    case "ogv":
                                    case "m3u8":
                                    case "rmvb":
                                    case "rm":
                                    case "f4v":
                                    case "dat":
                                    case "mov":
                                    case "mpg":
                                    case "mkv":
                                    case "mpeg":
                                    case "xvid":
                                    case "dvd":
                                    case "vcd":
                                    case "vob":
                                    case "divx":
                                        if (!videoList.contains(file)) {
                                            videoList.add(file);
                                        }
                                        break;
                                }

                            }

                        }

                        // The image grid items are built here, before imageList is sorted further
                        // down, so they keep the order of the folder scan.
                        for (File file : imageList) {
                            ImageItem imageList = new ImageItem();
                            imageList.path = file.getPath();
                            imageList.name = file.getName();
                            imageList.size = file.lastModified();
                            imageChoiceList.add(imageList);
                        }

                        // The MD5 dedupe returns its files in HashMap iteration order, which is
                        // unspecified, so the sort that follows puts them back in newest-first
                        // order.
                        myappList = removeDupliByMorePro(myappList);
                        if (myappList != null && myappList.size() > 0) {
                            Collections.sort(myappList, new FileComparator());
                        }
                        // The remaining folders join appfileList whole, without the zmte split
                        // applied above; their files reach the encrypted and unencrypted lists
                        // only through the document pass below.
                        if (approvalFileList != null) {
                            appfileList.addAll(approvalFileList);
                        }
                        if (qiyeList != null) {
                            appfileList.addAll(qiyeList);
                        }
                        if (qqPathList != null) {
                            appfileList.addAll(qqPathList);
                        }
                        if (wchatPathList != null) {
                            appfileList.addAll(wchatPathList);
                        }
                        if (qiyeQqPathList != null) {
                            appfileList.addAll(qiyeQqPathList);
                        }
                        if (qiyeWchatPathList != null) {
                            appfileList.addAll(qiyeWchatPathList);
                        }
                        if (appList != null) {
                            appfileList.addAll(appList);
                        }
                        if (dingDingPathList != null) {
                            appfileList.addAll(dingDingPathList);
                        }
                        if (dynamicSavePathList != null) {
                            appfileList.addAll(dynamicSavePathList);
                        }

                        // After the merge, one sort orders the combined list newest first,
                        // whatever folder each file came from.
                        appfileList.addAll(myappList);

                        if (appfileList != null && appfileList.size() > 0) {
                            Collections.sort(appfileList, new FileComparator());

                        }

                        // For names ending in .zmte the five-character tail is cut first, so the
                        // inner extension decides. Example: "plan.docx.zmte" becomes "plan.docx",
                        // its suffix is "docx", and the file joins docfileList. A plain
                        // "plan.docx" takes the same route with no cut. Non-document files get no
                        // further handling.
                        if (appfileList != null && appfileList.size() > 0) {
                            for (File file : appfileList) {
                                String suffix;
                                if (file.getName().endsWith(".zmte")) {
                                    String name = file.getName().substring(0, file.getName().length() - 5);
                                    suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                                } else {
                                    String name = file.getName();
                                    suffix = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                                }
                                switch (suffix) {
                                    case "doc":
                                    case "docx":
                                    case "xls":
                                    case "xlsx":
                                    case "epub":
                                    case "txt":
                                    case "htm":
                                    case "html":
                                    case "ppt":
                                    case "pptx":
                                    case "pdf":
                                    case "chm":
                                        if (!docfileList.contains(file)) {
                                            docfileList.add(file);
                                        }
                                        // Encrypted documents go to the encrypted list and the
                                        // rest to the unencrypted list.
                                        if (file.getName().endsWith(".zmte")) {
                                            if (!encryptionList.contains(file)) {
                                                encryptionList.add(file);
                                            }
                                        } else if (!unEncryptionList.contains(file)) {
                                            unEncryptionList.add(file);
                                        }
                                        break;
                                }
                            }

                        }


                        // Each remaining list is sorted newest first; files that no longer exist
                        // sort to the front.
                        if (imageList != null && imageList.size() > 0) {
                            Collections.sort(imageList, new FileComparator());
                        }

                        if (unEncryptionList != null && unEncryptionList.size() > 0) {
                            Collections.sort(unEncryptionList, new FileComparator());
                        }


                        if (encryptionList != null && encryptionList.size() > 0) {
                            Collections.sort(encryptionList, new FileComparator());
                        }

                        if (videoList != null && videoList.size() > 0) {
                            Collections.sort(videoList, new FileComparator());
                        }


                        // latelyFile is filled before the ready message is posted, so it already
                        // holds data when mHandler clicks the my-app tab.
                        latelyFile.addAll(appfileList);
                        // what = 1 tells mHandler the scan finished and the lists can be shown.
                        Message listMessage = new Message();
                        listMessage.what = 1;
                        mHandler.sendMessage(listMessage);

                        // Each VideoItme copies the name, path, modification time and byte length.
                        // No thumbnail is set here, unlike in getImagesPath.
                        for (File listFile : videoList) {
                            VideoItme videoItme = new VideoItme();
                            videoItme.setName(listFile.getName());
                            videoItme.setPath(listFile.getPath());
                            videoItme.setAddTime(listFile.lastModified());
                            videoItme.setSize(listFile.length());
                            videoChoiceList.add(videoItme);
                        }


                    } catch (Exception e) {
                        // Any exception in the scan posts what = 2, which only closes the progress
                        // indicator; whatever the lists held before the failure stays in them.
                        Message listMessage = new Message();
                        listMessage.what = 2;
                        mHandler.sendMessage(listMessage);
                        e.printStackTrace();
                    }
                }
            }).start();


        } catch (Exception e) {
            // This catch covers only starting the thread; exceptions inside run are handled by the
            // inner catch.
            LogUtil.writeToFile("初始化数据" + "", e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Built with the constructor that takes no Looper, on the thread that creates the activity, so
     * handleMessage runs on the main thread and may touch views. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeCreateProgress();
                    // performClick runs the matching onViewClicked branch, which calls showline
                    // and so sets filetype. This has to happen before initStorageData below, which
                    // calls filetype.equals.
                    if ("true".equals(isEncryption)) {
                        rlEncrypted.performClick();
                    } else {
                        rlMyApp.performClick();
                    }
                    // Preloads the storage root so the storage tab has data on first open.
                    // filetype is not "5" at this point, so initStorageData leaves the panel
                    // visibility alone.
                    initStorageData(Environment.getExternalStorageDirectory().getPath());
                    File file = new File(Environment.getExternalStorageDirectory().getPath());
                    // The root becomes the first breadcrumb entry, which the back key and title
                    // taps never remove.
                    titleList.add(file);
                    break;
                case 2:
                    closeCreateProgress();
                    break;
            }
            return false;
        }
    });

    /**
     * Lists one folder into storageDataList: folders first, then files, each group sorted by
     * File's natural path order, and hands the result with the current selection to
     * storageAdapter. When the path cannot be listed, getFilesAllName returns null and the split
     * below throws. That is caught and logged, and storageDataList stays cleared.
     */
    private void initStorageData(String path) {
        try {
            pathList.add(path);
            // The clear runs before the listing, so a failed listing leaves an empty list rather
            // than the previous folder's contents.
            storageDataList.clear();

            List<File> list = new ArrayList<>();
            List<File> folderList = new ArrayList<>();
            List<File> fileList = new ArrayList<>();
            list = getFilesAllName(path);
            fileList = getFile(list);
            folderList = getFolder(list);
            Collections.sort(fileList);
            Collections.sort(folderList);
            storageDataList.addAll(folderList);
            storageDataList.addAll(fileList);
            storageAdapter.setData(storageDataList, selectPathList);
            // Panel visibility is only changed here when filetype is "5". In every other case the
            // tab click handlers decide it.
            if (filetype.equals("5")) {
                if (storageDataList != null & storageDataList.size() > 0) {
                    nullData.setVisibility(View.GONE);
                    mobileDirectory.setVisibility(View.VISIBLE);
                    rlTitle.setVisibility(View.VISIBLE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    mobileDirectory.setVisibility(View.GONE);
                    rlTitle.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            LogUtil.writeToFile("初始化数据" + "", e.getMessage());
            e.printStackTrace();
        }


    }


    /**
     * Each tab branch sets the highlight through showline and hides the panels it does not use. An
     * empty list shows nullData instead of its own view.
     */
    @OnClick({R.id.im_back, R.id.rl_my_app, R.id.rl_doc, R.id.rl_storage, R.id.rl_image, R.id.rl_video, R.id.rl_encrypted, R.id.rl_unEncrypted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            // The my-app tab shows latelyFile and hides the breadcrumb and the storage panel.
            case R.id.rl_my_app:
                showline("1");
                if (latelyFile != null && latelyFile.size() > 0) {
                    adapter.setData(latelyFile, selectPathList);
                    nullData.setVisibility(View.GONE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                    appFlieListview.setVisibility(View.VISIBLE);
                } else {
                    appFlieListview.setVisibility(View.GONE);
                    nullData.setVisibility(View.VISIBLE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                }
                mobileDirectory.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
                break;
            case R.id.rl_doc:
                showline("4");
                if (docfileList != null && docfileList.size() > 0) {
                    adapter.setData(docfileList, selectPathList);
                    nullData.setVisibility(View.GONE);
                    appFlieListview.setVisibility(View.VISIBLE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                } else {
                    appFlieListview.setVisibility(View.GONE);
                    nullData.setVisibility(View.VISIBLE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                }

                mobileDirectory.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
                break;
            // Unlike the my-app and document branches, this branch calls showline at the end,
            // after the panels are set.
            case R.id.rl_encrypted:
                appFlieListview.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                if (encryptionList != null && encryptionList.size() > 0) {
                    adapter.setData(encryptionList, selectPathList);
                    nullData.setVisibility(View.GONE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                    appFlieListview.setVisibility(View.VISIBLE);
                } else {
                    appFlieListview.setVisibility(View.GONE);
                    nullData.setVisibility(View.VISIBLE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                }

                mobileDirectory.setVisibility(View.GONE);
                showline("6");
                break;
            // The unencrypted tab mirrors the encrypted one but reads unEncryptionList and
            // highlights code "7".
            case R.id.rl_unEncrypted:
                appFlieListview.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                if (unEncryptionList != null && unEncryptionList.size() > 0) {
                    adapter.setData(unEncryptionList, selectPathList);
                    nullData.setVisibility(View.GONE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                    appFlieListview.setVisibility(View.VISIBLE);
                } else {
                    appFlieListview.setVisibility(View.GONE);
                    nullData.setVisibility(View.VISIBLE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                }

                mobileDirectory.setVisibility(View.GONE);
                showline("7");
                break;
            // Does not reload the folder: it shows whatever storageDataList last held and keeps
            // the existing breadcrumb.
            case R.id.rl_storage:
                appFlieListview.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                if (storageDataList != null & storageDataList.size() > 0) {
                    mobileDirectory.setVisibility(View.VISIBLE);
                    nullData.setVisibility(View.GONE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    mobileDirectory.setVisibility(View.GONE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                }

                showline("5");


                break;
            // The image grid gets imageChoiceList together with selectPathList, so earlier picks
            // show as checked.
            case R.id.rl_image:
                showline("2");
                if (imageChoiceList != null && imageChoiceList.size() > 0) {
                    imageChoiceAdapter.refreshData(imageChoiceList, selectPathList);
                    imageListview.setVisibility(View.VISIBLE);
                    appFlieListview.setVisibility(View.GONE);
                    nullData.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                } else {
                    appFlieListview.setVisibility(View.GONE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.GONE);
                    nullData.setVisibility(View.VISIBLE);
                }
                mobileDirectory.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
                break;
            // The video grid reads videoChoiceList as it stands at the moment of the click.
            case R.id.rl_video:
                showline("3");
                if (videoChoiceList != null && videoChoiceList.size() > 0) {
                    nullData.setVisibility(View.GONE);
                    appFlieListview.setVisibility(View.GONE);
                    imageListview.setVisibility(View.GONE);
                    videoListview.setVisibility(View.VISIBLE);
                    videoChoiceAdapter.refreshData(videoChoiceList, selectPathList);
                } else {
                    imageListview.setVisibility(View.GONE);
                    appFlieListview.setVisibility(View.GONE);
                    nullData.setVisibility(View.VISIBLE);
                    videoListview.setVisibility(View.GONE);
                }
                mobileDirectory.setVisibility(View.GONE);
                rlTitle.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Records the code in filetype, then gives the chosen tab's label and underline color_4188f2
     * and sets the others to color_999999 and line. Only "5" resets all seven tabs. Codes "1" to
     * "4" leave the encrypted pair as it was, and "6" to "8" leave the image, video and document
     * tabs as they were. Any other code changes only filetype.
     */
    private void showline(String type) {
        filetype = type;
        if (type.equals("1")) {
            myApp.setTextColor(this.getResources().getColor(R.color.color_4188f2));
            myAppLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
            image.setTextColor(this.getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            video.setTextColor(this.getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            doc.setTextColor(this.getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            phoneStorage.setTextColor(this.getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(this.getResources().getColor(R.color.line));

        } else if (type.equals("2")) {
            myApp.setTextColor(this.getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            image.setTextColor(this.getResources().getColor(R.color.color_4188f2));
            imageLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
            video.setTextColor(this.getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            doc.setTextColor(this.getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            phoneStorage.setTextColor(this.getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
        } else if (type.equals("3")) {
            myApp.setTextColor(this.getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            image.setTextColor(this.getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            video.setTextColor(this.getResources().getColor(R.color.color_4188f2));
            videoLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
            doc.setTextColor(this.getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            phoneStorage.setTextColor(this.getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
        } else if (type.equals("4")) {
            myApp.setTextColor(this.getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            image.setTextColor(this.getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            video.setTextColor(this.getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            doc.setTextColor(this.getResources().getColor(R.color.color_4188f2));
            docLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
            phoneStorage.setTextColor(this.getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
        } else if (type.equals("5")) {
            myApp.setTextColor(this.getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            image.setTextColor(this.getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            video.setTextColor(this.getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            doc.setTextColor(this.getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            phoneStorage.setTextColor(this.getResources().getColor(R.color.color_4188f2));
            storageLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
            encrypted.setTextColor(this.getResources().getColor(R.color.color_999999));
            encryptedLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            unEncrypted.setTextColor(this.getResources().getColor(R.color.color_999999));
            unEncryptedLine.setBackgroundColor(this.getResources().getColor(R.color.line));
        } else if (type.equals("6")) {
            myApp.setTextColor(this.getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            encrypted.setTextColor(this.getResources().getColor(R.color.color_4188f2));
            encryptedLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
            unEncrypted.setTextColor(this.getResources().getColor(R.color.color_999999));
            unEncryptedLine.setBackgroundColor(this.getResources().getColor(R.color.line));
            phoneStorage.setTextColor(this.getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(this.getResources().getColor(R.color.line));


        } else if (type.equals("7")) {
            // Branches "7" and "8" call Context.getColor directly, which exists from API level 23,
            // while the other branches go through getResources.
            myApp.setTextColor(getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(getColor(R.color.line));
            encrypted.setTextColor(getColor(R.color.color_999999));
            encryptedLine.setBackgroundColor(getColor(R.color.line));
            unEncrypted.setTextColor(getColor(R.color.color_4188f2));
            unEncryptedLine.setBackgroundColor(getColor(R.color.color_4188f2));
            phoneStorage.setTextColor(getColor(R.color.color_999999));
            storageLine.setBackgroundColor(getColor(R.color.line));
        } else if (type.equals("8")) {
            myApp.setTextColor(getColor(R.color.color_4188f2));
            myAppLine.setBackgroundColor(getColor(R.color.color_4188f2));
            encrypted.setTextColor(getColor(R.color.color_999999));
            encryptedLine.setBackgroundColor(getColor(R.color.line));
            unEncrypted.setTextColor(getColor(R.color.color_999999));
            unEncryptedLine.setBackgroundColor(getColor(R.color.line));
            phoneStorage.setTextColor(getColor(R.color.color_999999));
            storageLine.setBackgroundColor(getColor(R.color.line));
        }

    }

    /**
     * 读取一个文件夹下的所有文件夹和文件
     */
    public static List<File> getFilesAllName(String path) {
        // listFiles returns null when the path is missing, is not a folder or cannot be read. That
        // null is passed on instead of an empty list, while an empty folder gives an empty list.
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        List<File> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            list.add(files[i]);
        }
        return list;
    }

    /**
     * Keeps only folders, in input order; getFile below keeps the rest. Both throw on a null list,
     * which initStorageData catches.
     */
    private List<File> getFolder(List<File> fileEntities) {
        List<File> folderEntities = new ArrayList<>();
        for (int i = 0; i < fileEntities.size(); i++) {
            File fileEntity = fileEntities.get(i);
            if (fileEntity.isDirectory()) {
                folderEntities.add(fileEntity);
            }
        }
        return folderEntities;
    }

    private List<File> getFile(List<File> fileEntities) {
        List<File> fileNamemEntities = new ArrayList<>();
        for (int i = 0; i < fileEntities.size(); i++) {
            File fileEntity = fileEntities.get(i);
            if (!fileEntity.isDirectory()) {
                fileNamemEntities.add(fileEntity);
            }
        }
        return fileNamemEntities;
    }

    /**
     * Example: with the trail [root, A, B], back removes B and reloads A. With only [root] left,
     * the key falls through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps up one breadcrumb instead of closing the screen, but only when filetype
            // is "5" and the trail is deeper than the root.
            if ("5".equals(filetype)) {
                if (titleList.size() < 2) {
                    return super.onKeyDown(keyCode, event);
                }
                titleList.remove(titleList.size() - 1);
                initStorageData(titleList.get(titleList.size() - 1).getPath());
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Files with identical MD5 collapse to the last one seen, because each put overwrites the
     * earlier entry. The result follows HashMap iteration order rather than input order, so
     * callers sort it afterwards.
     */
    public static List<File> removeDupliByMorePro(List<File> list) {
        List<File> newList = new ArrayList<>();
        //以文件MD5为键去重，相同MD5的文件后者覆盖前者
        Map<String, File> map = new HashMap<String, File>();
        for (File m : list) {
            String md5 = FileUtils.getFileMD5(m);
            map.put(md5, m);
        }
        //遍历去除相同后的数据
        for (File value : map.values()) {
            newList.add(value);
            System.out.println("value:" + value);
        }
        return newList;
    }

    /**
     * Example: if f1 was modified at 2000 and f2 at 1000, Long(1000).compareTo(2000) is negative,
     * so f1 sorts before f2. Null or missing files come first, ahead of every real file.
     */
    public class FileComparator implements Comparator<File> {

        @Override
        public int compare(File f1, File f2) {
            // 为空或不存在的文件排在前面
            boolean f1null = (f1 == null || (!f1.exists()));
            boolean f2null = (f2 == null || (!f2.exists()));
            if (f1null && f2null) {
                return 0;
            }
            if (f1null) {
                return -1;
            }
            if (f2null) {
                return 1;
            }

            // 根据最后修改时间倒序排序
            Long time1 = f1.lastModified();
            return Long.valueOf(f2.lastModified()).compareTo(time1);
        }

    }


    /**
     * Without a webFile extra, a result is sent only when isEncryption is non-empty, and normal
     * mode also adds ordinary = "true". With webFile present the path list is returned whatever
     * the mode. The launching intent is reused as the result, so its original extras go back with
     * it.
     */
    @OnClick(R.id.determine)
    public void onViewClicked() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("webFile"))) {
            if (!TextUtils.isEmpty(isEncryption)) {
                if (isEncryption.equals("true")) {
                    Intent intent = getIntent();
                    intent.putStringArrayListExtra("pathList", selectPathList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = getIntent();
                    intent.putStringArrayListExtra("pathList", selectPathList);
                    intent.putExtra("ordinary", "true");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else {
            Intent intent = getIntent();
            intent.putStringArrayListExtra("pathList", selectPathList);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Toggles the image's path in the shared selection; isSelect is the grid's new checked state
     * for that cell.
     */
    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position, boolean isSelect) {
        if (isSelect) {
            selectPathList.add(imageItem.path);
        } else {
            selectPathList.remove(imageItem.path);
        }
        setNumber(selectPathList);
    }

    /**
     * Toggles the video's path in the shared selection in the same way as image clicks.
     */
    @Override
    public void onVideoItemClick(View view, VideoItme videoItme, int position, boolean isSelect) {
        if (isSelect) {
            selectPathList.add(videoItme.getPath());
        } else {
            selectPathList.remove(videoItme.getPath());
        }
        setNumber(selectPathList);
    }

    /**
     * The label shows the count followed by "/9", so three picks read 确定(3/9). The size line comes
     * from FileUtils.getFileSizeList over the same paths. With no picks the button is disabled and
     * the size line is blanked.
     */
    private void setNumber(List<String> pathList) {
        if (pathList.size() > 0) {
            fileSize.setText(fileUtils.getFileSizeList(pathList));
            determine.setText("确定(" + pathList.size() + "/9)");
            determine.setEnabled(true);
            determine.setBackgroundResource(R.drawable.determine_btn);

        } else {
            fileSize.setText("");
            determine.setEnabled(false);
            determine.setText("确定(" + pathList.size() + "/9)");
            determine.setBackgroundResource(R.drawable.determine_no);

        }
    }

    /**
     * Fills videoList and imageList from MediaStore instead of the folder scan, appending to
     * whatever they already hold. It then builds one VideoItme per video, each with a 320x480
     * thumbnail.
     */
    private void getImagesPath() {
        List<String> result = new ArrayList<>();
        List<String> name = new ArrayList<>();
        Cursor mCursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null);
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE
        };
        // The LIMIT and OFFSET are appended to the sort-order text. Integer.MAX_VALUE as the limit
        // keeps every row, newest added first.
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC LIMIT " +
                Integer.MAX_VALUE + " OFFSET 0"; // 降序显示
        Cursor videocursor = this.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, sortOrder);

        while (videocursor.moveToNext()) {
            String path = videocursor.getString(videocursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)); // 视频路径
            videoList.add(new File(path));
            Log.i("GetImagesPath", "GetImagesPath: name = " + " " + " path = " + path);
        }


        while (mCursor.moveToNext()) {
            // 获取图片的名称
            String imagename = mCursor
                    .getString(mCursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            // The DATA column holds the file path that is turned into a File for imageList.
            int type = mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            mCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = mCursor.getString(type);
            result.add(path);
            imageList.add(new File(path));
            name.add(imagename);
            Log.i("GetImagesPath", "GetImagesPath: name = " + imagename + " " + " path = " + path);
        }
        // Sorting by file modification time here replaces the DATE_ADDED order returned by the
        // query.
        if (videoList != null && videoList.size() > 0) {
            Collections.sort(videoList, new FileComparator());
        }

        for (File listFile : videoList) {
            VideoItme videoItme = new VideoItme();
            videoItme.setName(listFile.getName());
            videoItme.setPath(listFile.getPath());
            videoItme.setAddTime(listFile.lastModified());
            videoItme.setSize(listFile.length());
            // A thumbnail is decoded for every video in turn on the calling thread, so the cost
            // grows with the number of videos.
            Bitmap videoThumbnail = VideoUtils.getInstance().getVideoThumbnail(listFile.getPath(), 320, 480, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            videoItme.setBitmap(videoThumbnail);
            videoChoiceList.add(videoItme);
        }
    }

}
