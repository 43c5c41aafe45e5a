/*
 * Hosts a web page in a WebView and connects it to native features through the JavaScriptinterface
 * object, which page scripts reach under the name android. Bridge calls parse a JSON argument,
 * then pick images, videos or files, open contact pickers, read location or Wi-Fi data, download
 * documents or start other screens. Results come back through onActivityResult, EventBus
 * subscribers and mHandler, and most of them call a page function named in the request with a
 * javascript: URL. A file input follows one path: the chrome client stores the pending callback,
 * openImageChooserActivity picks a picker from the last JsPicture the page sent, and the picked
 * paths become a Uri array passed to that callback. The attendance features share webAddUser,
 * abnormalWebAddUser and wifi_location, so the page must send a location or Wi-Fi request before
 * the late or early clock-in dialog can read the address.
 */
package com.ralnenix.imcore;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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

public class WebPolicyActivity extends BaseActivity {
    private static String TAG = "WebActivity";
    /**
     * Request codes matched in onActivityResult: this one is used by selectPicture for the image
     * grid, REQUEST_SELECT_IMAGES_CODE by selectVideo, ADD_USER by every contact picker and
     * CLOCK_IN by the field clock-in screen.
     */
    private static int FILE_CHOOSER_RESULT_CODE = 108;        //表单的结果回调
    private static int REQUEST_SELECT_IMAGES_CODE = 109;        //表单的结果回调
    private static int ADD_USER = 188;        //添加用户
    private static int CLOCK_IN = 208;        //外勤打卡回调
    /**
     * Uri array filled by the picking paths and handed to mUploadCallbackAboveL. Each path sizes
     * it to the number of picked items before filling it, and it is set back to null after
     * delivery, so every new pick must allocate it again.
     */
    private Uri[] results = null;
    /**
     * Number of compression callbacks, success or error, received for the current image batch;
     * deliverCompressed resets it to 0 for the next batch.
     */
    private int count = 0;
    /**
     * Remaining image allowance. It starts at 9, each batch from the image grid subtracts its
     * size, and onPageFinished puts it back to 9 on every page load.
     */
    private int imageSize = 9;
    private String website = "";
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.view_WaterMarkViews)
    WaterMarkViews viewWaterMarkViews;
    private Gson mGson = new Gson();
    private GroupInfo groupData;
    private LoginData loginData;
    /**
     * Set by the single-Uri openFileChooser overloads; the image-grid result branch accepts a
     * result when either this or mUploadCallbackAboveL is set.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageList;
    /**
     * Pending chooser callback from onShowFileChooser. Every path that finishes or cancels a pick
     * calls onReceiveValue on it, with a Uri array or null, so the page's file input is not left
     * waiting.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Every local path uploaded from this activity; openFile searches it so an attachment the user
     * just sent opens from disk instead of being downloaded again.
     */
    private List<String> upFileList = new ArrayList<>();
    /**
     * Cleared by onReceivedError and never set back to true, so after one load error the Back key
     * closes the activity instead of walking WebView history.
     */
    private boolean isLoadingWebSuccess = true;

    @BindView(R.id.ll_success)
    LinearLayout llSuccess;

    /**
     * Last request parsed from the page by addUser, addColleagues, clockIn, location, getWifiInfo
     * or addSinglePerson. Its getCallback names the page function that mHandler calls for messages
     * 3, 4 and 6, and for message 5 as the fallback.
     */
    private WebAddUser webAddUser;
    private List<String> sendFileList = new ArrayList<>();
    private static final int SELECT_FILE = 404;
    private List<String> userList = new ArrayList<>();
    /**
     * Request code for the multi-select album picker opened from option 0 of the uploadFiles menu.
     */
    private static final int SELECT_PIC_KITKAT = 199;
    private View mView;
    private WebView webView;
    private ArrayList<String> mImagePaths;
    /**
     * Target path of the latest camera capture, written before request 101 or 88 starts; upFile
     * sets it to null after delivering the shot.
     */
    private String shot_path = "";
    /**
     * Latest request from webViewSelectPicture or webViewselectType. openImageChooserActivity
     * reads its type and count, and opens nothing while it is still null.
     */
    private JsPicture picture;
    private String webUrl;
    private LoadingDialog loadingDialog;
    private String name;
    /**
     * Location client, created on the first getPosition call and stopped by closeLocation, message
     * 4 or onDestroy.
     */
    private LocationClient mLocClient;
    private UCSLocationListener mLocationListener = new UCSLocationListener();
    private BDLocation userLocation;
    /**
     * Configured Wi-Fi clock-in entries from the latest getWifiInfo call, filtered so that index i
     * lines up with macList index i.
     */
    private List<AttenceClockinAddressList> wifiClockinAddressList;
    /**
     * Configured address entries from the latest location call; UCSLocationListener checks every
     * location result against them.
     */
    private List<AttenceClockinAddressList> clockinAddressList;
    /**
     * Numeric forms of the connected Wi-Fi MAC: the getIntMac and getIntMac1 values of the same
     * text, each as is and minus one. getWifiInfo compares every configured MAC against all four.
     */
    private long userWifiMac;
    private long userWifiMac1;
    private long userWifiMac2;
    private long userWifiMac3;
    private List<Long> macList = new ArrayList<>();
    /**
     * Payload for the page's location and Wi-Fi queries, sent as JSON by message 6. clockInsShow
     * and its confirm button also read its clockin name and address, so one of those queries must
     * run first.
     */
    private Wifi_Location wifi_location;
    private boolean scopeType = false;
    private Dialog clockDialog;
    private RecyclerView imageListview;
    /**
     * Parallel lists for the late or early clock-in dialog: the local photo files and the server
     * URLs returned for them. clockinImgUpload appends to both, and onItemDeleteClick removes the
     * same index from both, so they keep the same length.
     */
    private List<File> imageList = new ArrayList<>();
    private List<String> imageUrlList = new ArrayList<>();
    private DialogImageAdapter adapter;
    private String downloadType;
    private Dialog punchListDialog;
    private WebAddUser abnormalWebAddUser;
    @BindView(R.id.webview_compontent)
    WebView webviewCompontent;
    private WebChromeClient chromeClient;
    /**
     * Seconds left on the success banner countdown; startCountback resets it to 2 before each run.
     */
    private int countbackTime = 5;
    private ValueCallback<Uri[]> base;
    /**
     * True from onResume until onDestroy; SaveUserClockin drops results while it is false.
     */
    private boolean showType = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_policy);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The url extra must be present. A value without "http" counts as a path and is prefixed
        // with RestTools.WEBURL; the combined string is what onKeyDown compares against to spot
        // the start page and what isAppHost treats as an app host.
        webUrl = getIntent().getStringExtra("url");
        if (webUrl.contains("http") == false) {
            webUrl = RestTools.WEBURL + webUrl;
        }
        // Registered before initView so the UserGroupEvent from the getUserGroup request that
        // initView may send can be received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();

        // Read after initView, so it affects only onResume, which starts the location permission
        // request when it matches the attendance title.
        name = getIntent().getStringExtra("name");
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initView() {
        try {
            // The window starts with FLAG_SECURE; the page can clear it or set it again through
            // the watermark bridge method.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            setNoTitleBar();
            loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
            new ImagePickerUtil().setImagePickutil(imageSize);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            webView = findViewById(R.id.webview_compontent);
            Map<String, String> map = new HashMap<>();
            if (loginData != null) {
                // These three values go out as HTTP headers with the first loadUrl only; links
                // followed inside the WebView later do not carry them. Without saved login data
                // the map stays empty and the page loads with no extra headers.
                map.put("userId", loginData.getContent().getUserId());
                map.put("token", loginData.getContent().getToken());
                map.put("name", loginData.getContent().getRealName());
                // The user agent is replaced by the JSON of the login content, so every request
                // the WebView makes carries those user fields.
                webView.getSettings().setUserAgentString(new Gson().toJson(loginData.getContent()));
                //第一次进入 如果没有保存用户信息 直接访问接口兼容用户部门（取第一条）
                if (groupData == null) {
                    groupData = PreferencesManager.getSingleInstance().getModleData("company", GroupInfo.class, "company");
                }
                // Only when no company is cached is the group requested; onGetData receives the
                // answer and caches its first entry as groupData.
                if (groupData == null) {
                    NetProfessionManager.getUserGroup(loginData.getContent().getUserId());
                }
            }

            // setWebSettings also registers the bridge, which has to happen before loadUrl so the
            // first page can already see window.android.
            setWebSettings();
            WebSettings seting = webView.getSettings();
            seting.setJavaScriptEnabled(true); // 支持js
            seting.setBlockNetworkImage(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 从API 21开始，加入了安全策略，所以WebView做出了调整
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            // All four chooser entry points store the callback and call openImageChooserActivity,
            // which chooses a picker from the last JsPicture. If the page has sent none, nothing
            // opens and the callback stays pending until another path answers it.
            chromeClient = new WebChromeClient() {
                // For 3.0+ Devices
                public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();
                }

                // For Android 3.0+, above method not supported in some android 3+ versions, in such case we use this
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();
                }

                //For Android 4.1+
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    mUploadMessage = uploadMsg;
                    openImageChooserActivity();
                }

                // For Android 5.0+
                @Override
                public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallback;
                    openImageChooserActivity();
                    return true;
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);

                }

                @Override
                public void onProgressChanged(WebView mWebView, int newProgress) {
                    if (newProgress == 100) {
                        closeCreateProgress();
                    }
                }
            };

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView mWebView, String url) {
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        try {
                            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            new ToolUtil().startActivityUtil(WebPolicyActivity.this, mIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    if (!isAppHost(url)) {
                        try {
                            new ToolUtil().startActivityUtil(WebPolicyActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    return false;
                }

                //资源加载
                @Override
                public void onLoadResource(WebView mWebView, String url) {
                    super.onLoadResource(mWebView, url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    Log.d(TAG, "eceivedError" + failingUrl);
                    //当打开一个空白页面的时候  不能返回上一级
                    isLoadingWebSuccess = false;
                }


                @Override
                public void onPageFinished(WebView view, String url) {
                    Log.d(TAG, "PageFinished" + url);
                    imageSize = 9;
                    if (url.contains(Common.punchList)) {
                        setWebStatusBar();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (isUseFullScreenMode()) {
                                StatusBarUtil.transparencyBar(WebPolicyActivity.this);
                            } else {
                                StatusBarUtil.setStatusBarColor(WebPolicyActivity.this, setStatusBarWebViewColor());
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
            webView.setWebChromeClient(chromeClient);
            // The map goes with this first request only as extra headers.
            webView.loadUrl(webUrl, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setWebSettings() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);//是否可以执行js，默认为false

        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(true);

        // A hardware layer is set on the WebView itself, in addition to the window flag set in
        // initView.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //放大缩小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        //是否可以访问文件
        webSettings.setAllowFileAccess(true);
        //是否使用弹窗 alert
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片

        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        // Page scripts reach the bridge under the name android, for example
        // android.webViewClose(). The object is added before the first loadUrl, which is when a
        // newly added interface becomes visible to a page.
        webView.addJavascriptInterface(new JavaScriptinterface(this), "android");
    }

    //Android调用JS方法
    public void sendInfoToJs() {
        String token = loginData.getContent().getToken();
        // The token goes inside single quotes in the javascript: URL, so the page function
        // receives it as a string argument.
        webView.loadUrl("javascript:showInfoFromJava('" + token + "')");
    }

    /**
     * Dispatch on the JsPicture type: 1 opens the image grid with its count, 3 opens the
     * attachment menu of uploadFiles, and any other value opens the video picker. Example: a page
     * that sent type 3 before the user taps a file input gets the album, camera and file menu.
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
    }


    @Override
    public void onResume() {
        super.onResume();
        // Location permission is requested only on the page opened with the attendance title. With
        // device location off a toast is shown first, and the request is still made.
        if (!TextUtils.isEmpty(name) && name.equals("考勤打卡")) {
            if (isLocationEnabled()) {
                locationPermissions();
            } else {
                MyToast.showShortToast(WebPolicyActivity.this, "不能获取您的位置,请在设置中打开定位服务");
                locationPermissions();
            }
        }
        // Opened from a notification: the unread count is reset and every notification of the app
        // is cancelled.
        if ((!TextUtils.isEmpty(getIntent().getStringExtra("notificationType")))) {
            NotificationTools.clearUnreadNum();
            MainApplication.getNotificationManager().cancelAll();
        }
        // Marks the activity as showing so that SaveUserClockin handles clock-in results.
        showType = true;
        if (webUrl.contains(Common.punchList)) {
            setWebStatusBar();
        } else {
            StatusBarUtil.setStatusBarColor(WebPolicyActivity.this, setStatusBarWebViewColor());
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A successful field clock-in tells the page through message 5 and shows the success
            // banner; this runs on the UI thread before the worker thread below starts.
            if (requestCode == CLOCK_IN && resultCode == RESULT_OK) {
                mHandler.sendEmptyMessage(5);
                startCountback();
            }
            // The picker branches run on a fresh thread, so the disk and compression work stays
            // off the UI thread; page calls that need the WebView go through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Image-grid result: each picked image is compressed with Luban into results,
                    // sized to the batch, and the compress listener delivers once every item has
                    // reported back. Example: 3 images with an allowance of 9 leave imageSize 6
                    // and a results array of length 3.
                    if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                        if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
                        if (data == null) return;
                        if (data.getSerializableExtra("extra_result_items") == null) return;

                        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        if (imageSize > 0)
                            imageSize = imageSize - images.size();
                        results = new Uri[images.size()];
                        for (int i = 0; i < images.size(); i++) {
                            try {
                                compressWithLs(images.get(i).path, "", images.size());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } else if (requestCode == REQUEST_SELECT_IMAGES_CODE && resultCode == RESULT_OK) {
                        mImagePaths = data.getStringArrayListExtra("selectItems");
                        StringBuffer sb = new StringBuffer();
                        sb.append("当前选中图片路径：\n\n");
                        Uri[] ima = new Uri[mImagePaths.size()];
                        for (int i = 0; i < mImagePaths.size(); i++) {
                            sb.append(mImagePaths.get(i) + "\n\n");
                            ima[i] = Uri.fromFile(new File(mImagePaths.get(i)));
                        }

                        if (mUploadCallbackAboveL != null) {
                            mUploadCallbackAboveL.onReceiveValue(ima);
                            mUploadCallbackAboveL = null;
                        }
                    } else if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {
                        ArrayList<String> fileList = new ArrayList<>();
                        fileList = data.getStringArrayListExtra("pathList");
                        sendFileList = fileList;
                        upFileList.addAll(fileList);
                        results = new Uri[fileList.size()];
                        upFile(fileList);
                    } else if (requestCode == ADD_USER && resultCode == RESULT_OK) {
                        ArrayList<String> list = new ArrayList<>();
                        list = data.getStringArrayListExtra("userList");
                        userList = list;
                        mHandler.sendEmptyMessage(3);
                    } else if (requestCode == 101 && resultCode == RESULT_OK) {
                        List<String> fileList = new ArrayList<>();
                        fileList.add(shot_path);
                        sendFileList = fileList;
                        upFileList.addAll(fileList);
                        results = new Uri[fileList.size()];
                        Log.d("路径", shot_path);
                        upFile(fileList);
                    } else if (data != null && requestCode == SELECT_PIC_KITKAT) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList = data.getStringArrayListExtra("selectItems");
                        String type = data.getStringExtra("sendType");
                        sendFileList = pathList;
                        upFileList.addAll(pathList);
                        results = new Uri[pathList.size()];
                        upFile(pathList);
                    }

                    // Photo taken in the late or early clock-in dialog with request 88: it is
                    // uploaded, and clockinImgUpload adds it to the dialog when the server
                    // answers.
                    if (requestCode == 88 && resultCode == RESULT_OK) {
                        showCreateProgress();
                        NetProfessionManager.clockinImgUpload(shot_path);
                    }
                }

            }).start();

            // With no result data the chooser is answered with null, except after a camera capture
            // with request 101 whose file exists, because the camera returns no data and the
            // branch above delivers the file instead.
            if (data == null) {
                File file = new File(shot_path);
                if (file.exists() && requestCode == 101) {
                } else {
                    if (mUploadCallbackAboveL != null) {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }

                }
            }
        } catch (Exception e) {
            // On any exception the chrome client is set again and the pending callback gets null,
            // so the page's file input is not left waiting for an answer.
            try {
                webView.setWebChromeClient(chromeClient);
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
            } catch (Exception ev) {
                e.printStackTrace();
            }
            e.printStackTrace();
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadCallbackAboveL == null)
            return;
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
        return;
    }

    /**
     * Looks up an external image by its file name only, the part after the last slash, and returns
     * the content Uri built from the first matching row's _ID, or null when no row matches.
     * Example: /a/b/IMG_1.jpg queries DISPLAY_NAME = IMG_1.jpg, so two images with that name in
     * different folders both match and the first row wins.
     */
    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(
                mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/") + 1)},
                null);

        Uri uri = null;
        //通过查找是否有id获取
        if(cursor.moveToFirst()) {
            @SuppressLint("Range") long id = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            uri = ContentUris.withAppendedId(mediaUri, id);
            Log.d("getMediaUriFromPath: ","获取");
        }
        Log.d("getMediaUriFromPath: ",path);
        Log.d("getMediaUriFromPath: ",context.toString());
        if (uri != null) {
            Log.d("getMediaUriFromPath: ",uri.getPath());
        }
        cursor.close();
        return uri;
    }

    /**
     * Compresses one image with Luban into the image folder under external storage, plus a type
     * subfolder when type is not empty. ignoreBy(100) leaves images under 100 KB uncompressed, and
     * the listener gets the batch size so it knows when the last image has finished.
     */
    private void compressWithLs(String path, String type, int size) {
        try {
            // The subfolder is created only for a non-empty type; with the empty type passed from
            // onActivityResult the base image folder is used as it is.
            if (!"".equals(type)) {
                //判断文件夹是否存在
                type = type + "/";
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/ralnenix/image/" + type);
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            String path1 = Environment.getExternalStorageDirectory().getPath() + "/ralnenix/image/" + type;

            Luban.with(this)
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(path1)
                    .setCompressListener(getListener(size))
                    .launch();    //启动压缩
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Each success stores its output in results[count] before counting, so outputs fill the array
     * in completion order, not selection order, while an error only counts. When count reaches
     * size the entries are delivered. Example: size 3 with the second compression failing leaves
     * [u1, null, u3], and the chooser receives two Uris.
     */
    private OnCompressListener getListener(int size) {
        return new OnCompressListener() {
            @Override
            public void onStart() {
                Log.i("bqt", "【onStart】");
            }

            @Override
            public void onSuccess(File file) {
                results[count] = Uri.fromFile(file);
                count++;
                if (count == size) {
                    if (results != null) {
                        deliverCompressed();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.i("bqt", "【onError】" + e.getMessage());
                count++;
                if (count == size && results != null) {
                    deliverCompressed();
                }
            }
        };
    }

    /**
     * Drops the null slots left by failed compressions, passes the rest to the pending chooser
     * callback, and resets results and count for the next batch.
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

    public void saveImage(String dataString) {
        try {
            // download runs the Glide fetch on the I/O scheduler and reports the outcome through
            // mHandler messages 0 and 1.
            download(dataString);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inserts the bitmap into MediaStore with the title "Title" and returns the Uri string the
     * insert gives back, parsed.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    // base转bitmap
    public Bitmap webData2bitmap(String data) {
        // Decodes split[0], the text before the first comma or the whole string when there is
        // none, as Base64, then decodes those bytes into a Bitmap, which is null when they are not
        // an image.
        String[] split = data.split(",");
        byte[] decode = Base64.decode(split[0], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG named fileName in the public DCIM folder, then on
     * the UI thread asks the media scanner to index it and shows the saved toast; any failure
     * shows the failure toast instead. The UI work is posted with runOnUiThread, so the method can
     * run on a worker thread.
     */
    private void save2Album(Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //bitmap.compress(format, quality, stream)第一个参数format代表图片格式，第二个参数quality是质量
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            runOnUiThread(() -> {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                MyToast.showLoginToast(this, "保存成功");
            });


        } catch (Exception e) {
            runOnUiThread(() -> {
                MyToast.showLoginToast(this, "保存失败");
            });


            e.printStackTrace();
        } finally {

            try {
                fos.close();
            } catch (Exception e) {

            }

        }
    }


    @Override
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        List<String> permissionList = new ArrayList<>();
        permissionListener = listener;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }

        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 0);
        } else {
            listener.onGranted();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedPermission = new ArrayList<>();
        switch (requestCode) {
            case 0:

                for (int i = 0; i < permissions.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermission.add(permissions[i]);
                    }
                }

                if (!deniedPermission.isEmpty() || grantResults.length == 0) {
                    permissionListener.onDenied(deniedPermission);
                } else {
                    permissionListener.onGranted();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the image through Glide's downloadOnly on the I/O scheduler, then on a new thread
     * copies the cached file to a millisecond-timestamped .jpg in dynamicSave, asks the media
     * scanner to index it and posts message 0 with the path, or message 1 on failure. If the Glide
     * fetch throws, the error is only printed, nothing is emitted and no toast appears.
     */
    public void download(final String dataString) {
        try {
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> e) throws Exception {
                    try {
                        e.onNext(Glide.with(WebPolicyActivity.this)
                                .load(dataString)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get());
                        e.onComplete();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) throws Exception {
                            try {

                                String SDpath = Environment.getExternalStorageDirectory()
                                        .getAbsolutePath()
                                        + File.separator
                                        + "dynamicSave";

                                //创建文件夹
                                File from1 = new File(SDpath);
                                if (from1.exists() == false) {
                                    from1.mkdirs();
                                }

                                //复制文件
                                String newPath = System.currentTimeMillis() + ".jpg";
                                File to = new File(from1, newPath);
                                File savedfile = to;
                                copy(file, to);

                                Uri uri = Uri.fromFile(savedfile);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = savedfile.getPath();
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
     * Copies source to target in 1 KB blocks until read returns no more bytes; errors are printed
     * and not rethrown, and both streams are closed in finally.
     */
    public void copy(File source, File target) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fileInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fileInputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Main-thread dispatcher for work started on worker threads or by bridge calls, created with
     * the main looper during construction. Codes: 0 and 1 show save toasts, 3 passes userList, 4
     * stops location and passes a String from msg.obj, 5 reports a successful clock-in, 6 passes
     * wifi_location as JSON and 7 hides the success banner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //保存成功
                    MyToast.showShortToast(WebPolicyActivity.this, "图片保存到" + (String) msg.obj);
                    break;
                case 1:
                    //保存失败
                    MyToast.showShortToast(WebPolicyActivity.this, "保存失败");
                    break;
                case 3:
                    // The JSON goes inside single quotes in the javascript: URL, so the page
                    // function receives a string to parse. Example: ids a and b become
                    // callback('["a","b"]').
                    String strMemberIds = new Gson().toJson(userList);

                    String call = "javascript:" + webAddUser.getCallback() + "('" + (strMemberIds) + "')";
                    webView.loadUrl(call);
                    break;
                case 4:
                    // The location client is stopped first so no more results arrive after the
                    // page has its answer.
                    if (mLocClient != null) {
                        mLocClient.stop();
                    }
                    String location = (String) msg.obj;
                    String locationcall = "javascript:" + webAddUser.getCallback() + "('" + (location) + "')";
                    webView.loadUrl(locationcall);
                    break;
                // Uses the callback of the late or early clock-in request when it has one,
                // otherwise the general webAddUser callback; the payload is a Clock with
                // successful_clock_in set to true.
                case 5:     //上报打卡状态
                    Clock clock = new Clock();
                    clock.setSuccessful_clock_in(true);
                    String content = new Gson().toJson(clock);
                    if (abnormalWebAddUser != null) {
                        if (!TextUtils.isEmpty(abnormalWebAddUser.getCallback())) {
                            String locationcall2 = "javascript:" + abnormalWebAddUser.getCallback() + "('" + (content) + "')";
                            webView.loadUrl(locationcall2);
                        } else {
                            String locationcall2 = "javascript:" + webAddUser.getCallback() + "('" + (content) + "')";
                            webView.loadUrl(locationcall2);
                        }
                    } else {
                        String locationcall2 = "javascript:" + webAddUser.getCallback() + "('" + (content) + "')";
                        webView.loadUrl(locationcall2);
                    }
                    break;
                case 6:
                    //定位回调
                    String json = new Gson().toJson(wifi_location);
                    Log.d(TAG, "handleMessage: " + json);
                    String locationcall2 = "javascript:" + webAddUser.getCallback() + "('" + (json) + "')";
                    webView.loadUrl(locationcall2);
                    break;
                case 7:     //隐藏打卡成功提示
                    llSuccess.setVisibility(View.GONE);

                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history unless the current page is the start URL, a load error has
        // happened, or there is no history; in those cases the default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            String url = webView.getUrl();
            if (TextUtils.isEmpty(url)) {
                return super.onKeyDown(keyCode, event);
            }
            // Percent signs not followed by two hex digits are escaped as %25 before decoding,
            // because URLDecoder throws on a malformed escape. Example: a%zz%41 becomes a%25zz%41
            // and decodes to a%zzA.
            url = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("url", url);
            Log.d("weburl", webUrl);
            if (url.equals(webUrl) || !isLoadingWebSuccess || !webView.canGoBack()) {
                // 当前页面是初始页面或者页面加载失败的时候 直接关闭
                return super.onKeyDown(keyCode, event);
            }

            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the ImagePicker for videos only, with a camera entry and at most count items, and
     * returns to REQUEST_SELECT_IMAGES_CODE.
     */
    private void selectVideo(int count) {
        ImagePicker.getInstance()
                .setTitle("视频选择")//设置标题
                .showCamera(true)
                .showImage(false)
                .showVideo(true)
                .filterGif(false)//设置最大选择图片数目(默认为1，单选)
                .setMaxCount(count)//是否为多选类型
                .setSingleType(true)
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(WebPolicyActivity.this, REQUEST_SELECT_IMAGES_CODE, "");//REQEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    /**
     * Opens ImageGridActivity for FILE_CHOOSER_RESULT_CODE, then sets the ImagePickerUtil limit to
     * count after the activity has been started.
     */
    private void selectPicture(int count) {
        try {
            Intent i = new Intent(this, ImageGridActivity.class);
            startActivityForResult(i, FILE_CHOOSER_RESULT_CODE);

            new ImagePickerUtil().setImagePickutil(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        showType = false;
        Log.d(TAG, "onDestroy");
    }

    /**
     * activity状态为pause的时候执行
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }


    /**
     * Downloads fileUrl to savePath through DownloadManager. On completion it closes the progress
     * dialog, asks the media scanner to index the file, opens it with
     * OpenFileUtils.openDecryptFile, and shows the saved-path toast only when type is empty. A
     * non-empty type such as "1" from openFile skips that toast and picks the load-failure text on
     * error.
     */
    private void saveFile(String fileUrl, String savePath, String type) {
        DownloadManager.download(fileUrl, savePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String destFile) {
                closeCreateProgress();
                Uri uri = Uri.fromFile(new File(destFile));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                String fileName = new File(destFile).getName();
                OpenFileUtils.openDecryptFile(WebPolicyActivity.this, new File(destFile));

                if (TextUtils.isEmpty(type)) {
                    MyToast.showShortToast(WebPolicyActivity.this, "文件已保存到" + destFile);
                }

            }

            @Override
            public void error(String msg) {
                closeCreateProgress();
                if (TextUtils.isEmpty(type)) {
                    MyToast.showShortToast(WebPolicyActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebPolicyActivity.this, "加载失败");
                }

            }
        });
    }

    /**
     * Writes a file Uri for each path into results, which the caller must already have sized to
     * fileList.size(), passes the array to the pending chooser callback, then clears results and
     * shot_path.
     */
    private void upFile(List<String> fileList) {

        for (int i = 0; i < fileList.size(); i++) {
            String s = fileList.get(i);
            File file = new File(s);
            results[i] = Uri.fromFile(file);
        }
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
        }
        results = null;
        shot_path = null;

    }

    /**
     * Shows the attachment menu for a file input: 0 album with up to 9 images or videos, 1 camera
     * into a new timestamped file with request 101, 2 local files with SELECT_FILE, 3 cancel.
     * Cancel, any key other than SEARCH, and cancelling the dialog all answer the pending chooser
     * with null.
     */
    public void uploadFiles(String mode) {
        EnclosureDialog enclosureDialog = new EnclosureDialog(this, new EnclosureDialog.OnItemClickListener() {
            @Override
            public void onClick(final EnclosureDialog dialog, int position) {
                switch (position) {
                    case 0:
                        ImagePicker.getInstance()
                                .setTitle("相册选择")//设置标题
                                .showCamera(false)
                                .showImage(true)
                                .showVideo(true)
                                .filterGif(false)//设置最大选择图片数目(默认为1，单选)
                                .setMaxCount(9)//是否为多选类型
                                .setSingleType(false)
                                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                .start(WebPolicyActivity.this, SELECT_PIC_KITKAT, "");
                        dialog.dismiss();
                        break;
                    case 1:

                        shot_path = "/sdcard/ralnenix/image/" + "UCS_image_" + System.currentTimeMillis() + ".jpg";
                        File file = new File(shot_path);//创建图像文件对象，用于保存拍摄图像
                        Intent intent = new Intent();
                        //拍照功能
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 指定输出路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.im.fileprovider", file) : Uri.fromFile(file));
                        startActivityForResult(intent, 101);
                        dialog.dismiss();
                        break;
                    case 2:
                        //本地文件
                        startActivityForResult(new Intent(WebPolicyActivity.this, SelectFileListActivity.class).putExtra("webFile", "true"), SELECT_FILE);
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
        // Any key press, Back included, dismisses the menu and cancels the upload; the SEARCH key
        // is consumed and ignored.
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
     * A URL belongs to the app when its host exactly equals the host of the start URL,
     * RestTools.WEBURL or RestTools.BASEURL; a URL with no host counts as foreign. Example: sub.H
     * does not match H, so such a link opens outside the WebView.
     */
    private boolean isAppHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(webUrl).getHost())
                || host.equals(Uri.parse(RestTools.WEBURL).getHost())
                || host.equals(Uri.parse(RestTools.BASEURL).getHost()));
    }

    /**
     * Resolves both paths canonically, which removes .. segments and follows links, and accepts
     * the file only when it lies strictly below dir; an IOException rejects it. The added
     * separator keeps a sibling like dynamicSave2 from passing the prefix test. Example: name ../x
     * under /s/dynamicSave resolves to /s/x and is rejected, while a.pdf passes.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens a document the page shows: first an uploaded path in upFileList containing the name,
     * then an existing copy in dynamicSave or the approval-files folder, otherwise a download into
     * dynamicSave through saveFile. A name resolving outside either folder closes the progress
     * dialog and stops. The two outer branches differ only in whether upFileList was searched
     * first.
     */
    private void openFile(JsPicture url) {
        if (upFileList != null && upFileList.size() > 0) {
            boolean hava = false;
            for (String a : upFileList) {
                // Matching is by substring, so the name a.pdf also matches /x/data.pdf; the first
                // match wins and opens.
                if (a.contains(url.getName())) {
                    hava = true;
                    // The dialog is closed through runOnUiThread because previewFile calls this
                    // from the bridge thread.
                    runOnUiThread(() -> closeCreateProgress());
                    OpenFileUtils.openDecryptFile(this, new File(a));
                    break;
                }
            }
            // contains compares whole entries, which are full paths, so this holds unless some
            // entry equals the bare name.
            if (hava == false && !upFileList.contains(url.getName())) {
                String SDpath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "dynamicSave";
                //创建文件夹
                File from1 = new File(SDpath);
                String baseApprovalFiles = MainApplication.baseApprovalFilesPath;
                File from2 = new File(baseApprovalFiles);

                //创建文件夹
                if (from1.exists() == false) {
                    from1.mkdirs();
                }

                //创建文件夹
                if (from2.exists() == false) {
                    from2.mkdirs();
                }
                String fileName = url.getName();
                File savePath1 = new File(from1, fileName);
                File savePath2 = new File(from2, fileName);
                if (!isInsideDir(from1, savePath1) || !isInsideDir(from2, savePath2)) {
                    closeCreateProgress();
                    return;
                }
                downloadType = "file";
                if (savePath1.exists()) {
                    runOnUiThread(() -> closeCreateProgress());
                    OpenFileUtils.openDecryptFile(this, savePath1);
                } else if (savePath2.exists()) {
                    runOnUiThread(() -> closeCreateProgress());
                    OpenFileUtils.openDecryptFile(this, savePath2);
                } else {
                    // A URL containing http anywhere is used as it is; any other value is taken as
                    // relative to RestTools.BASEURL.
                    if (url.getUrl().contains("http")) {
                        saveFile(url.getUrl(), savePath1.getPath(), "1");
                    } else {
                        saveFile(RestTools.BASEURL + url.getUrl(), savePath1.getPath(), "1");
                    }
                }
            }
        } else {
            if (!upFileList.contains(url.getName())) {
                String SDpath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath()
                        + File.separator
                        + "dynamicSave";
                //创建文件夹
                File from1 = new File(SDpath);
                if (from1.exists() == false) {
                    from1.mkdirs();
                }

                String baseApprovalFiles = MainApplication.baseApprovalFilesPath;
                File from2 = new File(baseApprovalFiles);
                if (from2.exists() == false) {
                    from2.mkdirs();
                }

                String fileName = url.getName();
                File savePath1 = new File(from1, fileName);
                File savePath2 = new File(from2, fileName);
                if (!isInsideDir(from1, savePath1) || !isInsideDir(from2, savePath2)) {
                    closeCreateProgress();
                    return;
                }
                downloadType = "file";
                if (savePath1.exists()) {
                    runOnUiThread(() -> closeCreateProgress());
                    OpenFileUtils.openDecryptFile(this, savePath1);
                } else if (savePath2.exists()) {
                    runOnUiThread(() -> closeCreateProgress());
                    OpenFileUtils.openDecryptFile(this, savePath2);
                } else {
                    if (url.getUrl().contains("http")) {
                        saveFile(url.getUrl(), savePath1.getPath(), "1");
                    } else {

                        saveFile(RestTools.BASEURL + url.getUrl(), savePath1.getPath(), "1");
                    }
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSinglePersonEvent(AddSinglePersonEvent event) {
        try {
            List<String> selectPerson = new ArrayList<>();
            selectPerson.add(event.getUserId());
            userList = selectPerson;
            mHandler.sendEmptyMessage(3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setEnterSharedElementCallback(SharedElementCallback callback) {
        super.setEnterSharedElementCallback(callback);
    }


    /**
     * 获取用户部门
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetData(UserGroupEvent event) {
        try {
            String groupStr = event.getResponseBody();
            GroupBean group = mGson.fromJson(groupStr, new TypeToken<GroupBean>() {
            }.getType());
            if (group != null) {
                Log.e(TAG, mGson.toJson(group));
                if (group.code == 200) {
                    if (group.getContent() != null && group.getContent().size() > 0) {
                        final List<GroupInfo> dataList = new ArrayList<>();
                        dataList.add(group.getContent().get(0));
                        groupData = group.getContent().get(0);
                        PreferencesManager.getSingleInstance().putModleData("company", group.getContent().get(0), "company");
                    }
                } else {
                    MyToast.showLoginToast(WebPolicyActivity.this, group.msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like saveFile, but on completion shows ApprovalFileDialog instead of opening the file:
     * option 0 opens SaveFileActivity with the file name and path, and option 1 opens the file.
     */
    private void savePDFFile(String fileUrl, String savePath, String type) {
        DownloadManager.download(fileUrl, savePath, new DownloadManager.OnDownloadListener() {
            @Override
            public void completed(String destFile) {
                closeCreateProgress();
                Uri uri = Uri.fromFile(new File(destFile));
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                String fileName = new File(destFile).getName();
                ApprovalFileDialog approvalFileDialog = new ApprovalFileDialog(WebPolicyActivity.this, destFile, new ApprovalFileDialog.OnItemClickListener() {
                    @Override
                    public void onClick(ApprovalFileDialog dialog, int position) {
                        switch (position) {
                            case 0:
                                //另存为
                                new ToolUtil().startActivityUtil(WebPolicyActivity.this, new Intent(WebPolicyActivity.this, SaveFileActivity.class).putExtra("fileName", fileName).putExtra("filePath", savePath));
                                dialog.dismiss();
                                break;
                            case 1:
                                //打开文件
                                OpenFileUtils.openDecryptFile(WebPolicyActivity.this, new File(destFile));
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                approvalFileDialog.show();

            }

            @Override
            public void error(String msg) {
                closeCreateProgress();
                if (TextUtils.isEmpty(type)) {
                    MyToast.showShortToast(WebPolicyActivity.this, "保存失败");
                } else {
                    MyToast.showShortToast(WebPolicyActivity.this, "加载失败");
                }

            }
        });
    }


    /**
     * Receives results from the location client while it runs, checks each against
     * clockinAddressList and reports to the page through message 6.
     */
    private class UCSLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                Log.i(TAG, "没有收到位置信息.....");
                return;
            }
            // Results are ignored while device location services are off.
            if (isLocationEnabled()) {
                Log.i(TAG, "onReceiveLocation success");
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                userLocation = location;
                // The converted coordinate is only written to the log file; the range checks below
                // use the raw latitude and longitude.
                CoordinateConverter converter = new CoordinateConverter();
                converter.coord(latLng);
                converter.from(CoordinateConverter.CoordType.COMMON);
                LatLng desLatLng = converter.convert();
                if (desLatLng != null) {
                    LogUtil.writeToFile(TAG, desLatLng.longitude + "纬度" + desLatLng.latitude + "经度" + location.getAddrStr());
                }
                boolean addressRange = false;
                String clockinName = userLocation.getAddrStr();
                //  如果有小范围 上班或者下班地址  按小范围计算
                for (AttenceClockinAddressList addressList : clockinAddressList) {
                    if (addressList == null || TextUtils.isEmpty(addressList.getLatitude()) || TextUtils.isEmpty(addressList.getLongitude())) {
                        continue;
                    }
                    // Both sides become BigDecimal through the double's shortest decimal text,
                    // since new BigDecimal of the string form and BigDecimal.valueOf give the same
                    // value.
                    BigDecimal userLa = new BigDecimal(location.getLatitude() + "");
                    BigDecimal userLo = new BigDecimal(location.getLongitude() + "");
                    BigDecimal serverLa = BigDecimal.valueOf(new Double(addressList.getLatitude()));
                    BigDecimal serverLo = BigDecimal.valueOf(new Double(addressList.getLongitude()));
                    if (addressList.getClockinType() == 1 && new ToolUtil().isInRange(addressList.getAddressRange(), userLa, userLo, serverLa, serverLo)) {
                        addressRange = true;
                        clockinName = addressList.getClockinName();
                        break;
                    }
                }
                wifi_location = new Wifi_Location();
                wifi_location.setLocationRange(addressRange);
                wifi_location.setLatitude(userLocation.getLatitude());
                wifi_location.setLongitude(userLocation.getLongitude());
                wifi_location.setLocationaddres(clockinName);
                wifi_location.setLocationRange(addressRange);
                wifi_location.setAndroid_ID(ToolUtil.getAndroidId());
                Message msg = new Message();
                msg.what = 6;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Applies the options and starts the client: GPS on, full address, gcj02 coordinates, a
     * request every 5000 ms, network-first priority, high-accuracy mode and no cached result. The
     * 5000 ms span asks for repeated results until closeLocation, message 4 or onDestroy stops the
     * client.
     */
    private void setLocationListener() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        option.setCoorType("gcj02");  //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(1000 * 5); // 设置发起定位请求的间隔时间,ms
        option.setPriority(LocationClientOption.NetWorkFirst);  //可选，设置定位优先级
        option.setIgnoreKillProcess(true);  //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.disableCache(true);//禁止启用缓存定位
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setIgnoreKillProcess(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }


    /**
     * With location services off the user is sent to the system location settings, and the client
     * is still started. SDKInitializer runs before the client is built, and the listener is
     * registered only when the client is first created, so later calls only apply the options
     * again and restart.
     */
    private void getPosition() {

        if (!isLocationEnabled()) {
            MyToast.showShortToast(WebPolicyActivity.this, "不能获取您的位置,请在设置中打开定位服务");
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

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        new ToolUtil().startActivityUtil(WebPolicyActivity.this, intent);
    }

    /**
     * 手机位置是否开启
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //判断是否开启位置服务
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

                return locationMode != Settings.Secure.LOCATION_MODE_OFF;

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

            return !TextUtils.isEmpty(locationProviders);
        }

    }

    /**
     * 异常打卡弹窗  mode 为 "1" 是迟到，其他是早退
     */
    private void clockInsShow(String mode) {
        clockDialog = new Dialog(this, R.style.DialogStyle);
        clockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        clockDialog.show();
        WindowManager.LayoutParams params = clockDialog.getWindow().getAttributes();
        params.width = clockDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        clockDialog.getWindow().setAttributes(params);
        clockDialog.setContentView(R.layout.dialog_abnormal_clock_ins);
        clockDialog.setCancelable(false);
        TextView tv = clockDialog.getWindow().findViewById(R.id.dialog_tv);
        TextView sureTv = (TextView) clockDialog.getWindow().findViewById(R.id.dialog_tv_sure);
        EditText editText = (EditText) clockDialog.getWindow().findViewById(R.id.dialog_et);

        imageListview = (RecyclerView) clockDialog.getWindow().findViewById(R.id.image_listview);
        LinearLayoutManager layoutmanger = new LinearLayoutManager(this);
        layoutmanger.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageListview.setLayoutManager(layoutmanger);

        adapter = new DialogImageAdapter(this);
        imageListview.setAdapter(adapter);
        adapter.setOnItemClickListener(new DialogImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // The tile with an empty path is the add tile: it starts a camera capture into a
                // new shot_path with request 88. Any other tile opens its photo in
                // IMImageActivity.
                if (TextUtils.isEmpty(adapter.getItem(position).getPath())) {
                    shot_path = "/sdcard/ralnenix/image/" + "UCS_image_" + System.currentTimeMillis() + ".jpg";
                    File file = new File(shot_path);//创建图像文件对象，用于保存拍摄图像
                    Intent intent = new Intent();

                    //拍照功能
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

                    // 指定输出路径
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.im.fileprovider", file) : Uri.fromFile(file));
                    startActivityForResult(intent, 88);
                } else {
                    Intent intent = new Intent(WebPolicyActivity.this, IMImageActivity.class);
                    intent.putExtra("imagedownpath", adapter.getItem(position).getPath());
                    new ToolUtil().startActivityUtil(WebPolicyActivity.this, intent);
                }
            }

            @Override
            public void onItemDeleteClick(View v, int position) {
                List<File> newData = new ArrayList<>();
                imageList.remove(position);
                imageUrlList.remove(position);
                newData.addAll(imageList);
                newData.add(new File(""));
                adapter.setData(newData);
                imageListview.scrollToPosition(newData.size() - 1);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });


        if (mode.equals("1")) {
            tv.setText("迟到打卡");
            sureTv.setText("迟到打卡");
            editText.setHint("迟到原因");
        } else {
            tv.setText("早退打卡");
            sureTv.setText("早退打卡");
            editText.setHint("早退原因");
        }
        List<File> fileList = new ArrayList<>();
        fileList.addAll(imageList);
        fileList.add(new File(""));
        adapter.setData(fileList);
        imageListview.scrollToPosition(fileList.size() - 1);
        // clockinType is "2" when wifi_location carries a clockin name, which only the Wi-Fi query
        // sets, and "1" otherwise.
        String clockinType = "1";
        if (!TextUtils.isEmpty(wifi_location.getClockinName())) {
            clockinType = "2";
        }
        String finalClockinType = clockinType;

        clockDialog.getWindow().findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                clockDialog.dismiss();

            }
        });

        clockDialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上报打卡
                NetProfessionManager.saveUserClockin("" + mode, "" + abnormalWebAddUser.getAttenceGroup().getIsReClock(), "0", "0", finalClockinType, wifi_location.getLocationaddres(), new Gson().toJson(imageUrlList), editText.getText().toString());
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        });

    }

    //上传图片结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clockinImgUpload(ClockinImgUploadEvent event) {
        String registerStr = event.getResponseBody();
        closeCreateProgress();
        try {
            Other clockinImg = new Gson().fromJson(registerStr, new TypeToken<Other>() {
            }.getType());
            if (clockinImg.code == 200) {
                imageList.add(new File(shot_path));
                imageUrlList.add(clockinImg.getContent());
                List<File> newData = new ArrayList<>();
                newData.addAll(imageList);
                if (newData.size() != 9) {
                    newData.add(new File(""));
                }
                adapter.setData(newData);
                imageListview.scrollToPosition(newData.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //用户打卡结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveUserClockin(SaveUserClockinEvent event) {
        String clockinStr = event.getResponseBody();
        Log.d(TAG, clockinStr);
        closeCreateProgress();
        if (showType == false) {
            return;
        }
        try {
            Late lateInfo = new Gson().fromJson(clockinStr, new TypeToken<Late>() {
            }.getType());
            if (lateInfo.code == 200) {
                clockDialog.dismiss();
                mHandler.sendEmptyMessage(5);
                if (lateInfo.getContent().getLateTime() != 0) {
                    showLate(lateInfo.getContent().getLateTime(), lateInfo.getContent().getClockinQuotations());
                } else {
                    startCountback();
                }
            } else {
                MyToast.showShortToast(this, lateInfo.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the success banner and schedules message 7 through a 1500 ms CountDownTimer whose tick
     * interval equals its length.
     */
    private void showClockin() {
        llSuccess.setVisibility(View.VISIBLE);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CountDownTimer timer = new CountDownTimer(1500, 1500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
// 页面自动隐藏
                        mHandler.sendEmptyMessage(7);
                    }

                    @Override
                    public void onFinish() {
// 页面自动隐藏
                        mHandler.sendEmptyMessage(7);
                    }
                };
                timer.start();
            }
        });


    }

    /**
     * Handler and runnable of the success banner countdown; startCountback replaces both on each
     * run.
     */
    Handler veriHandler = null;
    Runnable VerRunnable = null;

    /**
     * Shows the banner and ticks once a second starting after 100 ms; each tick lowers
     * countbackTime and sends it as the message code. The runnable posts itself again before
     * sending, so removeCallbacks at zero cancels that pending run. Example: from 2 the ticks send
     * 1 at 100 ms and 0 at 1100 ms, so the banner stays about 1.1 s.
     */
    private void startCountback() {
        llSuccess.setVisibility(View.VISIBLE);

        countbackTime = 2;
        veriHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what <= 0) {
                    removeCallbacks(VerRunnable);   //停止Timer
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
     * Reuses one dialog across calls. A value above 60 is divided by 60 and shown with one decimal
     * in the hours text, otherwise the raw value in the minutes text. Example: 90 shows 1.5 and 45
     * shows 45.
     */
    private void showLate(int timeSeconds, String quotations) {
        if (punchListDialog == null) {
            punchListDialog = new Dialog(this, R.style.DialogStyle);
            WindowManager.LayoutParams params = punchListDialog.getWindow().getAttributes();
            params.width = punchListDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth();
            punchListDialog.getWindow().setAttributes(params);
            punchListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            punchListDialog.setContentView(R.layout.dialog_late_clock_ins);
        }

        TextView lateQuotations = punchListDialog.getWindow().findViewById(R.id.late_quotations);
        TextView timeTv = punchListDialog.getWindow().findViewById(R.id.late_time);
        if (timeSeconds > 60) {
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            //返回的是String类型的
            String num = df.format((float) timeSeconds / 60);
            timeTv.setText("你迟到了" + num + "小时，下次注意哦!");
        } else {
            timeTv.setText("你迟到了" + timeSeconds + "分钟，下次注意哦!");
        }
        lateQuotations.setText(quotations);
        punchListDialog.getWindow().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                punchListDialog.dismiss();

            }
        });

        // The record link opens the punch-list page, built from RestTools.WEBURL, in
        // WebPunchlistActivity and closes this dialog.
        punchListDialog.findViewById(R.id.punchList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到打卡记录页面
                new ToolUtil().startActivityUtil(WebPolicyActivity.this, new Intent(WebPolicyActivity.this, WebPunchlistActivity.class).putExtra("url", RestTools.WEBURL + Common.punchList));
                punchListDialog.dismiss();

            }
        });

        punchListDialog.show();
    }


    class JavaScriptinterface {
        private Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;

        }

        /**
         * 关闭 web 返回到主项目页面
         */
        @JavascriptInterface
        public void webViewClose() {
            Log.d(TAG, "退出");
            finish();
        }

        /**
         * 发送图片
         */
        @JavascriptInterface
        public void webViewSelectPicture(String data) {
            Log.d("数据", data);
            if (!TextUtils.isEmpty(data)) {
                picture = mGson.fromJson(data, JsPicture.class);
                selectPicture(picture.getCount());
            }

        }

        /**
         * 加水印
         */
        @JavascriptInterface
        public void watermark(String users, String needWatermarl) {
            Log.d("水印数据", users + needWatermarl);
            runOnUiThread(() -> {
                if (!TextUtils.isEmpty(needWatermarl)) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }

        /**
         * 通用 类型
         */
        @JavascriptInterface
        public void webViewselectType(String data) {
            Log.d("数据", data);
            runOnUiThread(new Runnable() {     // UI thread
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        picture = mGson.fromJson(data, JsPicture.class);
                        webView.loadUrl("javascript: " + picture.getCallback() + "('" + mGson.toJson(picture) + "')");
                    }
                }
            });

        }

        /**
         * 选择视频
         */
        @JavascriptInterface
        public void webViewselectVideo() {
            // Opens the video picker limited to one item, outside any file-input flow.
            selectVideo(1);
        }

        /**
         * 跳转详情页面
         */
        @JavascriptInterface
        public void goWebDetails(String data) {
            JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebPolicyActivity.this, jsPicture.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebPolicyActivity.this, new Intent(WebPolicyActivity.this, WebDetailsActivity.class).putExtra("url", jsPicture.getUrl()));
            finish();
        }

        /**
         * 表单跳转详情页面
         */
        @JavascriptInterface
        public void goWebDetailsPage(String data) {
            JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebPolicyActivity.this, jsPicture.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebPolicyActivity.this, new Intent(WebPolicyActivity.this, WebDetailsActivity.class).putExtra("url", jsPicture.getUrl()));
        }


        /**
         * 表单跳转打卡页面
         */
        @JavascriptInterface
        public void goWebClockPage(String data) {
            // Opens the URL in WebPunchlistActivity unless ToolUtil.openOtherHost has handled it;
            // this page stays open.
            JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
            if (new ToolUtil().openOtherHost(WebPolicyActivity.this, jsPicture.getUrl())) {
                return;
            }
            new ToolUtil().startActivityUtil(WebPolicyActivity.this, new Intent(WebPolicyActivity.this, WebPunchlistActivity.class).putExtra("url", jsPicture.getUrl()));
        }

        /**
         * 转发消息
         */
        @JavascriptInterface
        public void forwardMessage(String data) {
            if (new ToolUtil().isApproval(data)) {
                ApprovalMessage approvalMessage = mGson.fromJson(data, ApprovalMessage.class);
                if (approvalMessage != null) {
                    new MessageUtil().sendMessage(WebPolicyActivity.this, data, approvalMessage, "true");
                }
            }
        }

        /**
         * 预览文件
         */
        @JavascriptInterface
        public void approvalFile(String data) {
            showCreateProgress();
            new Thread(new Runnable() {
                //创建新的线程处理网络请求耗时操作
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                        String SDpath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath()
                                + File.separator
                                + "dynamicSave";
                        //创建文件夹
                        File from1 = new File(SDpath);
                        if (from1.exists() == false) {
                            from1.mkdirs();
                        }

                        String fileName = jsPicture.getName();
                        File savePath = new File(from1, fileName);
                        if (!isInsideDir(from1, savePath)) {
                            closeCreateProgress();
                            return;
                        }
                        downloadType = "file";
                        if (savePath.exists()) {
                            closeCreateProgress();
                            OpenFileUtils.openDecryptFile(WebPolicyActivity.this, savePath);
                        } else {
                            if (jsPicture.getUrl().contains("http")) {
                                savePDFFile(jsPicture.getUrl(), savePath.getPath(), "");
                            } else {
                                savePDFFile(RestTools.BASEURL + jsPicture.getUrl(), savePath.getPath(), "");
                            }
                        }
                    }
                }
            }).start();

        }

        /**
         * 预览文件
         */
        @JavascriptInterface
        public void newApprovalFile(String data) {
            showCreateProgress();
            new Thread(new Runnable() {
                //创建新的线程处理网络请求耗时操作
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                        String SDpath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath()
                                + File.separator
                                + "dynamicSave";
                        //创建文件夹
                        File from1 = new File(SDpath);
                        if (from1.exists() == false) {
                            from1.mkdirs();
                        }

                        String fileName = jsPicture.getName();
                        File savePath = new File(from1, fileName);
                        if (!isInsideDir(from1, savePath)) {
                            closeCreateProgress();
                            return;
                        }
                        downloadType = "file";
                        if (savePath.exists()) {
                            FileUtils.delete(savePath.getPath());
                        }
                        if (jsPicture.getUrl().contains("http")) {
                            savePDFFile(jsPicture.getUrl(), savePath.getPath(), "");
                        } else {
                            savePDFFile(RestTools.BASEURL + jsPicture.getUrl(), savePath.getPath(), "");
                        }
                    }
                }
            }).start();

        }


        /**
         * 发送消息
         */
        @JavascriptInterface
        public void sendMessage(String data) {
            ApprovalMessage approvalMessage = mGson.fromJson(data, ApprovalMessage.class);
            if (approvalMessage != null) {
                new MessageUtil().sendMessage(WebPolicyActivity.this, data, approvalMessage, "");
            }
        }

        /**
         * 审批结果通知
         */
        @JavascriptInterface
        public void approvalResults(String data) {
            if (!TextUtils.isEmpty(data)) {
                EventBus.getDefault().post(new ApprovalResultsEvent(data));
            }

        }

        /**
         * 点击文件
         */
        @JavascriptInterface
        public void previewFile(String data) {
            showCreateProgress();
            if (!TextUtils.isEmpty(data)) {
                JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                openFile(jsPicture);
            }

        }

        /**
         * 预览视频
         */
        @JavascriptInterface
        public void openVideo(String data) {
            try {
                if (!TextUtils.isEmpty(data)) {
                    JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                    OpenFileUtils.openVideo(WebPolicyActivity.this, jsPicture.getName(), "", jsPicture.getUrl(), "2", jsPicture.getContent(), jsPicture.getSourceId(), jsPicture.getType() + "", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 调起 添加同事列表
         */
        @JavascriptInterface
        public void addUser(String data) {
            Intent mIntent = new Intent(WebPolicyActivity.this, WebAddContactsActivity.class).putExtra("addUser", "true");
            List<String> ids = new ArrayList<>();
            List<String> idsConst = new ArrayList<>();
            Gson gson = new Gson();
            webAddUser = gson.fromJson(data, WebAddUser.class);
            ids = webAddUser.getIds();
            idsConst = webAddUser.getIdsConst();
            mIntent.putStringArrayListExtra("grouMmember", (ArrayList<String>) ids);
            mIntent.putStringArrayListExtra("idsConstList", (ArrayList<String>) idsConst);
            mIntent.putExtra("allowDelete", "true");
            mIntent.putExtra("maximum", webAddUser.getNum());
            mIntent.putExtra("department", groupData);
            startActivityForResult(mIntent, ADD_USER);
        }

        /**
         * 调起 添加同事列表
         */
        @JavascriptInterface
        public void addColleagues(String data) {
            Intent mIntent = new Intent(WebPolicyActivity.this, WebAddContactsActivity.class).putExtra("addUser", "true");
            List<String> ids = new ArrayList<>();
            Gson gson = new Gson();
            webAddUser = gson.fromJson(data, WebAddUser.class);
            List<String> idsConst = new ArrayList<>();
            ids = webAddUser.getIds();
            idsConst = webAddUser.getIdsConst();
            mIntent.putStringArrayListExtra("grouMmember", (ArrayList<String>) ids);
            mIntent.putStringArrayListExtra("idsConstList", (ArrayList<String>) idsConst);
            mIntent.putExtra("allowDelete", "true");
            mIntent.putExtra("maximum", webAddUser.getNum());
            mIntent.putExtra("department", groupData);
            startActivityForResult(mIntent, ADD_USER);
        }

        /**
         * 调起外勤打卡
         */
        @JavascriptInterface
        public void clockIn(String data) {
            Log.d("收到外勤打卡信息", data);
            Intent mIntent = new Intent(WebPolicyActivity.this, OutsideOfficeClockInActivity.class);
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            mIntent.putExtra("webAddUser", webAddUser);
            startActivityForResult(mIntent, CLOCK_IN);
        }

        /**
         * 迟到打卡、早退打卡
         */
        @JavascriptInterface
        public void abnormalclockIn(String data) {
            Log.d("收到异常打卡信息", data);
            requestRuntimePermissions(camerPermissions, new PermissionListener() {
                @Override
                public void onGranted() {
                    try {
                        abnormalWebAddUser = new Gson().fromJson(data, WebAddUser.class);
                        imageUrlList.clear();
                        imageList.clear();
                        runOnUiThread(() -> clockInsShow("" + abnormalWebAddUser.getAttenceGroup().getIsOnOffWork()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    MyToast.showShortToast(WebPolicyActivity.this, "考勤需要打开相机权限");
                }
            });

        }

        /**
         * location:打开定位
         */
        @JavascriptInterface
        public void location(String data) {
            Log.d("收到定位信息", data);
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            clockinAddressList = webAddUser.getAttenceClockinAddressList();
            getPosition();
        }

        /**
         * location:关闭定位
         */
        @JavascriptInterface
        public void closeLocation(String data) {
            Log.d("收到关闭定位信息", "关闭定位");

            if (mLocClient != null) {
                mLocClient.stop();
            }

        }

        /**
         * location:防作弊  打开地图
         */
        @JavascriptInterface
        public void openLocation(String data) {
            try {
                Log.d("收到打开定位信息", data);
                AttenceClockinAddressList addressList = new Gson().fromJson(data, AttenceClockinAddressList.class);
                Intent intent = new Intent(WebPolicyActivity.this, IMBaiduMapActivity.class);
                if (!TextUtils.isEmpty(addressList.getLatitude()) && !TextUtils.isEmpty(addressList.getLongitude())) {
                    Double latitude = Double.parseDouble(addressList.getLatitude());
                    Double longitude = Double.parseDouble(addressList.getLongitude());
                    MapGuideUtil mapGuideUtil = new MapGuideUtil();
                    double[] doubles = mapGuideUtil.gaoDeToBaidu(longitude, latitude);
                    intent.putExtra("latitude", doubles[1]);
                    intent.putExtra("longitude", doubles[0]);
                    intent.putExtra("address", addressList.getClockinName());
                    intent.putExtra("gaodeMAP", "true");
                    new ToolUtil().startActivityUtil(WebPolicyActivity.this, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * getWifiInfo:wifi定位
         */
        @JavascriptInterface
        public void getWifiInfo(String data) {
            Log.d("收到wifi信息", data);
            macList.clear();
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            boolean isUserWifi = false;
            wifiClockinAddressList = webAddUser.getAttenceClockinWifiList();
            WifiMacUtils wifiMacUtils = new WifiMacUtils();
            if (WifiMacUtils.isWifi(WebPolicyActivity.this)) {
                // With device value N from getIntMac, an entry whose getIntMac value is N or N-1
                // matches, and the getIntMac1 value M adds M and M-1 as further matches.
                userWifiMac = WifiMacUtils.getIntMac(WifiMacUtils.getWifiInfo(WebPolicyActivity.this)) - 1;//同一个网络longmac不同
                userWifiMac1 = WifiMacUtils.getIntMac(WifiMacUtils.getWifiInfo(WebPolicyActivity.this));//同一个网络longmac不同
                userWifiMac2 = WifiMacUtils.getIntMac1(WifiMacUtils.getWifiInfo(WebPolicyActivity.this)) - 1;//同一个网络longmac不同
                userWifiMac3 = WifiMacUtils.getIntMac1(WifiMacUtils.getWifiInfo(WebPolicyActivity.this));//同一个网络longmac不同
                // Filtering first keeps macList aligned with the list, so index i in macList names
                // entry i below.
                wifiClockinAddressList.removeIf(a -> TextUtils.isEmpty(a.getWifiMacAddress()) || a.getClockinType() != 2);//macList 的下标即条目下标
                for (int j = 0; j < wifiClockinAddressList.size(); j++) {
                    if (!TextUtils.isEmpty(wifiClockinAddressList.get(j).getWifiMacAddress()) && wifiClockinAddressList.get(j).getClockinType() == 2) {
                        macList.add(WifiMacUtils.getIntMac(wifiClockinAddressList.get(j).getWifiMacAddress()));
                    }
                }

                String clockinName = "";
                for (int i = 0; i < macList.size(); i++) {
                    if (macList.get(i) == userWifiMac || macList.get(i) == userWifiMac1 || macList.get(i) == userWifiMac2 || macList.get(i) == userWifiMac3) {
                        clockinName = wifiClockinAddressList.get(i).getClockinName();
                        isUserWifi = true;
                        break;
                    }
                }
                wifi_location = new Wifi_Location();
                wifi_location.setWifiRange(isUserWifi);
                // The clockin name starts as the connected Wi-Fi name from WifiMacUtils and is
                // replaced by the matched entry's name; the address is the matched name, or empty
                // when nothing matched.
                wifi_location.setClockinName(WifiMacUtils.getWifiInfoName(WebPolicyActivity.this));
                if (!TextUtils.isEmpty(clockinName)) {
                    wifi_location.setClockinName(clockinName);
                }
                wifi_location.setLocationaddres(clockinName);
                wifi_location.setAndroid_ID(ToolUtil.getAndroidId());
                wifi_location.setWifiMAC(WifiMacUtils.getWifiInfo(WebPolicyActivity.this));
            } else {
                wifi_location = new Wifi_Location();
                wifi_location.setWifiRange(false);
                wifi_location.setLocationaddres("");
                wifi_location.setAndroid_ID(ToolUtil.getAndroidId());
                wifi_location.setWifiMAC("");
            }
            Message msg = new Message();
            msg.what = 6;
            mHandler.sendMessage(msg);
        }

        /**
         * Opens DepartmentActivity in single-person mode with request ADD_USER, so the choice
         * returns through userList and message 3 like addUser; a single choice can also arrive as
         * AddSinglePersonEvent.
         */
        @JavascriptInterface
        public void addSinglePerson(String data) {
            //选择单独人员
            webAddUser = new Gson().fromJson(data, WebAddUser.class);
            Intent intent = new Intent(WebPolicyActivity.this, DepartmentActivity.class)
                    .putExtra("addSinglePerson", "true");
            intent.putExtra("department", groupData);
            List<String> userTmp = new ArrayList<>();
            startActivityForResult(intent, ADD_USER);
        }

        /**
         * 跳转到个人详情
         */
        @JavascriptInterface
        public void userDetails(String data) {
            // Opens UserDetailsActivity with the userId from the request; empty data does nothing.
            if (!TextUtils.isEmpty(data)) {
                JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                Intent intent = new Intent(WebPolicyActivity.this, UserDetailsActivity.class);
                intent.putExtra("userId", jsPicture.getUserId());
                new ToolUtil().startActivityUtil(WebPolicyActivity.this, intent);
            }

        }

        /**
         * 保存到相册
         */
        @JavascriptInterface
        public void webViewSaveImage(String data) {
            Log.d("数据", data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                            // URLs without http, including an empty one, are prefixed with
                            // RestTools.BASEURL before the Glide download.
                            if (!TextUtils.isEmpty(jsPicture.getUrl()) && jsPicture.getUrl().contains("http")) {
                                saveImage(jsPicture.getUrl());
                            } else {
                                saveImage(RestTools.BASEURL + jsPicture.getUrl());
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        /**
         * 保存到相册 视频
         */
        @JavascriptInterface
        public void webViewSaveVideo(String data) {
            Log.d("数据", data);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!TextUtils.isEmpty(data)) {
                            JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                            String SDpath = Environment.getExternalStorageDirectory()
                                    .getAbsolutePath()
                                    + File.separator
                                    + "dynamicSave";
                            //创建文件夹
                            File from1 = new File(SDpath);
                            if (from1.exists() == false) {
                                from1.mkdirs();
                            }

                            downloadType = "video";
                            String fileName = System.currentTimeMillis() + ".mp4";
                            File savePath = new File(from1, fileName);
                            if (!TextUtils.isEmpty(jsPicture.getUrl())) {
                                if (jsPicture.getUrl().contains("http")) {
                                    saveFile(jsPicture.getUrl(), savePath.getPath(), "");
                                } else {
                                    saveFile(RestTools.BASEURL + jsPicture.getUrl(), savePath.getPath(), "");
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
         * 保存到文件
         */
        @JavascriptInterface
        public void webViewSaveFile(String data) {
            Log.d("数据", data);
            new Thread(new Runnable() {
                //创建新的线程处理网络请求耗时操作
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(data)) {
                        JsPicture jsPicture = mGson.fromJson(data, JsPicture.class);
                        String SDpath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath()
                                + File.separator
                                + "dynamicSave";
                        //创建文件夹
                        File from1 = new File(SDpath);
                        if (from1.exists() == false) {
                            from1.mkdirs();
                        }

                        String fileName = jsPicture.getName();
                        File savePath = new File(from1, fileName);
                        if (!isInsideDir(from1, savePath)) {
                            return;
                        }
                        downloadType = "file";
                        if (savePath.exists()) {
                            OpenFileUtils.openDecryptFile(WebPolicyActivity.this, savePath);
                        } else {
                            if (jsPicture.getUrl().contains("http")) {
                                saveFile(jsPicture.getUrl(), savePath.getPath(), "");
                            } else {
                                saveFile(RestTools.BASEURL + jsPicture.getUrl(), savePath.getPath(), "");
                            }
                        }
                    }
                }
            }).start();

        }

    }

    /**
     * From API 23 only: a transparent bar in full-screen mode, otherwise the punch-list color, and
     * setLightStatusBar(false) when light mode is on.
     */
    public void setWebStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(WebPolicyActivity.this);
            } else {
                StatusBarUtil.setStatusBarColor(WebPolicyActivity.this, setWebStatusBarColor());
            }
            if (isUserLightMode()) {
                StatusBarUtil.setLightStatusBar(WebPolicyActivity.this, false);
            }
        }
    }

    /**
     * Same steps as setWebStatusBar but with the web-view color from setStatusBarWebViewColor.
     */
    public void setWebViewStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(WebPolicyActivity.this);
            } else {
                StatusBarUtil.setStatusBarColor(WebPolicyActivity.this, setStatusBarWebViewColor());
            }
            if (isUserLightMode()) {
                StatusBarUtil.setLightStatusBar(WebPolicyActivity.this, false);
            }
        }
    }

    /**
     * Fine location only, requested by locationPermissions from onResume on the attendance page.
     */
    String[] mPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    String[] camerPermissions = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Listener of the permission request in progress, set by requestRuntimePermissions and called
     * by onRequestPermissionsResult.
     */
    PermissionListener permissionListener = null;

    /**
     * A grant does nothing here; location starts only when the page calls the location bridge
     * method. A denial shows a toast.
     */
    private void locationPermissions() {
        requestRuntimePermissions(mPermissions, new PermissionListener() {
            @Override
            public void onGranted() {
            }


            @Override
            public void onDenied(List<String> deniedPermissions) {
                MyToast.showShortToast(WebPolicyActivity.this, "考勤需要打开定位权限");
            }
        });
    }

    /**
     * Color hooks a subclass can override: this one serves general pages and onResume, and the
     * next one the punch-list page.
     */
    protected int setStatusBarWebViewColor() {
        return R.color.comm_transparent_00;
    }

    protected int setWebStatusBarColor() {
        return R.color.color_1d4b95;
    }

}
