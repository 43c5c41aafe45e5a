/*
 * Loads a web page named by the launching Intent's "url" extra into a WebView, sending the stored
 * login's user id, token and name as request headers. It exposes a JavaScript bridge named
 * "android" through which the page asks for pictures, videos, files, contacts, clock-in, downloads
 * and navigation. Page file inputs and bridge calls open picker or other activities under request
 * codes, and onActivityResult routes each result back to the page. Results go back either as Uri
 * arrays through the pending file-chooser callback mUploadCallbackAboveL, or as a call to a
 * JavaScript function whose name comes from the last parsed WebAddUser. Shared fields such as
 * picture, webAddUser, results/count, upFileList and groupData link a bridge call to the later
 * result it expects, so the bridge call that sets them must come first. Downloads run on worker
 * threads through DownloadManager or Glide and report back through toasts, mHandler or a dialog.
 */
package com.ralnenix.imcore;

import android.annotation.TargetApi;
import android.app.SharedElementCallback;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralnenix.db.download.DownloadManager;
import com.ralnenix.dialog.ApprovalFileDialog;
import com.ralnenix.dialog.EnclosureDialog;
import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.event.AddSinglePersonEvent;
import com.ralnenix.event.ApprovalResultsEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.file.SaveFileActivity;
import com.ralnenix.imcore.file.SelectFileListActivity;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.JsPicture;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.WebAddUser;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.NotificationTools;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ImageLoader.GlideLoader;
import com.ralnenix.util.ImagePickerUtil;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.StatusBarUtil;
import com.ralnenix.util.TimeUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;
import com.ralnenix.util.view.WaterMarkViews;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WebDetailsActivity extends BaseActivity {
    private static String TAG = "WebDetailsActivity";
    /**
     * Request code for the ImageGridActivity picker opened by selectPicture; its images are
     * compressed before they reach the page's file-chooser callback.
     */
    private static int FILE_CHOOSER_RESULT_CODE = 108;
    /**
     * Request code for the video picker opened by selectVideo; the chosen paths go to the
     * file-chooser callback as file Uris without compression.
     */
    private static int REQUEST_SELECT_IMAGES_CODE = 109;
    /**
     * Request code shared by addUser, addColleagues and addSinglePerson; an OK result's "userList"
     * is sent to the page through mHandler message 3.
     */
    private static int ADD_USER = 188;
    /**
     * Request code for OutsideOfficeClockInActivity; an OK result makes onActivityResult call the
     * page callback held in webAddUser.
     */
    private static int CLOCK_IN = 208;
    /**
     * Uri slots for the batch being returned to the page, sized to the number of chosen files;
     * they are filled by the compression listener or upFile, then reset to null once the batch is
     * handed over.
     */
    private Uri[] results = null;
    /**
     * Number of compression callbacks, successes and errors alike, received for the current batch;
     * when it reaches the batch size the batch is answered and it goes back to 0.
     */
    private int count = 0;
    /**
     * Picker limit that starts at 9, drops by the number of images returned under
     * FILE_CHOOSER_RESULT_CODE, and is set back to 9 by every onPageFinished.
     */
    private int imageSize = 9;
    private String website = "";
    private Gson mGson = new Gson();
    private android.webkit.ValueCallback<Uri[]> base;
    private LoginData loginData;
    private WebChromeClient chromeClient;
    @BindView(R.id.webview_compontent)
    WebView webviewCompontent;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    private android.webkit.ValueCallback<Uri[]> mUploadMessageList;
    private View mView;
    private android.webkit.ValueCallback<Uri> mUploadMessage;
    /**
     * File-chooser callback stored by onShowFileChooser; the page's file input stays busy until it
     * receives a Uri array or null, so cancel and error paths hand it null.
     */
    private android.webkit.ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Same view as webviewCompontent, looked up again with findViewById in initView; all loading
     * and JavaScript calls go through this field.
     */
    private WebView webView;
    /**
     * Last JsPicture sent by webViewSelectPicture or webViewselectType; its type decides which
     * chooser openImageChooserActivity shows for the next page file input.
     */
    private JsPicture picture;
    private String webUrl;//获取intent种存储的值
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    private static final int SELECT_PIC_KITKAT = 199;
    private LoadingDialog loadingDialog;
    /**
     * Local paths of every file the page received from the camera, the file list or the album
     * picker; openFile searches it by name before looking on disk or downloading.
     */
    private List<String> upFileList = new ArrayList<>();
    /**
     * Set to false by any load error and not set back to true in this class, after which the back
     * key no longer walks the WebView history.
     */
    private boolean isLoadingWebSuccess = true;
    private static final int SELECT_FILE = 404;
    private List<String> sendFileList = new ArrayList<>();
    /**
     * Contact ids that mHandler message 3 serializes to JSON and passes to the page callback.
     */
    private List<String> userList = new ArrayList<>();
    /**
     * Company info taken from preferences or from the UserGroupEvent handled in onGetData; passed
     * as the "department" extra to the contact pickers and may still be null while the fetch is
     * pending.
     */
    private GroupInfo groupData;
    /**
     * Last WebAddUser parsed from clockIn, addUser, addColleagues or addSinglePerson; its callback
     * names the page function that receives clock-in and contact results.
     */
    private WebAddUser webAddUser;
    private ArrayList<String> mImagePaths;
    private String downloadType;
    /**
     * Output path given to the camera in uploadFiles; request 101 uses it as the single result
     * file, because the camera returns no path list.
     */
    private String shot_path = "";
    private LocationClient mLocClient;
    private UCSLocationListener mLocationListener = new UCSLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //获取传过来的url值
        webUrl = getIntent().getStringExtra("url");
        // A URL without "http" anywhere is treated as a path under RestTools.WEBURL; for example
        // "approval/list" becomes RestTools.WEBURL + "approval/list", while a full address is kept
        // unchanged.
        if (!webUrl.contains("http")) {
            webUrl = RestTools.WEBURL + webUrl;
        }
        //注册EventBus
        EventBus.getDefault().register(this);
        initView();
        // On API 23 and later the content root fits the system windows unless full screen mode is
        // used, so the page is not drawn under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (childAt != null && !isUseFullScreenMode()) {
                childAt.setFitsSystemWindows(true);
            }
        }
    }

    private void initView() {
        // All setup is wrapped here, so an exception is only logged and every step after it is
        // skipped, leaving the WebView partly configured.
        try {
            setNoTitleBar();
            // loginData is null when no login is stored; then no headers are sent and the default
            // user agent stays.
            loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            QbSdk.initX5Environment(WebDetailsActivity.this, null);
            // Sets the shared image picker limit to the current imageSize, which is 9 at this
            // point.
            new ImagePickerUtil().setImagePickutil(imageSize);
            getWindow().addFlags(0x08000000); // WindowManager.LayoutParams.FLAG_NEEDS_MENU_KEY, gone from SDK 35
            webView = findViewById(R.id.webview_compontent);
            // These headers go only with the loadUrl below; later navigations inside the page are
            // loaded without them.
            Map<String, String> extraHeaders = new HashMap<String, String>();
            if (loginData!=null){
                extraHeaders.put("userId", loginData.getContent().getUserId());
                extraHeaders.put("token", loginData.getContent().getToken());
                extraHeaders.put("name", loginData.getContent().getRealName());
                // The user agent becomes the JSON of the login content, so page scripts can read
                // user fields from the user agent string.
                webView.getSettings().setUserAgentString(new Gson().toJson(loginData.getContent()));
            }

            String realName = loginData != null ? loginData.getContent().getRealName() : "";
            String time = new TimeUtil().getTime();
            String strPhoneNum = loginData != null ? loginData.getContent().getPhoneNum() : "";
            // Settings and the "android" bridge are installed before loadUrl so the first page can
            // already run JavaScript and call the bridge.
            setWebSettings();
            //带请求头加载网页
            webView.loadUrl(webUrl, extraHeaders);

            // groupData is read from preferences first; only when it is still missing and a user
            // is logged in is it requested, and the reply arrives later in onGetData.
            if (groupData == null) {
                groupData = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
            }
            if (groupData == null && loginData != null) {
                NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
            }


            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //过滤https问题
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 设置混合内容为始终允许
            }

            // Kept in a field because the cancel and error paths of the file choosers set it on
            // the WebView again.
            chromeClient = new WebChromeClient() {
                // Legacy file-chooser entry points only store mUploadMessage and open the chooser;
                // the Uri array path below is the one the results are delivered to.
                public void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg) {
                    mUploadMessage = uploadMsg;

                    openImageChooserActivity();
                }

                public void openFileChooser(android.webkit.ValueCallback uploadMsg, String acceptType) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();
                }

                public void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();
                }

                // Returning true tells the WebView the chooser is handled and to wait for the
                // callback; openImageChooserActivity only acts if the bridge has set picture
                // before, otherwise the callback stays pending.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallback;
                    openImageChooserActivity();
                    return true;
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    //这里控制关闭loading的情况
                    if (newProgress == 100) {
                        closeCreateProgress();
                    }
                }
            };

            webView.setWebViewClient(new WebViewClient() {//Web视图

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            new ToolUtil().startActivityUtil(WebDetailsActivity.this, intent);
                        } catch (Exception e) {
                        }
                        return true;
                    } else {
                        // An http or https link to the same host as webUrl loads in this WebView;
                        // for a different host ToolUtil.openOtherHost is asked, and the WebView
                        // loads it only when that returns false.
                        return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())
                                && new ToolUtil().openOtherHost(WebDetailsActivity.this, url);
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.d(TAG, "eceivedError" + failingUrl);
                    // Recorded so onKeyDown stops walking history after a failed load.
                    isLoadingWebSuccess = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    //页面加载完毕
                    Log.d(TAG, "PageFinished" + url);
                    // Each finished page allows a full batch of 9 images again.
                    imageSize = 9;
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    //页面加载开始
                    Log.d(TAG, "PagePageStarted(" + url);
                    super.onPageStarted(view, url, favicon);
                }
            });
            webView.setWebChromeClient(chromeClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWebSettings() {
        // Turns on JavaScript, DOM storage, pinch zoom without on-screen buttons, file access,
        // script-opened windows and automatic images, then adds the bridge and video options.
        WebSettings webSetting = webView.getSettings();
        /**打开js支持**/
        webSetting.setJavaScriptEnabled(true);

        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // SINGLE_COLUMN fits content to the screen width; with setLoadWithOverviewMode the page
        // opens zoomed out to its full width.
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置webview推荐使用的窗口
        webSetting.setLoadWithOverviewMode(true);
        // 使用硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webSetting.setSupportZoom(true); //缩放
        webSetting.setBuiltInZoomControls(true); //设置出现缩放工具
        webSetting.setDisplayZoomControls(false); //不显示缩放按钮

        webSetting.setAllowFileAccess(true); // 设置可以访问文件
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口

        webSetting.setLoadsImagesAutomatically(true);  // 支持自动加载图片
        webSetting.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // 添加Android 与webview 的交互通道 接口命名空间，将接口对象暴露给 JavaScript
        webView.addJavascriptInterface(new JavaScriptinterface(WebDetailsActivity.this), "android");
        //播放全屏
        try {
            // The video options are applied only when the WebView's extension is available;
            // otherwise playback keeps its defaults, and any exception is only logged.
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();

                // With "require" false, setVideoPlaybackRequiresUserGesture lets videos start
                // without the user tapping first.
                data.putBoolean("require", false);

                data.putBoolean("standardFullScreen", false);// false表示X5全屏

                data.putBoolean("supportLiteWnd", false);// 关闭小窗

                data.putInt("DefaultVideoScreen", 2);// 以全屏开始播放

                webView.getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", data);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调用js里的方法,把token传给js
    public void sendInfoToJs() {
        // Needs a non-null loginData; the token is put inside single quotes as the argument to the
        // page's showInfoFromJava function.
        String goodsTitle = loginData.getContent().getToken();
        webView.loadUrl("javascript:showInfoFromJava('" + goodsTitle + "')");
    }


    /**
     * Chooses the chooser from the last JsPicture: type 1 opens the image picker with its count,
     * type 3 opens the album, camera and file dialog, and any other type opens the video picker.
     */
    private void openImageChooserActivity() {
        if (picture != null) {
            if (picture.getType() == 1) {
                selectPicture(picture.getCount());
            } else if(picture.getType() == 3){
                uploadFiles("");
            }else {
                selectVideo(picture.getCount());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set when the page was opened from a notification; each resume then clears the unread
        // count and cancels every shown notification.
        String notificationType = getIntent().getStringExtra("notificationType");
        if (!TextUtils.isEmpty(notificationType)) {
            NotificationTools.clearUnreadNum();
            MainApplication.getNotificationManager().cancelAll();//清除信息
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Runs on the UI thread before the worker thread starts; the page callback receives
            // the literal JSON {"successful_clock_in":true} as a quoted string.
            if (requestCode == CLOCK_IN && resultCode == RESULT_OK) {//外勤打卡成功
                webView.loadUrl("javascript:" + webAddUser.getCallback() + "('{\"successful_clock_in\":true}')");
            }
            // The remaining results are handled on a new thread so that compression and path
            // handling stay off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                        // Returns silently when no chooser callback is waiting, when there is no
                        // data, or when the picker returned no "extra_result_items", which covers
                        // a cancelled picker.
                        if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                        if (data == null) {
                            return;
                        }
                        if (data.getSerializableExtra("extra_result_items") == null)
                            return;
                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                                data.getSerializableExtra("extra_result_items");
                        // For example, with imageSize 9 and 4 images returned, the limit becomes 5
                        // until the next page finishes loading.
                        if (imageSize > 0) {
                            imageSize = imageSize - images.size();
                        }
                        // Each image is compressed on its own; the listener from getListener fills
                        // results and answers the page once all images.size() callbacks have
                        // arrived.
                        results = new Uri[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            try {
                                compressWithLs(images.get(i).path, "", images.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
                        // Video paths are turned directly into file Uris and handed to the chooser
                        // callback, which is then cleared so a later result cannot answer it
                        // twice.
                        mImagePaths = data.getStringArrayListExtra("selectItems");
                        StringBuffer sb = new StringBuffer();
                        sb.append("当前选中图片路径：\n\n");
                        Uri[] images = new Uri[mImagePaths.size()];
                        for (int i = 0; i < mImagePaths.size(); i++) {
                            sb.append(mImagePaths.get(i) + "\n\n");
                            File file = new File(mImagePaths.get(i));
                            images[i] = Uri.fromFile(file);
                        }
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(images);
                            mUploadCallbackAboveL = null;
                        }


                    } else if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
                        // Paths from SelectFileListActivity are also added to upFileList, so
                        // previewFile can later open them locally by name instead of downloading
                        // them.
                        ArrayList<String> pathList = data.getStringArrayListExtra("pathList");
                        sendFileList = pathList;
                        upFileList.addAll(sendFileList);
                        results = new Uri[pathList.size()];
                        upFile(pathList);
                    } else if (requestCode == ADD_USER && resultCode == RESULT_OK) {
                        // The local list hides the field of the same name, so it is copied to the
                        // field before message 3 sends it to the page on mHandler's thread.
                        ArrayList<String> userList = data.getStringArrayListExtra("userList");
                        WebDetailsActivity.this.userList = userList;
                        mHandler.sendEmptyMessage(3);
                    } else if (requestCode == 101 && resultCode == RESULT_OK) {
                        List<String> files = new ArrayList<>();
                        files.add(shot_path);
                        sendFileList = files;
                        upFileList.addAll(sendFileList);
                        results = new Uri[files.size()];
                        upFile(files);
                    } else if (data != null && requestCode == SELECT_PIC_KITKAT) {
                        ArrayList<ImageItem> imgList = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        List<String> stringList = new ArrayList<>();
                        stringList = (List<String>) data.getStringArrayListExtra("selectItems");
                        String sendType = data.getStringExtra("sendType");
                        sendFileList = stringList;
                        upFileList.addAll(sendFileList);
                        results = new Uri[stringList.size()];
                        upFile(stringList);
                    }
                }
            }).start();
            // A null Intent usually means the user cancelled, and the chooser is answered with
            // null so the page's file input can be used again. The only exception is request 101
            // with an existing shot_path: the camera returns no data, and the worker thread
            // delivers the photo instead.
            if (data == null)//没有返回数据时(拍照除外),重置webview的选择回调
            {
                if (!new File(shot_path).exists() || requestCode != 101) {
                    webView.setWebChromeClient(chromeClient);
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure above frees the page's file input by answering null.
            webView.setWebChromeClient(chromeClient);
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            e.printStackTrace();
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Looks up an image in MediaStore by display name only, taken as the part after the last "/";
     * for "/a/b/IMG_1.jpg" it queries "IMG_1.jpg" and builds a content Uri from the first match's
     * _ID, or returns null when nothing matches.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = null;
        Uri mediaUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri2,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = ContentUris.withAppendedId(mediaUri2, id);
            Log.d("getMediaUriFromPath: ", "获取");
        }
        Log.d("getMediaUriFromPath: ", path);
        Log.d("getMediaUriFromPath: ", context.toString() + "");
        if (mediaUri != null) {
            Log.d("getMediaUriFromPath: ", mediaUri.getPath() + "");
        }
        cursor.close();
        return mediaUri;
    }

    /**
     * file names a subfolder under ralnenix/image and is created when missing; an empty value
     * writes into ralnenix/image itself. Luban's ignoreBy(100) leaves images below 100 KB
     * uncompressed.
     */
    private void compressWithLs(String s, String file, int size) {
        try {
            String path="";
            String targetDir="";
            if(!"".equals(file)){
                targetDir=file+"/";
                File directory = new File(Environment.getExternalStorageDirectory().getPath()+"/ralnenix/image/" + targetDir);

                if (!directory.exists()) {
                    boolean c = directory.mkdirs();
                }
            }
            path = Environment.getExternalStorageDirectory().getPath() + "/ralnenix/image/" + targetDir;
            Luban.with(this)
                    .load(s)
                    .ignoreBy(100)
                    .setTargetDir(path)
                    .setCompressListener(getListener(size))
                    .launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * size is the batch length, so the batch is answered after the last callback, whichever one it
     * is.
     */
    private OnCompressListener getListener(final int size) {
        return new OnCompressListener() {

            @Override
            public void onStart() {
                Log.i("bqt", "【onStart】");

            }


            @Override
            public void onSuccess(File file) {
                // Slots fill in the order compression finishes, which need not be the order the
                // images were picked.
                results[count] = Uri.fromFile(file);
                count++;
                if (count == size) {
                    if (results != null) {
                        answerCompressed();
                    }

                }
            }


            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.i("bqt", "【onError】" + e.getMessage());
                // Errors still advance count, so one failed image does not stall the batch; its
                // slot stays null and answerCompressed drops it, so for 3 images with one failure
                // the page gets 2 Uris.
                count++;
                if (count == size && results != null) {
                    answerCompressed();
                }
            }
        };
    }

    /**
     * Passes only the non-null Uris to the chooser callback, then resets results and count so the
     * next batch starts from slot 0.
     */
    private void answerCompressed() {
        List<Uri> uris = new ArrayList<>();
        for (Uri uri : results) {
            if (uri != null) {
                uris.add(uri);
            }
        }
        mUploadCallbackAboveL.onReceiveValue(uris.toArray(new Uri[0]));
        results = null;
        count = 0;
    }


    public void saveImage(String s) {
        try {
            download(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public Bitmap webData2bitmap(String s) {
        // 将Base64编码的图片字符串解码成byte[]数组
        String[] datas = s.split(",");
        byte[] decode = Base64.decode(datas[0], Base64.DEFAULT);
        // 再将byte[]转换成Bitmap
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

    private void save2Album(Bitmap bitmap, String picName) {
        final File picFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), picName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            runOnUiThread(() -> {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
                MyToast.showLoginToast(WebDetailsActivity.this, "保存成功");
            });
        } catch (Exception e) {
            runOnUiThread(() -> {
                MyToast.showLoginToast(WebDetailsActivity.this, "保存失败");
            });
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                ;
            }
        }
    }


    //通过rx开启子线程 将图片保存在本地dynamicSave文件夹，发广播刷新相册 且弹出提示图片保存路径
    public void download(final String s) {
        try {
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> e) throws Exception {
                    try {
                        e.onNext(Glide.with(WebDetailsActivity.this)
                                .load(s)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get());
                        e.onComplete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            try {
                                String myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                                File dir = new File(myDir);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                String fileName = System.currentTimeMillis() + ".jpg";
                                File dest = new File(dir, fileName);

                                copy(file, dest);
                                // 最后通知图库更新
                                Uri uri = Uri.fromFile(dest);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                Message message = new Message();
                                message.what = 0;
                                message.obj = dest.getPath();
                                mHandler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Message message = new Message();
                                message.what = 1;
                                mHandler.sendMessage(message);

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns no more bytes; copy errors are only logged, and
     * both streams are closed in finally.
     */
    public void copy(File src, File dst) {

        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            try {
                inStream = new FileInputStream(src);
                outStream = new FileOutputStream(dst);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inStream.read(buffer)) > 0) {
                    outStream.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            try {
                inStream.close();
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks, and the trailing separator keeps a sibling such
     * as "dynamicSave2" from counting as inside; a page-supplied name like "../x.pdf" therefore
     * returns false. An IOException also gives false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // A "%" not followed by two hex digits is escaped to "%25" so URLDecoder does not
            // throw; for example "a%zz" becomes "a%25zz" and decodes back to "a%zz".
            String url = webView.getUrl() == null ? "" : webView.getUrl().replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("url", url);
            Log.d("weburl", webUrl);
            // The back key walks WebView history only when the decoded current URL differs from
            // the start URL, no load error has happened and history exists; otherwise the default
            // handling closes the activity.
            if (!url.equals(webUrl) && isLoadingWebSuccess && webView.canGoBack()) {

                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    //显示选择相册相机
    private void selectPicture(int count) {
        // Results come back under FILE_CHOOSER_RESULT_CODE, where they are compressed and returned
        // only if a page file-chooser callback is waiting.
        try {
            Intent intent = new Intent(WebDetailsActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
            new ImagePickerUtil().setImagePickutil(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示选择视频
    private void selectVideo(int count) {
        // Shows videos only, with a camera entry, up to count items, and returns the paths under
        // REQUEST_SELECT_IMAGES_CODE as "selectItems".
        ImagePicker.getInstance().setTitle("视频选择").showCamera(true).showImage(false).showVideo(true)
                .filterGif(false).setMaxCount(count).setSingleType(true).setImageLoader(new GlideLoader())
                .start(WebDetailsActivity.this, REQUEST_SELECT_IMAGES_CODE, "");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    /**
     * Page-callable methods; those that touch windows or the WebView hop to the UI thread with
     * runOnUiThread, and those that download files do so on a new thread.
     */
    class JavaScriptinterface {

        private Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void webViewClose() {
            Log.d(TAG, "退出");
            finish();//finish当前activity
        }

        @JavascriptInterface
        public void webViewSelectPicture(String data) {
            Log.d("数据", data);
            if (!TextUtils.isEmpty(data)) {
                picture = mGson.fromJson(data, JsPicture.class);
                selectPicture(picture.getCount());
            }
        }

        @JavascriptInterface
        public void watermark(String type, String data) {
            Log.d("水印数据", type + data);
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(data)) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });

        }

        @JavascriptInterface
        public void webViewselectType(final String data) {
            Log.d("数据", data);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        picture = mGson.fromJson(data, JsPicture.class);
                        webView.loadUrl("javascript: " + picture.getCallback() + "('" + mGson.toJson(picture) + "')");
                    }

                }
            });


        }

        @JavascriptInterface
        public void webViewselectVideo() {
            selectVideo(1);
        }

        @JavascriptInterface
        public void goWebDetails(String data) {
            JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebDetailsActivity.this, jsPicture.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebDetailsActivity.this, new Intent(WebDetailsActivity.this, WebDetailsActivity.class).putExtra("url", jsPicture.getUrl()));
            finish();
        }


        @JavascriptInterface
        public void forwardMessage(String data) {
            if (new ToolUtil().isApproval(data)) {
                ApprovalMessage jsonUrlData = mGson.fromJson(data, ApprovalMessage.class);
                if (jsonUrlData != null) {
                    new MessageUtil().sendMessage(WebDetailsActivity.this, data, jsonUrlData, "true");
                }
            }
        }

        @JavascriptInterface
        public void approvalFile(final String data) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        JsPicture picture = mGson.fromJson(data, JsPicture.class);
                        String myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                        File dir = new File(myDir);

                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String fileName = picture.getName();
                        File dest = new File(dir, fileName);
                        if (!isInsideDir(dir, dest)) {
                            return;
                        }
                        downloadType = "file";
                        if (dest.exists()) {
                            OpenFileUtils.openDecryptFile(WebDetailsActivity.this, dest);
                        } else {
                            if (picture.getUrl().contains("http")) {
                                savePDFFile(picture.getUrl(), dest.getPath(), "");
                            } else {
                                savePDFFile(RestTools.BASEURL + picture.getUrl(), dest.getPath(), "");
                            }
                        }
                    }
                }
            }).start();
        }


        @JavascriptInterface
        public void newApprovalFile(final String data) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        JsPicture picture = mGson.fromJson(data, JsPicture.class);
                        String myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                        File dir = new File(myDir);

                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String fileName = picture.getName();
                        File dest = new File(dir, fileName);
                        if (!isInsideDir(dir, dest)) {
                            return;
                        }
                        downloadType = "file";
                        if (dest.exists()) {
                            FileUtils.delete(dest.getPath());
                        }
                        if (picture.getUrl().contains("http")) {
                            savePDFFile(picture.getUrl(), dest.getPath(), "");
                        } else {
                            savePDFFile(RestTools.BASEURL + picture.getUrl(), dest.getPath(), "");
                        }

                    }
                }
            }).start();
        }



        @JavascriptInterface
        public void sendMessage(String data) {
            ApprovalMessage jsonUrlData = mGson.fromJson(data, ApprovalMessage.class);
            if (jsonUrlData != null) {
                new MessageUtil().sendMessage(WebDetailsActivity.this, data, jsonUrlData, "");
            }
        }


        @JavascriptInterface
        public void approvalResults(String data) {
            if (!TextUtils.isEmpty(data)) {
                ApprovalResultsEvent result = new ApprovalResultsEvent(data);
                EventBus.getDefault().post(result);
            }
        }


        @JavascriptInterface
        public void previewFile(String data) {
            if (!TextUtils.isEmpty(data)) {
                JsPicture picture = mGson.fromJson(data, JsPicture.class);
                openFile(picture);
            }
        }


        @JavascriptInterface
        public void openVideo(String data) {
            try {

                if (!TextUtils.isEmpty(data)) {
                    JsPicture picture = mGson.fromJson(data, JsPicture.class);
                    OpenFileUtils.openVideo(WebDetailsActivity.this, picture.getName(), "", picture.getUrl(), "2", picture.getContent(), picture.getSourceId(), picture.getType() + "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void clockIn(String jsonStr) {
            Intent intent = new Intent(WebDetailsActivity.this, OutsideOfficeClockInActivity.class);
            webAddUser = new Gson().fromJson(jsonStr, WebAddUser.class);
            intent.putExtra("webAddUser", webAddUser);
            startActivityForResult(intent, CLOCK_IN);
        }

        @JavascriptInterface
        public void addUser(String jsonStr) {
            Intent intent = new Intent(WebDetailsActivity.this, WebAddContactsActivity.class).putExtra("addUser", "true");
            List<String> grouMmember = new ArrayList<>();
            List<String> idsConstList = new ArrayList<>();
            webAddUser = new Gson().fromJson(jsonStr, WebAddUser.class);
            grouMmember = webAddUser.getIds();
            idsConstList = webAddUser.getIdsConst();
            intent.putStringArrayListExtra("grouMmember", (ArrayList<String>) grouMmember);
            intent.putStringArrayListExtra("idsConstList", (ArrayList<String>) idsConstList);
            intent.putExtra("allowDelete", "true");
            intent.putExtra("maximum", webAddUser.getNum());
            intent.putExtra("department", groupData);//公司信息
            startActivityForResult(intent, ADD_USER);
        }

        @JavascriptInterface
        public void addColleagues(String jsonStr) {
            Intent intent = new Intent(WebDetailsActivity.this, WebAddContactsActivity.class).putExtra("addUser", "true");
            webAddUser = new Gson().fromJson(jsonStr, WebAddUser.class);
            List<String> grouMmember = new ArrayList<>();
            List<String> idsConstList = new ArrayList<>();
            grouMmember = webAddUser.getIds();
            idsConstList = webAddUser.getIdsConst();
            intent.putStringArrayListExtra("grouMmember", (ArrayList<String>) grouMmember);
            intent.putStringArrayListExtra("idsConstList", (ArrayList<String>) idsConstList);
            intent.putExtra("allowDelete", "true");
            intent.putExtra("maximum", webAddUser.getNum());
            intent.putExtra("department", groupData);//公司信息
            startActivityForResult(intent, ADD_USER);
        }

        /**
         * 选择一个人
         * @param jsonStr
         */
        @JavascriptInterface
        public void addSinglePerson(String jsonStr) {
            // The person picked in DepartmentActivity reaches the page either as an ADD_USER
            // result or as an AddSinglePersonEvent, both ending in mHandler message 3.
            webAddUser = new Gson().fromJson(jsonStr, WebAddUser.class);
            Intent intent = new Intent(WebDetailsActivity.this, DepartmentActivity.class).putExtra("addSinglePerson", "true");
            intent.putExtra("department", groupData);//公司信息
            startActivityForResult(intent, ADD_USER);
        }


        @JavascriptInterface
        public void webViewsPlay_video(String data) {
            Bundle bundle = new Bundle();

            // screenMode 102 is passed to TbsVideo.openVideo unchanged; the video opens only when
            // data is non-empty.
            bundle.putInt("screenMode", 102);
            if (!TextUtils.isEmpty(data)) {
                JsPicture picture = mGson.fromJson(data, JsPicture.class);
                TbsVideo.openVideo(WebDetailsActivity.this, picture.getUrl(), bundle);
            }
        }

        @JavascriptInterface
        public void userDetails(String data) {
            if (!TextUtils.isEmpty(data)) {
                JsPicture picture = mGson.fromJson(data, JsPicture.class);
                Intent intent = new Intent(WebDetailsActivity.this, UserDetailsActivity.class);
                intent.putExtra("userId", picture.getUserId());
                new ToolUtil().startActivityUtil(WebDetailsActivity.this, intent);
            }
        }

        @JavascriptInterface
        public void webViewSaveImage(final String data) {
            //保存图片
            Log.d("数据", data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JsPicture picture = mGson.fromJson(data, JsPicture.class);
                            // A URL containing "http" is used as is; any other value, including an
                            // empty one, is prefixed with RestTools.BASEURL.
                            if (!TextUtils.isEmpty(picture.getUrl()) && picture.getUrl().contains("http")) {
                                saveImage(picture.getUrl());
                            } else {
                                saveImage(RestTools.BASEURL + picture.getUrl());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        @JavascriptInterface
        public void webViewSaveVideo(final String data) {
            Log.d("数据", data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JsPicture picture = mGson.fromJson(data, JsPicture.class);

                            String myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                            File dir = new File(myDir);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            downloadType = "video";
                            String fileName = System.currentTimeMillis() + ".mp4";
                            File dest = new File(dir, fileName);
                            if (!TextUtils.isEmpty(picture.getUrl())) {
                                if (picture.getUrl().contains("http")) {
                                    saveFile(picture.getUrl(), dest.getPath(), "");
                                } else {
                                    saveFile(RestTools.BASEURL + picture.getUrl(), dest.getPath(), "");
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        @JavascriptInterface
        public void webViewSaveFile(final String data) {
            Log.d("数据", data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        JsPicture picture = mGson.fromJson(data, JsPicture.class);
                        String myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                        File dir = new File(myDir);

                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        String fileName = picture.getName();
                        File dest = new File(dir, fileName);
                        if (!isInsideDir(dir, dest)) {
                            return;
                        }
                        downloadType = "file";
                        if (dest.exists()) {
                            OpenFileUtils.openDecryptFile(WebDetailsActivity.this, dest);
                        } else {
                            if (picture.getUrl().contains("http")) {
                                saveFile(picture.getUrl(), dest.getPath(), "");
                            } else {
                                saveFile(RestTools.BASEURL + picture.getUrl(), dest.getPath(), "");
                            }
                        }
                    }
                }
            }).start();
        }
    }


    /**
     * isSave selects the messages: empty gives "saved to <path>" or "save failed", while a
     * non-empty value (openFile passes "1") stays silent on success and shows "load failed" on
     * error. A completed download is announced to the media scanner and then opened.
     */
    private void saveFile(String http, String path, final String isSave) {
        DownloadManager.download(http, path, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String result) {
                closeCreateProgress();
                //最后通知图库更新
                Uri uri = Uri.fromFile(new File(result));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                String fileName = new File(result).getName();
                OpenFileUtils.openDecryptFile(WebDetailsActivity.this, new File(result));
                if (TextUtils.isEmpty(isSave)) {
                    MyToast.showShortToast(WebDetailsActivity.this, "文件已保存到" + result);
                }
            }

            @Override
            public void error(String msg) {
                if (TextUtils.isEmpty(isSave)) {
                    MyToast.showShortToast(WebDetailsActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebDetailsActivity.this, "加载失败");
                }
            }
        });
    }


    /**
     * Created with the activity on the main thread, so messages from worker threads run there: 0
     * toasts the saved image path in obj, 1 toasts a failure, 3 sends userList to the page.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    MyToast.showShortToast(WebDetailsActivity.this, "图片保存到" + msg.obj);
                    break;
                case 1:
                    MyToast.showShortToast(WebDetailsActivity.this, "保存失败");
                    break;
                case 3://加联系人
                    String s = new Gson().toJson(userList);
                    // For example, userList ["u1","u2"] becomes cb('["u1","u2"]') when
                    // webAddUser's callback is "cb".
                    String str = "javascript:" + webAddUser.getCallback() + "('" + s + "')";
                    webView.evaluateJavascript(str, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                    break;
            }
        }
    };


    /**
     * results must already be sized to the list, as every caller does; the file Uris go to the
     * chooser callback if one is waiting, and results is then cleared.
     */
    private void upFile(List<String> stringList) {
        for (int i = 0; i < stringList.size(); i++) {
            String s = stringList.get(i);
            File file = new File(s);
            results[i] = Uri.fromFile(file);
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        }
        results = null;
    }

    /**
     * 文件选择器,视频图片拍照
     */
    public void uploadFiles(String filePath) {
        EnclosureDialog enclosureDialog = new EnclosureDialog(this, new EnclosureDialog.OnItemClickListener() {
            @Override
            public void onClick(EnclosureDialog dialog, int button) {
                switch (button) {
                    case 0:
                        ImagePicker.getInstance().setTitle("相册选择").showCamera(false).showImage(true).showVideo(true).filterGif(false)
                                .setMaxCount(9).setSingleType(false).setImageLoader(new GlideLoader())
                                .start(WebDetailsActivity.this, SELECT_PIC_KITKAT, "");
                        dialog.dismiss();
                        break;
                    case 1://拍照
                        shot_path = "/sdcard/ralnenix/image/UCS_image_" + System.currentTimeMillis() + ".jpg";
                        final File picture = new File(shot_path);//图片路径
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri uri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.im.fileprovider", picture);
                        } else {
                            uri = Uri.fromFile(picture);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        startActivityForResult(intent, 101);
                        dialog.dismiss();
                        break;
                    case 2:
                        startActivityForResult(new Intent(WebDetailsActivity.this, SelectFileListActivity.class).putExtra("webFile", "true"), SELECT_FILE);
                        dialog.dismiss();
                        break;
                    case 3:
                        dialog.dismiss();
                        webView.setWebChromeClient(chromeClient);
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                        break;
                }
            }
        });
        enclosureDialog.show();
        // Any key except SEARCH closes the dialog and answers the chooser with null; returning
        // false lets the key be handled normally afterwards.
        enclosureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                dialog.dismiss();
                webView.setWebChromeClient(chromeClient);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                return false;
            }
        });
        // Cancelling the dialog frees the page's file input in the same way as button 3.
        enclosureDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                webView.setWebChromeClient(chromeClient);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        });
    }


    private void openFile(JsPicture picture) {
        // A stored upload path counts as a match when it contains the requested name as a
        // substring; the first match is opened and the rest of the search is skipped.
        if (upFileList != null && upFileList.size() > 0) {
            boolean hasFile = false;
            for (String s : upFileList) {
                if (s.contains(picture.getName())) {
                    hasFile = true;
                    OpenFileUtils.openDecryptFile(WebDetailsActivity.this, new File(s));
                    break;
                }
            }
            if (!hasFile) {
                if (!upFileList.contains(picture.getName())) {
                    // Lookup order is dynamicSave, then MainApplication.baseApprovalFilesPath,
                    // then a download into dynamicSave; a name resolving outside either folder
                    // stops the lookup.
                    String myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                    File fileDynamicSave = new File(myDir);
                    String baseApprovalFiles = MainApplication.baseApprovalFilesPath;
                    File fileApprovalSave = new File(baseApprovalFiles);
                    if (!fileDynamicSave.exists()) fileDynamicSave.mkdirs();
                    if (!fileApprovalSave.exists()) fileApprovalSave.mkdirs();
                    String fileName = picture.getName();
                    File dynamicDest = new File(fileDynamicSave, fileName);
                    File approvalDest = new File(fileApprovalSave, fileName);
                    if (!isInsideDir(fileDynamicSave, dynamicDest) || !isInsideDir(fileApprovalSave, approvalDest)) {
                        return;
                    }
                    downloadType = "file";
                    if (dynamicDest.exists()) {
                        OpenFileUtils.openDecryptFile(WebDetailsActivity.this, dynamicDest);
                    } else {
                        if (approvalDest.exists()) {
                            OpenFileUtils.openDecryptFile(WebDetailsActivity.this, approvalDest);
                        } else {
                            if (picture.getUrl().contains("http")) {
                                saveFile(picture.getUrl(), dynamicDest.getPath(), "1");
                            } else {
                                saveFile(RestTools.BASEURL + picture.getUrl(), dynamicDest.getPath(), "1");
                            }
                        }
                    }
                }
            }
        } else {
            // With no uploads recorded, the same two-folder lookup and download path is used.
            if (!upFileList.contains(picture.getName())) {
                String myDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                File fileDynamicSave = new File(myDir);
                if (!fileDynamicSave.exists()) {
                    fileDynamicSave.mkdirs();
                }
                String baseApprovalFiles = MainApplication.baseApprovalFilesPath;
                File fileApprovalSave = new File(baseApprovalFiles);
                if (!fileApprovalSave.exists()) {
                    fileApprovalSave.mkdirs();
                }
                String fileName = picture.getName();
                File dynamicDest = new File(fileDynamicSave, fileName);
                File approvalDest = new File(fileApprovalSave, fileName);
                if (!isInsideDir(fileDynamicSave, dynamicDest) || !isInsideDir(fileApprovalSave, approvalDest)) {
                    return;
                }
                downloadType = "file";
                if (dynamicDest.exists()) {
                    OpenFileUtils.openDecryptFile(WebDetailsActivity.this, dynamicDest);
                } else {
                    if (approvalDest.exists()) {
                        OpenFileUtils.openDecryptFile(WebDetailsActivity.this, approvalDest);
                    } else {
                        if (picture.getUrl().contains("http")) {
                            saveFile(picture.getUrl(), dynamicDest.getPath(), "1");
                        } else {
                            saveFile(RestTools.BASEURL + picture.getUrl(), dynamicDest.getPath(), "1");
                        }
                    }
                }
            }
        }
    }


    /**
     * 共享元素动画回调
     *
     * @param callback
     */
    @Override
    public void setEnterSharedElementCallback(final SharedElementCallback callback) {
        super.setEnterSharedElementCallback(callback);
    }

    /**
     * 获取分组信息
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(UserGroupEvent data) {
        try {
            String result = data.getResponseBody();
            GroupBean userGroup = mGson.fromJson(result, new TypeToken<GroupBean>() {
            }.getType());
            if (userGroup != null) {
                Log.e(TAG, mGson.toJson(userGroup));
                if (userGroup.code == 200) {
                    //存储groupId
                    if (userGroup.getContent() != null && userGroup.getContent().size() > 0) {
                        List<GroupInfo> mGroups = new ArrayList<GroupInfo>();
                        mGroups.add((GroupInfo) userGroup.getContent().get(0));
                        groupData = (GroupInfo) userGroup.getContent().get(0);
                        PreferencesManager.getSingleInstance().putModleData("company", userGroup.getContent().get(0), "company");
                    }
                } else {
                    MyToast.showLoginToast(WebDetailsActivity.this, userGroup.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * web_调用(选取联系人)
     *
     * @param addSinglePersonEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSinglePersonEvent(AddSinglePersonEvent addSinglePersonEvent) {
        try {
            List<String> userList = new ArrayList<>();
            userList.add(addSinglePersonEvent.getUserId());
            WebDetailsActivity.this.userList = (ArrayList<String>) userList;
            mHandler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After download a dialog offers two actions: 0 opens SaveFileActivity with the file name and
     * path, and 1 opens the file directly.
     */
    private void savePDFFile(String http, final String path, final String isSave) {
        DownloadManager.download(http, path, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(final String result) {
                closeCreateProgress();
                //最后通知图库更新
                Uri uri = Uri.fromFile(new File(result));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                final String fileName = new File(result).getName();
                new ApprovalFileDialog(WebDetailsActivity.this, result, new ApprovalFileDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ApprovalFileDialog dialog, int which) {
                        switch (which) {
                            case 0:
                                new ToolUtil().startActivityUtil(WebDetailsActivity.this, new Intent(WebDetailsActivity.this, SaveFileActivity.class).putExtra("fileName", fileName).putExtra("filePath", path));
                                dialog.dismiss();
                                break;
                            case 1:
                                OpenFileUtils.openDecryptFile(WebDetailsActivity.this, new File(result));
                                dialog.dismiss();
                                break;
                        }
                    }
                }).show();

            }

            @Override
            public void error(String msg) {
                if (TextUtils.isEmpty(isSave)) {
                    MyToast.showShortToast(WebDetailsActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebDetailsActivity.this, "加载失败");
                }
            }
        });
    }

    /**
     * 设置百度地图选项
     */
    private void setLocationListener() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll");
        option.setScanSpan(3000); // 定位间隔3000毫秒
        option.disableCache(false);
        option.setPriority(LocationClientOption.NetWorkFirst);// 网络定位优先
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 开始百度地图
     */
    private void getPosition() {
        // 初始化sdk
        SDKInitializer.initialize(getApplicationContext());
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(mLocationListener);
        if (!isLocationEnabled()) {
            MyToast.showShortToast(this, "不能获取您的位置,请在设置中打开定位服务");
            startAppSettings();
        }
        setLocationListener();
    }

    /**
     * 打开定位设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        new ToolUtil().startActivityUtil(this, intent);
    }

    /**
     * On API 19 and later location counts as on unless LOCATION_MODE is OFF, and a missing setting
     * counts as off; before that it is on when any location provider is allowed.
     */
    public boolean isLocationEnabled() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    private class UCSLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null == location) {
                Log.i(TAG, "没有收到位置信息.....");
                return;
            }
            Log.i(TAG, "onReceiveLocation success");

            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(ll);
            converter.from(CoordinateConverter.CoordType.COMMON);
            LatLng desLatLng = converter.convert();
            if (null != desLatLng) {
                Log.i(TAG, "" + desLatLng.longitude + "纬度" + desLatLng.latitude + "经度" + location.getAddrStr());
            }
        }
    }

    /**
     * Only on API 23 and later: full screen gets a transparent bar, otherwise setWebStatusBarColor
     * is used, and light mode calls setLightStatusBar with false.
     */
    public void setWebStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, setWebStatusBarColor());
            }
            if (isUserLightMode()) {
                StatusBarUtil.setLightStatusBar(this, false);
            }
        }
    }

    protected int setStatusBarWebViewColor() {
        return R.color.comm_transparent_00;
    }

    /**
     * Color that setWebStatusBar applies when not in full screen mode; subclasses can override it.
     */
    protected int setWebStatusBarColor() {
        return R.color.color_1d4b95;
    }

}
