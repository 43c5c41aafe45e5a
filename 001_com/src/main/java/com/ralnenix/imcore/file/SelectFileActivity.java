/*
 * Lets the user pick one file and returns its path to the caller as the "path" extra with
 * RESULT_OK. Once runtime permissions are granted, a worker thread scans a fixed set of
 * external-storage folders and the MediaStore image and video tables. It fills the shared lists
 * and then posts message 1 to a main-thread Handler, which shows the image grid and loads the
 * storage root. Five tabs, keyed by the codes "1" to "5" that showline stores in filetype, switch
 * which RecyclerView or empty view is visible over those lists. The storage tab browses folders
 * with a breadcrumb list that item clicks, breadcrumb clicks and the Back key push and pop. The
 * video grid is built on its first visit by a second worker thread that posts message 3.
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

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.util.Utils;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.MainApplication;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.FileAdapter;
import com.ralnenix.imcore.adapter.FileTitleAdapter;
import com.ralnenix.imcore.adapter.ImageSingleChoiceAdapter;
import com.ralnenix.imcore.adapter.StorageAdapter;
import com.ralnenix.imcore.adapter.VideoSingleChoiceAdapter;
import com.ralnenix.model.VideoItme;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements both single-choice listeners, so a tap in the image grid or the video grid ends the
 * activity with that item's path, the same way the file lists do.
 */
public class SelectFileActivity extends BaseActivity implements ImageSingleChoiceAdapter.OnImageItemClickListener, VideoSingleChoiceAdapter.OnVideoItemClickListener {

    /**
     * Tab rows wired in onViewClicked. Their labels and underlines below are recolored together by
     * showline.
     */
    @BindView(R.id.rl_my_app)
    RelativeLayout rlMyApp;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_doc)
    RelativeLayout rlDoc;
    @BindView(R.id.rl_storage)
    RelativeLayout rlStorage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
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
    @BindView(R.id.my_app_line)
    View myAppLine;
    @BindView(R.id.image_line)
    View imageLine;
    @BindView(R.id.video_line)
    View videoLine;
    @BindView(R.id.doc_line)
    View docLine;
    @BindView(R.id.storage_line)
    View storageLine;
    /**
     * appFlieListview is shared by tab "1" (latelyFile), tab "4" (docfileList) and, after message
     * 3, the video File list. Only the adapter data changes between them.
     */
    @BindView(R.id.app_flie_listview)
    RecyclerView appFlieListview;
    @BindView(R.id.image_listview)
    RecyclerView imageListview;
    @BindView(R.id.video_listview)
    RecyclerView videoListview;
    @BindView(R.id.title_listview)
    RecyclerView titleListview;
    @BindView(R.id.phone_listview)
    RecyclerView phoneListview;
    /**
     * nullData is the placeholder shown when the chosen tab's list is empty. mobileDirectory and
     * rlTitle are made visible only for the storage tab.
     */
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.mobile_directory)
    LinearLayout mobileDirectory;
    private static final int SELECT_FILE = 404;
    private Context mContext;
    private FileAdapter adapter;
    private StorageAdapter storageAdapter;
    private VideoSingleChoiceAdapter videoChoiceAdapter;
    /**
     * Document subset of appfileList. It is filled on the worker thread and holds each path at
     * most once.
     */
    private List<File> docfileList = new ArrayList<>();
    /**
     * Merged files from every scanned folder plus myappList, sorted newest first once the scan
     * ends.
     */
    private List<File> appfileList = new ArrayList<>();
    /**
     * Copy of appfileList taken at the end of the scan. Tab "1" shows it.
     */
    private List<File> latelyFile = new ArrayList<>();
    /**
     * Deduplicated by file MD5 in initData and then merged into appfileList.
     */
    private List<File> myappList = new ArrayList<>();
    /**
     * Contents of the folder currently browsed on the storage tab: directories first, then plain
     * files.
     */
    private List<File> storageDataList = new ArrayList<>();
    /**
     * Every path passed to initStorageData is appended here, including reloads caused by
     * breadcrumb clicks and Back.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Breadcrumb of opened directories. Entry 0 is the external storage root, added by message 1,
     * and the last entry is the folder on screen.
     */
    private List<File> titleList = new ArrayList<>();
    private FileTitleAdapter titleAdapter;
    /**
     * Video files from MediaStore, sorted by FileComparator in getImagesPath.
     */
    private ArrayList<File> videoList = new ArrayList<>();
    /**
     * Grid items built once from videoList by addBitmip.
     */
    private ArrayList<VideoItme> videoChoiceList = new ArrayList<>();
    private List<File> imageList = new ArrayList<>();
    /**
     * Current tab code set by showline. It is "2" from initView onward, so the string comparisons
     * in initStorageData and onKeyDown never see null.
     */
    private String filetype;
    /**
     * Last item tapped in the storage list.
     */
    private File firstFile;
    private static String TAG = "SelectFileActivity";
    private LoadingDialog loadingDialog;
    /**
     * Stays empty until addBitmip has built videoChoiceList. After that, video tab visits reuse
     * the items.
     */
    private String addBitmipType = "";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_file);

        // Binding must come before initView, which configures the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Image grid adapter. It starts with no data and gets imageChoiceList through refreshData.
     */
    private ImageSingleChoiceAdapter imageChoiceAdapter;
    /**
     * Built in initData from imageList, newest first, one ImageItem per file.
     */
    private ArrayList<ImageItem> imageChoiceList = new ArrayList<>();

    /**
     * Asks for the permissions in Common.mPermissions. The file scan runs once they are granted
     * (at once when they already are).
     */
    private void initView() {
        String[] permissions = Common.mPermissions;
        requestRuntimePermissions(permissions, new PermissionListener() {
            @Override
            public void onGranted() {
                initData();
            }

            // On denial nothing is scanned. The lists stay empty and message 1 never arrives, so
            // the storage root and breadcrumb are never loaded.
            @Override
            public void onDenied(List<String> deniedPermission) {
            }
        });

        // Highlights the image tab first. This matches message 1, which opens on the image grid.
        showline("2");
        setTitleName("选择文件");
        // Both grid adapters are created with null data. The lists arrive later through
        // refreshData once the worker threads finish.
        imageChoiceAdapter = new ImageSingleChoiceAdapter(this, null);
        videoChoiceAdapter = new VideoSingleChoiceAdapter(this, null);
        LinearLayoutManager titlelayoutManag = new LinearLayoutManager(this);
        titleListview.setLayoutManager(titlelayoutManag);
        // Horizontal layout so the breadcrumb reads left to right.
        titlelayoutManag.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleAdapter = new FileTitleAdapter(SelectFileActivity.this);
        titleListview.setAdapter(titleAdapter);
        // The breadcrumb adapter is handed titleList while it is still empty. Later changes are
        // pushed again with setData.
        titleAdapter.setData(titleList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager storageLayoutManag = new LinearLayoutManager(this);
        appFlieListview.setLayoutManager(layoutManager);
        phoneListview.setLayoutManager(storageLayoutManag);
        // One divider decoration, drawn with divider_bg, is shared by the two vertical lists.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        appFlieListview.addItemDecoration(mDividerItemDecoration);
        phoneListview.addItemDecoration(mDividerItemDecoration);
        adapter = new FileAdapter(SelectFileActivity.this);
        storageAdapter = new StorageAdapter(SelectFileActivity.this);
        appFlieListview.setAdapter(adapter);
        phoneListview.setAdapter(storageAdapter);
        imageChoiceAdapter.setOnImageItemClickListener(this);
        // Four-column grids with a 3 dp gap, converted to pixels for this device.
        imageListview.setLayoutManager(new GridLayoutManager(this, 4));
        imageListview.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 3), false));
        imageListview.setAdapter(imageChoiceAdapter);
        videoChoiceAdapter.setOnVideoItemClickListener(this);
        videoListview.setLayoutManager(new GridLayoutManager(this, 4));
        videoListview.addItemDecoration(new GridSpacingItemDecoration(4, Utils.dp2px(this, 3), false));
        videoListview.setAdapter(videoChoiceAdapter);

        // A tap in the app or document list returns that file's path at once.
        adapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File file = adapter.getItem(position);
                // The launching intent itself is reused as the result intent, with "path" added to
                // it.
                Intent data = getIntent();
                data.putExtra("path", file.getPath());
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // A tap in the storage list either descends into a directory or returns a file.
        storageAdapter.setOnItemClickListener(new StorageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File file = storageAdapter.getItem(position);
                firstFile = file;
                // For a directory, its contents are loaded and it is pushed onto the breadcrumb.
                // Tapping A under the root gives titleList [root, A].
                if (file.isDirectory()) {
                    initStorageData(firstFile.getPath());
                    titleList.add(file);
                    titleAdapter.setData(titleList);
                } else {
                    // Paths ending in ".html" are refused with a toast and the activity stays
                    // open. The check is case-sensitive, so ".HTML" is returned like any other
                    // file.
                    if (file.getPath().endsWith(".html")) {
                        MyToast.showShortToast(SelectFileActivity.this, "暂时不支持此文件");
                    } else {
                        Intent data = getIntent();
                        data.putExtra("path", file.getPath());
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // A breadcrumb tap reloads that folder and drops the deeper entries. With [root, A, B] and
        // position 0, root is reloaded and titleList becomes [root].
        titleAdapter.setOnItemClickListener(new FileTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File file = titleList.get(position);
                initStorageData(file.getPath());
                // subList returns a view backed by the old list. Later adds and removes on
                // titleList go through that view.
                titleList = titleList.subList(0, position + 1);
                titleAdapter.setData(titleList);
                // Keeps the last (current) crumb in view.
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        loadingDialog = new LoadingDialog(this, "加密ing");

    }

    private void initData() {
        // The progress shown here is closed by message 1 on success or message 2 on failure.
        showCreateProgress();
        // The scan runs off the main thread. Its results reach the UI only through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each source folder is read through FileUtils.getAllFiles. A null result is
                    // skipped by the null checks further down.
                    List<File> wificpolderList = new FileUtils().getAllFiles(MainApplication.baseExtractfiles);
                    List<File> com_myoa = new FileUtils().getAllFiles(MainApplication.baseApprovalFilesPath);
                    List<File> baseFiles = new FileUtils().getAllFiles(MainApplication.baseFilesPath);
                    // These paths are built from the external storage root plus fixed subfolders.
                    List<File> imDownLoadfileList = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/download");
                    List<File> emm = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.teltetix.emm/");
                    List<File> QQfile_recv = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/tencent/QQfile_recv/");
                    List<File> QQfile_recvs = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.tencent.mobileqq/tencent/QQfile_recv/");
                    List<File> wetchatFile = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/tencent/MicroMsg/Download/");
                    List<File> wetchatFiles = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.tencent.mm/MicroMsg/Download/");
                    List<File> dingtalks = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/DingTalk");
                    List<File> camera = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera");
                    List<File> dynamicSave = new FileUtils().getAllFiles(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave");
                    // Fills imageList and videoList on this thread. They must be filled before
                    // imageList is sorted and converted below.
                    getImagesPath();

                    if (camera != null && camera.size() > 0) {
                        for (File file : camera) {
                            String name = file.getName();
                            String extens = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                            switch (extens) {
                                case "mp4":
                                case "flv":
                                case "avi":
                                case "3gp":
                                case "3gpp":
                                case "webm":
                                case "ts":
                                case "caseogv":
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

                                    break;
                                case "jpg":
                                case "gif":
                                case "png":
                                case "jpeg":
                                case "bmp":
                                    break;
                            }
                        }
                    }
                    // Files from this folder join appfileList unless their extension is "zmte".
                    // The extension is the text after the last dot, lowercased: "Plan.PDF" gives
                    // "pdf". A name with no dot yields the whole name, because lastIndexOf returns
                    // -1 and the substring then starts at 0.
                    if (baseFiles != null && baseFiles.size() > 0) {
                        for (File file : baseFiles) {
                            String name = file.getName();
                            String extens = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                            switch (extens) {
                                case "zmte":
                                    break;
                                default:
                                    appfileList.add(file);
                                    break;
                            }
                        }
                    }
                    // The download folder is filtered the same way, dropping "zmte" files.
                    if (imDownLoadfileList != null && imDownLoadfileList.size() > 0) {
                        for (File file : imDownLoadfileList) {
                            String name = file.getName();
                            String extens = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                            switch (extens) {
                                case "zmte":
                                    break;
                                default:
                                    appfileList.add(file);
                                    break;
                            }
                        }
                    }

                    // The sort by FileComparator puts the newest images first, and each one
                    // becomes an ImageItem for the grid.
                    if (imageList != null && imageList.size() > 0) {
                        Collections.sort(imageList, new FileComparator());
                        for (File file : imageList) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = file.getPath();
                            imageItem.name = file.getName();
                            // The ImageItem size field receives the file's modification time.
                            imageItem.size = file.lastModified();
                            imageChoiceList.add(imageItem);
                        }
                    }
                    // Keeps one file per MD5 value. The result comes back in HashMap order, so it
                    // is sorted again on the next line.
                    myappList = removeDupliByMorePro(myappList);
                    if (myappList != null && myappList.size() > 0) {
                        Collections.sort(myappList, new FileComparator());
                    }

                    // These folders are appended with no extension filter, so ".zmte" files can
                    // enter appfileList from them.
                    if (emm != null) {
                        appfileList.addAll(emm);
                    }
                    if (QQfile_recv != null) {
                        appfileList.addAll(QQfile_recv);
                    }
                    if (wetchatFile != null) {
                        appfileList.addAll(wetchatFile);
                    }
                    if (QQfile_recvs != null) {
                        appfileList.addAll(QQfile_recvs);
                    }
                    if (wetchatFiles != null) {
                        appfileList.addAll(wetchatFiles);
                    }
                    if (wificpolderList != null) {
                        appfileList.addAll(wificpolderList);
                    }
                    if (com_myoa != null) {
                        appfileList.addAll(com_myoa);
                    }
                    if (dingtalks != null) {
                        appfileList.addAll(dingtalks);
                    }
                    if (dynamicSave != null) {
                        appfileList.addAll(dynamicSave);
                    }
                    // After merging, a single sort orders the whole list by modification time,
                    // newest first.
                    appfileList.addAll(myappList);
                    if (appfileList != null && appfileList.size() > 0) {
                        Collections.sort(appfileList, new FileComparator());
                    }

                    if (appfileList != null && appfileList.size() > 0) {
                        for (File file : appfileList) {
                            String name;
                            String extens;
                            // A trailing ".zmte" (5 characters) is cut before the extension is
                            // read. "report.pdf.zmte" becomes "report.pdf" and is classified as
                            // "pdf".
                            if (file.getName().endsWith(".zmte")) {
                                String name1 = file.getName();
                                name = name1.substring(0, name1.length() - 5);
                                extens = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                            } else {
                                name = file.getName();
                                extens = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
                            }
                            // Only these document extensions go to docfileList. Every other
                            // extension leaves the file only in appfileList.
                            switch (extens) {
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
                                    // contains relies on File.equals, which compares paths, so a
                                    // file reached from two folders is kept once.
                                    if (!docfileList.contains(file)) {
                                        docfileList.add(file);
                                    }
                                    break;
                            }
                        }
                    }

                    // latelyFile receives the sorted merged list.
                    latelyFile.addAll(appfileList);
                    // Message 1 makes the main thread show the results and load the storage root.
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                } catch (Exception e) {
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);

                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Replaces storageDataList with the contents of path and pushes it to the storage adapter. It
     * does not touch titleList; callers update the breadcrumb themselves.
     */
    private void initStorageData(String path) {
        pathList.add(path);
        storageDataList.clear();
        List<File> storageData = new ArrayList<>();
        List<File> data = new ArrayList<>();
        List<File> foderData = new ArrayList<>();

        // getFilesAllName returns null for an unlistable path, which is treated here as an empty
        // folder.
        List<File> filesAllName = getFilesAllName(path);
        if (filesAllName == null) {
            filesAllName = new ArrayList<>();
        }
        // Despite the names, foderData receives the plain files from getFile and storageData
        // receives the directories from getFolder.
        foderData = getFile(filesAllName);
        storageData = getFolder(filesAllName);

        // Both groups use File's natural ordering, which compares path strings. Directories are
        // listed before files, so with "b.txt", "a.txt" and folder "Music" the order is Music,
        // a.txt, b.txt.
        Collections.sort(foderData);
        Collections.sort(storageData);
        storageDataList.addAll(storageData);
        storageDataList.addAll(foderData);
        storageAdapter.setData(storageDataList);
        // The empty or non-empty views are switched here only while the current tab code is "5".
        // For any other code only the adapter data changes.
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
    }

    /**
     * Each tab case first calls showline with its code, then picks which list or empty view is
     * visible. Tab codes: my_app "1", image "2", video "3", doc "4", storage "5".
     */
    @OnClick({R.id.im_back, R.id.rl_doc, R.id.rl_image, R.id.rl_my_app, R.id.rl_storage, R.id.rl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_doc:
                showline("4");
                // The document tab shows docfileList in appFlieListview, or the placeholder when
                // no document was found.
                if (docfileList != null && docfileList.size() > 0) {
                    adapter.setData(docfileList);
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
            case R.id.rl_image:
                showline("2");
                // The check uses imageList, but the grid shows imageChoiceList. Both have the same
                // size once initData has converted the images.
                if (imageList != null && imageList.size() > 0) {
                    nullData.setVisibility(View.GONE);
                    appFlieListview.setVisibility(View.GONE);
                    imageChoiceAdapter.refreshData(imageChoiceList);
                    imageListview.setVisibility(View.VISIBLE);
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
                // Tab "1" shows the merged, newest-first copy in latelyFile.
                if (latelyFile != null && latelyFile.size() > 0) {
                    adapter.setData(latelyFile);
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
            // The storage tab does not reload. It shows whatever folder initStorageData last
            // loaded, and the breadcrumb row is made visible in both branches.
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
            case R.id.rl_video:
                showline("3");
                // The first visit builds the video items in the background, and message 3 then
                // shows them. Later visits run the else branch directly.
                if (TextUtils.isEmpty(addBitmipType)) {
                    addBitmip();// 视频条目只在第一次进入时生成
                } else {
                    if (videoList != null && videoList.size() > 0) {
                        adapter.setData(videoList);
                        nullData.setVisibility(View.GONE);
                        appFlieListview.setVisibility(View.GONE);
                        videoChoiceAdapter.refreshData(videoChoiceList);
                        imageListview.setVisibility(View.GONE);
                        videoListview.setVisibility(View.VISIBLE);
                    } else {
                        appFlieListview.setVisibility(View.GONE);
                        nullData.setVisibility(View.VISIBLE);
                        imageListview.setVisibility(View.GONE);
                        videoListview.setVisibility(View.GONE);
                    }
                    mobileDirectory.setVisibility(View.GONE);
                    rlTitle.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Stores the tab code and recolors all five tabs. The chosen label and underline get
     * color_4188f2, the others get color_999999 text and the line color. A code outside "1" to "5"
     * is stored, but no colors change.
     */
    private void showline(String filType) {
        filetype = filType;
        if (filType.equals("1")) {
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
        } else if (filType.equals("2")) {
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
        } else if (filType.equals("3")) {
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
        } else if (filType.equals("4")) {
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
        } else if (filType.equals("5")) {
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
     * Returns the direct children of path in listFiles order. It returns null when listFiles does,
     * which happens for a path that is not a directory or cannot be read.
     */
    public static List<File> getFilesAllName(String path) {
        File file = new File(path);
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
     * Orders files newest first by lastModified. Null or missing files come before all existing
     * ones. With file1 at 100 and file2 at 200, compare returns 200 compareTo 100, which is 1, so
     * file2 is placed first.
     */
    public class FileComparator implements Comparator<File> {
        @Override
        public int compare(File file1, File file2) {
            boolean virtual1 = (file1 == null || !file1.exists());
            boolean virtual2 = (file2 == null || !file2.exists());
            if (virtual1 && virtual2) {
                return 0;
            }
            if (virtual1) {
                return -1;
            }
            if (virtual2) {
                return 1;
            }
            Long value1 = file1.lastModified();
            Long value2 = file2.lastModified();

            return value2.compareTo(value1);
        }
    }

    /**
     * Keeps only the entries that are directories, in input order.
     */
    private List<File> getFolder(List<File> dates) {
        List<File> storageData = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            File file = dates.get(i);
            if (file.isDirectory()) {
                {
                    storageData.add(file);
                }
            }
        }
        return storageData;
    }

    /**
     * Keeps only the entries that are not directories, in input order.
     */
    private List<File> getFile(List<File> dates) {
        List<File> storageData = new ArrayList<>();
        for (int i = 0; i < dates.size(); i++) {
            File file = dates.get(i);
            if (!file.isDirectory()) {
                {
                    storageData.add(file);
                }
            }
        }
        return storageData;
    }

    /**
     * Back steps up one breadcrumb while at least two entries exist and the tab code is "5": it
     * removes the last entry and reloads its parent. Otherwise the normal back handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (filetype.equals("5")) {
                if (titleList.size() < 2) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    // With [root, A, B], B is removed and A, now the last entry, is reloaded. The
                    // removal must happen first so that the last entry is the parent.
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
     * Builds a map from MD5 to file. A later file with the same MD5 replaces the earlier one, so
     * for [x, y, x2] where x2 matches x, the result holds y and x2 in HashMap iteration order.
     * Each kept file is also printed to standard output.
     */
    public static List<File> removeDupliByMorePro(List<File> devices) {
        List<File> reList = new ArrayList<>();
        // 利用map的键的唯一性
        Map<String, File> itmesMap = new HashMap<>();
        for (File item : devices) {
            String md5 = FileUtils.getFileMD5(item);
            itmesMap.put(md5, item);
        }
        for (File value : itmesMap.values()) {
            reList.add(value);
            System.out.println("value:" + value);
        }

        return reList;
    }


    /**
     * A tap in the image grid returns that item's path through the launching intent.
     */
    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        Intent data = getIntent();
        data.putExtra("path", imageItem.path);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * A tap in the video grid returns that item's path the same way.
     */
    @Override
    public void onVideoItemClick(View view, VideoItme videoItme, int position) {
        Intent data = getIntent();
        data.putExtra("path", videoItme.getPath());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Runs on the initData worker thread. It clears and refills imageList and videoList from the
     * MediaStore external-content tables.
     */
    private void getImagesPath() {
        List<String> imgPath = new ArrayList<String>();
        List<String> imgnames = new ArrayList<String>();
        imageList.clear();
        videoList.clear();
        Cursor imgCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);

        String[] thumbColumns = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
        // The DATE_ADDED order string carries its own limit: "date_added DESC LIMIT 2147483647
        // OFFSET 0".
        String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC LIMIT " + Integer.MAX_VALUE + " OFFSET " + 0;
        Cursor videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, thumbColumns, null, null, sortOrder);

        // Only the DATA column is read, and each video becomes a File for that path.
        while (videoCursor.moveToNext()) {
            int columnIndexOrThrow_data = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            String path = videoCursor.getString(columnIndexOrThrow_data);
            videoList.add(new File(path));
            Log.i("GetImagesPath", "GetImagesPath: name =   path = " + path);
        }
        videoCursor.close();

        // Images are queried with every column and no sort order. Their order is set later by the
        // sort in initData.
        while (imgCursor.moveToNext()) {

            int index1 = imgCursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
            String index = imgCursor.getString(index1);
            int index2 = imgCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            int index3 = imgCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
            String path = imgCursor.getString(index2);
            imgPath.add(path);
            imageList.add(new File(path));
            imgnames.add(index);
            Log.i("GetImagesPath", "GetImagesPath: name = " + index + "  path = " + path);
        }
        imgCursor.close();
        // Re-sorts the videos by file modification time through FileComparator, replacing the
        // DATE_ADDED order from the query.
        if (videoList!=null && videoList.size()>0) {
            Collections.sort(videoList, new FileComparator());
        }
    }

    /**
     * Converts each File in videoList into a VideoItme holding its name, path, modification time
     * and byte length, in the sorted order. Ten videos give ten items.
     */
    private void addBitmip() {
        showCreateProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (File file : videoList) {
                    VideoItme videoItme = new VideoItme();
                    videoItme.setName(file.getName());
                    videoItme.setPath(file.getPath());
                    videoItme.setAddTime(file.lastModified());
                    videoItme.setSize(file.length());
                    videoChoiceList.add(videoItme);
                }
                // The flag is set on the worker thread before message 3 is posted.
                addBitmipType = "true";
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * The Handler is created while the activity object is being built on the main thread. Its
     * callback therefore runs there, and the view changes inside it are made on the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    closeCreateProgress();
                    if (imageList != null && imageList.size() > 0) {
                        nullData.setVisibility(View.GONE);
                        appFlieListview.setVisibility(View.GONE);
                        imageChoiceAdapter.refreshData(imageChoiceList);
                        imageListview.setVisibility(View.VISIBLE);
                        videoListview.setVisibility(View.GONE);
                    } else {
                        appFlieListview.setVisibility(View.GONE);
                        nullData.setVisibility(View.VISIBLE);
                        imageListview.setVisibility(View.GONE);
                        videoListview.setVisibility(View.GONE);
                    }

                    mobileDirectory.setVisibility(View.GONE);
                    rlTitle.setVisibility(View.GONE);
                    // The storage root is loaded and then pushed as breadcrumb entry 0. This is
                    // what Back and breadcrumb clicks return to.
                    initStorageData(Environment.getExternalStorageDirectory().getPath());
                    File file = new File(Environment.getExternalStorageDirectory().getPath());
                    titleList.add(file);
                    break;
                case 2:
                    closeCreateProgress();
                    break;
                case 3:
                    closeCreateProgress();
                    if (videoList != null && videoList.size() > 0) {
                        adapter.setData(videoList);
                        nullData.setVisibility(View.GONE);
                        appFlieListview.setVisibility(View.GONE);
                        videoChoiceAdapter.refreshData(videoChoiceList);
                        imageListview.setVisibility(View.GONE);
                        videoListview.setVisibility(View.VISIBLE);
                    } else {
                        appFlieListview.setVisibility(View.GONE);
                        nullData.setVisibility(View.VISIBLE);
                        imageListview.setVisibility(View.GONE);
                        videoListview.setVisibility(View.GONE);
                    }
                    mobileDirectory.setVisibility(View.GONE);
                    rlTitle.setVisibility(View.GONE);
                    break;
                default:
                    break;

            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });


}
