package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.util.view.WaterMarkViews;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds WebPunchlistActivity's web view, watermark and container, and clears them in unbind.
 */
public class WebPunchlistActivity_ViewBinding implements Unbinder {
  private WebPunchlistActivity target;

  @UiThread
  public WebPunchlistActivity_ViewBinding(WebPunchlistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPunchlistActivity_ViewBinding(WebPunchlistActivity target, View source) {
    this.target = target;

    target.webviewCompontent = Utils.findRequiredViewAsType(source, R.id.webview_compontent, "field 'webviewCompontent'", WebView.class);
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPunchlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewCompontent = null;
    target.viewWaterMarkViews = null;
    target.flContainer = null;
  }
}
