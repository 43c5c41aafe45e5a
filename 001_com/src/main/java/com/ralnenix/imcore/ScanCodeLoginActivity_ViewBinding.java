/*
 * Connects ScanCodeLoginActivity's fields to views in its layout and routes clicks on the login
 * button, the scan-code button and the agreement checkbox to its onViewClicked. The logo, the
 * address-setting image and the two agreement texts are bound as plain fields. The clickable views
 * are kept so unbind can remove their listeners, and unbind clears every field and refuses a
 * second call.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ScanCodeLoginActivity_ViewBinding implements Unbinder {
  private ScanCodeLoginActivity target;

  /**
   * The three view fields keep the login button, scan-code button and agreement checkbox so unbind
   * can detach their click listeners.
   */
  private View view2131296459;

  private View view2131296471;

  private View view2131296345;

  @UiThread
  public ScanCodeLoginActivity_ViewBinding(ScanCodeLoginActivity target) {
    // Looks views up from the decor view, which is valid only once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeLoginActivity_ViewBinding(final ScanCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131296459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_code, "field 'btnScanCode' and method 'onViewClicked'");
    target.btnScanCode = Utils.castView(view, R.id.btn_scan_code, "field 'btnScanCode'", TextView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressSetting = Utils.findRequiredViewAsType(source, R.id.address_setting, "field 'addressSetting'", ImageView.class);
    // The checkbox's clicks go through the same debouncing listener and handler as the two
    // buttons, so onViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.agreement_check, "field 'agreementCheck' and method 'onViewClicked'");
    target.agreementCheck = Utils.castView(view, R.id.agreement_check, "field 'agreementCheck'", CheckBox.class);
    view2131296345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.policy = Utils.findRequiredViewAsType(source, R.id.policy, "field 'policy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeLoginActivity target = this.target;
    // Throws if bindings were already cleared, because target is set to null just below on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvLogo = null;
    target.btnLogin = null;
    target.btnScanCode = null;
    target.addressSetting = null;
    target.agreementCheck = null;
    target.agreement = null;
    target.policy = null;

    view2131296459.setOnClickListener(null);
    view2131296459 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
