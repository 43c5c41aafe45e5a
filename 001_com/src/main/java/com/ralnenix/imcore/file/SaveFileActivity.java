/*
 * Runs a "save as" screen: the launching intent supplies a source path and a suggested name, the
 * user browses folders under external storage, and pressing save copies the source into the folder
 * on screen under the typed name. initStorageData is the one place that lists a folder, sets
 * currentDirectory and switches between the list and the empty view. Folder taps push onto the
 * titleList breadcrumb, breadcrumb taps cut it back, and the back key pops it. The new-folder
 * dialog and the save button both act on currentDirectory, so they follow whatever initStorageData
 * listed last. Item picks hand a path back to the caller as a RESULT_OK "path" extra.
 */
package com.ralnenix.imcore.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.dialog.NewFolderDialog;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.FileAdapter;
import com.ralnenix.imcore.adapter.FileTitleAdapter;
import com.ralnenix.imcore.adapter.ImageSingleChoiceAdapter;
import com.ralnenix.imcore.adapter.StorageAdapter;
import com.ralnenix.imcore.adapter.VideoSingleChoiceAdapter;
import com.ralnenix.model.VideoItme;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.VideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机文件
 */

public class SaveFileActivity extends BaseActivity implements ImageSingleChoiceAdapter.OnImageItemClickListener, VideoSingleChoiceAdapter.OnVideoItemClickListener {
    @BindView(R.id.title_listview)
    RecyclerView titleListview;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.phone_listview)
    RecyclerView phoneListview;
    @BindView(R.id.mobile_directory)
    LinearLayout mobileDirectory;
    @BindView(R.id.file_name)
    EditText fileName;
    @BindView(R.id.save_file)
    TextView saveFile;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    private static String TAG = "SelectFileActivity";
    private Context mContext;
    private FileAdapter adapter;
    private StorageAdapter storageAdapter;
    private List<File> docfileList = new ArrayList<>();//文件列表
    private List<File> appfileList = new ArrayList<>();
    private List<File> latelyFile = new ArrayList<>();//最近文件
    private List<File> myappList = new ArrayList<>();//应用列表
    /**
     * Folders of currentDirectory; initStorageData clears and refills this same list object and
     * hands it to storageAdapter again after each refill.
     */
    private List<File> storageDataList = new ArrayList<>();//地址列表
    private List<File> imageList = new ArrayList<>();//图片数据
    private ImageSingleChoiceAdapter imageChoiceAdapter;
    private ArrayList<ImageItem> imageChoiceList = new ArrayList<>();//选择图片列表
    private ArrayList<File> videoList = new ArrayList<>();//视频
    private ArrayList<VideoItme> videoChoiceList = new ArrayList<>();//视频
    private VideoSingleChoiceAdapter videoChoiceAdapter;
    private FileTitleAdapter titleAdapter;
    /**
     * initStorageData appends every path it is given, including repeats caused by back presses and
     * breadcrumb taps.
     */
    private List<String> pathList = new ArrayList<>();
    private LoadingDialog loadingDialog;
    private static final int SELECT_FILE = 404;
    /**
     * The entry last tapped in the storage list, whether folder or file.
     */
    private File firstFile;
    private String file_Name;
    private String filePath;
    /**
     * The folder now listed; only initStorageData sets it, and it is the parent for both the saved
     * copy and any new folder.
     */
    private String currentDirectory;
    /**
     * Breadcrumb stack from the storage root at index 0 to the folder being shown; the folder-tap,
     * breadcrumb and back handlers keep its last entry in step with currentDirectory.
     */
    private List<File> titleList = new ArrayList<>();
    /**
     * Set through showline; onKeyDown compares it with "5" to decide whether back walks up the
     * breadcrumbs.
     */
    private String filetype;
    /**
     * Message 1 closes the progress dialog, shows the title row, picks the list or empty view from
     * storageDataList and re-lists the storage root; message 2 only closes the progress dialog.
     * Returning false lets the Handler go on to its own handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    closeCreateProgress();
                    rlTitle.setVisibility(View.VISIBLE);
                    if (((storageDataList != null ? true : false) & (storageDataList.size() > 0 ? true : false))) {
                        mobileDirectory.setVisibility(View.VISIBLE);
                        nullData.setVisibility(View.GONE);
                    } else {
                        nullData.setVisibility(View.VISIBLE);
                        mobileDirectory.setVisibility(View.GONE);
                    }
                    showline("5");
                    initStorageData(Environment.getExternalStorageDirectory().getPath());
                    break;
                case 2:
                    closeCreateProgress();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_file);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Sets filetype before any key press can reach onKeyDown, which calls equals on it and
        // would fail on null.
        showline("5");
        setTitleName("文件另存为");
        // The "fileName" extra fills the name box; the name in the box when saving is the saved
        // file's name.
        file_Name = getIntent().getStringExtra("fileName");
        filePath = getIntent().getStringExtra("filePath");
        if (!TextUtils.isEmpty(file_Name)) {
            fileName.setText(file_Name);
            // The name box takes focus with the cursor after the last character, e.g. index 8 for
            // "note.txt", while the soft keyboard is kept hidden.
            fileName.requestFocus();
            fileName.setSelection(file_Name.length());
            hideInputKeyboard(fileName);
        }

        setRightTitle("新建");

        imageChoiceAdapter = new ImageSingleChoiceAdapter(this, null);
        videoChoiceAdapter = new VideoSingleChoiceAdapter(this, null);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        titleListview.setLayoutManager(linearLayoutManager1);
        // The breadcrumb row scrolls sideways, one entry per folder level.
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleAdapter = new FileTitleAdapter(this);
        titleListview.setAdapter(titleAdapter);
        titleAdapter.setData(titleList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager phoneManager = new LinearLayoutManager(this);
        phoneListview.setLayoutManager(phoneManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        phoneListview.addItemDecoration(decoration);
        adapter = new FileAdapter(this);
        storageAdapter = new StorageAdapter(this);


        // The phone list shows storageAdapter, i.e. the folders produced by initStorageData.
        phoneListview.setAdapter(storageAdapter);


        imageChoiceAdapter.setOnImageItemClickListener(this);
        videoChoiceAdapter.setOnVideoItemClickListener(this);

        adapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File item = adapter.getItem(position);
                // The launching intent is reused as the result, so the caller gets back its own
                // extras together with "path".
                Intent intent1 = getIntent();
                intent1.putExtra("path", item.getPath());
                setResult(RESULT_OK, intent1);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        storageAdapter.setOnItemClickListener(new StorageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                File item = storageAdapter.getItem(position);
                firstFile = item;
                // A folder is listed first and then pushed, so afterwards titleList ends with the
                // folder now on screen.
                if (firstFile.isDirectory()) {
                    initStorageData(firstFile.getPath());
                    titleList.add(item);
                    titleAdapter.setData(titleList);
                } else {
                    //暂不支持html文件
                    if (item.getPath().endsWith(".html")) {
                        MyToast.showShortToast(SaveFileActivity.this, "暂时不支持此文件");
                        return;
                    }
                    Intent intent1 = getIntent();
                    intent1.putExtra("path", item.getPath());
                    setResult(RESULT_OK, intent1);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        titleAdapter.setOnItemClickListener(new FileTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Example: with crumbs [root, A, B, C], tapping position 1 lists A and leaves
                // [root, A].
                initStorageData(titleList.get(position).getPath());
                // subList gives a view backed by the previous list, so later adds and removes on
                // titleList go through to that backing list.
                titleList = titleList.subList(0, position + 1);
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        loadingDialog = new LoadingDialog(this, "加密ing");
        // The root is listed before it is pushed as crumb 0, the entry onKeyDown treats as the
        // floor.
        initStorageData(Environment.getExternalStorageDirectory().getPath());
        File file = new File(Environment.getExternalStorageDirectory().getPath());
        titleList.add(file);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewFolderDialog newFolderDialog = new NewFolderDialog(SaveFileActivity.this, new NewFolderDialog.OnItemClickListener() {
                    @Override
                    public void onClick(NewFolderDialog dialog, int position) {
                        // Position 2 only dismisses. Position 3 builds currentDirectory + "/" +
                        // the entered text, creates it with mkdirs (which also makes missing
                        // parents) when absent, and then re-lists currentDirectory so the new
                        // folder shows. In both cases the keyboard is hidden using the dialog's
                        // edit box.
                        switch (position) {
                            case 2:
                                dialog.dismiss();
                                hideInputKeyboard(dialog.dialog_et);
                                break;
                            case 3:
                                File file = new File(currentDirectory + "/" + dialog.dialog_et.getText().toString());
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                dialog.dismiss();
                                hideInputKeyboard(dialog.dialog_et);
                                initStorageData(currentDirectory);
                                break;
                        }
                    }
                });
                newFolderDialog.show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        fileName.setFocusable(false);
        hideInputKeyboard(fileName);
        super.onDestroy();
    }

    /**
     * Reads the entries through getFilesAllName, splits them into files and folders, sorts both,
     * and puts only the folders into storageDataList, so the screen shows subfolders alone.
     * Example: entries b/, a/ and x.txt display as a, b.
     */
    private void initStorageData(String currentPath) {
        currentDirectory = currentPath;
        pathList.add(currentPath);
        storageDataList.clear();
        List<File> docfileList = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        List<File> listFolder = new ArrayList<>();
        docfileList = getFilesAllName(currentPath);
        // 目录无法读取时按空目录处理
        if (docfileList == null) {
            docfileList = new ArrayList<>();
        }
        listFile = getFile(docfileList);
        listFolder = getFolder(docfileList);
        // File.compareTo compares whole pathnames; all entries share one parent, so this orders
        // them by name.
        Collections.sort(listFile);
        Collections.sort(listFolder);
        storageDataList.addAll(listFolder);
        storageAdapter.setData(storageDataList);
        // rlTitle is made visible in both branches, so the breadcrumbs stay on screen even when a
        // folder has no subfolders.
        if (((storageDataList != null ? true : false) & (storageDataList.size() > 0 ? true : false))) {
            nullData.setVisibility(View.GONE);
            mobileDirectory.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.VISIBLE);
        } else {
            nullData.setVisibility(View.VISIBLE);
            mobileDirectory.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);
        }
    }


    //视频选择
    @Override
    public void onVideoItemClick(View view, VideoItme itme, int position) {
        // Sends the tapped video's path back as "path" with RESULT_OK on the launching intent,
        // then closes.
        Intent intent = getIntent();
        intent.putExtra("path", itme.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * SaveFileActivity_ViewBinding routes clicks from both the back image and the save button
     * here.
     */
    @OnClick({R.id.im_back, R.id.save_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                // The keyboard is hidden before finishing, using the name box's window token.
                hideInputKeyboard(fileName);
                finish();
                break;
            case R.id.save_file: //保存
                // Without a source path the save press does nothing, not even a toast.
                if (TextUtils.isEmpty(filePath))
                    return;
                FileUtils utils = new FileUtils();
                // The destination is currentDirectory + "/" + the typed name, so the file lands in
                // whichever folder is listed at the moment save is pressed.
                boolean copyFile = utils.copyFile(filePath, currentDirectory + "/" + fileName.getText().toString().trim());
                // On success a toast shows and the screen closes; on failure only a toast shows,
                // and the screen stays open with the same name and folder.
                if (copyFile) {
                    MyToast.showShortToast(this, "保存成功");
                    finish();
                } else {
                    MyToast.showShortToast(this, "保存失败");
                }

                break;
        }
    }

    /**
     * Stores s in filetype, which onKeyDown compares with "5".
     */
    private void showline(String s) {

        filetype = s;
        if (s.equals("5")) {
        } else {
        }

    }

    // 获取所有文件名
    public static List<File> getFilesAllName(String path) {
        // Returns the direct entries of path in the order listFiles gives them, or null when
        // listFiles returns null, e.g. for a path that is not a readable directory; callers have
        // to handle null, as initStorageData does.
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

    private List<File> getFolder(List<File> docfileList) {
        // Keeps the entries for which isDirectory is true, in input order; getFile keeps exactly
        // the rest, so the two together split the input list.
        List<File> list = new ArrayList<>();
        for (int i = 0; i < docfileList.size(); i++) {
            File file = docfileList.get(i);
            if (file.isDirectory()) {
                list.add(file);
            }
        }
        return list;
    }

    private List<File> getFile(List<File> docfileList) {
        // Everything isDirectory rejects ends up here, including entries that no longer exist.
        List<File> list = new ArrayList<>();
        for (int i = 0; i < docfileList.size(); i++) {
            File file = docfileList.get(i);
            if (!file.isDirectory()) {
                list.add(file);
            }
        }
        return list;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For type "5", back walks one breadcrumb level up instead of closing, and closes only
            // when just the root remains (size below 2).
            if (filetype.equals("5")) {
                if (titleList.size() < 2) {
                    hideInputKeyboard(fileName);
                    return super.onKeyDown(keyCode, event);
                }
                // Pops, then lists the new last crumb: [root, A, B] becomes [root, A] and A is
                // listed. Returning true consumes the key, so the activity stays open.
                titleList.remove(titleList.size() - 1);
                initStorageData(titleList.get(titleList.size() - 1).getPath());
                titleAdapter.setData(titleList);
                titleListview.smoothScrollToPosition(titleList.size() - 1);
                return true;
            }
            // When filetype is not "5", back gets the default handling.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Drops files with the same content by using FileUtils.getFileMD5 as the map key; when two
     * hashes match, the later file replaces the earlier one. Example: for [a, b, c] where a and c
     * match, b and c remain. The output follows HashMap iteration order, not input order, and each
     * kept file is printed.
     */
    public static List<File> removeDupliByMorePro(List<File> fileList) {
        //根据key必定唯一
        List<File> list = new ArrayList<>();
        Map<String, File> map = new HashMap<String, File>();
        for (File person : fileList) {
            map.put(FileUtils.getFileMD5(person), person);
        }
        //取出map的value
        for (File value : map.values()) {
            list.add(value);
            System.out.println("value:" + value);
        }
        return list;
    }

    @Override
    public void onImageItemClick(View view, ImageItem item, int position) {
        // Returns the image item's path field in the same way the video pick returns its path.
        Intent intent = getIntent();
        intent.putExtra("path", item.path);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Orders files by lastModified with the newest first; getImagesPath uses it to sort videos.
     */
    public class FileComparator implements Comparator<File> {
        @Override
        public int compare(File o1, File o2) {
            if (o1.lastModified() > o2.lastModified()) {
                return -1;
            } else {
                return 1;
            }
        }
    }

    /**
     * Fills imageList with every image from MediaStore's external images table and videoList with
     * every external video. It then builds a videoChoiceList entry for each video, holding its
     * name, path, modification time, size and a 320x480 thumbnail.
     */
    private void getImagesPath() {
        ArrayList<String> imagePaths = new ArrayList<>();
        ArrayList<String> fileNames = new ArrayList<>();
        Cursor imageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null,
                null, null);
        String[] VIDEO_PROJECTION = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.Media.SIZE};
        // LIMIT and OFFSET go inside the sort clause because this query call has no separate limit
        // argument; Integer.MAX_VALUE with offset 0 keeps every row.
        String SORT_ORDER = MediaStore.Video.Media.DATE_ADDED + " DESC LIMIT " + Integer.MAX_VALUE + " OFFSET " + 0;
        Cursor videoCursor;
        videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, null,null, SORT_ORDER);
        while (videoCursor.moveToNext()) {

            // The DATA column holds the video's file path, which becomes a File.
            String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            videoList.add(new File(path));
            Log.i("GetImagesPath","GetImagesPath: name =   path = " + path);
        }

        while (imageCursor.moveToNext()) {
            String name = imageCursor.getString(imageCursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            int index = imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = imageCursor.getString(index);
            imagePaths.add(path);
            imageList.add(new File(path));
            fileNames.add(name);
            Log.i("GetImagesPath","GetImagesPath: name = " + name  + "  path = " + path  );
        }

        //视频按时间排序
        if (videoList != null && videoList.size() > 0) {
            // The videos come back ordered by DATE_ADDED, newest first; this sort re-orders them
            // by the file's own lastModified time.
            Collections.sort(videoList,new FileComparator());
        }
        //生成缩略图
        for (File file : videoList) {
            VideoItme itme = new VideoItme();
            itme.setName(file.getName());
            itme.setPath(file.getPath());
            itme.setAddTime(file.lastModified());
            itme.setSize(file.length());
            // Decodes one thumbnail per video on the calling thread, so the time this takes grows
            // with the number of videos.
            itme.setBitmap(VideoUtils.getInstance().getVideoThumbnail(file.getPath(), 320, 480, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND));
            videoChoiceList.add(itme);
        }
    }

    private void hide() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fileName.getWindowToken(), 2); //正常隐藏

    }

    /**
     * 隐藏键盘
     *
     * @param view 获取焦点的view
     */
    protected void hideInputKeyboard(View view) {
        // Only the view's window token is used, so any view in the same window works; flag 0 asks
        // to hide the keyboard with no conditions.
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * @param mActivity activity
     * @param v         该activity上能够获得焦点的View
     *                  <p>需求,主动弹出/隐藏软键盘</p>
     */
    public static void hideSoftKeyboard(Activity mActivity, View v) {
        // Forces the keyboard up for v and then hides it at once, so the call ends with the
        // keyboard closed.
        InputMethodManager inputMethodManager = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);//保证弹出软键盘之前焦点在v上
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
