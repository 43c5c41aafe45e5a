/*
 * Lets the user pick files from five tabs and hands the chosen paths back to the caller. Once
 * runtime permissions are held, initData scans a fixed set of directories and the MediaStore on a
 * worker thread. It sorts the results and splits them into recent, document, image and video
 * lists, then posts a message to mHandler so the recent list and the root storage listing appear
 * on the main thread. Every tab's adapter reads and writes the one selectPathList, and the confirm
 * button returns it as the "pathList" extra of the launching intent.
 */
package com.ralnenix.imcore.file;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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

import com.google.gson.Gson;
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
 * <p>
 * 选择文件列表页面
 */
public class SelectFileListActivity extends BaseActivity implements ImageChoiceAdapter.OnImageItemClickListener, VideoChoiceAdapter.OnVideoItemClickListener {
    private Context mContext;
    private static String TAG = "SelectFileListActivity";
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.file_size)
    TextView fileSize;
    @BindView(R.id.determine)
    TextView determine;
    @BindView(R.id.my_app_line)
    View myAppLine;
    @BindView(R.id.rl_my_app)
    RelativeLayout rlMyApp;
    @BindView(R.id.image_line)
    View imageLine;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.video_line)
    View videoLine;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.doc_line)
    View docLine;
    @BindView(R.id.rl_doc)
    RelativeLayout rlDoc;
    @BindView(R.id.storage_line)
    View storageLine;
    @BindView(R.id.rl_storage)
    RelativeLayout rlStorage;
    /**
     * One list view serves both the recent tab and the document tab; the single FileListAdapter is
     * switched between latelyFile and docfileList.
     */
    @BindView(R.id.app_flie_listview)
    RecyclerView appFlieListview;


    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.my_app)
    TextView myApp;
    @BindView(R.id.image)
    TextView image;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.doc)
    TextView doc;
    @BindView(R.id.phone_storage)
    TextView phoneStorage;
    /**
     * Every tab switch sets the visibility of mobileDirectory and rlTitle, and only the storage
     * tab (filetype "5") makes them visible.
     */
    @BindView(R.id.mobile_directory)
    LinearLayout mobileDirectory;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.title_listview)
    RecyclerView titleListview;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.phone_listview)
    RecyclerView phoneListview;
    @BindView(R.id.image_listview)
    RecyclerView imageListview;
    @BindView(R.id.video_listview)
    RecyclerView videoListview;

    /**
     * Backs appFlieListview and holds whichever of latelyFile or docfileList the last chosen tab
     * passed to setData.
     */
    private FileListAdapter adapter;
    private List<File> docfileList = new ArrayList<File>();//文档列表
    /**
     * Collects every file found by the directory scan; it is sorted newest first, latelyFile is
     * copied from it and docfileList is filtered out of it.
     */
    private List<File> appfileList = new ArrayList<File>();//软件列表
    private List<File> latelyFile = new ArrayList<File>();//最新列表列表
    private LoadingDialog loadingDialog;
    /**
     * Deduplicated and sorted in initData, then appended to appfileList before the final sort.
     */
    private List<File> myappList = new ArrayList<File>();
    private static final int SELECT_FILE = 404;
    private StorageListAdapter storageAdapter;
    /**
     * Entries of the directory currently shown on the storage tab, folders first and then files.
     * Each initStorageData call clears and refills it.
     */
    private List<File> storageDataList = new ArrayList<File>();
    private List<String> pathList = new ArrayList<String>();
    private List<File> imageList = new ArrayList<>();//图片列表
    /**
     * Image grid items, built by getImagesPath on the worker thread and handed to
     * imageChoiceAdapter when the image tab is tapped.
     */
    private ArrayList<ImageItem> imageChoiceList = new ArrayList<>();
    private ArrayList<File> videoList = new ArrayList<>();//视屏列表
    /**
     * Video grid items, built the same way as imageChoiceList and handed to videoChoiceAdapter
     * when the video tab is tapped.
     */
    private ArrayList<VideoItme> videoChoiceList = new ArrayList<>();
    private ImageChoiceAdapter imageChoiceAdapter;
    private VideoChoiceAdapter videoChoiceAdapter;
    private FileTitleAdapter titleAdapter;
    /**
     * Breadcrumb of directories opened on the storage tab. Index 0 is the external storage root,
     * which the handler adds after the first scan, and the last entry is the directory on screen.
     */
    private List<File> titleList = new ArrayList<File>();
    /**
     * The one selection shared by all tabs, holding file paths. Every item callback adds or
     * removes a path here and then calls setNumber, and remove drops only the first equal path.
     */
    private ArrayList<String> selectPathList = new ArrayList<>();
    /**
     * Tab code set by showline: "1" recent, "2" images, "3" videos, "4" documents, "5" storage.
     * initView sets it to "1" before initStorageData or onKeyDown can read it.
     */
    private String filetype;
    private FileUtils fileUtils = new FileUtils();
    private File firstFile;
    private boolean isOrigin = false;
    private SendPicturesDialog dialog;
    /**
     * Selection ceiling given to both list adapters and printed as the denominator on the confirm
     * button.
     */
    private int maxNum = 50;

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, which is the main thread. The worker in initData posts here to reach the views:
     * what 1 means the scan finished, what 2 means it threw.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Scan succeeded: the recent tab shows latelyFile, or the empty view when the scan
                // found nothing.
                case 1:
                    closeCreateProgress();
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
                    // The storage widgets stay hidden while the recent tab is active, but the root
                    // listing is still built next so it is ready when the storage tab is opened.
                    mobileDirectory.setVisibility(View.GONE);
                    rlTitle.setVisibility(View.GONE);
                    // filetype is still "1" here, so initStorageData fills storageDataList without
                    // changing any visibility. The root is pushed as the first breadcrumb
                    // afterwards, so onKeyDown sees a single entry and lets back reach the
                    // superclass.
                    initStorageData(Environment.getExternalStorageDirectory().getPath());
                    File file = new File(Environment.getExternalStorageDirectory().getPath());
                    titleList.add(file);
                    break;
                // Scan failed: only the progress dialog is closed, and every list keeps whatever
                // entries were added before the exception.
                case 2:
                    closeCreateProgress();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, and for a plain
            // Handler that does nothing.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the binding must come before initView, which uses the bound views right
        // away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_web_file_list);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // The lists are built once the permissions are held (at once when they already are).
        requestRuntimePermissions(Common.mPermissions, new PermissionListener() {
            @Override
            public void onGranted() {
                // Even when onGranted runs at once, the worker reaches the views only through
                // mHandler. That message is handled after onCreate returns, so adapter and
                // storageAdapter exist by then.
                initData();
            }

            // Nothing is scanned on denial, so every list stays empty and each tab shows the empty
            // view.
            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });
        // With the selection still empty, setNumber disables the confirm button and shows 0 over
        // maxNum. showline("1") marks the recent tab active and sets filetype before any scan
        // result arrives.
        setNumber(selectPathList);
        showline("1");
        setTitleName("选择文件");
        // Both grid adapters start without data; their items come through refreshData when the
        // image or video tab is opened.
        imageChoiceAdapter = new ImageChoiceAdapter(this, null);
        videoChoiceAdapter = new VideoChoiceAdapter(this, null);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        titleListview.setLayoutManager(linearLayoutManager1);
        // A horizontal row, so the breadcrumb reads left to right from the root to the current
        // directory.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleAdapter = new FileTitleAdapter(this);
        titleListview.setAdapter(titleAdapter);
        // Hands the adapter the current titleList object; later code either changes that list or
        // reassigns titleList, and then calls setData again.
        titleAdapter.setData(titleList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        appFlieListview.setLayoutManager(linearLayoutManager);
        phoneListview.setLayoutManager(linearLayoutManager2);
        // The same divider decoration instance is added to both vertical lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        appFlieListview.addItemDecoration(dividerItemDecoration);
        phoneListview.addItemDecoration(dividerItemDecoration);
        //配置适配器
        adapter = new FileListAdapter(this);
        // Both list adapters get the same ceiling that the confirm button displays.
        adapter.setMaxNum(maxNum);
        storageAdapter = new StorageListAdapter(this);
        storageAdapter.setMaxNum(maxNum);
        appFlieListview.setAdapter(adapter);
        phoneListview.setAdapter(storageAdapter);
        imageChoiceAdapter.setOnImageItemClickListener(this);
        // The image and video tabs use the same four-column grid with 3dp spacing.
        imageListview.setLayoutManager(new GridLayoutManager(this, 4));
        imageListview.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 3.0F), false));
        imageListview.setAdapter(imageChoiceAdapter);
        videoChoiceAdapter.setOnVideoItemClickListener(this);
        videoListview.setLayoutManager(new GridLayoutManager(this, 4));
        videoListview.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 3.0F), false));
        videoListview.setAdapter(videoChoiceAdapter);
        // check is the new checked state reported by the adapter; the path is added or removed to
        // match it and the counter is refreshed.
        adapter.setOnItemClickListener(new FileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean check) {
                // getItem indexes whichever list was last passed to setData, either latelyFile or
                // docfileList.
                File file = adapter.getItem(position);
                if (check) {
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

        // On the storage list a directory tap navigates rather than selects, and check is ignored
        // for it. A file tap toggles its path in the shared selection like the other tabs.
        storageAdapter.setOnItemClickListener(new StorageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean check) {
                File file = storageAdapter.getItem(position);
                firstFile = file;
                if (file.isDirectory()) {
                    // The directory is loaded first and then pushed, so the last breadcrumb always
                    // names the listing on screen.
                    initStorageData(firstFile.getPath());
                    titleList.add(file);
                    titleAdapter.setData(titleList);
                } else {
                    if (check) {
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
        // Tapping breadcrumb position p reloads that directory and drops the crumbs after it. For
        // example, with [root, A, B], tapping 1 loads A and leaves [root, A].
        titleAdapter.setOnItemClickListener(new FileTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initStorageData(titleList.get(position).getPath());
                // subList returns a view backed by the previous list, so titleList now refers to
                // that view, and later add and remove calls go through it.
                titleList = titleList.subList(0, position + 1);
                titleAdapter.setData(titleList);
                // Keeps the current directory, the last crumb, scrolled into view.
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        loadingDialog = new LoadingDialog(this, "加密ing");
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Directory listing, MediaStore queries and thumbnail creation all run on a new thread.
        // That thread never touches views and reports only through mHandler.
        try {
            //开启子线程，获取文档列表和获取应用列表
            showCreateProgress();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Each root gives its own list from FileUtils.getAllFiles. They are kept
                        // apart because only fileApps3 and fileApps4 are filtered by extension
                        // below, and each list is checked for null before use.
                        List<File> fileApps1 = new FileUtils().getAllFiles(MainApplication.baseExtractfiles);
                        List<File> fileApps2 = new FileUtils().getAllFiles(MainApplication.baseApprovalFilesPath);
                        List<File> fileApps3 = new FileUtils().getAllFiles(MainApplication.baseFilesPath);
                        List<File> fileApps4 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/download");
                        List<File> fileApps5 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/android/data/com.teltetix.emm/");
                        List<File> fileApps6 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/tencent/QQfile_recv/");
                        List<File> fileApps7 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/android/data/com.tencent.mobileqq/tencent/QQfile_recv/");
                        List<File> fileApps8 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg/Download/");
                        List<File> fileApps9 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/android/data/com.tencent.mm/MicroMsg/Download/");
                        List<File> fileApps10 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/DingTalk");
                        new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
                        List<File> fileApps12 = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave");
                        // getImagesPath runs here on the worker, so the image and video items,
                        // thumbnails included, are ready before the success message is posted.
                        getImagesPath();


                        // Files whose extension is in the case list are skipped, and every other
                        // file joins appfileList. The extension is the text after the last dot,
                        // lower-cased; with no dot, lastIndexOf gives -1 and the whole name is
                        // used. For example, "Report.PDF" gives "pdf" and "README" gives "readme".
                        if (fileApps3 != null && fileApps3.size() > 0) {
                            for (File file : fileApps3) {
                                String filename = file.getName();
                                String excName = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
                                switch (excName) {
                                    case "zmte":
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
                                    case "jpg":
                                    case "gif":
                                    case "png":
                                    case "jpeg":
                                    case "bmp":
                                        break;
                                    default:
                                        appfileList.add(file);
                                        break;
                                }
                            }
                        }


                        // Applies the same extension filter as above to fileApps4.
                        if (fileApps4 != null && fileApps4.size() > 0) {
                            for (File file : fileApps4) {
                                String filename = file.getName();
                                String excName = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
                                switch (excName) {
                                    case "zmte":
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
                                    case "jpg":
                                    case "gif":
                                    case "png":
                                    case "jpeg":
                                    case "bmp":
                                        break;
                                    default:
                                        appfileList.add(file);
                                        break;
                                }
                            }
                        }
                        // Deduplication goes through a HashMap, which drops the input order, so
                        // the list has to be sorted again afterwards.
                        myappList = removeDupliByMorePro(myappList);
                        if (myappList != null && myappList.size() > 0) {
                            Collections.sort(myappList, new FileComparator());
                        }
                        // The remaining roots are added without the extension filter, so their
                        // images and videos also appear in the recent list.
                        if (fileApps5 != null) {
                            appfileList.addAll(fileApps5);
                        }
                        if (fileApps6 != null) {
                            appfileList.addAll(fileApps6);
                        }
                        if (fileApps8 != null) {
                            appfileList.addAll(fileApps8);
                        }
                        if (fileApps7 != null) {
                            appfileList.addAll(fileApps7);
                        }
                        if (fileApps9 != null) {
                            appfileList.addAll(fileApps9);
                        }
                        if (fileApps1 != null) {
                            appfileList.addAll(fileApps1);
                        }
                        if (fileApps2 != null) {
                            appfileList.addAll(fileApps2);
                        }
                        if (fileApps10 != null) {
                            appfileList.addAll(fileApps10);
                        }
                        if (fileApps12 != null) {
                            appfileList.addAll(fileApps12);
                        }
                        appfileList.addAll(myappList);


                        // Newest first by FileComparator, with files that no longer exist placed
                        // at the front.
                        if (appfileList != null && appfileList.size() > 0) {
                            Collections.sort(appfileList, new FileComparator());
                        }

                        // Documents are taken from the already sorted appfileList, so docfileList
                        // keeps the newest-first order. A name ending in ".zmte" loses those five
                        // characters first, so the inner extension decides: "plan.docx.zmte"
                        // becomes "plan.docx" and counts as docx.
                        if (appfileList != null && appfileList.size() > 0) {
                            for (File file : appfileList) {
                                String fi;
                                if (file.getName().endsWith(".zmte")) {
                                    String filename = file.getName().substring(0, file.getName().length() - 5);
                                    fi = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
                                } else {
                                    String filename = file.getName();
                                    fi = filename.substring(filename.lastIndexOf(".") + 1, filename.length()).toLowerCase();
                                }
                                switch (fi) {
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
                                        // File.equals compares pathnames, so a path already in
                                        // docfileList is not added a second time.
                                        if (!docfileList.contains(file)) {
                                            docfileList.add(file);
                                        }
                                        break;
                                }
                            }
                        }
                        // latelyFile receives every sorted entry of appfileList, documents
                        // included, and the recent tab shows it.
                        latelyFile.addAll(appfileList);
                        // Success is posted only after every list has been filled; the handler
                        // then reads latelyFile on the main thread.
                        Message msg = new Message();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                        LogUtil.writeToFile("初始化数据", new Gson().toJson(latelyFile));
                    } catch (Exception e) {
                        LogUtil.writeToFile("初始化数据", e.getMessage());
                        Message msg = new Message();
                        msg.what = 2;
                        mHandler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            }).start();

        } catch (Exception e) {
            LogUtil.writeToFile("初始化数据", e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 初始化数据
     */
    private void initStorageData(String path) {
        // Lists one directory for the storage tab. Folders and files are sorted separately by
        // File's natural pathname order and shown folders first, so a directory holding b.txt,
        // Music and a.txt gives Music, a.txt, b.txt.
        try {
            pathList.add(path);
            storageDataList.clear();
            // This local titleList holds the raw listing and shadows the breadcrumb field of the
            // same name; the field is not touched here.
            List<File> titleList = new ArrayList<File>();
            List<File> folderList = new ArrayList<File>();
            List<File> fileList = new ArrayList<File>();
            // getFilesAllName returns null for a path it cannot list. getFile then throws and the
            // catch below logs the exception, with storageDataList already emptied.
            titleList = getFilesAllName(path);
            fileList = getFile(titleList);
            folderList = getFolder(titleList);
            Collections.sort(fileList);
            Collections.sort(folderList);
            storageDataList.addAll(folderList);
            storageDataList.addAll(fileList);
            storageAdapter.setData(storageDataList, selectPathList);
            // Visibility changes only while the storage tab is active. On other tabs, as in the
            // start-up call from the handler, the data is loaded without changing the view.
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
            LogUtil.writeToFile("初始化数据", new Gson().toJson(storageDataList));
        } catch (Exception e) {
            LogUtil.writeToFile("初始化数据", e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Each tab first marks itself through showline, then shows its own list or nullData when that
     * list is empty, and hides the other lists. The recent, document, image and video data come
     * from lists that initData builds once.
     */
    @OnClick({R.id.im_back, R.id.rl_doc, R.id.rl_my_app, R.id.rl_storage, R.id.rl_image, R.id.rl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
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

            // The storage tab shows whatever directory storageDataList last held, so browsing
            // resumes where it left off. showline comes after the visibility changes here, and
            // nothing in between reads filetype.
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
            case R.id.rl_image:
                showline("2");
                // imageChoiceList and videoChoiceList are filled by getImagesPath. If they are
                // empty, these tabs show the empty-state view.
                if (imageChoiceList != null && imageChoiceList.size() > 0) {
                    // selectPathList goes along with the items, as in the other tabs' setData
                    // calls.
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
            case R.id.rl_video:
                showline("3");
                // Same pattern as the image tab, using the video items and videoChoiceAdapter.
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

    private void showline(String type) {
        filetype = type;
        // Each branch colours one tab's label and underline with color_4188f2 and greys the other
        // four. A code outside "1" to "5" only sets filetype.
        if (type.equals("1")) {
            myApp.setTextColor(getResources().getColor(R.color.color_4188f2));
            myAppLine.setBackgroundColor(getResources().getColor(R.color.color_4188f2));
            image.setTextColor(getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(getResources().getColor(R.color.line));
            video.setTextColor(getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(getResources().getColor(R.color.line));
            doc.setTextColor(getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(getResources().getColor(R.color.line));
            phoneStorage.setTextColor(getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(getResources().getColor(R.color.line));

        } else if (type.equals("2")) {
            myApp.setTextColor(getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(getResources().getColor(R.color.line));
            image.setTextColor(getResources().getColor(R.color.color_4188f2));
            imageLine.setBackgroundColor(getResources().getColor(R.color.color_4188f2));
            video.setTextColor(getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(getResources().getColor(R.color.line));
            doc.setTextColor(getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(getResources().getColor(R.color.line));
            phoneStorage.setTextColor(getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(getResources().getColor(R.color.line));

        } else if (type.equals("3")) {
            myApp.setTextColor(getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(getResources().getColor(R.color.line));
            image.setTextColor(getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(getResources().getColor(R.color.line));
            video.setTextColor(getResources().getColor(R.color.color_4188f2));
            videoLine.setBackgroundColor(getResources().getColor(R.color.color_4188f2));
            doc.setTextColor(getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(getResources().getColor(R.color.line));
            phoneStorage.setTextColor(getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(getResources().getColor(R.color.line));

        } else if (type.equals("4")) {
            myApp.setTextColor(getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(getResources().getColor(R.color.line));
            image.setTextColor(getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(getResources().getColor(R.color.line));
            video.setTextColor(getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(getResources().getColor(R.color.line));
            doc.setTextColor(getResources().getColor(R.color.color_4188f2));
            docLine.setBackgroundColor(getResources().getColor(R.color.color_4188f2));
            phoneStorage.setTextColor(getResources().getColor(R.color.color_999999));
            storageLine.setBackgroundColor(getResources().getColor(R.color.line));

        } else if (type.equals("5")) {
            myApp.setTextColor(getResources().getColor(R.color.color_999999));
            myAppLine.setBackgroundColor(getResources().getColor(R.color.line));
            image.setTextColor(getResources().getColor(R.color.color_999999));
            imageLine.setBackgroundColor(getResources().getColor(R.color.line));
            video.setTextColor(getResources().getColor(R.color.color_999999));
            videoLine.setBackgroundColor(getResources().getColor(R.color.line));
            doc.setTextColor(getResources().getColor(R.color.color_999999));
            docLine.setBackgroundColor(getResources().getColor(R.color.line));
            phoneStorage.setTextColor(getResources().getColor(R.color.color_4188f2));
            storageLine.setBackgroundColor(getResources().getColor(R.color.color_4188f2));

        }
    }

    /**
     * 获取指定文件夹内所有文件
     */
    public static List<File> getFilesAllName(String path) {
        File file = new File(path);
        // listFiles gives null when the path is not a directory or cannot be read. An empty
        // directory gives an empty array, so the caller then gets an empty list rather than null.
        File[] files = file.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        List<File> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            s.add(files[i]);
        }
        return s;
    }

    /**
     * 获取指定文件夹内所有文件夹
     */
    private List<File> getFolder(List<File> list) {
        // Keeps only the entries that isDirectory reports true for, in input order.
        List<File> folder = new ArrayList<File>();
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            if (file.isDirectory()) {
                folder.add(file);
            }
        }
        return folder;
    }

    /**
     * 获取指定文件夹内所有文件
     */
    private List<File> getFile(List<File> list) {
        // The complement of getFolder: every entry that isDirectory reports false for, which
        // includes paths that no longer exist.
        List<File> file = new ArrayList<File>();
        for (int i = 0; i < list.size(); i++) {
            File fi = list.get(i);
            if (!fi.isDirectory()) {
                file.add(fi);
            }
        }
        return file;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the storage tab, back walks up the breadcrumb instead of leaving. With [root, A, B]
        // it drops B, reloads A and returns true to consume the key. With a single crumb, or on
        // any other tab, the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filetype.equals("5")) {
                if (titleList.size() < 2) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    titleList.remove(titleList.size() - 1);
                    initStorageData(titleList.get(titleList.size() - 1).getPath());
                    titleAdapter.setData(titleList);
                    titleListview.smoothScrollToPosition(titleList.size() - 1);
                    return true;
                }
            } else {
                return super.onKeyDown(keyCode, event);
            }

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 按修改时间从新到旧排序，不存在的文件排在前面
     */
    public class FileComparator implements Comparator<File> {
        /**
         * An argument that is null or does not exist sorts before an existing file, and two such
         * arguments tie. Otherwise the operands of compareTo are swapped to get newest first: with
         * lastModified 2000 for file and 1000 for newFile, comparing 1000 to 2000 gives -1, so
         * file comes first.
         */
        @Override
        public int compare(File file, File newFile) {
            boolean fileMissing = file == null || !file.exists();
            boolean newFileMissing = newFile == null || !newFile.exists();
            if (fileMissing && newFileMissing) return 0;
            if (fileMissing) return -1;
            if (newFileMissing) return 1;

            Long a = file.lastModified();
            return Long.valueOf(newFile.lastModified()).compareTo(a);
        }
    }

    /*
     * 高效去除File中的重复数据（根据哈希表进行去除）
     * @param list 数据源
     * @return list 去除重后的数据源
     */
    public static List<File> removeDupliByMorePro(List<File> list) {
        // Keys each file by FileUtils.getFileMD5, so files with equal keys collapse to the one put
        // last. The result follows HashMap iteration order rather than input order, and an empty
        // input gives an empty list.
        List<File> listTemp = new ArrayList<>();
        Map<String, File> map = new HashMap<>();
        for (File file : list) {
            map.put(FileUtils.getFileMD5(file), file);
        }
        for (Map.Entry<String, File> entry : map.entrySet()) {
            listTemp.add(entry.getValue());
            System.out.println("value:" + entry.getValue());
        }
        return listTemp;
    }

    @OnClick(R.id.determine)
    public void onViewClicked() {
        // Without a "webFile" extra, a SendPicturesDialog offers choices: position 0 returns the
        // paths, position 1 returns them with "ordinary" set to "true", and position 2 only closes
        // the dialog. With the extra, the paths go back at once. Every returning branch puts them
        // under "pathList" on the launching intent itself.
        if (TextUtils.isEmpty(getIntent().getStringExtra("webFile"))) {
            // setNumber enables this button only when at least one path is selected, so a returned
            // list always has an entry.
            dialog = new SendPicturesDialog(SelectFileListActivity.this, new SendPicturesDialog.OnItemClickListener() {
                @Override
                public void onClick(SendPicturesDialog dialog, int position) {
                    switch (position) {
                        case 0:
                            Intent intent = getIntent();
                            intent.putStringArrayListExtra("pathList", selectPathList);
                            setResult(RESULT_OK, intent);
                            finish();
                            dialog.dismiss();
                            break;
                        case 1:
                            Intent intent1 = getIntent();
                            intent1.putStringArrayListExtra("pathList", selectPathList);
                            intent1.putExtra("ordinary","true");
                            setResult(RESULT_OK, intent1);
                            dialog.dismiss();
                            finish();
                            break;
                        case 2:
                            dialog.dismiss();
                            break;
                    }
                }
            });
            dialog.show();
        } else{
            Intent intent = getIntent();
            intent.putStringArrayListExtra("pathList", selectPathList);
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position, boolean isAdd) {
        // isAdd is the new state reported by the image grid, and the item's path is added to or
        // removed from the shared selection to match.
        if (isAdd) {
            selectPathList.add(imageItem.path);
        } else {
            selectPathList.remove(imageItem.path);
        }
        setNumber(selectPathList);
    }

    @Override
    public void onVideoItemClick(View view, VideoItme videoItme, int position, boolean isAdd) {
        // Same as the image callback, using the video item's path.
        if (isAdd) {
            selectPathList.add(videoItme.getPath());
        } else {
            selectPathList.remove(videoItme.getPath());
        }
        setNumber(selectPathList);
    }

    /**
     * 配置页面底部选择数量的两个控件
     */
    private void setNumber(List<String> list) {
        // A non-empty selection shows the total size from FileUtils.getFileSizeList and, for three
        // paths with maxNum 50, the label "确定(3/50)", and enables the button. An empty one clears
        // the size, shows "确定(0/50)" and disables the button.
        if (list.size() > 0) {
            fileSize.setText(fileUtils.getFileSizeList(list));
            determine.setText("确定(" + list.size() + "/" + maxNum + ")");
            determine.setEnabled(true);
            determine.setBackgroundResource(R.drawable.determine_btn);

        } else {
            fileSize.setText("");
            determine.setEnabled(false);
            determine.setText("确定(" + list.size() + "/" + maxNum + ")");
            determine.setBackgroundResource(R.drawable.determine_no);
        }
    }

    /**
     * 获取图片视频数据
     */
    private void getImagesPath() {
        List<String> mImageListPathList = new ArrayList<>();
        List<String> mImageListNameList = new ArrayList<>();
        // Reads the external-storage image and video tables of the MediaStore and turns each DATA
        // path into a File. The videos are requested newest-added first, but that order is
        // replaced by the FileComparator sort below.
        Cursor cursor_images = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        String[] mediaColumns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE};
        Cursor cursor_videos = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC LIMIT " + Integer.MAX_VALUE + " OFFSET " + 0);
        while (cursor_videos.moveToNext()) {
            String data = cursor_videos.getString(cursor_videos.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            videoList.add(new File(data));
            Log.i("GetImagesPath", "GetImagesPath: name = " + " " + " path = " + data);
        }
        cursor_videos.close();
        // Each image row adds its DATA path and DISPLAY_NAME to the local lists and a File to
        // imageList.
        while (cursor_images.moveToNext()) {
            String columnName = cursor_images.getString(cursor_images.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
            int columnIndexOrThrow = cursor_images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int columnIndex = cursor_images.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String absolutePath = cursor_images.getString(columnIndex);
            mImageListPathList.add(absolutePath);
            imageList.add(new File(absolutePath));
            mImageListNameList.add(columnName);
            Log.i("GetImagesPath", "GetImagesPath: name = " + columnName + " " + " path = " + absolutePath);
        }
        cursor_images.close();
        // Videos are sorted newest first before their items are built, so the grid shows them in
        // that order.
        if (videoList != null && videoList.size() > 0) {
            Collections.sort(videoList, new FileComparator());
        }
        for (File f : videoList) {
            VideoItme itme = new VideoItme();
            itme.setName(f.getName());
            itme.setPath(f.getPath());
            itme.setAddTime(f.lastModified());
            itme.setSize(f.length());
            // Each video gets a 320 by 480 full-screen-kind thumbnail during the scan, so the scan
            // takes longer as the number of videos grows.
            itme.setBitmap(VideoUtils.getInstance().getVideoThumbnail(f.getPath(), 320, 480, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND));
            videoChoiceList.add(itme);
        }
        // Images get the same ordering, with missing files first and then newest by modification
        // time.
        Collections.sort(imageList, new FileComparator());
        for (File f : imageList) {
            ImageItem item = new ImageItem();
            item.path = f.getPath();
            item.name = f.getName();
            item.size = f.lastModified();
            imageChoiceList.add(item);
        }


    }


}
