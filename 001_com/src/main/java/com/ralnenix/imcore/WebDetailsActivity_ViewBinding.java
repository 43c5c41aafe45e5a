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
 * Binds WebDetailsActivity's web view, container and watermark, and clears them in unbind.
 */
public class WebDetailsActivity_ViewBinding implements Unbinder {
  private WebDetailsActivity target;

  @UiThread
  public WebDetailsActivity_ViewBinding(WebDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDetailsActivity_ViewBinding(WebDetailsActivity target, View source) {
    this.target = target;

    target.webviewCompontent = Utils.findRequiredViewAsType(source, R.id.webview_compontent, "field 'webviewCompontent'", WebView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewCompontent = null;
    target.flContainer = null;
    target.viewWaterMarkViews = null;
  }
}
