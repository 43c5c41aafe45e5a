// Stand-in for lcw ImagePicker (com.lcw.library.imagepicker, not served by any registry): the image/video grid over MediaStore; returns the chosen paths as "selectItems" with "sendType".
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 四列网格列出媒体库的图片和视频（按 ImagePicker 的设置），新的在前；显示拍摄时第一格为拍摄。
 */
public class ImagePickerActivity extends Activity {

    private static final int REQUEST_CAMERA = 1002;

    private ImagePicker mConfig;
    private final ArrayList<MediaFile> mMediaFiles = new ArrayList<>();
    private final ArrayList<MediaFile> mSelected = new ArrayList<>();
    private TextView mCommit;
    private BaseAdapter mAdapter;
    private int mCellSize;
    private File mCaptureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = ImagePicker.getInstance();
        mCellSize = getResources().getDisplayMetrics().widthPixels / 4;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xff333333);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText(TextUtils.isEmpty(mConfig.getTitle()) ? "选择" : mConfig.getTitle());
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        mCommit = new TextView(this);
        mCommit.setTextColor(Color.WHITE);
        mCommit.setPadding(padding, padding, padding, padding);
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSelected.isEmpty()) {
                    commit();
                }
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mCommit);
        root.addView(bar);

        GridView gridView = new GridView(this);
        gridView.setNumColumns(4);
        mAdapter = new MediaAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mConfig.isShowCamera() && position == 0) {
                    capture();
                } else {
                    onMediaClick((MediaFile) mAdapter.getItem(position));
                }
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        if (mConfig.isShowImage()) {
            loadMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (mConfig.isShowVideo()) {
            loadMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        Collections.sort(mMediaFiles, new Comparator<MediaFile>() {
            @Override
            public int compare(MediaFile a, MediaFile b) {
                return Long.compare(b.dateAdded, a.dateAdded);
            }
        });
        mAdapter.notifyDataSetChanged();
        refreshCommit();
    }

    private void loadMedia(Uri uri, boolean isVideo) {
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED}, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path == null || (mConfig.isFilterGif() && "image/gif".equals(cursor.getString(1)))) {
                continue;
            }
            MediaFile mediaFile = new MediaFile();
            mediaFile.path = path;
            mediaFile.isVideo = isVideo;
            mediaFile.dateAdded = cursor.getLong(2);
            mMediaFiles.add(mediaFile);
        }
        cursor.close();
    }

    private void onMediaClick(MediaFile mediaFile) {
        if (mSelected.contains(mediaFile)) {
            mSelected.remove(mediaFile);
        } else if (mConfig.isSingleType() && !mSelected.isEmpty() && mSelected.get(0).isVideo != mediaFile.isVideo) {
            Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
            return;
        } else if (mSelected.size() >= mConfig.getMaxCount()) {
            Toast.makeText(this, "最多选择" + mConfig.getMaxCount() + "个文件", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelected.add(mediaFile);
        }
        refreshCommit();
        mAdapter.notifyDataSetChanged();
    }

    private void refreshCommit() {
        mCommit.setText("确定(" + mSelected.size() + "/" + mConfig.getMaxCount() + ")");
    }

    private void commit() {
        ArrayList<String> paths = new ArrayList<>();
        for (MediaFile mediaFile : mSelected) {
            paths.add(mediaFile.path);
        }
        finishWith(paths);
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths);
        data.putExtra(ImagePicker.EXTRA_SEND_TYPE, getIntent().getStringExtra(ImagePicker.EXTRA_SEND_TYPE));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 只显示视频时录像，否则拍照
     */
    private void capture() {
        boolean video = mConfig.isShowVideo() && !mConfig.isShowImage();
        File dir = getExternalFilesDir(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        mCaptureFile = new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(mCaptureFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mCaptureFile != null && mCaptureFile.exists()) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(mCaptureFile)));
            // 拍摄的文件直接作为结果返回
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mCaptureFile.getAbsolutePath());
            finishWith(paths);
        }
    }

    /**
     * 7.0 以上通过应用声明的 FileProvider 给相机写入
     */
    private Uri fileUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
                for (ProviderInfo provider : providers) {
                    if (FileProvider.class.getName().equals(provider.name)) {
                        return FileProvider.getUriForFile(this, provider.authority, file);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    private static class MediaFile {
        String path;
        boolean isVideo;
        long dateAdded;
    }

    private class MediaAdapter extends BaseAdapter {

        private int offset() {
            return mConfig.isShowCamera() ? 1 : 0;
        }

        @Override
        public int getCount() {
            return mMediaFiles.size() + offset();
        }

        @Override
        public Object getItem(int position) {
            return position < offset() ? null : mMediaFiles.get(position - offset());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    TextView camera = new TextView(ImagePickerActivity.this);
                    camera.setText(mConfig.isShowVideo() && !mConfig.isShowImage() ? "录像" : "拍照");
                    camera.setGravity(Gravity.CENTER);
                    camera.setTextColor(Color.WHITE);
                    camera.setBackgroundColor(0xff666666);
                    camera.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
                    convertView = camera;
                }
                return convertView;
            }
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImagePickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(mCellSize, mCellSize));
                cell.setPadding(2, 2, 2, 2);
                ImageView image = new ImageView(ImagePickerActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setBackgroundColor(0xffdddddd);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(ImagePickerActivity.this);
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                int checkSize = mCellSize / 4;
                cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
                TextView videoTag = new TextView(ImagePickerActivity.this);
                videoTag.setText("视频");
                videoTag.setTextColor(Color.WHITE);
                videoTag.setBackgroundColor(0x88000000);
                cell.addView(videoTag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            MediaFile mediaFile = (MediaFile) getItem(position);
            if (mConfig.getImageLoader() != null) {
                mConfig.getImageLoader().loadImage(image, mediaFile.path);
            }
            int index = mSelected.indexOf(mediaFile);
            check.setText(index >= 0 ? String.valueOf(index + 1) : "");
            check.setBackgroundColor(index >= 0 ? 0xff1aad19 : 0x88000000);
            cell.getChildAt(2).setVisibility(mediaFile.isVideo ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
