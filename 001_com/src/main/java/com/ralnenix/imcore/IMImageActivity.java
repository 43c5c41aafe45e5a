package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.dialog.PictureDialog;
import com.ralnenix.imcore.Base.BaseChatActivity;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ToolUtil;
import com.elmedor.IMManager;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 看大图。从聊天打开时（msgParentID为会话id）可左右翻看这个会话里的图片，长按可转发或保存到相册；
 * 其他页面只传本地图片路径 imagedownpath。
 */
public class IMImageActivity extends BaseChatActivity {

    private static final String TAG = "IMImageActivity";

    private Context mContext;
    private ViewPager imagePager;
    private List<String> imageList = new ArrayList<>();
    // 会话里每张图片所在的消息，与 imageList 一一对应
    private List<ChatMessage> imageMessages = new ArrayList<>();
    private String chatMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_image);
        setNoTitleBar();
        mContext = this;
        imagePager = (ViewPager) findViewById(R.id.image_pager);

        Intent intent = getIntent();
        String imagedownpath = intent.getStringExtra("imagedownpath");
        String imagepath = intent.getStringExtra("imagepath");
        String msgParentID = intent.getStringExtra("msgParentID");
        chatMessage = intent.getStringExtra("chatMessage");
        // 原图地址为空（自己发的图片）时显示缩略图路径
        String current = !TextUtils.isEmpty(imagedownpath) ? imagedownpath : imagepath;

        String msgid = intent.getStringExtra("msgid");
        int position = -1;
        if (!TextUtils.isEmpty(msgParentID)) {
            ConversationInfo info = IMManager.getInstance(getApplicationContext()).getConversation(msgParentID);
            if (info != null) {
                ToolUtil toolUtil = new ToolUtil();
                for (ChatMessage message : info.getAllMessage()) {
                    List<String> path = toolUtil.getImagePath(Collections.singletonList(message));
                    if (!path.isEmpty()) {
                        if (message.getMsgid() != null && message.getMsgid().equals(msgid)) {
                            position = imageList.size();
                        }
                        imageList.addAll(path);
                        imageMessages.add(message);
                    }
                }
            }
        }
        if (position < 0) {
            imageList.clear();
            imageMessages.clear();
            imageList.add(current);
            position = 0;
        }
        imagePager.setAdapter(new ImagePagerAdapter());
        imagePager.setCurrentItem(position);
    }

    private void showPictureDialog(final String image) {
        new PictureDialog(mContext, new PictureDialog.OnItemClickListener() {
            @Override
            public void onClick(PictureDialog dialog, int type) {
                dialog.dismiss();
                if (type == PictureDialog.TYPE_FORWARD) {
                    Intent intent = new Intent(mContext, IMRepeatActivity.class);
                    // 转发当前这一页的图片所在的消息
                    intent.putExtra("chatMessage", imageMessages.isEmpty() ? chatMessage
                            : new Gson().toJson(imageMessages.get(imagePager.getCurrentItem())));
                    new ToolUtil().startActivityUtil(mContext, intent);
                } else if (type == PictureDialog.TYPE_DOWNLOAD) {
                    saveToAlbum(image);
                }
            }
        }).show();
    }

    /**
     * 保存到 DCIM/Camera：网络图片下载，本地图片复制，然后通知媒体库
     */
    private void saveToAlbum(String image) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "DCIM" + File.separator + "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final String target = dir.getAbsolutePath() + File.separator + "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        if (image.startsWith("http")) {
            DownloadManager.download(image, target, new DownloadManager.OnDownloadListener() {
                @Override
                public void completed(String destFile) {
                    saved(destFile);
                }

                @Override
                public void error(String destFile) {
                    MyToast.showShortToast(mContext, "保存失败");
                }
            });
        } else if (new FileUtils().copyFile(image.replace("file://", ""), target)) {
            saved(target);
        } else {
            MyToast.showShortToast(mContext, "保存失败");
        }
    }

    private void saved(String path) {
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        MyToast.showShortToast(mContext, "图片已保存到相册" + path);
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String image = imageList.get(position);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Object model = image;
            if (!TextUtils.isEmpty(image) && image.startsWith("/")) {
                model = Uri.fromFile(new File(image));
            }
            Glide.with(mContext).load(model).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (!TextUtils.isEmpty(chatMessage)) {
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showPictureDialog(image);
                        return true;
                    }
                });
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
