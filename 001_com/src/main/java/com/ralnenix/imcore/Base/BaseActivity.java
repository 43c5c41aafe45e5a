/*
 * Sets up a base activity whose own layout holds a title bar (back icon, title, right text and
 * right image) above a frame that receives each subclass's content. onCreate installs that layout
 * and looks up its views first. The overridden setContentView methods then put subclass layouts
 * inside the frame, so subclasses must call them only after super.onCreate. Subclasses adjust the
 * title bar through the protected setters and the status bar through overridable hooks that
 * setStatusBar reads. One loading dialog is shown on demand and dismissed on pause, and a runtime
 * permission helper keeps a single listener that the permission result callback reports back to.
 */
package com.ralnenix.imcore.Base;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.imcore.R;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.util.Notifier;
import com.ralnenix.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * These views are filled by init from the base layout and stay null until onCreate has run, so
     * the setters below fail if called before that.
     */
    RelativeLayout titleBar;
    TextView title,rightText;
    ImageView rightTwo,rightIm,imBack;
    FrameLayout frameLayout;
    /**
     * Created by the first showCreateProgress call and reused after that, so every later call
     * shows the same dialog instance.
     */
    private LoadingDialog loadingDialog;

    /**
     * Holds the listener from the latest requestRuntimePermissions call; a new request replaces
     * it, and onRequestPermissionsResult reports to whichever listener is held then.
     */
    public PermissionListener permissionListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass directly because this class's own setContentView overloads put
        // views into frameLayout, which is not looked up until init runs on the next line.
        super.setContentView(R.layout.activity_base);
        init();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        // FLAG_SECURE makes the system treat the window as secure, so its content is kept out of
        // screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The first child of android.R.id.content is the root of the base layout; making it
            // fit system windows pads it clear of the system bars unless a subclass's
            // isUseFullScreenMode returns true.
            View mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            if (mContentView != null && !isUseFullScreenMode()) {
                mContentView.setFitsSystemWindows(true);
            }

        }
    }

    private void init() {
        titleBar = (RelativeLayout) findViewById(R.id.titleBar);
        title = (TextView) findViewById(R.id.title);
        rightText = (TextView) findViewById(R.id.right_text);
        rightTwo = (ImageView) findViewById(R.id.right_two);
        rightIm = (ImageView) findViewById(R.id.right_im);
        imBack = (ImageView) findViewById(R.id.im_back);
        // The back icon starts out with this activity as its listener, so a tap finishes the
        // activity through onClick; setLeftClickListener replaces this.
        imBack.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, calling cleanAll on the shared Notifier
        // instance.
        Notifier.getInstance().cleanAll();
    }

    /***
     * 隐藏标题栏
     */
    protected void setNoTitleBar(){
        titleBar.setVisibility(View.GONE);
    }

    /***
     * 隐藏返回键按钮
     */
    protected void setNobackIv(){
        imBack.setVisibility(View.GONE);
    }

    /***
     * 设置标题
     * @param name
     */
    protected void setTitleName(String name){
        title.setText(name);
    }

    /***
     * 设置右侧标题
     * @param name
     */
    protected void setRightTitle(String name){
        // Null or empty text hides the right label and clears it; any other text shows it.
        if (!TextUtils.isEmpty(name)){
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(name);
        }else{
            rightText.setVisibility(View.GONE);
            rightText.setText("");
        }
    }

    protected void setUserNumber(List<String> contacts){

        rightText.setTextSize(13);
        rightText.setVisibility(View.VISIBLE);

        // The label always shows the count: three contacts give 确定(3) on the determine_btn
        // background, and an empty list gives 确定(0) on determine_no, with white text either way.
        if(contacts.size()>0){
            rightText.setText("确定("+contacts.size()+")");
            rightText.setTextColor(getResources().getColor(R.color.white));
            rightText.setBackgroundResource(R.drawable.determine_btn);
        }else{
            rightText.setText("确定("+contacts.size()+")");
            rightText.setTextColor(getResources().getColor(R.color.white));
            rightText.setBackgroundResource(R.drawable.determine_no);
        }

    }


    /***
     * 设置右侧标题颜色
     * @param color
     */
    protected void setRightTitleColor(int color){
            rightText.setTextColor(color);

    }

    /***
     * 设置右侧标题点击事件
     *
     */
    protected void setRightClickListener(View.OnClickListener listener){

        rightText.setOnClickListener(listener);

    }


    /***
     * 设置右侧图片按钮点击事件
     *
     */
    protected void setRightImageClickListener(View.OnClickListener listener){
            rightIm.setOnClickListener(listener);
    }

    /***
     * 设置右侧是否图片按钮
     * @param resId
     */
    public void setRightIm(int resId){
        rightIm.setVisibility(View.VISIBLE);
        rightIm.setImageResource(resId);
    }

    /***
     * 设置左侧图标
     * @param resId
     */
    protected void setLeftImageResource(int resId){
        imBack.setImageResource(resId);
    }

    /***
     * 设置左侧点击事件
     *
     */
    protected void setLeftClickListener(View.OnClickListener listener){
        imBack.setOnClickListener(listener);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The frame is passed as parent only so the layout's params are resolved, with
        // attachToRoot false; earlier content is then removed, so each call leaves exactly one
        // child.
        View view = getLayoutInflater().inflate(layoutResID, frameLayout, false);
        frameLayout.removeAllViews();
        frameLayout.addView(view);
    }

    @Override
    public void setContentView(View view) {
        frameLayout.removeAllViews();
        // With no params given, the view fills the frame.
        frameLayout.addView(view,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        frameLayout.removeAllViews();
        frameLayout.addView(view,params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public Resources getResources() {
        // Each call resets the shared Resources to a default Configuration before returning, so
        // values such as font scale read afterwards are the defaults and not the device's
        // settings; callers like setUserNumber trigger this update every time.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the loading dialog from staying up while the activity is not in
        // the foreground.
        closeCreateProgress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back){
            finish();
        }
    }

    public void showCreateProgress(){
        try {
            // Exceptions from creating or showing the dialog are printed and swallowed, so a
            // failed show never reaches the caller.
            if (null == loadingDialog){
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.setCancelable(true);
            loadingDialog.setLoadingMessage("加载中...");
            loadingDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showCreateProgress(String message){
        try {
            if (null == loadingDialog){
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.setCancelable(true);
            // An ellipsis is appended, so a message of Saving is shown as Saving...
            loadingDialog.setLoadingMessage(message+"...");
            loadingDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void closeCreateProgress(){
        try {
            if (null != loadingDialog){
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers matching events on the main thread, and with an Object parameter any
     * posted event type matches; the body is empty for subclasses to override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(Object event) {

    }

    /**
     * Not called from onCreate, so a subclass must call it. On API 23 and up, full-screen mode
     * makes the bar transparent, otherwise it is coloured with the resource from
     * setStatusBarColor, and then dark icons are requested when isUserLightMode is true.
     */
    public void setStatusBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(isUseFullScreenMode()){
                StatusBarUtil.transparencyBar(this);
            }else{
                StatusBarUtil.setStatusBarColor(this, setStatusBarColor());
            }

            if (isUserLightMode()){
                StatusBarUtil.setLightStatusBar(this, true);

            }
        }
    }

    /**
     * Returns a colour resource id, not a colour value, which is passed on to StatusBarUtil.
     */
    protected int setStatusBarColor(){
        return R.color.comm_transparent_00;
    }

    /**
     * Read both in onCreate and in setStatusBar, so an override must give its answer before
     * onCreate runs.
     */
    protected boolean isUseFullScreenMode(){
        return false;
    }

    protected boolean isUserLightMode(){
        return true;
    }

    /**
     * Keeps only permissions not yet granted: for CAMERA and RECORD_AUDIO with camera already
     * granted, only RECORD_AUDIO is requested. If none remain, onGranted runs at once with no
     * system dialog; request code 0 ties the answer to onRequestPermissionsResult.
     */
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        List<String> permissionList = new ArrayList<>();
        permissionListener = listener;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new
                    String[permissionList.size()]), 0);
        } else {
            permissionListener.onGranted();
        }
    }

    @Override
    public  void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedPermissionList = new ArrayList<>();
        // Results carrying any other request code are ignored here.
        if (requestCode == 0) {
            // If the request is interrupted the arrays can come back empty; that is reported
            // through onDenied with an empty list.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissionList.add(permissions[i]);
                }
            }
            // A single denial sends the denied list to onDenied; onGranted runs only when every
            // returned result is granted.
            if (!deniedPermissionList.isEmpty() || grantResults.length == 0) {
                permissionListener.onDenied(deniedPermissionList);
            } else {
                permissionListener.onGranted();
            }
        }
    }
}
