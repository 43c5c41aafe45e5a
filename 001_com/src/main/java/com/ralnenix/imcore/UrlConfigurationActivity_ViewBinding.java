/*
 * Wires UrlConfigurationActivity's view fields to views found under a source view and routes
 * clicks on the OK, reset and back views to its onViewClicked through debouncing listeners. The
 * one-argument constructor uses the activity's decor view as that source. unbind reverses the
 * work: it nulls every field and detaches the three listeners, and it throws if called a second
 * time.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UrlConfigurationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UrlConfigurationActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these three views.
   */
  private View addressOkView;
  private View addressResetView;
  private View imBackView;

  @UiThread
  public UrlConfigurationActivity_ViewBinding(UrlConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UrlConfigurationActivity_ViewBinding(final UrlConfigurationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.asAddress = Utils.findRequiredViewAsType(source, R.id.as_address, "field 'asAddress'", EditText.class);
    target.asPort = Utils.findRequiredViewAsType(source, R.id.as_port, "field 'asPort'", EditText.class);
    target.llAs = Utils.findRequiredViewAsType(source, R.id.ll_as, "field 'llAs'", LinearLayout.class);
    target.tcpAddress = Utils.findRequiredViewAsType(source, R.id.tcp_address, "field 'tcpAddress'", EditText.class);
    target.tcpPort = Utils.findRequiredViewAsType(source, R.id.tcp_port, "field 'tcpPort'", EditText.class);
    target.lltcp = Utils.findRequiredViewAsType(source, R.id.lltcp, "field 'lltcp'", LinearLayout.class);
    // Clickable views are found and cast in two steps because the plain View is also needed to
    // attach the listener and to keep for unbind.
    view = Utils.findRequiredView(source, R.id.address_ok, "field 'addressOk' and method 'onViewClicked'");
    target.addressOk = Utils.castView(view, R.id.address_ok, "field 'addressOk'", Button.class);
    addressOkView = view;
    // The debouncing listener drops a further click that arrives before its posted re-enable runs,
    // so a quick double tap on OK calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, whose id onViewClicked switches on.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_reset, "field 'addressReset' and method 'onViewClicked'");
    target.addressReset = Utils.castView(view, R.id.address_reset, "field 'addressReset'", Button.class);
    addressResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.collectionAddress = Utils.findRequiredViewAsType(source, R.id.collection_address, "field 'collectionAddress'", EditText.class);
    target.collectionPort = Utils.findRequiredViewAsType(source, R.id.collection_port, "field 'collectionPort'", EditText.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    target.fileUrlText = Utils.findRequiredViewAsType(source, R.id.file_url_text, "field 'fileUrlText'", EditText.class);
    target.filePortText = Utils.findRequiredViewAsType(source, R.id.file_port_text, "field 'filePortText'", EditText.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is read into a local and the field nulled first, so a second unbind hits the null
    // check and throws.
    UrlConfigurationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding on to its views after unbinding.
    target.asAddress = null;
    target.asPort = null;
    target.llAs = null;
    target.tcpAddress = null;
    target.tcpPort = null;
    target.lltcp = null;
    target.addressOk = null;
    target.addressReset = null;
    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.collectionAddress = null;
    target.collectionPort = null;
    target.llCollection = null;
    target.fileUrlText = null;
    target.filePortText = null;
    target.llFile = null;

    // Each listener captures target, so removing it drops the link from the view back to the
    // activity.
    addressOkView.setOnClickListener(null);
    addressOkView = null;
    addressResetView.setOnClickListener(null);
    addressResetView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
