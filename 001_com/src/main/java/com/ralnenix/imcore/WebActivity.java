/*
 * Loads a web page in an X5 WebView with the logged-in user's id, token and name as request
 * headers and the user JSON as the user agent. It serves the page through a JavaScript bridge
 * registered as "android", which picks images, videos and files, downloads and opens files, picks
 * contacts, and runs attendance clock-in by location, Wi-Fi or an abnormal-clock-in dialog.
 * Results of launched activities come back through onActivityResult and reach the page in one of
 * two ways: through the pending file-chooser callback mUploadCallbackAboveL, or through mHandler,
 * which evaluates a JavaScript function named by the last WebAddUser a bridge call parsed. A
 * bridge call that sets webAddUser, or picture for file inputs, must therefore come before the
 * result it expects. Network replies arrive as EventBus events on the main thread, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.ralnenix.imcore;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.SharedElementCallback;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.ralnenix.event.ClockinImgUploadEvent;
import com.ralnenix.event.SaveUserClockinEvent;
import com.ralnenix.event.UserGroupEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.DialogImageAdapter;
import com.ralnenix.imcore.file.SaveFileActivity;
import com.ralnenix.imcore.file.SelectFileListActivity;
import com.ralnenix.model.ApprovalMessage;
import com.ralnenix.model.AttenceClockinAddressList;
import com.ralnenix.model.Clock;
import com.ralnenix.model.GroupBean;
import com.ralnenix.model.GroupInfo;
import com.ralnenix.model.JsPicture;
import com.ralnenix.model.Late;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.WebAddUser;
import com.ralnenix.model.Wifi_Location;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.NotificationTools;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.Common;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ImageLoader.GlideLoader;
import com.ralnenix.util.ImagePickerUtil;
import com.ralnenix.util.LogUtil;
import com.ralnenix.util.MapGuideUtil;
import com.ralnenix.util.MessageUtil;
import com.ralnenix.util.StatusBarUtil;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.WifiMacUtils;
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
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WebActivity extends BaseActivity {
    private static String TAG = "WebActivity";
    /**
     * Request code for the ImageGridActivity picker opened by selectPicture; onActivityResult
     * sends these results through Luban compression before answering the page's file input.
     */
    private static int FILE_CHOOSER_RESULT_CODE = 108;
    /**
     * Request code for the video picker opened by selectVideo; onActivityResult turns the returned
     * paths into file Uris and hands them straight to the pending chooser callback.
     */
    private static int REQUEST_SELECT_IMAGES_CODE = 109;
    /**
     * Request code for the album picker started from position 0 of the upload dialog in
     * uploadFiles; its result is read from the "selectItems" extra and passed to upFile.
     */
    private static final int SELECT_PIC_KITKAT = 199;
    /**
     * Request code for SelectFileListActivity, started from position 2 of the upload dialog; the
     * returned "pathList" goes through upFile.
     */
    private static final int SELECT_FILE = 404;
    /**
     * Shared by addUser, addColleagues and addSinglePerson; a RESULT_OK answer replaces userList
     * and posts handler message 3, which calls the page back with the ids.
     */
    private static int ADD_USER = 188;//邀请人员请求码
    /**
     * A RESULT_OK answer to this code posts handler message 5, which reports a successful clock-in
     * to the page, and starts the success banner countdown.
     */
    private static int CLOCK_IN = 208;//外勤打卡请求码
    /**
     * Uris gathered for one chooser answer; a caller sizes it to the number of picked items, then
     * the compression listener fills it by completion order or upFile fills it by index, and it is
     * set back to null once delivered.
     */
    private Uri[] results = null;
    /**
     * Number of compression callbacks, success or error, finished in the current batch;
     * deliverCompressed resets it to 0 for the next batch.
     */
    private int count = 0;
    /**
     * Remaining picture quota: initView passes it to ImagePickerUtil, onActivityResult lowers it
     * by the number of images picked while it is above zero, and onPageFinished resets it to 9 for
     * each loaded page.
     */
    private int imageSize = 9;
    private String website = "";
    private ArrayList<String> mImagePaths;
    private WebView webView;
    private WebChromeClient chromeClient;
    /**
     * Older single-Uri callback stored by the openFileChooser overloads; onActivityResult only
     * checks it for null together with mUploadCallbackAboveL.
     */
    private android.webkit.ValueCallback<Uri[]> mUploadMessageList;
    private android.webkit.ValueCallback<Uri> mUploadMessage;
    /**
     * Pending answer for the page's file input from onShowFileChooser; every path that finishes or
     * cancels a choice calls onReceiveValue on it, with null on cancel, so that the input is
     * released and can be used again.
     */
    private android.webkit.ValueCallback<Uri[]> mUploadCallbackAboveL;
    private android.webkit.ValueCallback<Uri[]> base;
    private Gson mGson = new Gson();
    /**
     * Start URL of this page; shouldOverrideUrlLoading compares link hosts against it and
     * onKeyDown compares the decoded current URL against it to decide whether back closes the
     * activity.
     */
    private String webUrl;
    /**
     * Last file-input description sent by the page through webViewSelectPicture or
     * webViewselectType; openImageChooserActivity reads its type and count when the page next
     * opens a file input.
     */
    private JsPicture picture;
    private LoginData loginData;
    /**
     * Every local path uploaded in this activity, appended by the file, camera and album branches
     * of onActivityResult; openFile searches it first so a file the user uploaded opens from its
     * local copy.
     */
    private List<String> upFileList = new ArrayList<>();
    /**
     * Cleared by onReceivedError and not set again, so after any load error the back key skips
     * WebView history and falls through to the default handling.
     */
    private boolean isLoadingWebSuccess = true;
    /**
     * Title passed in the intent; when it equals the attendance title, onResume asks for the
     * location permission.
     */
    private String name;
    private List<String> sendFileList = new ArrayList<>();//上传文件集合
    /**
     * Ids sent back to the page by handler message 3, either the list from the contact picker or
     * the single id from AddSinglePersonEvent.
     */
    private List<String> userList = new ArrayList<>();//发送添加成员
    /**
     * Payload of the most recent contact, clock-in, location or Wi-Fi bridge call; its callback
     * name is the JavaScript function that handler messages 3, 4, 6 and usually 5 call.
     */
    private WebAddUser webAddUser; //发送添加成员
    /**
     * Payload of abnormalclockIn; handler message 5 uses its callback when it has a non-empty one,
     * and the confirm button reads its attendance group.
     */
    private WebAddUser abnormalWebAddUser;
    /**
     * Organisation root used as the "department" extra for the contact pickers; filled from
     * preferences or from the onGetData reply.
     */
    private GroupInfo groupData;
    /**
     * Output file of the last camera launch (request 101 from the upload dialog or 88 from the
     * clock-in dialog); onActivityResult, clockinImgUpload and upFile read it, and upFile sets it
     * to null.
     */
    private String shot_path = "";//拍摄照片文件路径
    private String downloadType; //file   video
    /**
     * Location clock-in points from the last location() call; each location fix is checked against
     * the entries whose clockin type is 1.
     */
    private List<AttenceClockinAddressList> clockinAddressList;
    private List<AttenceClockinAddressList> wifiClockinAddressList;
    private UCSLocationListener mLocationListener = new UCSLocationListener();
    /**
     * Created lazily by getPosition and reused; it keeps delivering fixes every 5 seconds until
     * closeLocation, handler message 4 or onDestroy stops it.
     */
    private LocationClient mLocClient;
    private BDLocation userLocation;
    /**
     * Four candidate numeric forms of the current Wi-Fi MAC: getIntMac and getIntMac1 results,
     * each as returned and minus one; getWifiInfo treats a match on any of them as being in range.
     */
    private long userWifiMac;
    private long userWifiMac1;
    private long userWifiMac2;
    private long userWifiMac3;
    private Wifi_Location wifi_location;
    /**
     * Numeric MACs built by getWifiInfo in the same order as the filtered wifiClockinAddressList,
     * so index i in both lists refers to the same clock-in point.
     */
    private List<Long> macList = new ArrayList<>();
    private boolean scopeType = false;
    private Dialog clockDialog;
    /**
     * Local photo files for the abnormal clock-in dialog, kept index-aligned with imageUrlList
     * (the server URLs of the same photos); both are appended together on upload and removed
     * together on delete.
     */
    private List<File> imageList = new ArrayList<>();
    private List<String> imageUrlList = new ArrayList<>();
    private RecyclerView imageListview;
    private DialogImageAdapter adapter;
    /**
     * Tick counter for the success banner; startCountback resets it to 2 before each countdown.
     */
    private int countbackTime = 5;
    /**
     * True between onResume and onDestroy; SaveUserClockin drops replies that arrive while it is
     * false, so no dialog is touched after the activity is gone.
     */
    private boolean showType = false;
    /**
     * Late-arrival dialog, built on first use by showLate and reused afterwards with new text.
     */
    private Dialog punchListDialog;
    private LoadingDialog loadingDialog;
    private View mView;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * Success banner made visible by startCountback and showClockin and hidden again by the
     * countdown handler or handler message 7.
     */
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    /**
     * Same view id that initView looks up into webView, so both fields refer to one WebView.
     */
    @BindView(R.id.webview_compontent)
    WebView webviewCompontent;

    /**
     * Order matters here: views are bound before initView uses them, webUrl is resolved before
     * initView loads it, and EventBus is registered before initView may request the user group,
     * whose reply arrives as UserGroupEvent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Keeps the keyboard hidden when the page opens and resizes the window when it appears, so
        // focused inputs in the page stay above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        webUrl = getIntent().getStringExtra("url");
        // A relative path such as "pages/list.html" is prefixed with RestTools.WEBURL; any string
        // containing "http" anywhere is loaded as given.
        if (!webUrl.contains("http")) {
            webUrl = RestTools.WEBURL + webUrl;
        }

        EventBus.getDefault().register(this);
        initView();
        name = getIntent().getStringExtra("name");

    }

    /**
     * Configures the window and the WebView, then loads webUrl; the whole setup is in one try, so
     * an exception is only printed and the page may stay blank.
     */
    public void initView() {
        try {
            // FLAG_SECURE stops screenshots and screen recording of this window; the page can
            // clear or set it again through watermark().
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setNoTitleBar();
            // Cached login; when it is missing, the page is loaded without headers and with the
            // default user agent.
            loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            QbSdk.initX5Environment(this, null);
            new ImagePickerUtil().setImagePickutil(imageSize);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            webView = findViewById(R.id.webview_compontent);

            // These headers go only with the first request made by loadUrl below; navigations
            // inside the page do not carry them.
            Map<String, String> headers = new HashMap<String, String>();
            if (loginData != null) {
                headers.put("userId", loginData.getContent().getUserId());
                headers.put("token", loginData.getContent().getToken());
                headers.put("name", loginData.getContent().getRealName());
                // The page reads the user's identity from the user agent, which is replaced by the
                // JSON of the login content.
                webView.getSettings().setUserAgentString(new Gson().toJson(loginData.getContent()));
                //查询集团根节点的ID
                if (groupData == null) {
                    groupData = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
                }
                if (groupData == null) {
                    NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
                }

            }

            setWebSettings();
            webView.getSettings().setJavaScriptEnabled(true);//允许JavaScript执行
            webView.getSettings().setBlockNetworkImage(false);//解决图片不显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // The three openFileChooser overloads are the older hidden hooks for file inputs and
            // onShowFileChooser the newer one; each stores its callback and lets
            // openImageChooserActivity pick the chooser from picture.
            chromeClient = new WebChromeClient() {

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

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallback;
                    openImageChooserActivity();
                    // Returning true tells the WebView that this activity will answer
                    // filePathCallback itself.
                    return true;
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // A full load closes the progress dialog that bridge calls such as previewFile
                    // may have opened.
                    if (newProgress == 100) {
                        closeCreateProgress();
                    }
                }
            };

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links with other schemes, such as tel: or mailto:, go to the system through
                    // ACTION_VIEW, and failures are ignored; returning true keeps the WebView from
                    // trying to load them.
                    if (!url.startsWith("http:") &&
                            !url.startsWith("https:")) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            new ToolUtil().startActivityUtil(WebActivity.this, intent);
                        } catch (Exception e) {
                        }
                        return true;
                    }
                    // Links on the same host as webUrl return false, so the WebView loads them
                    // itself; for a link on another host the result is whatever
                    // ToolUtil.openOtherHost returns, with true meaning it took the link
                    // elsewhere.
                    return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(webUrl).getHost())
                            && new ToolUtil().openOtherHost(WebActivity.this, url);
                }

                @Override
                public void onLoadResource(WebView webView, String s) {
                    super.onLoadResource(webView, s);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.d(TAG, "eceivedError" + failingUrl);
                    // Stays false for the life of the activity once any resource fails, which
                    // changes back-key handling in onKeyDown.
                    isLoadingWebSuccess = false;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.d(TAG, "PageFinished" + url);
                    // Each newly finished page gets the full quota of 9 pictures again.
                    imageSize = 9;
                    // Punch-list pages get the web status bar styling; on Android M and later
                    // other pages get a transparent bar in full-screen mode or the WebView colour
                    // otherwise.
                    if (url.contains(Common.punchList)) {
                        setWebStatusBar();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            //透明状态栏
                            if (isUseFullScreenMode()) {
                                StatusBarUtil.transparencyBar(WebActivity.this);
                            } else {
                                StatusBarUtil.setStatusBarColor(WebActivity.this, setStatusBarWebViewColor());
                            }
                        }
                    }
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    Log.d(TAG, "PagePageStarted(" + url);
                    super.onPageStarted(view, url, favicon);
                }
            });
            //必须设置WebChromeClient
            webView.setWebChromeClient(chromeClient);

            // Headers are passed only here, so they reach only this first request for the start
            // page.
            webView.loadUrl(webUrl, headers);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置webview
     */
    public void setWebSettings() {
        // Turns on JavaScript, DOM storage, zoom without on-screen controls, file access and
        // UTF-8, registers the bridge under the name "android", and lets X5 video play without a
        // user gesture.
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置适应Html5的一些方法
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setLoadWithOverviewMode(true);   // 适应手机屏幕自动缩放网页
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);   //硬件加速

        webSetting.setSupportZoom(true);  //设置支持缩放
        webSetting.setBuiltInZoomControls(true);//启用内置缩放

        webSetting.setDisplayZoomControls(false);  //隐藏原生的缩放控件

        //允许访问文件
        webSetting.setAllowFileAccess(true);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);


        webSetting.setLoadsImagesAutomatically(true);// 解决图片显示

        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式

        // Makes every @JavascriptInterface method of JavaScriptinterface callable from the page as
        // window.android.methodName.
        webView.addJavascriptInterface(new JavaScriptinterface(WebActivity.this), "android");//安卓与js交互

        //视频播放功能
        try {
            // The video options apply only when the X5 extension is present; otherwise, and on any
            // exception, the defaults stay.
            if (webView.getX5WebViewExtension() != null) {
                Bundle data = new Bundle();

                data.putBoolean("require", false);
                data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏
                data.putBoolean("supportLiteWnd", false);
                data.putInt("DefaultVideoScreen", 2);

                webView.getX5WebViewExtension().invokeMiscMethod("setVideoPlaybackRequiresUserGesture", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向网页发送数据
     * 无参
     */
    public void sendInfoToJs() {
        // Calls the page function showInfoFromJava with the token wrapped in single quotes; it
        // needs loginData to be set and the page to define that function.
        String token = loginData.getContent().getToken();
        webView.loadUrl("javascript:showInfoFromJava('" + token + "')");
    }

    /**
     * Chooses the chooser from the page's last description: type 1 opens the image picker, type 3
     * opens the upload dialog and every other type opens the video picker, each with picture's
     * count; with no picture nothing is launched and the pending callback is left as it is.
     */
    private void openImageChooserActivity() {
        if (picture != null) {
            if (picture.getType() == 1) {
                selectPicture(picture.getCount());
            } else if (picture.getType() == 3) {
                uploadFiles("");
            } else {
                selectVideo(picture.getCount());
            }
        }
    }//打开选择图片框

    @Override
    public void onResume() {
        super.onResume();
        // On the attendance page both branches request the location permission; the only
        // difference is the toast when location services are off.
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("考勤打卡")) {
                if (isLocationEnabled()) {
                    locationPermissions();
                } else {
                    MyToast.showShortToast(WebActivity.this, "不能获取您的位置,请在设置中打开定位服务");
                    locationPermissions();
                }
            }
        }
        // Opening from a notification clears the unread count and every shown notification.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("notificationType"))) {
            NotificationTools.clearUnreadNum();
            MainApplication.getNotificationManager().cancelAll();
        }
        showType = true;
        // Restores status bar styling after returning from another activity, using the same
        // punch-list test as onPageFinished.
        if (webUrl.contains(Common.punchList)) {
            setWebStatusBar();
        } else {
            StatusBarUtil.setStatusBarColor(this, setStatusBarWebViewColor());
        }
    }

    /**
     * 获取从那个Activity选择的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Three parts run in order: the clock-in result is handled on the main thread, the other
        // request codes are handled on a new worker thread, and the null-data check below runs on
        // the main thread right after the worker starts, without waiting for it.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == CLOCK_IN && resultCode == RESULT_OK) {
                mHandler.sendEmptyMessage(5);
                startCountback();
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Image picker path: without a pending callback, data or "extra_result_items"
                    // nothing is done; otherwise results is sized to the picked count and each
                    // image is compressed, so 3 images give a 3-slot array and three
                    // compressWithLs calls with size 3.
                    if (requestCode == FILE_CHOOSER_RESULT_CODE) {//拍照上传
                        if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                        if (data.getSerializableExtra("extra_result_items") == null) {
                            return;
                        }
                        Uri result = resultCode == RESULT_OK ? data.getData() : null;
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        // Lowers the remaining quota, for example 9 with 3 picked gives 6;
                        // onPageFinished resets it on the next page load.
                        if (imageSize > 0) {//统计可上传照片数量
                            imageSize = imageSize - images.size();
                        }
                        results = new Uri[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            try {
                                compressWithLs(images.get(i).path, "", images.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else if (requestCode == REQUEST_SELECT_IMAGES_CODE) {//选择照片
                        // The video picker returns plain paths in "selectItems"; each becomes a
                        // file Uri in the same order, and the callback is answered and cleared.
                        if (resultCode == RESULT_OK) {
                            mImagePaths = data.getStringArrayListExtra("selectItems");
                            StringBuffer sb = new StringBuffer();
                            sb.append("当前选中图片路径：\n\n");
                            Uri[] uris = new Uri[mImagePaths.size()];
                            for (int i = 0; i < mImagePaths.size(); i++) {
                                sb.append(mImagePaths.get(i) + "\n\n");
                                File fileImg = new File(mImagePaths.get(i));
                                uris[i] = Uri.fromFile(fileImg);
                            }

                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(uris);
                                mUploadCallbackAboveL = null;
                            }
                        }

                    } else if (requestCode == SELECT_FILE &&
                            resultCode == RESULT_OK) {//选择文件

                        ArrayList<String> pathList = data.getStringArrayListExtra("pathList");
                        sendFileList = pathList;
                        upFileList.addAll(pathList);
                        //判断数量上传文件
                        results = new Uri[pathList.size()];
                        upFile(pathList);

                    } else if (requestCode == ADD_USER && resultCode == RESULT_OK) {//邀请成员
                        // Runs on the worker thread, so the page callback is posted to mHandler,
                        // which handles it on the main thread where the activity created it.
                        ArrayList<String> ids = data.getStringArrayListExtra("userList");
                        userList = ids;
                        mHandler.sendEmptyMessage(3);
                    } else if (requestCode == 101 && resultCode == RESULT_OK) { //拍照上传
                        List<String> takePhoto = new ArrayList<>();
                        takePhoto.add(shot_path);
                        sendFileList = takePhoto;
                        upFileList.addAll(takePhoto);
                        //判断数量上传文件
                        results = new Uri[takePhoto.size()];
                        Log.d("路径", shot_path);
                        upFile(takePhoto);
                    } else if (data != null && requestCode == SELECT_PIC_KITKAT) {//选择照片上传
                        ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        List<String> ulrs = new ArrayList<>();
                        ulrs = data.getStringArrayListExtra("selectItems");
                        String brand = data.getStringExtra("sendType");
                        sendFileList = ulrs;
                        upFileList.addAll(ulrs);
                        //判断数量上传文件
                        results = new Uri[ulrs.size()];
                        upFile(ulrs);
                    }
                    // Camera result for the abnormal clock-in dialog: the photo is uploaded and
                    // the reply returns as ClockinImgUploadEvent, handled by clockinImgUpload.
                    if (requestCode == 88 && resultCode == RESULT_OK) {//拍照上传
                        showCreateProgress();
                        NetProfessionManager.clockinImgUpload(shot_path);
                    }
                }
            }).start();

            // With no result data the chooser is cancelled with null, except for a camera shot
            // (request 101) whose file exists, since the camera returns no data when it writes to
            // EXTRA_OUTPUT.
            if (data == null) {
                File takePhoto = new File(shot_path);
                if (takePhoto.exists() && requestCode == 101) {

                } else {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    return;
                }
            }

        } catch (Exception e) {
            // On failure the chrome client is set again and any pending chooser is cancelled with
            // null, so the page's file input does not stay waiting.
            try {
                webView.setWebChromeClient(chromeClient);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            } catch (Exception e1) {
                e.printStackTrace();
            }
            e.printStackTrace();
        }
    }


    /**
     * Builds the chooser answer from the result intent: with several items the ClipData Uris are
     * used, but a non-null data string replaces them with that single Uri; a cancelled result
     * answers null.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null) return;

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

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;

    }


    /**
     * 根据图片路径获取图片的uri
     *
     * @param context
     * @param path
     * @return
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        // Looks the file up in MediaStore by display name only, for example "/a/b/c.jpg" matches
        // rows named "c.jpg", and appends the first row's _ID to the images Uri; it returns null
        // when nothing matches.
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)},
                null);

        Uri uri = null;
        if (cursor.moveToFirst()) {
            uri = ContentUris.withAppendedId(mediaUri,
                    cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
            Log.d("getMediaUriFromPath: ", "获取");
        }

        Log.d("getMediaUriFromPath: ", path);
        Log.d("getMediaUriFromPath: ", context.toString());
        if (uri != null) {
            Log.d("getMediaUriFromPath: ", uri.getPath());
        }
        cursor.close();

        return uri;
    }


    /**
     * 使用鲁班异步压缩图片
     */
    private void compressWithLs(String path, String file, int size) {
        // With a non-empty folder name, that folder is created under the image directory first;
        // Luban then writes the compressed copy there and reports through a listener that knows
        // the batch size.
        try {

            if (!"".equals(file)) {
                file = file + "/";
                File externalCacheDir = new File(Environment.getExternalStorageDirectory()
                        .getPath() + "/ralnenix/image/" + file);
                if (!externalCacheDir.exists()) {
                    externalCacheDir.mkdirs();
                }
            }
            String savePath = Environment.getExternalStorageDirectory()
                    .getPath() + "/ralnenix/image/" + file;
            Luban.with(this)
                    .load(path)//上传路径
                    .ignoreBy(100)//设置不压缩的阀值，单位为K
                    .setTargetDir(savePath)//保存路径
                    .setCompressListener(getListener(size))
                    .launch();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 返回压缩监听器，全部压缩完成后回传给网页
     *
     * @return
     */
    private OnCompressListener getListener(int size) {

        // Both callbacks count toward size, so the page is answered once every image has finished,
        // whether it succeeded or failed.
        return new OnCompressListener() {

            @Override
            public void onStart() {
                // 压缩开始前调用
                Log.i("bqt", "【onStart】");
            }

            @Override
            public void onSuccess(File file) {
                // Slots fill in completion order, not pick order: the first image to finish lands
                // at index 0.
                results[count] = Uri.fromFile(file);
                // 压缩成功后调用，返回压缩后的图片文件
                count++;
                if (count == size) {
                    if (results != null) {
                        deliverCompressed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                e.printStackTrace();
                Log.i("bqt", "【onError】" + e.getMessage());
                // A failed image leaves its slot null; for example 3 picks with one failure give
                // [u1, u2, null], and deliverCompressed sends only the two Uris.
                count++;
                if (count == size && results != null) {
                    deliverCompressed();
                }
            }
        };
    }

    /**
     * Sends only the non-null Uris to the pending chooser, then clears results and count so the
     * next batch starts from slot 0.
     */
    private void deliverCompressed() {
        List<Uri> done = new ArrayList<>();
        for (Uri uri : results) {
            if (uri != null) {
                done.add(uri);
            }
        }
        mUploadCallbackAboveL.onReceiveValue(done.toArray(new Uri[0]));
        results = null;
        count = 0;
    }


    /**
     * 保存图片并刷新相册
     */
    public void saveImage(String url) {
        // Any exception from starting the download is printed rather than passed to the bridge
        // caller.
        try {
            download(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bitmap转Uri
     *
     * @param inContext
     * @param inImage
     * @return
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        // Inserts the bitmap into MediaStore under the title "Title" and returns the Uri of the
        // new row.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * paser web发送过来的图片base64数据转bitmap
     *
     * @param base64Data
     * @return
     */
    public Bitmap webData2bitmap(String base64Data) {
        // Takes the text before the first comma, or the whole string when there is none, decodes
        // it as Base64 and decodes those bytes as an image; BitmapFactory returns null when they
        // are not one.
        byte[] bytes = Base64.decode(base64Data.split(",")[0], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }

    /**
     * Writes the bitmap as JPEG at full quality into DCIM, then asks the media scanner to index
     * it; the toasts are posted to the UI thread because this may run on a worker.
     */
    private void save2Album(Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            runOnUiThread(() -> {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                MyToast.showLoginToast(WebActivity.this, "保存成功");
            });
        } catch (Exception e) {
            runOnUiThread(() -> MyToast.showLoginToast(WebActivity.this, "保存失败"));
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 下载图片
     *
     * @param url 网络图片地址
     */
    public void download(String url) {
        // Glide downloads the original-size image on an IO thread (get() blocks there); the
        // consumer on a new thread copies the cached file into "dynamicSave" under a millisecond
        // timestamp name, triggers a media scan and reports through handler message 0 with the
        // path, or 1 on failure.
        try {
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> e) throws Exception {
                    try {
                        e.onNext(//加载图片
                                Glide.with(WebActivity.this).load(url)
                                        .downloadOnly(Target.SIZE_ORIGINAL,
                                                Target.SIZE_ORIGINAL).get());
                        e.onComplete();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())  //指定 subscribe() 发生在 IO 线程,主要用于下载文件等 IO 操作；
                    .observeOn(Schedulers.newThread())  //指定 Subscriber 的回调发生在新线程
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            try {
                                String fileDir;
                                //本地路径
                                fileDir = Environment.getExternalStorageDirectory()
                                        .getAbsolutePath() + File.separator + "dynamicSave";
                                File dir = new File(fileDir);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                String fileName = System.currentTimeMillis() + ".jpg";
                                File file1 = new File(dir, fileName);
                                //复制文件
                                copy(file, file1);
                                //保存相册
                                Uri uri = Uri.fromFile(file1);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = file1.getPath();
                                mHandler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Message msg = new Message();
                                msg.what = 1;
                                mHandler.sendMessage(msg);
                            }
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldFile 原文件
     * @param newFile 复制后的文件
     */
    public void copy(File oldFile, File newFile) {
        // Copies in 1 KB chunks until read returns -1 at end of file; errors are printed and both
        // streams are closed in finally.
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(oldFile); //读入原文件
            outStream = new FileOutputStream(newFile);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
     * Main-thread dispatcher: 0 and 1 toast the save result, 3 sends userList, 4 stops location
     * and sends msg.obj, 5 sends a successful clock-in, 6 sends wifi_location, and 7 hides the
     * success banner; messages 3 to 6 use webAddUser's callback, so a bridge call must have set
     * it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    MyToast.showShortToast(WebActivity.this, "图片保存到" + msg.obj);
                    break;
                case 1:
                    MyToast.showShortToast(WebActivity.this, "保存失败");
                    break;
                case 2:
                    break;
                case 3:
                    String s = new Gson().toJson(userList);
                    // The payload is wrapped in single quotes; for example callback "onUsers" with
                    // ids ["a","b"] gives javascript:onUsers('["a","b"]').
                    String calls = "javascript:" + webAddUser.getCallback() + "('" + s + "')";

                    webView.evaluateJavascript(calls, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }

                    });
                    break;
                case 4:
                    if (mLocClient != null) {
                        mLocClient.stop();
                    }
                    String p = (String) msg.obj;
                    String cal = "javascript:" + webAddUser.getCallback() + "('" + p + "')";
                    webView.evaluateJavascript(cal, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                    break;
                case 5:
                    //打卡成功
                    Clock clock = new Clock();
                    clock.setSuccessful_clock_in(true);
                    String callsClock = new Gson().toJson(clock);
                    String callss;
                    // Uses the abnormal clock-in callback when one was received with a non-empty
                    // name, otherwise the callback of the latest webAddUser.
                    if (abnormalWebAddUser != null) {
                        if (!TextUtils.isEmpty(abnormalWebAddUser.getCallback())) {
                            callss = "javascript:" + abnormalWebAddUser.getCallback() + "('" + callsClock + "')";
                        } else {
                            callss = "javascript:" + webAddUser.getCallback() + "('" + callsClock + "')";
                        }
                    } else {
                        callss = "javascript:" + webAddUser.getCallback() + "('" + callsClock + "')";
                    }

                    webView.evaluateJavascript(callss, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }
                    });
                    break;
                case 6:
                    // Serialises whichever result was built last, by getWifiInfo or by a location
                    // fix, because both write wifi_location.
                    String s1 = new Gson().toJson(wifi_location);
                    Log.d(TAG, "handleMessage: " + s1);
                    String calls1 = "javascript:" + webAddUser.getCallback() + "('" + s1 + "')";

                    webView.evaluateJavascript(calls1, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                        }

                    });
                    break;
                case 7:
                    llSuccess.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String current = webView.getUrl();
            if (TextUtils.isEmpty(current)) {
                return super.onKeyDown(keyCode, event);
            } else {
                // Stray percent signs are escaped first so that decoding does not fail; for
                // example "a%zz" becomes "a%25zz" and decodes back to "a%zz", while "%20" stays a
                // real escape and decodes to a space.
                String replaceUrl = current.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                try {
                    replaceUrl = URLDecoder.decode(replaceUrl, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("url", replaceUrl);
                Log.d("weburl", webUrl);
                if (replaceUrl.equals(webUrl) || !isLoadingWebSuccess || !webView.canGoBack()) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    webView.goBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * 调用系统拍照相册上传图片
     *
     * @param count
     */
    private void selectPicture(int count) {
        // Opens the grid picker with request FILE_CHOOSER_RESULT_CODE and sets the picker limit to
        // count, the number the page asked for.
        try {
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, FILE_CHOOSER_RESULT_CODE);
            new ImagePickerUtil().setImagePickutil(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统拍 摄或从相册选择视频
     */
    private void selectVideo(int count) {
        // Video-only picker with the camera button, limited to count and to a single media type;
        // the result returns under REQUEST_SELECT_IMAGES_CODE.
        ImagePicker.getInstance()
                .setTitle("视频选择")//设置标题
                .showCamera(true)//设置是否显示拍照按钮
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .filterGif(false)//设置是否过滤gif图片
                .setMaxCount(count)//设置最大选择数目
                .setSingleType(true)//设置图片视频不能同时选择
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGES_CODE, "");//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode

    }


    @Override
    protected void onDestroy() {
        // Unregisters from EventBus to match onCreate, stops location updates and clears showType
        // so late clock-in replies are ignored.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        showType = false;
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }


    //保存文件
    private void saveFile(String url, String filePath, String isSave) {
        // Downloads to filePath; on success the file is scanned and opened, and the saved path is
        // toasted only when isSave is empty, so openFile, which passes "1", opens files silently.
        DownloadManager.download(url, filePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String path) {
                closeCreateProgress();
                //保存相册
                Uri uri = Uri.fromFile(new File(path));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                String fileName = new File(path).getName();
                OpenFileUtils.openDecryptFile(WebActivity.this, new File(path));
                if (TextUtils.isEmpty(isSave)) {
                    MyToast.showShortToast(WebActivity.this, "文件已保存到" + path);
                }
            }

            @Override
            public void error(String msg) {
                closeCreateProgress();
                if (TextUtils.isEmpty(isSave)) {
                    MyToast.showShortToast(WebActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebActivity.this, "加载失败");
                }

            }
        });
    }

    //上传文件
    private void upFile(List<String> pathList) {

        // Fills results by index, so the caller must size it to pathList first; two paths give two
        // file Uris, which go to the pending chooser before results and shot_path are cleared.
        for (int j = 0; j < pathList.size(); j++) {
            String path = pathList.get(j);
            File f = new File(path);
            results[j] = Uri.fromFile(f);
        }

        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        }
        results = null;
        shot_path = null;
    }


    //按钮 文件 或者手机
    public void uploadFiles(String type) {
        // Upload dialog positions: 0 album, 1 camera, 2 file list, 3 cancel; every way out that
        // chooses nothing answers the pending chooser with null so the page's input is released.
        EnclosureDialog enclosureDialog = new EnclosureDialog(this, new EnclosureDialog.OnItemClickListener() {
            @Override
            public void onClick(EnclosureDialog dialog, int position) {
                switch (position) {
                    case 0:
                        ImagePicker.getInstance()
                                .setTitle("相册选择")//设置标题
                                .showCamera(false)//设置是否显示拍照按钮
                                .showImage(true)//设置是否展示图片
                                .showVideo(true)//设置是否展示视频
                                .filterGif(false)//设置是否过滤gif图片
                                .setMaxCount(9)//设置最大选择数目
                                .setSingleType(false)//设置图片视频可以同时选择
                                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                .start(WebActivity.this, SELECT_PIC_KITKAT, "");//SELECT_PIC_KITKAT为Intent调用的requestCode

                        dialog.dismiss();
                        break;
                    case 1:
                        // Names the photo after the current millisecond time so shots do not
                        // overwrite each other; the path is kept in shot_path for the result
                        // handler.
                        shot_path = "/sdcard/ralnenix/image/UCS_image_" + System.currentTimeMillis() + ".jpg";
                        File file = new File(shot_path);
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri mUri;
                        //判断版本
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            mUri = FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.im.fileprovider", file);
                        } else {
                            mUri = Uri.fromFile(file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                mUri
                        );
                        startActivityForResult(intent, 101);
                        dialog.dismiss();
                        break;
                    case 2:
                        startActivityForResult(new Intent(WebActivity.this, SelectFileListActivity.class).putExtra("webFile", "true"), SELECT_FILE);
                        dialog.dismiss();
                        break;
                    case 3: {
                        dialog.dismiss();
                        webView.setWebChromeClient(chromeClient);
                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(null);
                            mUploadCallbackAboveL = null;
                        }
                        break;
                    }

                    default:

                        break;
                }
            }
        });
        enclosureDialog.show();
        // Every key other than SEARCH, back included, closes the dialog and cancels the pending
        // chooser.
        enclosureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    dialog.dismiss();
                    webView.setWebChromeClient(chromeClient);
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                    return false;
                }
            }
        });

        // Cancelling, for example by touching outside the dialog, also answers the chooser with
        // null.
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

    /**
     * First looks for an uploaded path that contains the requested name and opens it; otherwise it
     * opens an existing copy in "dynamicSave" or in the approval files folder, and downloads into
     * "dynamicSave" only when neither exists.
     */
    private void openFile(JsPicture picture) {
        if (upFileList != null && upFileList.size() > 0) {
            boolean paramter = false;
            for (String path : upFileList) {
                // A substring match, so the name "a.pdf" also matches "/x/data.pdf", and the first
                // path in upload order wins.
                if (path.contains(picture.getName())) {
                    paramter = true;

                    OpenFileUtils.openDecryptFile(this, new File(path));
                    runOnUiThread(() -> closeCreateProgress());
                    break;
                }
            }
            if (!paramter) {
                if (!upFileList.contains(picture.getName())) {
                    String fileDir = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + File.separator + "dynamicSave";

                    File fv = new File(fileDir);
                    String path = MainApplication.baseApprovalFilesPath;
                    File fs = new File(path);
                    if (!fv.exists()) {
                        fv.mkdirs();
                    }
                    if (!fs.exists()) {
                        fs.mkdirs();
                    }
                    String fileName = picture.getName();
                    File file = new File(fv, fileName);
                    File files = new File(fs, fileName);
                    // Names that resolve outside either folder, such as "../x.pdf", stop here with
                    // only the progress dialog closed.
                    if (!isInsideDir(fv, file) || !isInsideDir(fs, files)) {
                        runOnUiThread(() -> closeCreateProgress());
                        return;
                    }
                    downloadType = "file";
                    //保存链接先验证本地是否存在
                    if (file.exists()) {
                        OpenFileUtils.openDecryptFile(this, file);
                        runOnUiThread(() -> closeCreateProgress());

                    } else if (files.exists()) {
                        OpenFileUtils.openDecryptFile(this, files);
                        runOnUiThread(() -> closeCreateProgress());

                    } else {
                        if (picture.getUrl().contains("http")) {
                            // Absolute URLs are used as given, and relative ones are prefixed with
                            // RestTools.BASEURL.
                            saveFile(picture.getUrl(), file.getPath(), "1");
                        } else {
                            saveFile(RestTools.BASEURL + picture.getUrl(), file.getPath(), "1");
                        }
                    }
                }
            }
        } else {
            // Same lookup as above for when nothing has been uploaded in this activity yet.
            if (!upFileList.contains(picture.getName())) {
                String fileDir = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + File.separator + "dynamicSave";

                File fv = new File(fileDir);
                if (!fv.exists()) {
                    fv.mkdirs();
                }
                String path = MainApplication.baseApprovalFilesPath;
                File fs = new File(path);
                if (!fs.exists()) {
                    fs.mkdirs();
                }

                String fileName = picture.getName();
                File file = new File(fv, fileName);
                File files = new File(fs, fileName);
                if (!isInsideDir(fv, file) || !isInsideDir(fs, files)) {
                    runOnUiThread(() -> closeCreateProgress());
                    return;
                }
                downloadType = "file";
                //保存链接先验证本地是否存在
                if (file.exists()) {
                    OpenFileUtils.openDecryptFile(this, file);
                    runOnUiThread(() -> closeCreateProgress());

                } else if (files.exists()) {
                    OpenFileUtils.openDecryptFile(this, files);
                    runOnUiThread(() -> closeCreateProgress());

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
     * Compares canonical paths, so ".." and symbolic links are resolved first; the trailing
     * separator stops a sibling such as "dynamicSave2" from counting as inside "dynamicSave", and
     * an empty name resolves to the folder itself, which also fails.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 安卓代码与web交互
     */
    class JavaScriptinterface {
        /**
         * Methods called from the page as window.android.name; several wrap UI work in
         * runOnUiThread or start their own threads, because these calls are not made on the main
         * thread.
         */
        private Context context;

        /**
         * 构造函数
         *
         * @param context
         */
        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        /**
         * 在js中调用window.android.webViewSelectPicture()，会触发此方法
         * 有参数
         */
        @android.webkit.JavascriptInterface
        public void webViewSelectPicture(String data) {
            // Stores the description so that a later file input uses its type, and opens the image
            // picker straight away with its count.
            Log.d("数据", data);
            if (!TextUtils.isEmpty(data)) {
                picture = mGson.fromJson(data, JsPicture.class);
                selectPicture(picture.getCount());
            }
        }


        @android.webkit.JavascriptInterface
        public void webViewClose() {
            Log.d(TAG, "退出");
            finish();
        }

        /**
         * Only str decides: non-empty turns screenshot blocking on, empty turns it off; type is
         * only logged.
         */
        @android.webkit.JavascriptInterface
        public void watermark(String type, String str) {
            Log.d("水印数据", type + str);
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(str)) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }

        @android.webkit.JavascriptInterface
        public void webViewselectType(final String data) {
            Log.d("数据", data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        picture = mGson.fromJson(data, JsPicture.class);
                        webView.loadUrl("javascript: " + picture.getCallback() + "(" + "'" + mGson.toJson(picture) + "')");
                    }
                }
            });
        }


        @android.webkit.JavascriptInterface
        public void webViewselectVideo() {
            selectVideo(1);
        }

        //onclick跳转
        @android.webkit.JavascriptInterface
        public void goWebDetails(String url) {
            // Links that openOtherHost takes are not opened here; other URLs open in
            // WebDetailsActivity and this activity finishes.
            JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebActivity.this, webUrl.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebActivity.this, new Intent(WebActivity.this, WebDetailsActivity.class)
                    .putExtra("url", webUrl.getUrl()));
            finish();
        }

        //onclick跳转 考勤使用
        @android.webkit.JavascriptInterface
        public void goWebDetailsPage(String url) {
            // Same as goWebDetails, but this activity stays open below the detail page.
            JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebActivity.this, webUrl.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebActivity.this, new Intent(WebActivity.this, WebDetailsActivity.class)
                    .putExtra("url", webUrl.getUrl()));
        }

        //Punchlist跳转
        @android.webkit.JavascriptInterface
        public void goWebClockPage(String url) {
            // Opens the URL in WebPunchlistActivity unless openOtherHost takes it; this activity
            // stays open.
            JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebActivity.this, webUrl.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebActivity.this, new Intent(WebActivity.this, WebPunchlistActivity.class)
                    .putExtra("url", webUrl.getUrl()));
        }

        //转发审批消息
        @android.webkit.JavascriptInterface
        public void forwardMessage(String message) {
            // Forwards only messages that ToolUtil.isApproval accepts and that parse, and marks
            // them with "true"; sendMessage forwards any parsed message with an empty flag.
            boolean approval = new ToolUtil().isApproval(message);
            if(approval){
                ApprovalMessage approvalMessage = mGson.fromJson(message, ApprovalMessage.class);
                if (approvalMessage != null) {
                    new MessageUtil().sendMessage(WebActivity.this, message, approvalMessage, "true");
                }
            }
        }

        /**
         * Worker-thread download into "dynamicSave": an existing file is opened at once, otherwise
         * savePDFFile downloads it and offers save or open.
         */
        @android.webkit.JavascriptInterface
        public void approvalFile(String url) {
            showCreateProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url)) {
                        JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
                        String fileDir = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + File.separator + "dynamicSave";
                        File fv = new File(fileDir);
                        if (!fv.exists()) {
                            fv.mkdirs();
                        }
                        String fileName = webUrl.getName();
                        File file = new File(fv, fileName);
                        if (!isInsideDir(fv, file)) {
                            runOnUiThread(() -> closeCreateProgress());
                            return;
                        }
                        downloadType = "file";
                        //保存链接先验证本地是否存在
                        if (file.exists()) {
                            OpenFileUtils.openDecryptFile(WebActivity.this, file);
                            runOnUiThread(() -> closeCreateProgress());
                        } else {
                            if (webUrl.getUrl().contains("http")) {
                                savePDFFile(webUrl.getUrl(), file.getPath(), "");
                            } else {
                                savePDFFile(RestTools.BASEURL + webUrl.getUrl(), file.getPath(), "");
                            }
                        }
                    }
                }
            }).start();
        }

        /**
         * Unlike approvalFile, an existing local copy is deleted first so the newest server
         * version is always downloaded.
         */
        @android.webkit.JavascriptInterface
        public void newApprovalFile(String url) {
            showCreateProgress();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(url)) {
                        JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
                        String fileDir = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + File.separator + "dynamicSave";
                        File fv = new File(fileDir);
                        if (!fv.exists()) {
                            fv.mkdirs();
                        }
                        String fileName = webUrl.getName();
                        File file = new File(fv, fileName);
                        if (!isInsideDir(fv, file)) {
                            runOnUiThread(() -> closeCreateProgress());
                            return;
                        }
                        downloadType = "file";
                        //本地已存在时先删除再重新下载
                        if (file.exists()) {
                            FileUtils.delete(file.getPath());
                        }

                        if (webUrl.getUrl().contains("http")) {
                            savePDFFile(webUrl.getUrl(), file.getPath(), "");
                        } else {
                            savePDFFile(RestTools.BASEURL + webUrl.getUrl(), file.getPath(), "");
                        }

                    }
                }
            }).start();
        }

        //更改工作组时发送工作群消息
        @android.webkit.JavascriptInterface
        public void sendMessage(String message) {
            ApprovalMessage approvalMessage = mGson.fromJson(message, ApprovalMessage.class);
            if (approvalMessage != null) {
                new MessageUtil().sendMessage(WebActivity.this, message, approvalMessage, "");
            }
        }

        @android.webkit.JavascriptInterface
        public void approvalResults(String groupId) {
            // Empty ids are not posted; other screens receive the id through ApprovalResultsEvent.
            if (!TextUtils.isEmpty(groupId)) {
                EventBus.getDefault().post(new ApprovalResultsEvent(groupId));
            }

        }

        /**
         * Shows progress here; openFile closes it when the file is opened locally, and saveFile
         * closes it when the download finishes or fails.
         */
        @android.webkit.JavascriptInterface
        public void previewFile(String url) {
            showCreateProgress();
            if (!TextUtils.isEmpty(url)) {
                JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
                openFile(webUrl);
            }
        }

        @android.webkit.JavascriptInterface
        public void openVideo(String url) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
                    OpenFileUtils.openVideo(WebActivity.this, webUrl.getName(), "", webUrl.getUrl(), "2", webUrl.getContent(), webUrl.getSourceId(), webUrl.getType() + "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Page payload gives preselected ids, fixed ids and the maximum count; the picker answers
         * under ADD_USER, and handler message 3 sends the ids to this payload's callback.
         */
        @android.webkit.JavascriptInterface
        public void addUser(String data) {


            Intent intent = new Intent(WebActivity.this, WebAddContactsActivity.class)
                    .putExtra("addUser", "true");
            ArrayList<String> grouMmember = new ArrayList<>();
            ArrayList<String> idsConst = new ArrayList<>();
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            grouMmember = webAddUser.getIds();
            idsConst = webAddUser.getIdsConst();
            intent.putStringArrayListExtra("grouMmember", grouMmember);
            intent.putStringArrayListExtra("idsConstList", idsConst);
            intent.putExtra("allowDelete", "true");
            intent.putExtra("maximum", webAddUser.getNum());
            intent.putExtra("department", groupData);
            startActivityForResult(intent, ADD_USER);
        }

        @android.webkit.JavascriptInterface
        public void addColleagues(String data) {
            Intent intent = new Intent(WebActivity.this, WebAddContactsActivity.class)
                    .putExtra("addUser", "true");
            ArrayList<String> grouMmember = new ArrayList<>();
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            ArrayList<String> idsConst = new ArrayList<>();
            grouMmember = webAddUser.getIds();
            idsConst = webAddUser.getIdsConst();
            intent.putStringArrayListExtra("grouMmember", grouMmember);
            intent.putStringArrayListExtra("idsConstList", idsConst);
            intent.putExtra("allowDelete", "true");
            intent.putExtra("maximum", webAddUser.getNum());
            intent.putExtra("department", groupData);
            startActivityForResult(intent, ADD_USER);
        }


        /**
         * The payload travels to OutsideOfficeClockInActivity and stays in webAddUser, whose
         * callback handler message 5 uses after the CLOCK_IN result.
         */
        @android.webkit.JavascriptInterface
        public void clockIn(String data) {
            Log.d("收到外勤打卡信息", data);
            Intent intent = new Intent(WebActivity.this, OutsideOfficeClockInActivity.class);
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            intent.putExtra("webAddUser", webAddUser);
            startActivityForResult(intent, CLOCK_IN);
        }


        /**
         * Needs the camera permission; onGranted may run at once or later from
         * onRequestPermissionsResult, and the dialog reads wifi_location, so an earlier
         * getWifiInfo call or location fix must have filled it.
         */
        @android.webkit.JavascriptInterface
        public void abnormalclockIn(String data) {
            Log.d("收到异常打卡信息", data);
            requestRuntimePermissions(camerPermissions, new PermissionListener() {
                @Override
                public void onGranted() {
                    try {
                        abnormalWebAddUser = new Gson().fromJson(data, WebAddUser.class);
                        imageUrlList.clear();
                        imageList.clear();

                        runOnUiThread(() -> {
                            clockInsShow(abnormalWebAddUser.getAttenceGroup().getIsOnOffWork() + "");
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermission) {
                    MyToast.showShortToast(WebActivity.this, "考勤需要打开相机权限");
                }
            });

        }

        /**
         * Saves the payload and its clock-in points, then starts or restarts location; each fix is
         * checked in UCSLocationListener and sent back through handler message 6.
         */
        @android.webkit.JavascriptInterface
        public void location(String data) {
            Log.d("收到定位信息", data);

            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            clockinAddressList = webAddUser.getAttenceClockinAddressList();
            getPosition();
        }

        @android.webkit.JavascriptInterface
        public void closeLocation(String data) {
            Log.d("收到关闭定位信息", "关闭定位");

            if (mLocClient != null) {
                mLocClient.stop();
            }
        }

        /**
         * Converts the point with MapGuideUtil.gaoDeToBaidu, which returns longitude at index 0
         * and latitude at index 1, before opening the map; points missing either coordinate do
         * nothing, and parse errors are printed.
         */
        @android.webkit.JavascriptInterface
        public void openLocation(String data) {
            try {
                Log.d("收到打开定位信息", data);
                AttenceClockinAddressList daaList = new Gson().fromJson(data, AttenceClockinAddressList.class);
                Intent intent = new Intent(WebActivity.this, IMBaiduMapActivity.class);
                if (!TextUtils.isEmpty(daaList.getLatitude()) && !TextUtils.isEmpty(daaList.getLongitude())) {
                    Double lat = Double.parseDouble(daaList.getLatitude());
                    Double log = Double.parseDouble(daaList.getLongitude());
                    double[] baiduMapLngLat = new MapGuideUtil().gaoDeToBaidu(log, lat);
                    intent.putExtra("latitude", baiduMapLngLat[1]);
                    intent.putExtra("longitude", baiduMapLngLat[0]);
                    intent.putExtra("address", daaList.getClockinName());
                    intent.putExtra("gaodeMAP", "true");
                    new ToolUtil().startActivityUtil(WebActivity.this, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * On Wi-Fi the current MAC is compared with the configured Wi-Fi points, and the first
         * match supplies the clock-in name; the result, or an out-of-range record when not on
         * Wi-Fi, is sent through handler message 6.
         */
        @android.webkit.JavascriptInterface
        public void getWifiInfo(String data) {

            Log.d("收到wifi信息", data);
            macList.clear();
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            wifiClockinAddressList = webAddUser.getAttenceClockinWifiList();
            WifiMacUtils wifiMacUtils = new WifiMacUtils();
            if (WifiMacUtils.isWifi(WebActivity.this)) {
                userWifiMac = WifiMacUtils.getIntMac(WifiMacUtils.getWifiInfo(WebActivity.this)) - 1;
                userWifiMac1 = WifiMacUtils.getIntMac(WifiMacUtils.getWifiInfo(WebActivity.this));
                userWifiMac2 = WifiMacUtils.getIntMac1(WifiMacUtils.getWifiInfo(WebActivity.this)) - 1;
                userWifiMac3 = WifiMacUtils.getIntMac1(WifiMacUtils.getWifiInfo(WebActivity.this));
                // Keeps only Wi-Fi points that have a MAC and clockin type 2, so the loop below
                // adds one value per remaining entry and macList stays index-aligned with this
                // list.
                wifiClockinAddressList.removeIf(a -> TextUtils.isEmpty(a.getWifiMacAddress()) || a.getClockinType() != 2);//macList 的下标即条目下标
                for (AttenceClockinAddressList daaList : wifiClockinAddressList) {
                    if (!TextUtils.isEmpty(daaList.getWifiMacAddress())) {
                        if (daaList.getClockinType() == 2) {
                            long mMac = WifiMacUtils.getIntMac(daaList.getWifiMacAddress());
                            macList.add(mMac);
                        }
                    }
                }
                String addres = "";
                boolean paramter = false;
                // The first point whose MAC equals any of the four candidate forms wins; for
                // example a match at index 2 takes the name of wifiClockinAddressList entry 2.
                for (int i = 0; i < macList.size(); i++) {
                    if (macList.get(i) == userWifiMac) {
                        addres = wifiClockinAddressList.get(i).getClockinName();
                        paramter = true;
                        break;
                    } else if (macList.get(i) == userWifiMac1) {
                        addres = wifiClockinAddressList.get(i).getClockinName();
                        paramter = true;
                        break;
                    } else if (macList.get(i) == userWifiMac2) {
                        addres = wifiClockinAddressList.get(i).getClockinName();
                        paramter = true;
                        break;
                    } else if (macList.get(i) == userWifiMac3) {
                        addres = wifiClockinAddressList.get(i).getClockinName();
                        paramter = true;
                        break;
                    }
                }
                wifi_location = new Wifi_Location();
                wifi_location.setWifiRange(paramter);
                wifi_location.setClockinName(WifiMacUtils.getWifiInfoName(WebActivity.this));
                // The clock-in name is the matched point's name when there is one, otherwise the
                // name WifiMacUtils reports for the current network.
                if (!TextUtils.isEmpty(addres)) {
                    wifi_location.setClockinName(addres);
                }
                wifi_location.setLocationaddres(addres);
                wifi_location.setAndroid_ID(new ToolUtil().getAndroidId());
                wifi_location.setWifiMAC(WifiMacUtils.getWifiInfo(WebActivity.this));

            } else {
                // No clock-in name is set here, so a later clockInsShow sees it empty and sends
                // clockin type "1".
                wifi_location = new Wifi_Location();
                wifi_location.setWifiRange(false);
                wifi_location.setLocationaddres("");
                wifi_location.setAndroid_ID(new ToolUtil().getAndroidId());
                wifi_location.setWifiMAC("");
            }
            Message msg = new Message();
            msg.what = 6;
            mHandler.sendMessage(msg);
        }

        @android.webkit.JavascriptInterface
        public void addSinglePerson(String data) {
            webAddUser = new Gson().fromJson(data, WebAddUser.class);


            Intent intent = new Intent(WebActivity.this, DepartmentActivity.class)
                    .putExtra("addSinglePerson", "true");
            intent.putExtra("department", groupData);
            ArrayList<String> grouMmember = new ArrayList<>();
            startActivityForResult(intent, ADD_USER);
        }

        //播放视频
        @android.webkit.JavascriptInterface
        public void webViewsPlay_video(String url) {
            // Plays the URL in the X5 video player with screen mode 102 in the bundle; empty input
            // does nothing.
            Bundle bundle = new Bundle();
            bundle.putInt("screenMode", 102);
            if (!TextUtils.isEmpty(url)) {
                JsPicture webUrl = mGson.fromJson(url, JsPicture.class);
                TbsVideo.openVideo(WebActivity.this, webUrl.getUrl(),
                        bundle);
            }
        }

        //用户详情信息
        @android.webkit.JavascriptInterface
        public void userDetails(String uid) {

            // Opens the profile of the userId field in the page's JSON.
            if (!TextUtils.isEmpty(uid)) {
                JsPicture data = mGson.fromJson(uid, JsPicture.class);
                Intent intent = new Intent(WebActivity.this, UserDetailsActivity.class);
                intent.putExtra("userId", data.getUserId());
                new ToolUtil().startActivityUtil(WebActivity.this, intent);
            }

        }

        //保存图片
        @android.webkit.JavascriptInterface
        public void webViewSaveImage(String str) {
            // Runs on a worker thread; URLs containing "http" are downloaded as given and all
            // others, an empty one included, are prefixed with RestTools.BASEURL.
            Log.d("数据", str);
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (!TextUtils.isEmpty(str)) {
                            JsPicture webUrl = mGson.fromJson(str, JsPicture.class);
                            if (!TextUtils.isEmpty(webUrl.getUrl()) && webUrl.getUrl().contains("http")) {
                                saveImage(webUrl.getUrl());
                            } else {
                                saveImage(RestTools.BASEURL + webUrl.getUrl());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        /**
         * Saves into "dynamicSave" under a millisecond timestamp ".mp4" name; an empty isSave
         * makes saveFile toast the saved path.
         */
        @android.webkit.JavascriptInterface
        public void webViewSaveVideo(String str) {
            Log.d("数据", str);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(str)) {
                            JsPicture webUrl = mGson.fromJson(str, JsPicture.class);
                            String fileDir = Environment.getExternalStorageDirectory()
                                    .getAbsolutePath() + File.separator + "dynamicSave";
                            File file = new File(fileDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            downloadType = "video";
                            String fileName = System.currentTimeMillis() + ".mp4";
                            File file1 = new File(file, fileName);
                            if (!TextUtils.isEmpty(webUrl.getUrl())) {
                                if (webUrl.getUrl().contains("http")) {
                                    saveFile(webUrl.getUrl(), file1.getPath(), "");
                                } else {
                                    saveFile(RestTools.BASEURL + webUrl.getUrl(), file1.getPath(), "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();


        }

        //文件下载
        @android.webkit.JavascriptInterface
        public void webViewSaveFile(String str) {
            // Same name check and local-first lookup as approvalFile, but the download goes
            // through saveFile, which opens the file and toasts its path.
            Log.d("数据", str);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(str)) {
                        JsPicture webUrl = mGson.fromJson(str, JsPicture.class);
                        String fileDir = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + File.separator + "dynamicSave";
                        File fv = new File(fileDir);
                        if (!fv.exists()) {
                            fv.mkdirs();
                        }
                        String fileName = webUrl.getName();
                        File file = new File(fv, fileName);
                        if (!isInsideDir(fv, file)) {
                            return;
                        }
                        downloadType = "file";
                        //保存链接先验证本地是否存在
                        if (file.exists()) {
                            OpenFileUtils.openDecryptFile(WebActivity.this, file);
                        } else {
                            if (webUrl.getUrl().contains("http")) {
                                saveFile(webUrl.getUrl(), file.getPath(), "");
                            } else {
                                saveFile(RestTools.BASEURL + webUrl.getUrl(), file.getPath(), "");
                            }
                        }
                    }
                }
            }).start();


        }
    }


    //接口拉取数据部分

    /**
     * 选择单个人员后回传给网页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSinglePersonEvent(AddSinglePersonEvent event) {
        // Wraps the single chosen id in a list so that handler message 3 sends it in the same form
        // as a multi-person result.
        try {
            ArrayList<String> userId = new ArrayList<>();
            userId.add(event.getUserId());
            userList = userId;
            mHandler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void setEnterSharedElementCallback(SharedElementCallback sharedElementCallback) {
        super.setEnterSharedElementCallback(sharedElementCallback);
    }

    /**
     * 获取公司组织架构
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(UserGroupEvent event) {

        // A 200 reply with at least one group keeps the first one as groupData and caches it under
        // "company" for the next start; any other code toasts the server message.
        try {
            String json = event.getResponseBody();
            GroupBean groupBean = mGson.fromJson(json, new TypeToken<GroupBean>() {
            }.getType());
            if (groupBean != null) {
                Log.e(TAG, mGson.toJson(groupBean));
                if (groupBean.code == 200) {
                    if (groupBean.getContent() != null && groupBean.getContent().size() > 0) {
                        List<GroupInfo> groupInfo = new ArrayList<>();
                        groupInfo.add(groupBean.getContent().get(0));
                        groupData = groupBean.getContent().get(0);
                        PreferencesManager.getSingleInstance().putModleData("company", groupBean.getContent().get(0), "company");
                    }

                } else {
                    MyToast.showLoginToast(WebActivity.this, groupBean.msg);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     *
     * save pdf
     * */
    private void savePDFFile(String url, String filePath, String isSave) {
        // After the download a dialog offers position 0, which passes the name and the requested
        // filePath to SaveFileActivity, and position 1, which opens the downloaded file.
        DownloadManager.download(url, filePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String path) {
                closeCreateProgress();
                //保存相册
                Uri uri = Uri.fromFile(new File(path));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                String fileName = new File(path).getName();
                new ApprovalFileDialog(WebActivity.this, path, new ApprovalFileDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ApprovalFileDialog dialog, int position) {
                        switch (position) {
                            case 0:
                                new ToolUtil().startActivityUtil(WebActivity.this, new Intent(WebActivity.this, SaveFileActivity.class)
                                        .putExtra("fileName", fileName)
                                        .putExtra("filePath", filePath));
                                dialog.dismiss();
                                break;
                            case 1:
                                OpenFileUtils.openDecryptFile(WebActivity.this, new File(path));
                                dialog.dismiss();
                                break;
                        }
                    }
                }).show();
            }

            @Override
            public void error(String msg) {
                closeCreateProgress();
                if (TextUtils.isEmpty(isSave)) {
                    MyToast.showShortToast(WebActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebActivity.this, "加载失败");
                }

            }
        });
    }


    //百度地图部分

    /**
     * 设置client属性
     */
    private void setLocationListener() {
        // Fixes use GCJ-02 coordinates with addresses, network first at high accuracy, every 5000
        // ms without cache, so the listener keeps firing until the client is stopped.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setIsNeedAddress(true);
        option.setAddrType("all");// 返回的定位结果包含地址信息
        option.setCoorType("gcj02");// 设置坐标系
        option.setScanSpan(5000);// 设置扫描间隔，单位是毫秒
        option.setPriority(LocationClientOption.NetWorkFirst);  //设置网络优先
        option.setIgnoreKillProcess(true);
        option.disableCache(true);//禁止启用缓存定位
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIgnoreKillProcess(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 获取位置
     */
    private void getPosition() {
        // When location services are off, the settings screen is opened but setup still continues;
        // the listener is registered only when the client is first created, so repeated calls
        // reapply options and restart without adding listeners.
        if (!isLocationEnabled()) {
            MyToast.showShortToast(this, "不能获取您的位置,请在设置中打开定位服务");
            startAppSettings();
        }

        SDKInitializer.initialize(getApplicationContext());
        if (mLocClient == null) {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(mLocationListener);
            setLocationListener();
        } else {
            setLocationListener();
        }
    }

    /**
     * 打开定位服务设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        new ToolUtil().startActivityUtil(this, intent);
    }

    /**
     * 判断是定位功能是否开启
     *
     * @return true 表示开启
     */
    public boolean isLocationEnabled() {
        // From KitKat on, the location mode setting decides and a missing setting counts as off;
        // before that, an empty list of allowed providers counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            if (TextUtils.isEmpty(locationProviders)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 百度自定义监听器
     */
    private class UCSLocationListener implements BDLocationListener {


        /**
         * For each fix, the first type-1 clock-in point that ToolUtil.isInRange accepts gives its
         * name as the address and marks the fix in range; otherwise the reverse-geocoded address
         * is kept, and the result goes to the page through handler message 6.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                Log.i(TAG, "没有收到位置信息.....");
                return;
            }
            if (!isLocationEnabled()) {
                return;
            }
            Log.i(TAG, "onReceiveLocation success");
            LatLng sourceLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            userLocation = location;
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(sourceLatLng);
            // The converted coordinate is only written to the log file; the range check below uses
            // the raw fix.
            converter.from(CoordinateConverter.CoordType.COMMON);
            // sourceLatLng即为需要转换的坐标
            LatLng desLatLng = converter.convert();
            if (desLatLng != null) {
                LogUtil.writeToFile(TAG, desLatLng.longitude + "纬度" + desLatLng.latitude + "经度" + location.getAddrStr());
            }

            String address = userLocation.getAddrStr();
            boolean scopeType = false;
            for (AttenceClockinAddressList addressList : clockinAddressList) {
                if (addressList == null) {
                    continue;
                }
                if (TextUtils.isEmpty(addressList.getLatitude()) || TextUtils.isEmpty(addressList.getLongitude())) {
                    continue;
                }

                // Coordinates pass through strings into BigDecimal before ToolUtil.isInRange
                // compares them with the point's addressRange.
                BigDecimal userLatitude = new BigDecimal(location.getLatitude() + "");
                BigDecimal userLongitude = new BigDecimal(location.getLongitude() + "");
                BigDecimal sourceLatitude = BigDecimal.valueOf(new Double(addressList.getLatitude()));
                BigDecimal sourceLongitude = BigDecimal.valueOf(new Double(addressList.getLongitude()));
                if (addressList.getClockinType() == 1 && new ToolUtil().isInRange(addressList.getAddressRange(), userLatitude, userLongitude, sourceLatitude, sourceLongitude)) {
                    address = addressList.getClockinName();
                    scopeType = true;
                    break;
                }

            }

            wifi_location = new Wifi_Location();
            wifi_location.setLocationRange(scopeType);
            wifi_location.setLatitude(userLocation.getLatitude());
            wifi_location.setLongitude(userLocation.getLongitude());
            wifi_location.setLocationaddres(address);
            wifi_location.setLocationRange(scopeType);
            wifi_location.setAndroid_ID(new ToolUtil().getAndroidId());
            Message msg = new Message();
            msg.what = 6;
            mHandler.sendMessage(msg);

        }

    }


    //考勤异常打卡弹框
    private void clockInsShow(String type) {
        // Builds a full-width dialog that only its buttons can close; its photo strip always ends
        // with an empty-path placeholder, which opens the camera, and the confirm button sends the
        // clock-in whose reply arrives in SaveUserClockin.
        clockDialog = new Dialog(this, R.style.DialogStyle);
        clockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        clockDialog.show();
        WindowManager.LayoutParams params = clockDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        params.width = clockDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();//宽度为屏宽
        clockDialog.getWindow().setAttributes(params);     //设置生效
        clockDialog.setContentView(R.layout.dialog_abnormal_clock_ins);
        clockDialog.setCancelable(false);

        TextView dialogTv = (TextView) clockDialog.getWindow().findViewById(R.id.dialog_tv);
        TextView suerTv = (TextView) clockDialog.getWindow().findViewById(R.id.dialog_tv_sure);
        EditText dialogEt = (EditText) clockDialog.getWindow().findViewById(R.id.dialog_et);
        imageListview = (RecyclerView) clockDialog.getWindow().findViewById(R.id.image_listview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageListview.setLayoutManager(linearLayoutManager);

        adapter = new DialogImageAdapter(this);
        imageListview.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty path marks the placeholder cell, which shoots a new photo under request
                // 88; any other cell opens that photo full screen.
                if (TextUtils.isEmpty(adapter.getItem(position).getPath())) {
                    shot_path = "/sdcard/ralnenix/image/UCS_image_" + System.currentTimeMillis() + ".jpg";
                    File file = new File(shot_path);
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri mUri;
                    //判断版本
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mUri = FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.im.fileprovider", file);
                    } else {
                        mUri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            mUri
                    );
                    startActivityForResult(intent, 88);
                } else {
                    Intent intent = new Intent(WebActivity.this, IMImageActivity.class);
                    intent.putExtra("imagedownpath", adapter.getItem(position).getPath());
                    new ToolUtil().startActivityUtil(WebActivity.this,intent);
                }
            }

            @Override
            public void onItemDeleteClick(View v, int Pos) {
                List<File> imageLists = new ArrayList<>();
                // Removes the same index from both photo lists, then rebuilds the strip with a
                // trailing placeholder.
                imageList.remove(Pos);
                imageUrlList.remove(Pos);
                imageLists.addAll(imageList);
                imageLists.add(new File(""));
                adapter.setData(imageLists);
                //定位到最后一位
                imageListview.scrollToPosition(imageLists.size() - 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // "1" labels the dialog as a late clock-in, any other value as leaving early.
        if (type.equals("1")) {
            dialogTv.setText("迟到打卡");
            suerTv.setText("迟到打卡");
            dialogEt.setHint("迟到原因");
        } else {
            dialogTv.setText("早退打卡");
            suerTv.setText("早退打卡");
            dialogEt.setHint("早退原因");
        }
        List<File> imageLists = new ArrayList<>();
        imageLists.addAll(imageList);
        imageLists.add(new File(""));
        adapter.setData(imageLists);
        imageListview.scrollToPosition(imageLists.size() - 1);

        String clockinType;//打卡方式 1 为位置打卡，2 为wifi 打卡
        // An empty clock-in name means the last result came from location, so type "1" is sent; a
        // name means a Wi-Fi result, so type "2".
        if (TextUtils.isEmpty(wifi_location.getClockinName())) {
            clockinType = "1";
        } else {
            clockinType = "2";
        }
        clockDialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialogEt.getWindowToken(), 0);
                clockDialog.dismiss();
            }
        });
        clockDialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the type, re-clock flag, the fixed "0" values, the method, the address
                // from wifi_location, the photo URLs as JSON and the reason; the dialog stays open
                // until a 200 reply.
                NetProfessionManager.saveUserClockin(type + "", abnormalWebAddUser.getAttenceGroup().getIsReClock() + "", "0", "0", clockinType, wifi_location.getLocationaddres(), new Gson().toJson(imageUrlList), dialogEt.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dialogEt.getWindowToken(), 0);

            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clockinImgUpload(ClockinImgUploadEvent event) {

        String json = event.getResponseBody();
        closeCreateProgress();
        try {
            Other other = new Gson().fromJson(json, new TypeToken<Other>() {
            }.getType());
            if (other.code == 200) {
                imageList.add(new File(shot_path));
                imageUrlList.add(other.getContent());

                List<File> imageLists = new ArrayList<>();
                imageLists.addAll(imageList);
                if (imageLists.size() != 9) {
                    imageLists.add(new File(""));
                }

                adapter.setData(imageLists);
                imageListview.scrollToPosition(imageLists.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveUserClockin(SaveUserClockinEvent event) {
        String json = event.getResponseBody();
        Log.d(TAG, json);
        closeCreateProgress();
        if (!showType) {
            return;
        }

        try {
            Late late = new Gson().fromJson(json, new TypeToken<Late>() {
            }.getType());
            if (late.code == 200) {
                clockDialog.dismiss();
                mHandler.sendEmptyMessage(5);
                if (late.getContent().getLateTime() != 0) {
                    showLate(late.getContent().getLateTime(), late.getContent().getClockinQuotations());
                } else {
                    startCountback();
                }
            } else {
                MyToast.showShortToast(WebActivity.this, late.getMsg());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both timer callbacks post message 7, which hides the banner again.
     */
    private void showClockin() {
        llSuccess.setVisibility(View.VISIBLE);
        //在主线程中启动倒计时
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //填入时间
                new CountDownTimer(1500, 1500) {
                    @Override
                    public void onTick(long l) {
                        //倒计时中执行的代码
                        mHandler.sendEmptyMessage(7);
                    }

                    @Override
                    public void onFinish() {
                        //倒计时结束后隐藏打卡成功提示
                        mHandler.sendEmptyMessage(7);
                    }
                }.start();
            }
        });
    }

    /**
     * Replaced on every startCountback call.
     */
    Handler veriHandler = null;
    Runnable VerRunnable = null;

    /**
     * With countbackTime set to 2, the runnable first runs after 100 ms and sends 1; about 1000 ms
     * later it sends 0, and the handler removes the next queued run and hides the banner.
     */
    private void startCountback() {
        llSuccess.setVisibility(View.VISIBLE);
        countbackTime = 2;
        veriHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what <= 0) {
                    removeCallbacks(VerRunnable);
                    llSuccess.setVisibility(View.GONE);
                }
            }
        };
        VerRunnable = new Runnable() {
            @Override
            public void run() {
                veriHandler.postDelayed(this, 1000);
                veriHandler.sendEmptyMessage(--countbackTime);
            }
        };
        veriHandler.postDelayed(VerRunnable, 100);
    }

    /**
     * time is in minutes: above 60 it is shown in hours with one decimal, for example 90 gives
     * 1.5, and 60 or less is shown as minutes; the button listeners are set again on each call.
     */
    private void showLate(int time, String msg) {
        if(punchListDialog == null){
            punchListDialog = new Dialog(this, R.style.DialogStyle);
            WindowManager.LayoutParams params = punchListDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            params.width = punchListDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();//宽度为屏宽
            punchListDialog.getWindow().setAttributes(params);     //设置生效
            punchListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            punchListDialog.setContentView(R.layout.dialog_late_clock_ins);
        }


        TextView lateQuotations = punchListDialog.getWindow()
                .findViewById(R.id.late_quotations);
        TextView lateTime = punchListDialog.getWindow().findViewById(R.id.late_time);
        if (time > 60) {
            lateTime.setText("你迟到了" + new DecimalFormat("0.0").format(time / 60f) + "小时，下次注意哦!");
        } else {
            lateTime.setText("你迟到了" + time + "分钟，下次注意哦!");

        }

        lateQuotations.setText(msg);

        punchListDialog.getWindow().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punchListDialog.dismiss();
            }
        });

        punchListDialog.findViewById(R.id.punchList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToolUtil().startActivityUtil(WebActivity.this, new Intent(WebActivity.this, WebPunchlistActivity.class)
                        .putExtra("url", RestTools.WEBURL + Common.punchList));
                punchListDialog.dismiss();
            }
        });

        punchListDialog.show();
    }

    //set webStatusBar color
    public void setWebStatusBar() {
        //透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The transparent bar is used in full-screen mode, and setWebStatusBarColor otherwise;
            // when isUserLightMode is true the light status bar mode is turned off.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //透明状态栏
                if (isUseFullScreenMode()) {
                    StatusBarUtil.transparencyBar(this);
                } else {
                    StatusBarUtil.setStatusBarColor(this, setWebStatusBarColor());
                }
            }
            //设置黑色或白色字体模式
            boolean result = isUserLightMode();
            if (result) {
                StatusBarUtil.setLightStatusBar(this, false);
            }
        }
    }

    //webview status color
    public void setWebViewStatusBar() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Same as setWebStatusBar, but the colour comes from setStatusBarWebViewColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //透明状态栏
                if (isUseFullScreenMode()) {
                    StatusBarUtil.transparencyBar(this);
                } else {
                    StatusBarUtil.setStatusBarColor(this, setStatusBarWebViewColor());
                }
            }
            //设置黑色或白色字体模式
            boolean result = isUserLightMode();
            if (result) {
                StatusBarUtil.setLightStatusBar(this, false);
            }
        }
    }

    String[] mPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};//指定要申请的权限,这里是精准定位的权限
    String[] camerPermissions = {Manifest.permission.CAMERA};//指定要申请的权限,这里是相机权限

    /**
     * Listener of the latest permission request; onRequestPermissionsResult answers it, so a new
     * request made before the old one is answered replaces it.
     */
    PermissionListener permissionListener = null;//用户定义监听接口

    /*
     * 定位权限触发
     * */
    private void locationPermissions() {
        //回调接口
        requestRuntimePermissions(mPermissions, new PermissionListener() {
            // The location request made from onResume needs no follow-up when granted; only a
            // denial is reported to the user.
            @Override
            public void onGranted() {

                //要求的权限全部授予

            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                //用户拒绝的权限
                MyToast.showShortToast(WebActivity.this, "考勤需要打开定位权限");
            }
        });
    }

    /**
     * 请求权限的方法
     */
    @Override
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        // Asks only for the permissions not yet granted, with request code 0; when all are already
        // granted onGranted runs at once, on the caller's thread.
        List<String> permissionList = new ArrayList<>();
        permissionListener = listener;
        //循环判断权限， 将没有授予的权限放进权限集合中
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        //如果权限集合不为空  ，授予权限
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 0);

        } else {
            permissionListener.onGranted();
        }
    }

    //权限结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 0 is handled; an empty result, as after an interrupted request, counts
        // as denied, and a denied camera permission gives onDenied with a list holding only that
        // permission.
        List<String> deningPermissionList = new ArrayList<>();
        switch (requestCode) {
            case 0:
                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deningPermissionList.add(permissions[i]);
                    }
                }
                if (!deningPermissionList.isEmpty() || grantResults.length == 0) {
                    //用户拒绝的权限
                    permissionListener.onDenied(deningPermissionList);
                } else {
                    //要求的权限全部授予
                    permissionListener.onGranted();
                }
                break;
        }
    }

    /**
     * Protected hooks returning the status bar colour resources, so a subclass can override the
     * colours used for ordinary pages and punch-list pages.
     */
    protected int setStatusBarWebViewColor() {
        return R.color.comm_transparent_00;
    }

    protected int setWebStatusBarColor() {
        return R.color.color_1d4b95;
    }

}
