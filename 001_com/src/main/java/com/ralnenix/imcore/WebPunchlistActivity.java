/*
 * Hosts an X5 WebView that loads a URL from the launching intent, sends the stored login identity
 * in request headers and the user agent, and exposes a JavaScript bridge named "android" to the
 * page. Through the bridge the page can open image, video and file pickers, download, open and
 * save attachments and media, start contact pickers and a clock-in screen, and send chat messages.
 * File-chooser requests from the page are parked in callback fields and completed in
 * onActivityResult, either directly with file URIs or after image compression; cancel and error
 * paths hand null to the pending callback instead. Replies that go back to the page are
 * javascript: calls to a function name the page supplied earlier in picture or webAddUser. A
 * main-thread Handler and EventBus subscriptions bring background and cross-screen results back to
 * the UI thread.
 */
package com.ralnenix.imcore;

import android.annotation.SuppressLint;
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
import com.bumptech.glide.request.FutureTarget;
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
import com.ralnenix.util.Common;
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

/**
 * 使用腾讯的x5
 */
public class WebPunchlistActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; initView fetches the same layout view again into
     * webView, and that field is the one the rest of the class works with.
     */
    @BindView(R.id.webview_compontent)
    WebView webviewCompontent;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    private WebView webView;
    private static String TAG = "WebDetailsActivity";
    /**
     * Request codes let onActivityResult tell picker results apart: image grid 108, video picker
     * 109, contact picker 188, clock-in 208, file list 404 and album picker 199; the camera
     * capture uses 101 inline.
     */
    private static int FILE_CHOOSER_RESULT_CODE = 108;
    private static int REQUEST_SELECT_IMAGES_CODE = 109;
    private static int ADD_USER = 188;
    private static int CLOCK_IN = 208;
    private static final int SELECT_FILE = 404;
    private static final int SELECT_PIC_KITKAT = 199;
    /**
     * Shared URI buffer for the page's file chooser; the result branches size it per batch, then
     * upFile fills it in one pass or the compression listener fills one slot per image, and both
     * set it back to null after delivery.
     */
    private Uri results[] = null;
    /**
     * Single-URI chooser callback, stored by the openFileChooser overloads of the chrome client.
     */
    private android.webkit.ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI chooser callback from onShowFileChooser; the result, cancel and error
     * paths deliver to this field and then null it so a later result is not sent to a finished
     * request.
     */
    private android.webkit.ValueCallback<Uri[]> mUploadCallbackAboveL;
    private android.webkit.ValueCallback<Uri[]> base;
    private android.webkit.ValueCallback<Uri[]> mUploadMessageList;
    private ArrayList<String> mImagePaths;
    /**
     * Number of compression callbacks, success or error, received for the current image batch;
     * reset to 0 once it reaches the batch size.
     */
    private int count = 0;
    /**
     * Remaining image allowance; reset to 9 whenever a page finishes loading and reduced by the
     * number of images picked in the image grid.
     */
    private int imageSize = 9;
    private String webUrl;//网站地址
    private LoadingDialog loadingDialog;
    private String website = "";
    private LoginData loginData;
    private WebChromeClient chromeClient;
    private Gson mGson = new Gson();
    /**
     * Last request parsed from the page by webViewselectType or webViewSelectPicture;
     * openImageChooserActivity reads its type and count to decide which picker to open, and opens
     * nothing while it is null.
     */
    private JsPicture picture;
    private View mView;
    /**
     * Every local path handed to the page through the file list, album or camera routes; openFile
     * searches it so an attachment the user uploaded can be opened from disk instead of being
     * downloaded.
     */
    private List<String> upFileList = new ArrayList<>();
    /**
     * Set to "file" or "video" by the download paths before they start a download.
     */
    private String downloadType;
    /**
     * Cleared by onReceivedError; once false, Back leaves the activity instead of going back in
     * the WebView history.
     */
    private boolean isLoadingWebSuccess = true;
    private List<String> sendFileList = new ArrayList<>();
    /**
     * Group info passed to the contact pickers as the "department" extra; read from preferences,
     * or fetched over the network with onGetData storing the first returned entry.
     */
    private GroupInfo groupData;
    /**
     * User IDs chosen in a contact picker, sent to the page as a JSON array by handler message 3.
     */
    private List<String> userList = new ArrayList<>();
    /**
     * Last request from clockIn, addUser, addColleagues or addSinglePerson; its callback name is
     * used when the clock-in result or the chosen users are reported, so those replies depend on
     * one of these bridge calls having run first.
     */
    private WebAddUser webAddUser;

    /**
     * Resolves the URL before initView, which loads it: a value without "http" is treated as a
     * path under RestTools.WEBURL, e.g. "a/b.html" becomes WEBURL + "a/b.html". EventBus
     * registration happens before the views are set up so group and single-person events can
     * arrive; onDestroy undoes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Keeps the keyboard hidden at start and resizes the window when it opens, so focused form
        // fields in the page stay visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webUrl = getIntent().getStringExtra("url");
        if (!webUrl.contains("http")) {
            webUrl = RestTools.WEBURL + webUrl;
        }
        EventBus.getDefault().register(this);
        initView();
        // Pages under Common.punchList get the web status bar colour right away; onPageFinished
        // repeats the same check for every page loaded later.
        if (webUrl.contains(Common.punchList)) {
            setWebStatusBar();
        }
        // From API 23 the root content view fits system windows unless the activity runs full
        // screen, so the page is laid out below the status bar rather than under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View contentView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
            if (contentView != null && !isUseFullScreenMode()) {
                contentView.setFitsSystemWindows(true);
            }
        }
    }

    /**
     * Reads the stored login, prepares X5 and the picker limit, configures and loads the WebView,
     * makes sure group info is available and installs both clients. All of it runs in one try
     * block, so an exception at any step skips the remaining setup and is only printed.
     */
    private void initView() {
        try {
            setNoTitleBar();
            loginData = PreferencesManager.getSingleInstance()
                    .getModleData("loginBean", LoginData.class, "loginBean");
            QbSdk.initX5Environment(this, null);
            // Sets the image picker limit to the current allowance, which is 9 at this point.
            new ImagePickerUtil().setImagePickutil(imageSize);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            webView = findViewById(R.id.webview_compontent);
            // The login identity goes out two ways: as extra headers on this initial loadUrl call,
            // and as the JSON of the login content in the user agent, which page script can read
            // from navigator.userAgent.
            Map<String, String> extraHeaders = new HashMap<>();
            if (loginData != null) {//带上token
                extraHeaders.put("userId", loginData.getContent().getUserId());
                extraHeaders.put("token", loginData.getContent().getToken());
                extraHeaders.put("name", loginData.getContent().getRealName());
                webView.getSettings().setUserAgentString(new Gson().toJson(loginData.getContent()));
                Log.d(TAG, "userId:" + loginData.getContent().getUserId());
            }
            String nameTime = loginData.getContent().getRealName();
            String time = new TimeUtil().getTime();
            String phoneNum = loginData.getContent().getPhoneNum();
            // Settings, including the android JavaScript interface, are applied before loadUrl so
            // the first page already sees the bridge.
            setWebSettings();
            webView.loadUrl(webUrl, extraHeaders);
            // Group info comes from preferences first; only when nothing is stored is a network
            // request started, whose reply arrives later in onGetData through EventBus.
            if (groupData == null) {
                groupData = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class,
                        "company");
            }
            if (groupData == null) {
                NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBlockNetworkImage(false);
            // From API 21 an https page may load http sub-resources.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Kept in a field so the cancel and error paths can reinstall it on the WebView. Every
            // chooser entry point only stores the callback and hands off to
            // openImageChooserActivity, so which picker opens depends on the earlier page request
            // held in picture.
            chromeClient = new WebChromeClient() {
                //选取图片
                public void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();//处理要上传的图片
                }

                public void openFileChooser(android.webkit.ValueCallback uploadMsg,
                                            String acceptType) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();//处理要上传的图片
                }

                public void openFileChooser(android.webkit.ValueCallback<Uri> uploadMsg,
                                            String acceptType, String capture) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();//处理要上传的图片
                }

                @Override
                public boolean onShowFileChooser(WebView view,
                                                 ValueCallback<Uri[]> filePathCallback,
                                                 WebChromeClient.FileChooserParams fileChooserParams) {
                    // Returning true tells the WebView the app takes over the chooser and will
                    // deliver the result later through filePathCallback.
                    mUploadCallbackAboveL = filePathCallback;
                    openImageChooserActivity();//处理要上传的图片
                    return true;
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    // Progress runs from 0 to 100; the loading dialog is closed only at
                    // completion.
                    if (i == 100) {
                        closeCreateProgress();
                    }
                }
            };
            webView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Non-web schemes, such as tel: or an app's own scheme, are handed to the
                    // system as ACTION_VIEW and never loaded in the page; a failure to find a
                    // handler is swallowed.
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            new ToolUtil().startActivityUtil(WebPunchlistActivity.this, intent);
                        } catch (Exception e) {
                            //没有应用可以打开
                        }
                        return true;
                    }
                    // For http and https links the WebView loads the page itself unless the host
                    // differs from the start URL's host and ToolUtil.openOtherHost reports that it
                    // handled the link; a link on the same host as webUrl stays in the page,
                    // because the && stops before openOtherHost is called.
                    return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())
                            && new ToolUtil().openOtherHost(WebPunchlistActivity.this, url);
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                    // Only marks the failure; nothing in the class sets the flag back to true, so
                    // Back keeps finishing the activity for the rest of its life.
                    Log.d(TAG, "eceivedError" + s1);
                    isLoadingWebSuccess = false;
                }

                @Override
                public void onPageFinished(WebView webView, String s) {
                    Log.d(TAG, "PageFinished" + s);
                    // The image allowance starts again at 9 each time a page finishes.
                    imageSize = 9;
                    //网页打开完毕
                    if (s.contains(Common.punchList)) {
                        setWebStatusBar();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (isUseFullScreenMode()) {
                                StatusBarUtil.transparencyBar(WebPunchlistActivity.this);
                            } else {
                                StatusBarUtil.setBar(WebPunchlistActivity.this);
                            }
                        }
                    }
                    super.onPageFinished(webView, s);
                }

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                    Log.d(TAG, "PagePageStarted(" + s);
                    super.onPageStarted(webView, s, bitmap);
                }
            });
            webView.setWebChromeClient(chromeClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables JavaScript, DOM storage, zoom without on-screen controls, file access and
     * script-opened windows, registers the bridge under the name "android" so page script calls
     * window.android.method(...), and adjusts X5 video playback when the X5 extension is present.
     */
    @SuppressLint("JavascriptInterface")
    private void setWebSettings() {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);         //设置JS可用
        mWebSettings.setDomStorageEnabled(true);   //设置本地缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setLoadWithOverviewMode(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        //是否支持缩放，
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        //设置是否允许访问本地文件
        mWebSettings.setAllowFileAccess(true);
        //允许js自动打开窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //图片自动加载开关
        mWebSettings.setLoadsImagesAutomatically(true);
        //网页的默认编码为"utf-8"
        mWebSettings.setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
        //x5视频播放设置
        try {
            // The extension can be null, and the video options are then skipped; failures inside
            // the block are printed and ignored.
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();
                data.putBoolean("require", false); // 是否需要全屏
                data.putBoolean("standardFullScreen", false); // true表示标准全屏，false表示X5全屏
                data.putBoolean("supportLiteWnd", false); // false：关闭小窗；true：开启小窗
                data.putInt("DefaultVideoScreen", 2); // 1：以页面内开始播放，2：以全屏开始播放
                webView.getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //把token传给JS
    public void sendInfoToJs() {
        // Calls the page's global showInfoFromJava function with the token as a single-quoted JS
        // string argument; the page must define that function for the call to have any effect.
        final String token = loginData.getContent().getToken();
        webView.loadUrl("javascript:showInfoFromJava('" + token + "')");
    }

    /**
     * Dispatches on the type of the last page request: 1 opens the image grid with its count, 3
     * shows the attachment dialog, and any other value opens the video picker. Nothing opens while
     * picture is null.
     */
    private void openImageChooserActivity() {
        if (picture != null) {
            if (picture.getType() == 1) {//1代表图片,3代表附件,其他为视频
                selectPicture(picture.getCount());
            } else if (picture.getType() == 3) {
                uploadFiles("");
            } else {
                selectVideo(picture.getCount());
            }
        }
    }

    /**
     * When the activity was started from a notification, which the notificationType extra marks,
     * every resume clears the unread count and all notifications in the bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getIntent().getStringExtra("notificationType"))) {//清除未读数量
            NotificationTools.clearUnreadNum();
            MainApplication.getNotificationManager().cancelAll();//清除通知栏
        }
    }

    /**
     * Routes each picker result by request code. The clock-in reply is sent at once on the calling
     * thread; every other branch runs on a new background thread, and the no-data handling below
     * runs on the calling thread right after that thread starts.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A successful clock-in calls the page function named in webAddUser with the text
            // {"successful_clock_in":true} as a quoted string argument.
            if (requestCode == CLOCK_IN && resultCode == RESULT_OK) {//外勤打卡成功
                webView.loadUrl("javascript:" + webAddUser.getCallback() + "('{\"successful_clock_in\":true}')");
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Image-grid result: items arrive under extra_result_items; the method returns
                    // without delivering if no callback is pending, the intent is missing or it
                    // holds no items.
                    if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                        if (data.getSerializableExtra("extra_result_items") == null) {
                            return;
                        }
                        Uri result = null;
                        if (data != null && resultCode == RESULT_OK) {
                            result = data.getData();
                        }

                        //选择好图摄后调用
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        // The allowance is reduced while it is positive; e.g. 9 with 4 images
                        // picked leaves 5.
                        if (imageSize > 0) {
                            imageSize = imageSize - images.size();
                        }
                        // One slot per picked image; each path is compressed asynchronously and
                        // the listener from getListener fills the slots in completion order and
                        // delivers once every image has reported.
                        results = new Uri[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            try {
                                String imagePath = images.get(i).path;
                                compressWithLs(imagePath, "", images.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
                        //选择视频返回数据
                        mImagePaths = data.getStringArrayListExtra("selectItems");
                        StringBuffer sb = new StringBuffer();
                        sb.append("当前选中图片路径：\n\n");
                        Uri[] uri = new Uri[mImagePaths.size()];
                        for (int i = 0; i < mImagePaths.size(); i++) {
                            sb.append(mImagePaths.get(i) + "\n\n");
                            File file = new File(mImagePaths.get(i));
                            uri[i] = Uri.fromFile(file);
                        }
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(uri);
                            mUploadCallbackAboveL = null;
                        }
                    } else if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
                        //文件
                        ArrayList<String> pathList = data.getStringArrayListExtra("pathList");
                        // File-list result: the paths are remembered in upFileList for later
                        // preview, then delivered as file URIs by upFile.
                        sendFileList = pathList;
                        upFileList.addAll(sendFileList);
                        results = new Uri[sendFileList.size()];
                        upFile(pathList);
                    } else if (requestCode == ADD_USER && resultCode == RESULT_OK) {
                        // Contact-picker result: the chosen IDs go to the main-thread handler as
                        // message 3, which reports them to the page callback.
                        userList = data.getStringArrayListExtra("userList");
                        mHandler.sendEmptyMessage(3);
                    } else if (requestCode == 101 && resultCode == RESULT_OK) {
                        // Camera result: the photo the capture app wrote to shot_path is delivered
                        // as a single file URI.
                        List<String> picList = new ArrayList<>();
                        picList.add(shot_path);
                        sendFileList = picList;
                        upFileList.addAll(sendFileList);
                        results = new Uri[sendFileList.size()];
                        upFile(picList);
                    } else if (data != null && requestCode == SELECT_PIC_KITKAT) {
                        // Album result from the attachment dialog: the paths under selectItems are
                        // delivered in the same way as the file-list branch.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        ArrayList<String> strList = new ArrayList<String>();
                        ArrayList<String> picList = data.getStringArrayListExtra("selectItems");
                        String type = data.getStringExtra("sendType");
                        sendFileList = picList;
                        upFileList.addAll(sendFileList);
                        results = new Uri[sendFileList.size()];
                        upFile(picList);
                    }
                }
            }).start();
            // With no result intent the pending chooser is completed with null so the page can
            // open a chooser again. The camera is exempt when its output file exists, because a
            // capture app writing to EXTRA_OUTPUT may return no intent.
            if (data == null && (!new File(shot_path).exists() || requestCode != 101)) {
                webView.setWebChromeClient(chromeClient);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            }
        } catch (Exception e) {
            // Any exception during dispatch reinstalls the chrome client and cancels the pending
            // chooser with null.
            webView.setWebChromeClient(chromeClient);
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds the URI array from a standard picker intent: one URI per ClipData item for
     * multi-select, but a non-null data string replaces that array with its single URI. A result
     * other than RESULT_OK delivers null, and the callback is cleared either way.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * 拍照根据拍照的图片路径找到对应的相册，然后刷新图片
     *
     * @param context   context
     * @param imagePath 拍照图片路径
     */
    public static Uri getMediaUriFromPath(Context context, String imagePath) {
        // Looks up the gallery entry whose DISPLAY_NAME equals the text after the last slash, e.g.
        // "/sdcard/x/a.jpg" queries for "a.jpg", and returns its content URI built from _ID, or
        // null when no row matches. If several images share the name, the first row wins.
        Uri mediaUri = null;
        Uri mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaContentUri, null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?", new String[]{imagePath.substring(imagePath.lastIndexOf("/") + 1)}, null);
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            mediaUri = ContentUris.withAppendedId(mediaContentUri, id);
            Log.d("getMediaUriFromPath: ", "获取");
        }
        Log.d("getMediaUriFromPath: ", imagePath);
        Log.d("getMediaUriFromPath: ", context + "");
        Log.d("getMediaUriFromPath: ", mediaUri != null ? mediaUri.getPath() : "null");
        cursor.close();
        return mediaUri;
    }

    /**
     * 压缩图片
     *
     * @param dynamicPath
     */
    private void compressWithLs(final String dynamicPath, String pathDirection, final int size) {
        // Compresses one image with Luban into external storage under ralnenix/image, plus a
        // subfolder created on demand when pathDirection is non-empty; with the empty direction
        // used by onActivityResult the target is the image folder itself. Luban leaves images of
        // 100 KB or less uncompressed because of ignoreBy(100), and the outcome goes to the
        // listener from getListener(size).
        try {
            if (!("").equals(pathDirection)) {
                pathDirection = pathDirection + "/";
                File mPath = new File(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/image/" + pathDirection);
                if (!mPath.exists()) {
                    mPath.mkdirs();
                }
            }
            String targetFile = Environment.getExternalStorageDirectory().getPath() + "/ralnenix/image/" + pathDirection;
            Luban.with(this)
                    .load(dynamicPath)
                    .ignoreBy(100)
                    .setTargetDir(targetFile)
                    .setCompressListener(getListener(size)).
                    launch();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 压缩监听函数
    private OnCompressListener getListener(final int size) {
        // Each callback, success or error, counts one image of a batch of size; when the count
        // reaches size the filled slots go to the page with nulls removed and the batch state is
        // reset. Example: 3 images where the second fails give results [a, null, c], and the page
        // receives [a, c].
        return new OnCompressListener() {
            @Override
            public void onStart() {
                // 压缩开始前调用
                Log.i("bqt", "【onStart】");
            }

            @Override
            public void onSuccess(File file) {
                // 压缩成功后调用，返回压缩后的图片文件
                results[count] = Uri.fromFile(file);
                count++;
                if (count == size) {
                    if (results != null) {
                        mUploadCallbackAboveL.onReceiveValue(nonNullUris(results));
                        results = null;
                        count = 0;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // 压缩过程出现问题时调用
                e.printStackTrace();
                Log.i("bqt", "【onError】" + e.getMessage());
                count++;
                if (count == size) {
                    if (results != null) {
                        mUploadCallbackAboveL.onReceiveValue(nonNullUris(results));
                        results = null;
                        count = 0;
                    }
                }
            }
        };
    }

    /**
     * Copies the array while skipping null entries and keeping the order; an empty or all-null
     * input gives an empty array.
     */
    private Uri[] nonNullUris(Uri[] uris) {
        List<Uri> list = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri != null) {
                list.add(uri);
            }
        }
        return list.toArray(new Uri[0]);
    }

    /**
     * 保存图片到手机
     *
     * @param url 图片地址
     */
    public void saveImage(String url) {
        // Starts the download into the gallery; exceptions raised while setting it up are printed
        // and otherwise ignored.
        try {
            download(url);  //保存到相册
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts the bitmap into the device image store with the title "Title" through
     * MediaStore.Images.Media.insertImage and returns the content URI parsed from the string it
     * returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * 将webview中获取的base64数据转为bitmap
     *
     * @param base64
     * @return bitmap
     */
    public Bitmap webData2bitmap(String base64) {
        // Decodes the text before the first comma as Base64 with default flags and lets
        // BitmapFactory build the bitmap; BitmapFactory returns null for bytes it cannot decode.
        String[] bases = base64.split(",");
        byte[] b = Base64.decode(bases[0], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
        return bitmap;
    }

    /**
     * save Bitmap to album
     *
     * @param bitmap   需要被保存到相册的bitmap
     * @param filename 保存的文件名
     */
    private void save2Album(Bitmap bitmap, final String filename) {
        //保存图片到DIRECTORY_DCIM
        final File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), filename);
        FileOutputStream fos = null;
        try {
            // Writes the bitmap as a full-quality JPEG to filename in the public DCIM folder, then
            // on the UI thread asks the media scanner to index it and shows a success toast; any
            // failure shows the failure toast instead. The finally block closes the stream again,
            // and an exception from that second close is swallowed.
            fos = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            runOnUiThread(() -> {
                //通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(filePath)));
                MyToast.showLoginToast(WebPunchlistActivity.this, "保存成功");
            });
        } catch (Exception e) {
            runOnUiThread(() -> {
                MyToast.showLoginToast(WebPunchlistActivity.this, "保存失败");
            });
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    //下载图片到本地
    public void download(String url) {
        // Fetches the image at full size through Glide's downloadOnly on an io thread, then on a
        // new thread copies the cached file to dynamicSave/<currentTimeMillis>.jpg on external
        // storage, asks the media scanner to index it and sends the saved path as message 0, or
        // message 1 on failure, to mHandler for the toast. A Glide failure is only printed and
        // emits nothing.
        try {
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> e) throws Exception {
                    try {
                        FutureTarget<File> future = Glide.with(WebPunchlistActivity.this)
                                .load(url)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        File file = future.get();
                        e.onNext(file);
                        e.onComplete();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            try {
                                String mImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                                File newDir = new File(mImagePath);
                                if (!newDir.exists()) {
                                    newDir.mkdirs();
                                }
                                String appDirName = System.currentTimeMillis() + ".jpg";
                                File destFile = new File(newDir, appDirName);
                                copy(file, destFile);
                                Uri uri = Uri.fromFile(destFile);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                Message message = new Message();
                                message.what = 0;
                                message.obj = destFile.getPath();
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

    //拷贝文件
    public void copy(File src, File dst) {
        // Streams src into dst in 1 KB chunks, overwriting dst; read returns -1 at end of file,
        // which ends the loop. Errors are printed rather than thrown, and whichever streams were
        // opened are closed in finally.
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in the WebView history unless the current page is the start URL,
        // a load error has happened or there is no history; in those cases the default handling
        // finishes the activity. The current URL is decoded before it is compared with webUrl.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String url = webView.getUrl();
            // A % not followed by two hex digits is escaped as %25 first so URLDecoder does not
            // reject it; e.g. "a%zz%41" becomes "a%25zz%41" and decodes to "a%zzA". A null URL
            // becomes the empty string.
            url = url == null ? "" : url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("url", url);
            Log.d("weburl", webUrl);
            if (url.equals(webUrl) || !isLoadingWebSuccess || !webView.canGoBack()) {//当前页面与原始页面相同或加载页面出错时
                return super.onKeyDown(keyCode, event);
            } else {
                webView.goBack();//返回上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择图片
     */
    private void selectPicture(int picture) {
        // Launches the image grid under FILE_CHOOSER_RESULT_CODE and applies the requested count
        // as the picker limit through ImagePickerUtil; the result comes back to the image-grid
        // branch of onActivityResult.
        try {
            startActivityForResult(new Intent(this, ImageGridActivity.class), FILE_CHOOSER_RESULT_CODE);
            new ImagePickerUtil().setImagePickutil(picture);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Configures the shared ImagePicker instance to show only videos, with a camera button and at
     * most picture items, and starts it under REQUEST_SELECT_IMAGES_CODE so the result lands in
     * the video branch of onActivityResult.
     */
    private void selectVideo(int picture) {
        ImagePicker.getInstance()
                .setTitle("视频选择")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .filterGif(false)//设置是否过滤gif图片
                .setMaxCount(picture)//设置最大选择数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(WebPunchlistActivity.this, REQUEST_SELECT_IMAGES_CODE, "");
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate, so events stop reaching
     * this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解绑
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    //下载文件
    private void saveFile(String UrlAddress, String path, String type) {
        // Downloads UrlAddress to path through DownloadManager; on completion it closes the
        // progress dialog, asks the media scanner to index the file and opens it with
        // OpenFileUtils. webViewSaveFile and webViewSaveVideo pass an empty type, which adds a
        // toast naming the destination and a "save failed" message on error; openFile passes "1",
        // which drops the toast and reports a load failure instead.
        DownloadManager.download(UrlAddress, path, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String destinationPath) {
                closeCreateProgress();
                Uri uri = Uri.fromFile(new File(destinationPath));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                String fileName = new File(destinationPath).getName();
                File targetFile = new File(destinationPath);
                OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, targetFile);
                if (TextUtils.isEmpty(type)) {
                    MyToast.showShortToast(WebPunchlistActivity.this, "文件已保存到" + destinationPath);
                }
            }

            @Override
            public void error(String error) {
                if (TextUtils.isEmpty(type)) {
                    MyToast.showShortToast(WebPunchlistActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebPunchlistActivity.this, "加载失败");
                }
            }
        });
    }

    private void upFile(List<String> list) {
        for (int i = 0; i < list.size(); i++) {
            String picPath = list.get(i);
            File file = new File(picPath);
            results[i] = Uri.fromFile(file);
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        }
        results = null;
    }

    //网页上传附件
    private String shot_path = "";

    /**
     * Shows the attachment dialog. Position 0 opens a mixed image and video album picker of up to
     * 9 items under SELECT_PIC_KITKAT; 1 starts the camera; 2 opens the file list under
     * SELECT_FILE; 3 cancels the pending chooser.
     */
    public void uploadFiles(String type) {
        EnclosureDialog enclosureDialog = new EnclosureDialog(WebPunchlistActivity.this, new EnclosureDialog.OnItemClickListener() {
            @Override
            public void onClick(EnclosureDialog dialog, int position) {
                switch (position) {
                    case 0://相册
                        ImagePicker.getInstance()
                                .setTitle("相册选择")//设置标题
                                .showCamera(false)//设置是否显示拍照按钮
                                .showImage(true)//设置是否展示图片
                                .showVideo(true)//设置是否展示视频
                                .filterGif(false)//设置是否过滤gif图片
                                .setMaxCount(9)
                                .setSingleType(false)//设置图片视频可以同时选择
                                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                .start(WebPunchlistActivity.this, SELECT_PIC_KITKAT, "");
                        dialog.dismiss();
                        break;
                    case 1:
                        final String pathDirection = "image";
                        String time = System.currentTimeMillis() + "";
                        // shot_path has to be set before the camera starts: onActivityResult both
                        // delivers it and checks that it exists to tell a finished capture from a
                        // cancelled one. The timestamp makes each capture path new.
                        shot_path = "/sdcard/ralnenix/" + pathDirection + "/" + ("UCS_image_" + time + ".jpg");
                        File pic = new File(shot_path);
                        Intent picture = new Intent();
                        picture.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri picUri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            picUri = FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.im.fileprovider", pic);
                        } else {
                            picUri = Uri.fromFile(pic);
                        }
                        picture.putExtra(MediaStore.EXTRA_OUTPUT, picUri);
                        startActivityForResult(picture, 101);
                        dialog.dismiss();
                        break;
                    case 2:
                        startActivityForResult(new Intent(WebPunchlistActivity.this, SelectFileListActivity.class)
                                .putExtra("webFile", "true"), SELECT_FILE);
                        dialog.dismiss();
                        break;
                    // Cancel reinstalls the chrome client and completes the pending chooser with
                    // null, the same cleanup the key and cancel listeners below perform.
                    case 3://取消按钮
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
        // Any key except Search dismisses the dialog and cancels the pending chooser; returning
        // false leaves the key to default handling. The listener fires for both key down and key
        // up, and the null check turns the second cleanup into a no-op.
        enclosureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                dialogInterface.dismiss();
                webView.setWebChromeClient(chromeClient);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                return false;
            }
        });
        // Dismissing with Back or an outside touch cancels the pending chooser the same way, so
        // the page is not left waiting for a result.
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

    //打开文件，本地没有时先下载
    private void openFile(JsPicture picture) {
        // Opens an attachment the page wants previewed: first an uploaded path in upFileList whose
        // text contains the name, otherwise dynamicSave/<name>, then the same name in the approval
        // files folder, and only when neither exists downloads into dynamicSave and opens it. A
        // URL without "http" is prefixed with RestTools.BASEURL.
        if (upFileList != null && upFileList.size() > 0) {
            boolean isCan = false;
            for (String filePath : upFileList) {
                // Matching is by substring, so the name "a.pdf" also matches "/x/data.pdf"; the
                // first match in upload order is opened.
                if (filePath.contains(picture.getName())) {
                    isCan = true;
                    OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, new File(filePath));
                    break;
                }
            }
            if (!isCan) {
                if (!upFileList.contains(picture.getName())) {
                    final String downloadpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                    File localFile = new File(downloadpath);
                    final String dynamicFile = MainApplication.baseApprovalFilesPath;
                    File downLoadFile = new File(dynamicFile);
                    if (!localFile.exists()) {
                        localFile.mkdirs();
                    }
                    if (!downLoadFile.exists()) {
                        downLoadFile.mkdirs();
                    }
                    final String downloadName = picture.getName();//包含后缀
                    final File file = new File(localFile, downloadName);
                    final File fileDownload = new File(downLoadFile, downloadName);
                    // The name comes from the page, so both candidate files must stay inside their
                    // folders after canonicalisation; a name such as "../x" makes the method
                    // return without opening or downloading anything.
                    if (!isInsideDir(localFile, file) || !isInsideDir(downLoadFile, fileDownload)) {
                        return;
                    }
                    downloadType = "file";
                    if (file.exists()) {//判断本地是否已存在
                        OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, file);
                    } else if (fileDownload.exists()) {//判断下载文件夹
                        OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, fileDownload);
                    } else {
                        if (picture.getUrl().contains("http")) {
                            saveFile(picture.getUrl(), file.getPath(), "1");
                        } else {
                            saveFile(RestTools.BASEURL + picture.getUrl(), file.getPath(), "1");
                        }
                    }
                }
            }
        } else {
            // With no uploaded files the same lookup-then-download sequence runs, creating both
            // folders if they are missing.
            if (!upFileList.contains(picture.getName())) {
                final String downloadpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                File localFile = new File(downloadpath);
                if (!localFile.exists()) {
                    localFile.mkdirs();
                }
                final String dynamicFile = MainApplication.baseApprovalFilesPath;
                File downLoadFile = new File(dynamicFile);
                if (!downLoadFile.exists()) {
                    downLoadFile.mkdirs();
                }
                final String downloadName = picture.getName();//包含后缀
                final File file = new File(localFile, downloadName);
                final File fileDownload = new File(downLoadFile, downloadName);
                if (!isInsideDir(localFile, file) || !isInsideDir(downLoadFile, fileDownload)) {
                    return;
                }
                downloadType = "file";
                if (file.exists()) {//判断本地是否已存在
                    OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, file);
                } else if (fileDownload.exists()) {//判断下载文件夹
                    OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, fileDownload);
                } else {
                    if (picture.getUrl().contains("http")) {
                        saveFile(picture.getUrl(), file.getPath(), "1");
                    } else {
                        saveFile(RestTools.BASEURL + picture.getUrl(), file.getPath(), "1");
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and adds a trailing
     * separator to the folder so a sibling such as /s/d2/x does not pass for /s/d. Example: folder
     * /s/d with name "../e.txt" canonicalises to /s/e.txt and fails. The folder itself also fails,
     * and an I/O error counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    class JavaScriptinterface {
        private Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        //关闭页面
        @JavascriptInterface
        public void webViewClose() {
            // Finishes the activity at the page's request.
            Log.d(TAG, "退出");
            WebPunchlistActivity.this.finish();
        }

        //webview选择图片
        @JavascriptInterface //web 选择几张图片
        public void webViewSelectPicture(String picCount) {
            // Stores the parsed request in picture, so later chooser callbacks use it too, and
            // opens the image grid with its count; an empty argument does nothing.
            Log.d("数据", picCount);
            if (!TextUtils.isEmpty(picCount)) {
                picture = mGson.fromJson(picCount, JsPicture.class);
                selectPicture(picture.getCount());
            }
        }

        //水印
        @JavascriptInterface
        public void watermark(String picCount, String h5WatermarkValue) {
            // Only h5WatermarkValue decides: non-empty sets FLAG_SECURE, which blocks screenshots
            // and screen recording of the window, and empty clears it. Window flags are changed on
            // the UI thread; picCount is only logged.
            Log.d("水印数据", picCount + h5WatermarkValue);
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(h5WatermarkValue)) {//得水印
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                            WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }

        /**
         * 选择类型，回调js
         *
         * @param_type 1 图片选择，2视频选择，3附件选择
         */
        @JavascriptInterface
        public void webViewselectType(final String type) {
            // Saves the request in picture for openImageChooserActivity and echoes it back by
            // calling the page function named in its callback with the re-serialised JSON as a
            // quoted string. WebView calls must run on the UI thread, hence runOnUiThread.
            Log.d("数据", type);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(type)) {
                        picture = mGson.fromJson(type, JsPicture.class);
                        webView.loadUrl("javascript: " + picture.getCallback() + "('" + mGson.toJson(picture) + "')");
                    }
                }
            });
        }

        //选择视频
        @JavascriptInterface
        public void webViewselectVideo() {
            // Opens the video picker limited to one item.
            selectVideo(1);
        }

        //跳转到其他网站
        @JavascriptInterface
        public void goWebDetails(String url) {
            // If ToolUtil.openOtherHost handles the URL nothing else happens; otherwise a new
            // instance of this activity loads it and the current one finishes, so Back does not
            // return to the old page.
            JsPicture jsPicture = mGson.fromJson(url, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebPunchlistActivity.this, jsPicture.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebPunchlistActivity.this, new Intent(WebPunchlistActivity.this, WebPunchlistActivity.class)
                    .putExtra("url", jsPicture.getUrl()));
            WebPunchlistActivity.this.finish();
        }

        //转发一条信息到聊天界面（转发一条审批）
        @JavascriptInterface
        public void forwardMessage(String shareId) {
            // Forwards only content that ToolUtil.isApproval accepts and that parses into an
            // ApprovalMessage, passing the raw JSON, the parsed message and the flag "true";
            // sendMessage below passes an empty flag instead.
            if (new ToolUtil().isApproval(shareId)) {
                ApprovalMessage approvalMessage = mGson.fromJson(shareId, ApprovalMessage.class);
                if (approvalMessage != null) {
                    new MessageUtil().sendMessage(WebPunchlistActivity.this, shareId, approvalMessage, "true");
                }
            }
        }

        //浏览附件
        @JavascriptInterface
        public void approvalFile(final String file) {
            // On a worker thread, resolves dynamicSave/<name>, refusing names that escape the
            // folder, opens an existing copy directly, and otherwise downloads it with
            // savePDFFile, whose dialog then offers to save or open the file.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(file)) {
                        final JsPicture picture = mGson.fromJson(file, JsPicture.class);
                        final String downloadpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                        File localFile = new File(downloadpath);
                        if (!localFile.exists()) {
                            localFile.mkdirs();
                        }
                        final String downloadName = picture.getName();//包含后缀
                        final File file = new File(localFile, downloadName);
                        if (!isInsideDir(localFile, file)) {
                            return;
                        }
                        downloadType = "file";
                        if (file.exists()) {//判断本地是否已存在
                            OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, file);
                        } else {
                            if (picture.getUrl().contains("http")) {
                                savePDFFile(picture.getUrl(), file.getPath(), "");
                            } else {
                                savePDFFile(RestTools.BASEURL + picture.getUrl(), file.getPath(), "");
                            }
                        }
                    }
                }
            }).start();
        }

        //浏览附件
        @JavascriptInterface
        public void newApprovalFile(final String file) {
            // Same steps as approvalFile, except that an existing local copy is deleted first so
            // the attachment is downloaded again each time.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(file)) {
                        final JsPicture picture = mGson.fromJson(file, JsPicture.class);
                        final String downloadpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                        File localFile = new File(downloadpath);
                        if (!localFile.exists()) {
                            localFile.mkdirs();
                        }
                        final String downloadName = picture.getName();//包含后缀
                        final File file = new File(localFile, downloadName);
                        if (!isInsideDir(localFile, file)) {
                            return;
                        }
                        downloadType = "file";
                        if (file.exists()) {//判断本地是否已存在
                            FileUtils.delete(file.getPath());
                        }
                        if (picture.getUrl().contains("http")) {
                            savePDFFile(picture.getUrl(), file.getPath(), "");
                        } else {
                            savePDFFile(RestTools.BASEURL + picture.getUrl(), file.getPath(), "");
                        }
                    }
                }
            }).start();
        }

        //调用安卓代码发送消息
        @JavascriptInterface
        public void sendMessage(String msgContent) {
            // Sends the page's message through MessageUtil when the JSON parses into an
            // ApprovalMessage, with an empty flag.
            ApprovalMessage approvalMessage = mGson.fromJson(msgContent, ApprovalMessage.class);
            if (approvalMessage != null) {
                new MessageUtil().sendMessage(WebPunchlistActivity.this, msgContent, approvalMessage, "");
            }
        }

        //审批结果,调用安卓返回界面留言
        @JavascriptInterface
        public void approvalResults(String content) {
            // Posts the raw text as an ApprovalResultsEvent for EventBus subscribers; empty input
            // posts nothing.
            if (!TextUtils.isEmpty(content)) {
                EventBus.getDefault().post(new ApprovalResultsEvent(content));
            }
        }

        //预览文件(混构调用应用程序进行打开操作)
        @JavascriptInterface
        public void previewFile(String path) {
            // Parses the attachment description and hands it to openFile, which opens a local copy
            // or downloads one; empty input does nothing.
            if (!TextUtils.isEmpty(path)) {
                JsPicture picture = mGson.fromJson(path, JsPicture.class);
                openFile(picture);
            }
        }

        //打开视频
        @JavascriptInterface
        public void openVideo(String path) {
            // Passes the parsed name, URL, content, source ID and type, with the type turned into
            // text, to OpenFileUtils.openVideo; parsing or launch errors are printed and ignored.
            try {
                if (!TextUtils.isEmpty(path)) {
                    JsPicture picture = mGson.fromJson(path, JsPicture.class);
                    OpenFileUtils.openVideo(WebPunchlistActivity.this, picture.getName(), "", picture.getUrl(), "2", picture.getContent(), picture.getSourceId(), picture.getType() + "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stores the request in webAddUser before starting the clock-in screen, because
         * onActivityResult later reads its callback name to report success.
         */
        @JavascriptInterface
        public void clockIn(String clockIn) {
            Intent intent = new Intent(WebPunchlistActivity.this, OutsideOfficeClockInActivity.class);
            webAddUser = new Gson().fromJson(clockIn, WebAddUser.class);
            intent.putExtra("webAddUser", webAddUser);
            startActivityForResult(intent, CLOCK_IN);
        }

        //新增群成员
        @JavascriptInterface
        public void addUser(String add) {
            // Starts the contact picker with the page's current member IDs, the fixed IDs as
            // idsConstList, the maximum count and the group info; the chosen IDs come back under
            // ADD_USER and are reported to the callback in webAddUser.
            Intent intent = new Intent(WebPunchlistActivity.this, WebAddContactsActivity.class).putExtra("addUser", "true");
            ArrayList<String> memberIds = new ArrayList<>();
            ArrayList<String> idsConstList = new ArrayList<>();
            webAddUser = new Gson().fromJson(add, WebAddUser.class);
            memberIds = webAddUser.getIds();
            idsConstList = webAddUser.getIdsConst();
            intent.putStringArrayListExtra("grouMmember", memberIds);
            intent.putStringArrayListExtra("idsConstList", idsConstList);
            intent.putExtra("allowDelete", "true");
            intent.putExtra("maximum", webAddUser.getNum());
            intent.putExtra("department", groupData);
            startActivityForResult(intent, ADD_USER);
        }

        //添加同事
        @JavascriptInterface
        public void addColleagues(String addColleagues) {
            // Builds the same contact-picker intent from the same WebAddUser fields as addUser,
            // under the same request code.
            Intent intent = new Intent(WebPunchlistActivity.this, WebAddContactsActivity.class).putExtra("addUser", "true");
            ArrayList<String> memberIds = new ArrayList<>();
            webAddUser = new Gson().fromJson(addColleagues, WebAddUser.class);
            ArrayList<String> idsConstList = new ArrayList<>();
            memberIds = webAddUser.getIds();
            idsConstList = webAddUser.getIdsConst();
            intent.putStringArrayListExtra("grouMmember", memberIds);
            intent.putStringArrayListExtra("idsConstList", idsConstList);
            intent.putExtra("allowDelete", "true");
            intent.putExtra("maximum", webAddUser.getNum());
            intent.putExtra("department", groupData);
            startActivityForResult(intent, ADD_USER);
        }

        /**
         * Opens the department browser with the group info; a RESULT_OK return under ADD_USER and
         * an AddSinglePersonEvent both end in handler message 3, which reports to the callback
         * stored here.
         */
        @JavascriptInterface
        public void addSinglePerson(String addColleagues) {
            webAddUser = new Gson().fromJson(addColleagues, WebAddUser.class);
            Intent intent = new Intent(WebPunchlistActivity.this, DepartmentActivity.class).putExtra("addSinglePerson", "true");
            intent.putExtra("department", groupData);
            ArrayList<String> grouMmember = new ArrayList<>();
            startActivityForResult(intent, ADD_USER);
        }

        /**
         * 播放视频
         */
        @JavascriptInterface
        public void webViewsPlay_video(String url) {
            // Opens the URL in the X5 video player with screenMode 102 in the bundle; an empty
            // argument does nothing.
            Bundle bundle = new Bundle();
            bundle.putInt("screenMode", 102);
            if (!TextUtils.isEmpty(url)) {
                JsPicture picture = mGson.fromJson(url, JsPicture.class);
                TbsVideo.openVideo(WebPunchlistActivity.this, picture.getUrl(), bundle);
            }
        }

        //用户详情
        @JavascriptInterface
        public void userDetails(String userId) {
            // Opens the user details screen for the userId field of the parsed JSON; an empty
            // argument does nothing.
            if (!TextUtils.isEmpty(userId)) {
                JsPicture jsPicture = mGson.fromJson(userId, JsPicture.class);
                Intent intent = new Intent(WebPunchlistActivity.this, UserDetailsActivity.class);
                intent.putExtra("userId", jsPicture.getUserId());
                new ToolUtil().startActivityUtil(WebPunchlistActivity.this, intent);
            }
        }

        /**
         * 保存图片
         */
        @JavascriptInterface
        public void webViewSaveImage(String path) {
            // Parses and saves on a worker thread; a URL that is empty or lacks "http" is treated
            // as relative and prefixed with RestTools.BASEURL, e.g. "/f/a.jpg" becomes BASEURL +
            // "/f/a.jpg".
            Log.d("数据", path);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(path)) {
                            JsPicture picture = mGson.fromJson(path, JsPicture.class);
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

        /**
         * 保存视频
         */
        @JavascriptInterface
        public void webViewSaveVideo(String content) {
            // Downloads to dynamicSave/<currentTimeMillis>.mp4, so the page supplies no file name
            // and each save makes a new file; saveFile then opens it and shows the destination
            // toast. An empty URL does nothing.
            Log.d("数据", content);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(content)) {
                            JsPicture picture = mGson.fromJson(content, JsPicture.class);
                            final String downloadpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                            File localFile = new File(downloadpath);
                            if (!localFile.exists()) {
                                localFile.mkdirs();
                            }
                            downloadType = "video";
                            final String downloadName = System.currentTimeMillis() + ".mp4";
                            final File file = new File(localFile, downloadName);
                            if (!TextUtils.isEmpty(picture.getUrl())) {
                                if (picture.getUrl().contains("http")) {
                                    saveFile(picture.getUrl(), file.getPath(), "");
                                } else {
                                    saveFile(RestTools.BASEURL + picture.getUrl(), file.getPath(), "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        /**
         * 保存文件
         */
        @JavascriptInterface
        public void webViewSaveFile(String path) {
            // Like approvalFile but uses saveFile, so after a download the file opens directly and
            // a toast names its location; an existing copy is opened with no toast.
            Log.d("数据", path);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(path)) {
                        final JsPicture picture = mGson.fromJson(path, JsPicture.class);
                        final String downloadpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dynamicSave";
                        File localFile = new File(downloadpath);
                        if (!localFile.exists()) {
                            localFile.mkdirs();
                        }
                        final String downloadName = picture.getName();//包含后缀
                        final File file = new File(localFile, downloadName);
                        if (!isInsideDir(localFile, file)) {
                            return;
                        }
                        downloadType = "file";
                        if (file.exists()) {//判断本地是否已存在
                            OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, file);
                        } else {
                            if (picture.getUrl().contains("http")) {
                                saveFile(picture.getUrl(), file.getPath(), "");
                            } else {
                                saveFile(RestTools.BASEURL + picture.getUrl(), file.getPath(), "");
                            }
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        super.setEnterSharedElementCallback(callback);
    }

    /**
     * 接收参数和解析
     *
     * @param event getMsgData
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(UserGroupEvent event) {
        // Receives on the main thread the reply to the group request from initView. With code 200
        // and a non-empty list the first group becomes groupData and is cached in preferences
        // under "company", so later launches skip the request; other codes show the server
        // message.
        try {
            String responseStr = event.getResponseBody();
            //解析
            GroupBean resultData = (GroupBean) mGson.fromJson(responseStr, new TypeToken<GroupBean>() {
            }.getType());
            if (resultData != null) {
                Log.e(TAG, mGson.toJson(resultData));
                if (resultData.code == 200) {
                    if (resultData.getContent() != null && resultData.getContent().size() > 0) {
                        List<GroupInfo> groupContactsList = new ArrayList<>();
                        groupContactsList.add(resultData.getContent().get(0));
                        groupData = resultData.getContent().get(0);
                        PreferencesManager.getSingleInstance()
                                .putModleData("company", resultData.getContent().get(0), "company");
                    }
                } else {
                    MyToast.showLoginToast(WebPunchlistActivity.this, resultData.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 新增单个联系人
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSinglePersonEvent(AddSinglePersonEvent event) {
        // Replaces userList with the single chosen ID and reuses handler message 3, so the page
        // callback receives a one-element JSON array such as ["42"].
        try {
            ArrayList<String> id = new ArrayList<>();
            id.add(event.getUserId());
            userList = id;
            mHandler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread without an explicit Looper, so messages sent from download and
     * result threads are handled on the UI thread: 0 shows the saved path in msg.obj, 1 a save
     * failure, and 3 calls the page callback from webAddUser with userList.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://下载图片成功保存图片
                    MyToast.showShortToast(WebPunchlistActivity.this, "图片保存到" + (String) msg.obj);
                    break;
                case 1://下载失败保存失败
                    MyToast.showShortToast(WebPunchlistActivity.this, "保存失败");
                    break;
                case 3://返回选择的人员ID
                    Gson gson = new Gson();
                    String strIdsList = gson.toJson(userList);
                    // Example: callback "onPick" with IDs a and b gives
                    // javascript:onPick('["a","b"]'); the page receives the array as JSON text and
                    // has to parse it.
                    String url = "javascript:" + webAddUser.getCallback() + "('" + strIdsList + "')";
                    webView.evaluateJavascript(url, new com.tencent.smtt.sdk.ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            //此处为 js 返回的结果
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 保存 附件/视频 弹出窗口
     *
     * @param path        存储路径
     * @param isSavaTitle 存出标识符
     */
    private void savePDFFile(String UrlAddress, final String path, final String isSavaTitle) {
        // Downloads like saveFile, but on completion shows a dialog instead of opening at once:
        // option 0 opens SaveFileActivity with the file name and requested path, option 1 opens
        // the file. isSavaTitle only chooses the failure toast text.
        DownloadManager.download(UrlAddress, path, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String destinationPath) {
                closeCreateProgress();
                Uri uri = Uri.fromFile(new File(destinationPath));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                final String fileName = new File(destinationPath).getName();
                final File targetFile = new File(destinationPath);
                ApprovalFileDialog approvalFileDialog = new ApprovalFileDialog(WebPunchlistActivity.this, destinationPath, new ApprovalFileDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ApprovalFileDialog dialog, int position) {
                        switch (position) {
                            case 0:
                                new ToolUtil().startActivityUtil(WebPunchlistActivity.this, new Intent(WebPunchlistActivity.this, SaveFileActivity.class)
                                        .putExtra("fileName", fileName)
                                        .putExtra("filePath", path));
                                dialog.dismiss();
                                break;
                            case 1:
                                OpenFileUtils.openDecryptFile(WebPunchlistActivity.this, targetFile);
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                approvalFileDialog.show();
            }

            @Override
            public void error(String error) {
                if (TextUtils.isEmpty(isSavaTitle)) {
                    MyToast.showShortToast(WebPunchlistActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebPunchlistActivity.this, "加载失败");
                }
            }
        });
    }

    /**
     * Logs each fix after converting its latitude and longitude from the COMMON coordinate type
     * with CoordinateConverter; a null location is logged and skipped. Nothing is stored or sent
     * to the page.
     */
    private class UCSLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                Log.i(TAG, "没有收到位置信息.....");
                return;
            } else {
                Log.i(TAG, "onReceiveLocation success");
            }
            LatLng sourceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(sourceLatLng);
            converter.from(CoordinateConverter.CoordType.COMMON);
            LatLng desLatLng = converter.convert();
            if (desLatLng != null) {
                Log.i(TAG, desLatLng.longitude + "纬度" + desLatLng.latitude + "经度" + location.getAddrStr());
            }
        }
    }

    /**
     * Requests a fix every 3000 ms in high-accuracy mode, with GPS and addresses, in bd09ll
     * coordinates and without cached fixes; mLocClient must already exist, which getPosition
     * ensures by creating it first.
     */
    @SuppressLint("WrongConstant")
    private void setLocationListener() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//是否打开GPS
        option.setIsNeedAddress(true);//是否要返回地址
        option.setAddrType("all");//地址信息
        option.setCoorType("bd09ll");//定位结果
        option.setScanSpan(3000);//定位期间定位间隔时间，单位：ms
        option.disableCache(true);//是否从缓存获取之前得到的定位的信息
        option.setPriority(LocationClientOption.NetWorkFirst);//设置定位优先级
        option.setIgnoreKillProcess(true);//设置是否忽略崩溃带来的定位中断问题
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度
        mLocClient.setLocOption(option);
        mLocClient.start();//开始定位
    }

    /**
     * Created by getPosition; null until then.
     */
    private LocationClient mLocClient;
    private UCSLocationListener mLocationListener = new UCSLocationListener();

    /**
     * Initialises the map SDK, creates the client and registers the listener before it is started.
     * When location services are off it also opens the system location settings, but starts the
     * client regardless.
     */
    private void getPosition() {
        SDKInitializer.initialize(getApplicationContext());//百度地图
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(mLocationListener);
        if (!isLocationEnabled()) {
            MyToast.showShortToast(WebPunchlistActivity.this, "不能获取您的位置,请在设置中打开定位服务");
            startAppSettings();//进入设置定位界面
        }
        setLocationListener();
    }

    /**
     * Opens the system location source settings through ToolUtil.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        new ToolUtil().startActivityUtil(WebPunchlistActivity.this, intent);
    }

    /**
     * 检查系统定位开关
     *
     * @return
     */
    public boolean isLocationEnabled() {
        // From API 19 reads Settings.Secure.LOCATION_MODE and treats a missing setting as off;
        // before that, any non-empty allowed-providers list counts as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;//返回true则是开了定位
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Transparent colour resource; being protected, subclasses can override it.
     */
    protected int setStatusBarWebViewColor() {
        return R.color.comm_transparent_00;
    }

    /**
     * Colour that setWebStatusBar applies to punch-list pages when not in full-screen mode;
     * subclasses can override it.
     */
    protected int setWebStatusBarColor() {
        return R.color.color_1d4b95;
    }

    /**
     * Acts only on API 23 and later: full-screen mode gets a transparent bar, otherwise the colour
     * from setWebStatusBarColor, and in light mode setLightStatusBar is then called with false.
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
}
