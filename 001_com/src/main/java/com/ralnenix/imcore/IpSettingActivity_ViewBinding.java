/*
 * Connects IpSettingActivity's annotated views and its scan-button click to the views in its
 * layout, and undoes that link in unbind. The one-argument constructor searches from the window's
 * decor view. Each lookup names the field in its message if the view is missing or has the wrong
 * type. Only btn_scan_code gets a listener, and that listener calls the parameterless
 * onViewClicked.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IpSettingActivity_ViewBinding implements Unbinder {
  private IpSettingActivity target;

  /**
   * Keeps the scan button so unbind can remove its click listener after the field has been
   * cleared.
   */
  private View view2131296471;

  @UiThread
  public IpSettingActivity_ViewBinding(IpSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IpSettingActivity_ViewBinding(final IpSettingActivity target, View source) {
    this.target = target;

    View view;
    target.asAddress = Utils.findRequiredViewAsType(source, R.id.as_address, "field 'asAddress'", TextView.class);
    target.llAs = Utils.findRequiredViewAsType(source, R.id.ll_as, "field 'llAs'", LinearLayout.class);
    target.tcpAddress = Utils.findRequiredViewAsType(source, R.id.tcp_address, "field 'tcpAddress'", TextView.class);
    target.lltcp = Utils.findRequiredViewAsType(source, R.id.lltcp, "field 'lltcp'", LinearLayout.class);
    target.collectionAddress = Utils.findRequiredViewAsType(source, R.id.collection_address, "field 'collectionAddress'", TextView.class);
    target.llCollection = Utils.findRequiredViewAsType(source, R.id.llCollection, "field 'llCollection'", LinearLayout.class);
    target.fileUrlText = Utils.findRequiredViewAsType(source, R.id.file_url_text, "field 'fileUrlText'", TextView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_scan_code, "field 'btnScanCode' and method 'onViewClicked'");
    target.btnScanCode = Utils.castView(view, R.id.btn_scan_code, "field 'btnScanCode'", TextView.class);
    view2131296471 = view;
    // The debouncing listener filters out repeat clicks that arrive in quick succession, so a
    // double tap does not start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the target handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IpSettingActivity target = this.target;
    // Calling unbind again throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asAddress = null;
    target.llAs = null;
    target.tcpAddress = null;
    target.lltcp = null;
    target.collectionAddress = null;
    target.llCollection = null;
    target.fileUrlText = null;
    target.llFile = null;
    target.btnScanCode = null;

    // The listener is removed so the button no longer calls into the activity after unbinding.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
