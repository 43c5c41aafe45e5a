package com.ralnenix.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnActivityLifeListener;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.dialog.PictureDialog;
import com.ralnenix.imcore.IMRepeatActivity;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.tools.BitmapTools;
import com.ralnenix.util.view.GlideImageEngine;
import com.elmedor.data.MSGTYPE;
import com.elmedor.data.db.ChatMessage;
import com.elmedor.data.db.ConversationInfo;
import com.elmedor.data.db.SingleChat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * chat 对话图片界面点击功能
 */
public class IMImageManager {
    private String TAG = "IMImageManager";
    /**
     * When this is non-empty, savaDialog returns without showing the menu.
     */
    private String avatar;
    private int index;


    private Context mContext;
    private ImageEngine imageEngine;
    private MNImageBrowser mnImageBrowser;
    /**
     * Set to the tapped URL in showImage and overwritten with the URL of each long-pressed page;
     * both the forward and the save actions read it.
     */
    private String imagedownpath;
    private String imagepath;
    private PictureDialog dialog;
    /**
     * When this is non-empty, savaDialog returns without showing the menu.
     */
    private String save;
    private ArrayList<String> frontPath;
    private String message;
    /**
     * showImage assigns the caller's list here without copying it, so each addAll(0, ...) also
     * changes the list the caller passed in.
     */
    private ArrayList<String> pathUrl = new ArrayList<>();
    private ConversationInfo conversationInfo;
    /**
     * Each showImage call appends the given messages and nothing clears them, so the size grows
     * with every refresh; that size is the first argument passed to getLastestMessages.
     */
    private List<ChatMessage> currentMsgList = new ArrayList<>();        //当前会话界面最新消息
    private ArrayList<String> frontPathList;


    /**
     * info must be non-null, because info.getLastestMessages is called unconditionally. If
     * remote_url is not in the merged list, indexOf returns -1 and that -1 is passed as the
     * current position.
     */
    public void showImage(View view, Context context, String remote_url,
                          ArrayList<String> path, String chatMessage, List<ChatMessage> msgList, ConversationInfo info) {
        mContext = context;
        imagedownpath = remote_url;
        imageEngine = new GlideImageEngine();
        message = chatMessage;
        pathUrl = path;
        // msgList may be null or empty; in that case nothing is added.
        if (msgList != null && msgList.size() > 0) {
            currentMsgList.addAll(msgList);
        }
        conversationInfo = info;
        // The fetched paths go in front of the caller's paths so they page before the tapped
        // image. For example, caller paths [u5] plus fetched [u1,u2,u3,u4] become
        // [u1,u2,u3,u4,u5], and the browser opens at index 4.
        frontPathList = new ToolUtil().getImagePath(info.getLastestMessages(currentMsgList.size(), 100));
        if (frontPathList != null && frontPathList.size() > 0) {
            pathUrl.addAll(0, frontPathList);
        }
        // mnImageBrowser is non-null only if this instance opened a browser before, for example
        // through refresh. The static finish call closes that browser first so only one stays
        // open.
        if (mnImageBrowser != null) {
            MNImageBrowser.finishImageBrowser();
        }
        mnImageBrowser = MNImageBrowser.with(mContext)
                .setCurrentPosition(pathUrl.indexOf(remote_url))
                .setImageEngine(imageEngine)
                .setImageList(pathUrl)
                .setIndicatorHide(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(FragmentActivity activity, View view, int position, String url) {
                    }
                })
                .setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public void onLongClick(FragmentActivity activity, View view, int position, String url) {
                        // Stores the pressed page's URL so the dialog acts on that image and not
                        // on the one first tapped.
                        imagedownpath = url;
                        savaDialog(view.getContext());
                    }
                })

                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        Log.i(TAG, "onPageSelected:" + position);
                        // Reaching the first page triggers the fetch of another batch, requested
                        // with (currentMsgList.size() + 100, 20).
                        if (position == 0) {
                            frontPath = new ToolUtil().getImagePath(info.getLastestMessages(currentMsgList.size() + 100, 20));
                            if (frontPath != null && frontPath.size() > 0) {
                                // currentPath is read before the prepend, because afterwards index
                                // 0 holds a new path. Reopening at currentPath keeps the user on
                                // the same picture: [a,b] with fetched [x,y] becomes [x,y,a,b],
                                // and the browser reopens at indexOf(a) = 2.
                                String currentPath = pathUrl.get(position);
                                pathUrl.addAll(0, frontPath);
                                // Passes the grown pathUrl itself as path, so the nested showImage
                                // puts yet another frontPathList batch in front of the same list.
                                // It also passes messages fetched with (currentMsgList.size(),
                                // 120), which showImage appends to currentMsgList.
                                refresh(view, context, currentPath, pathUrl, chatMessage, info.getLastestMessages(currentMsgList.size(), 100 + 20), info);
                            }

                        }

                    }
                })
                .setOnActivityLifeListener(new OnActivityLifeListener() {
                    @Override
                    public void onCreate() {
                        Log.i(TAG, "OnActivityLifeListener:onCreate");

                    }

                    @Override
                    public void onResume() {
                        Log.i(TAG, "OnActivityLifeListener:onResume");
                    }

                    @Override
                    public void onPause() {
                        Log.i(TAG, "OnActivityLifeListener:onPause");
                    }

                    @Override
                    public void onDestory() {
                        Log.i(TAG, "OnActivityLifeListener:onDestory");
                    }
                });
        mnImageBrowser.show(view);
    }


    /**
     * 保存弹窗
     *
     * @param context
     */
    private void savaDialog(Context context) {

        // A non-empty avatar or a non-empty save suppresses the dialog.
        if (!TextUtils.isEmpty(avatar)) {
            return;
        }
        if (!TextUtils.isEmpty(save)) {
            return;
        }
        dialog = new PictureDialog(context, new PictureDialog.OnItemClickListener() {
            @Override
            public void onClick(PictureDialog dialog, int position) {
                // Positions 1 and 3 only close the dialog; only position 0 forwards and only
                // position 2 saves.
                switch (position) {
                    case 0:   //转发
                        Intent intent = new Intent(mContext, IMRepeatActivity.class);
                        ChatMessage chatMessage = new SingleChat();
                        if (imagedownpath.contains("file://")){
                            imagedownpath = imagedownpath.replaceAll("file://","");
                        }
                        if (imagedownpath.contains("http://")){
                            chatMessage.setFromMyself(false);
                        }
                        chatMessage.setPath(imagedownpath);
                        chatMessage.setIsFromMyself(true);
                        chatMessage.setMsgType(MSGTYPE.MSG_DATA_FILE);
                        // Content and fileContent both get the same JSON, built from the image's
                        // measured size.
                        chatMessage.setContent(getImageFileContent(imagedownpath));
                        chatMessage.setFileContent(getImageFileContent(imagedownpath));
                        chatMessage.setThumbnail(imagedownpath);
                        // The extra named "chatMessage" carries the message string that was passed
                        // to showImage.
                        intent.putExtra("chatMessage", message);
                        new ToolUtil().startActivityUtil(mContext, intent);
                        dialog.dismiss();
                        break;
                    case 1:  //收藏

                        dialog.dismiss();
                        break;
                    case 2:  //保存到相册
                        downloadImage();
                        dialog.dismiss();
                        break;
                    case 3:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();

    }

    private void downloadImage() {
        // Glide's submit().get() blocks, so the decode runs in doInBackground. onPostExecute then
        // writes the file on the main thread. If loading fails, the bitmap is null and nothing is
        // saved or shown.
        if (imagedownpath.contains("file://")) {
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = Glide.with(mContext).asBitmap()
                                .load(imagedownpath)
                                .submit()
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // The target is DCIM/Camera under external storage, created when it is
                    // missing.
                    String dirPath = Environment.getExternalStorageDirectory().getPath()
                            + File.separator + "DCIM" + File.separator + "Camera";
                    File file = new File(dirPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    if (bitmap != null) {
                        // Names look like IMG_yyyyMMdd_HHmmss.jpg. Two saves in the same second
                        // produce the same name, and saveBitmap's FileOutputStream then overwrites
                        // the first file.
                        String path = file.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg";
                        saveBitmap(bitmap, path);
                    }


                }
            }.execute();
        } else {
            String dirPath = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + "DCIM" + File.separator + "Camera";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");

            String filePath = file.getAbsolutePath() + File.separator + "IMG_" + sdf.format(new Date()) + ".jpg";
            // Passing an empty str makes saveFile show the save-style toasts: the saved path on
            // success, or "保存失败" on error.
            saveFile(imagedownpath, filePath, "");
        }


    }

    /**
     * Builds a JSON object with fileType "image", the width and height read by BitmapTools, and
     * fixed text. Returns an empty string if any put throws JSONException.
     */
    private String getImageFileContent(String imagedownpath) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fileType", "image");
            jsonObject.put("width", BitmapTools.getImageWidth(imagedownpath));
            jsonObject.put("height", BitmapTools.getImageHeight(imagedownpath));
            jsonObject.put("content", "这是个图片文件");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * str only selects the feedback. When it is empty, success shows a toast with the path and
     * failure shows "保存失败". When it is not empty, success shows no toast and failure shows "加载失败".
     * Either way, a finished download triggers a media scan of the file.
     */
    private void saveFile(String originImagePath, String targetImagePath, final String str) {
        DownloadManager.download(originImagePath, targetImagePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String downloadPath) {
                Uri uri = Uri.fromFile(new File(downloadPath));
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                if (TextUtils.isEmpty(str)) {
                    MyToast.showShortToast(mContext, "图片已保存到相册" + downloadPath);
                }
            }

            @Override
            public void error(String err) {
                if (TextUtils.isEmpty(str)) {
                    MyToast.showShortToast(mContext, "保存失败");
                } else {
                    MyToast.showShortToast(mContext, "加载失败");
                }
            }
        });
    }

    /**
     * 把bitmap写进SD卡中
     *
     * @param bitmap
     * @param path
     */
    public void saveBitmap(Bitmap bitmap, String path) {

        // Writes only while external storage is mounted; otherwise it logs and does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = null;
            try {
                file = new File(path);

                if (!file.exists()) {
                    // Creates the parent directories first, because createNewFile fails when they
                    // are missing.
                    file.getParentFile().mkdirs();
                    file.createNewFile();

                }
                FileOutputStream fos = new FileOutputStream(file);
                // Writes the bitmap as JPEG at quality 100, the highest setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

                // The media-scanner broadcast adds the new file to the device gallery.
                Uri uri = Uri.fromFile(new File(path));
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                MyToast.showShortToast(mContext, "保存成功");
            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                return;
            }
            Log.i("tag", "saveBitmap success: " + file.getAbsolutePath());
        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
        }
    }

    /**
     * Simply calls showImage again, which closes the current browser and opens a new one.
     */
    private void refresh(View view, Context context, String remote_url, ArrayList<String> path, String s, List<ChatMessage> msgList, ConversationInfo info) {
        showImage(view, context, remote_url, path, s, msgList, info);
    }


}
