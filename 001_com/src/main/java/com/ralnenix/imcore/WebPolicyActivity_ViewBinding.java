package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.util.view.WaterMarkViews;

/**
 * Binds WebPolicyActivity's container, watermark, success panel and web view, and clears them in
 * unbind.
 */
public class WebPolicyActivity_ViewBinding implements Unbinder {
  private WebPolicyActivity target;

  @UiThread
  public WebPolicyActivity_ViewBinding(WebPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPolicyActivity_ViewBinding(WebPolicyActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.webviewCompontent = Utils.findRequiredViewAsType(source, R.id.webview_compontent, "field 'webviewCompontent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.viewWaterMarkViews = null;
    target.llSuccess = null;
    target.webviewCompontent = null;
  }
}
