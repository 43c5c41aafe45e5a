/*
 * Lists the files found under MainApplication.baseExtractfiles in a RecyclerView, with five tabs
 * that group them by file extension into all, image, document, audio and video. initUserData
 * rescans the directory into the shared list fields and then calls showline. showline hands the
 * list for the current filetype code to FileAdapter and recolors the tab headers. The scan runs in
 * onCreate, on every onResume and after each tab click, so the filetype field carries the selected
 * tab across rescans. Tapping a row opens that file through OpenFileUtils.openDecryptFile, and the
 * search icon passes a copy of the full list to SearchfileActivity.
 */
package com.ralnenix.imcore;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.FileAdapter;
import com.ralnenix.imcore.file.SearchfileActivity;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExtractFilesActivity extends BaseActivity {

    private static String TAG = ExtractFilesActivity.class.getSimpleName();

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.all_line)
    View allLine;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.image)
    TextView image;
    @BindView(R.id.image_line)
    View imageLine;
    @BindView(R.id.rl_image)
    RelativeLayout rlImage;
    @BindView(R.id.doc)
    TextView doc;
    @BindView(R.id.doc_line)
    View docLine;
    @BindView(R.id.rl_doc)
    RelativeLayout rlDoc;
    @BindView(R.id.audio)
    TextView audio;
    @BindView(R.id.audio_line)
    View audioLine;
    @BindView(R.id.rl_audio)
    RelativeLayout rlAudio;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.video_line)
    View videoLine;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.listView)
    RecyclerView listView;

    private Context mContext;
    private View mView;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; after unbind every bound
     * view field is null.
     */
    private Unbinder unbinder;
    /**
     * Selected tab code: "1" all, "2" image, "3" document, "4" audio, "5" video. showline writes
     * it and initUserData reads it, so a rescan redraws the same tab.
     */
    private String filetype = "1";

    private Gson mGson = new Gson();
    private FileAdapter adapter;
    private AlertDialog dialog;

    /**
     * Each scan assigns a new sorted list here instead of clearing this one.
     */
    private List<File> allFilesList = new ArrayList<>();  //全部所有文件
    /**
     * This and the three lists below are cleared at the start of each scan and refilled in
     * directory listing order, unsorted, unlike allFilesList.
     */
    private List<File> imageList = new ArrayList<>();   //所有图片文件
    private List<File> docList = new ArrayList<>();    //所有doc文件
    private List<File> audioList = new ArrayList<>();  //所有音频文件
    private List<File> videoList = new ArrayList<>(); //所有视频文件
    private List<File> othersFilesList = new ArrayList<>(); //所有其他文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_files);
        // Must run before initView and initUserData, because both dereference the bound view
        // fields.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        initView();
        initUserData();
    }

    /**
     * Sets the header, shows the search icon and builds the RecyclerView with a vertical divider
     * and a FileAdapter; the adapter must exist before the first showline call, which feeds it.
     */
    private void initView() {
        title.setText("解密文件");
        rightIm.setVisibility(View.VISIBLE);
        rightIm.setImageResource(R.drawable.search);
        rightIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SearchfileActivity.class);
                // The list is copied into an ArrayList at click time because putExtra needs a
                // Serializable, and File is Serializable.
                ArrayList<File> data = new ArrayList<>();
                data.addAll(allFilesList);
                intent.putExtra("fileList", data);
                intent.putExtra("decrypt","decrypt");//表示是解密文件
                new ToolUtil().startActivityUtil(ExtractFilesActivity.this, intent);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        listView.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        adapter = new FileAdapter(mContext);
        listView.setAdapter(adapter);
        // The position indexes whichever list showline last gave the adapter, so it refers to the
        // filtered tab the user is viewing.
        adapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //调用打开文件方法
                OpenFileUtils.openDecryptFile(ExtractFilesActivity.this,adapter.getItem(position));
            }

            // Long press is deliberately left with no action.
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }


    /**
     * Rescans each time the activity returns to the foreground, so the lists match the directory's
     * current contents; on first launch this follows the scan already done in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserData();
    }

    //初始化数据
    private void initUserData() {
        try {
            audioList.clear();
            docList.clear();
            imageList.clear();
            videoList.clear();
            // Collects every scanned file, including those whose extension matches no case, so the
            // all tab can show files that no category holds.
            List<File> filesList = new ArrayList<>();

            List<File> list = new ArrayList<>();
            // A null result is treated like an empty directory.
            List<File> files = new FileUtils().getAllFiles(MainApplication.baseExtractfiles);
            if (files != null) {
                list.addAll(files);
            }

            if (list != null && list.size() > 0) {
                for (File file : list) {
                    String name = file.getName();
                    // For "Clip.MP4", i is 4 and the suffix becomes "mp4", which is a video. With
                    // no dot, i is -1 and the whole name is used, so "README" becomes "readme" and
                    // falls to default. For "a.tar.gz" only "gz" is checked.
                    int i = name.lastIndexOf(".");
                    String ends = name.substring(i + 1, name.length()).toLowerCase();
                    // String cases match exact lowercase suffixes. Unlisted suffixes fall to
                    // default and appear only in the all list.
                    switch (ends) {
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
                        case "xvid":
                        case "dvd":
                        case "vcd":
                        case "vob":
                        case "divx":
                        case "mpeg":
                            videoList.add(file);
                            break;
                        case "m4a":
                        case "mid":
                        case "xmf":
                        case "ogg":
                        case "mp3":
                        case "wav":
                            audioList.add(file);
                            break;
                        case "jpg":
                        case "gif":
                        case "png":
                        case "jpeg":
                        case "bmp":
                            imageList.add(file);
                            break;
                        case "txt":
                        case "epub":
                        case "htm":
                        case "html":
                        case "doc":
                        case "docx":
                        case "xls":
                        case "xlsx":
                        case "ppt":
                        case "pptx":
                        case "pdf":
                        case "chm":
                            docList.add(file);
                            break;
                        default:
                            break;
                    }
                    filesList.add(file);
                }
                // Files are ordered by File.compareTo, which compares abstract pathnames
                // lexicographically; the category lists keep listing order.
                Collections.sort(filesList);
                allFilesList = filesList;
                // Redraws the tab named by filetype, so the user stays on the same tab after a
                // rescan.
                showline(filetype);
                Log.d(TAG, "initData: " + mGson.toJson(files));
            } else {

                // For a missing or empty directory the all list becomes empty and showline shows
                // the empty-state view; the category lists were already cleared above.
                allFilesList = new ArrayList<>();
                showline(filetype);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得指定目录下的所有文件,不包括文件夹
     */
    public static List<File> getFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                continue;
            } else {
                fileList.add(files[i]);
            }
        }
        return fileList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind the bound view fields are null, so nothing may touch them once this has
        // run.
        unbinder.unbind();
    }

    /**
     * Stores the code, then shows the matching list and highlights its tab with color_4188f2 while
     * greying the other four. An empty list shows nullData and hides the RecyclerView without
     * updating the adapter, so it keeps its previous rows. A code outside "1" to "5" is stored but
     * changes nothing on screen.
     */
    private void showline(String filetype) {
        this.filetype = filetype;
        switch (filetype) {
            case "1":
                if (allFilesList != null && allFilesList.size() > 0) {
                    adapter.setData(allFilesList);
                    nullData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                // Each case recolors all five headers, not just the old and new ones, so the
                // result never depends on which tab was selected before.
                all.setTextColor(this.getResources().getColor(R.color.color_4188f2));
                allLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
                image.setTextColor(this.getResources().getColor(R.color.color_999999));
                imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                doc.setTextColor(this.getResources().getColor(R.color.color_999999));
                docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                audio.setTextColor(this.getResources().getColor(R.color.color_999999));
                audioLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                video.setTextColor(this.getResources().getColor(R.color.color_999999));
                videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                break;
            case "2":
                if (imageList != null && imageList.size() > 0) {
                    adapter.setData(imageList);
                    nullData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                all.setTextColor(this.getResources().getColor(R.color.color_999999));
                allLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                image.setTextColor(this.getResources().getColor(R.color.color_4188f2));
                imageLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
                doc.setTextColor(this.getResources().getColor(R.color.color_999999));
                docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                audio.setTextColor(this.getResources().getColor(R.color.color_999999));
                audioLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                video.setTextColor(this.getResources().getColor(R.color.color_999999));
                videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                break;
            case "3":
                if (docList != null && docList.size() > 0) {
                    adapter.setData(docList);
                    nullData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                all.setTextColor(this.getResources().getColor(R.color.color_999999));
                allLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                image.setTextColor(this.getResources().getColor(R.color.color_999999));
                imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                doc.setTextColor(this.getResources().getColor(R.color.color_4188f2));
                docLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
                audio.setTextColor(this.getResources().getColor(R.color.color_999999));
                audioLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                video.setTextColor(this.getResources().getColor(R.color.color_999999));
                videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                break;
            case "4":
                if (audioList != null && audioList.size() > 0) {
                    adapter.setData(audioList);
                    nullData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                all.setTextColor(this.getResources().getColor(R.color.color_999999));
                allLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                image.setTextColor(this.getResources().getColor(R.color.color_999999));
                imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                doc.setTextColor(this.getResources().getColor(R.color.color_999999));
                docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                audio.setTextColor(this.getResources().getColor(R.color.color_4188f2));
                audioLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
                video.setTextColor(this.getResources().getColor(R.color.color_999999));
                videoLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                break;
            case "5":
                if (videoList != null && videoList.size() > 0) {
                    adapter.setData(videoList);
                    nullData.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    nullData.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                all.setTextColor(this.getResources().getColor(R.color.color_999999));
                allLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                image.setTextColor(this.getResources().getColor(R.color.color_999999));
                imageLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                doc.setTextColor(this.getResources().getColor(R.color.color_999999));
                docLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                audio.setTextColor(this.getResources().getColor(R.color.color_999999));
                audioLine.setBackgroundColor(this.getResources().getColor(R.color.line));
                video.setTextColor(this.getResources().getColor(R.color.color_4188f2));
                videoLine.setBackgroundColor(this.getResources().getColor(R.color.color_4188f2));
                break;
        }
    }

    /**
     * Clicks reach here through the generated binding. Each tab first switches immediately using
     * the current lists, then initUserData rescans and redraws the same tab with fresh data
     * because showline has already stored the new code.
     */
    @OnClick({R.id.im_back, R.id.rl_all, R.id.rl_image, R.id.rl_doc, R.id.rl_audio, R.id.rl_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.rl_all:
                showline("1");
                initUserData();
                break;
            case R.id.rl_image:
                showline("2");
                initUserData();
                break;
            case R.id.rl_doc:
                showline("3");
                initUserData();
                break;
            case R.id.rl_audio:
                showline("4");
                initUserData();
                break;
            case R.id.rl_video:
                showline("5");
                initUserData();
                break;
        }
    }

    /**
     * Builds an ACTION_GET_CONTENT intent pointing at path, and returns without action if the path
     * does not exist.
     */
    private void openAssignFolder(String path) {
        try {
            File f = new File(path);
            if (null == f || !f.exists()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // 临时赋予读写Uri的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(mContext, "com.teltetix.im.fileprovider", f);
            } else {
                contentUri = Uri.fromFile(f);
            }
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(contentUri, "*/*");
            // The intent is launched once here with the data URI. setType then clears that data,
            // and the intent is launched again for result with request code 1, with the URI passed
            // as EXTRA_INITIAL_URI.
            new ToolUtil().startActivityUtil(this, intent);

            intent.setType("*/*");
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, contentUri);
            startActivityForResult(intent, 1);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
