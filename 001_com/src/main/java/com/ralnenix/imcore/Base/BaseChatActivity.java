/*
 * Sets up a base activity for chat screens with a title bar (back icon, title, right text, right
 * image) above a frame for each subclass's content. onCreate installs the base layout and looks up
 * its views, and the overridden setContentView methods then route subclass layouts into that
 * frame, so they only work after super.onCreate. Unlike BaseActivity, it does not set the secure
 * window flag and offers no permission helper. A reused loading dialog is shown on request and
 * closed on pause, and status bar styling comes from overridable hooks read by setStatusBar.
 */
package com.ralnenix.imcore.Base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenix.dialog.LoadingDialog;
import com.ralnenix.imcore.R;
import com.ralnenix.util.Notifier;
import com.ralnenix.util.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseChatActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Looked up in init from the base layout, so they are null until onCreate has run.
     */
    RelativeLayout titleBar;
    TextView title,rightText;
    ImageView rightTwo,rightIm,imBack;
    FrameLayout frameLayout;
    /**
     * Built on the first showCreateProgress call and reused for every later show and close.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes to the superclass because this class's setContentView overloads need frameLayout,
        // which init only looks up afterwards.
        super.setContentView(R.layout.activity_base);
        init();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This child is the base layout's root; it is padded clear of the system bars unless a
            // subclass's isUseFullScreenMode returns true.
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
        // This activity is the default back listener and finishes itself in onClick;
        // setLeftClickListener swaps in another listener.
        imBack.setOnClickListener(this);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume to run cleanAll on the shared Notifier.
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
        // Null or empty text hides the right label and clears it.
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

        // Both branches show the count, e.g. two contacts give 确定(2) on determine_btn and none
        // gives 确定(0) on determine_no.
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
        // Inflates against frameLayout for layout params without attaching, then clears the frame
        // so only the new view remains.
        View view = getLayoutInflater().inflate(layoutResID, frameLayout, false);
        frameLayout.removeAllViews();
        frameLayout.addView(view);
    }

    @Override
    public void setContentView(View view) {
        frameLayout.removeAllViews();
        // Without params, the view is stretched to fill the frame.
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
        // Every call overwrites the shared Resources configuration with defaults, so values such
        // as font scale are read as defaults and not as device settings.
        Resources res = super.getResources();
        Configuration config=new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics() );
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing here keeps the dialog from outliving the activity's time in the foreground.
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
            // Any exception while creating or showing is printed and swallowed, so the caller
            // never sees it.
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
            // An ellipsis is added to the message, so Sending becomes Sending...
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
     * EventBus calls this on the main thread for any posted event, since the parameter type is
     * Object; the empty body is for subclasses to override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(Object event) {

    }

    /**
     * Must be called by a subclass and only acts on API 23 and up: transparent in full-screen
     * mode, otherwise the setStatusBarColor resource, then dark icons when isUserLightMode is
     * true.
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
     * The value is a colour resource id handed to StatusBarUtil.
     */
    protected int setStatusBarColor(){
        return R.color.comm_transparent_00;
    }

    /**
     * onCreate and setStatusBar both read this, so an override should return the same answer from
     * the start.
     */
    protected boolean isUseFullScreenMode(){
        return false;
    }

    protected boolean isUserLightMode(){
        return true;
    }
}
