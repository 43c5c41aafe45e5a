/*
 * Connects a login screen's views to the fields of an OrdinaryLoginActivity, and later disconnects
 * them. The constructor looks up each view by resource id under a root view and stores it in the
 * matching activity field. For six clickable views it also adds a debouncing listener that
 * forwards to the activity's single onViewClicked handler. Those six views are kept in this
 * object's own fields so that unbind can remove their listeners. Construction must come first, and
 * unbind may run only once, since a second call finds target null and throws.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.mydefineview.EditTextWithClearImg;

public class OrdinaryLoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and also serves as the flag that the bindings were cleared.
   */
  private OrdinaryLoginActivity target;

  /**
   * Kept separately from the activity's fields because unbind clears those before it detaches the
   * listeners.
   */
  private View btnObtainVeriCodeView;
  private View btnLoginView;
  private View btnScanCodeView;
  private View agreementCheckView;
  private View agreementView;
  private View policyView;

  @UiThread
  public OrdinaryLoginActivity_ViewBinding(OrdinaryLoginActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdinaryLoginActivity_ViewBinding(final OrdinaryLoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is first found untyped so the same reference can be
    // cast, remembered and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditTextWithClearImg.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_obtain_veri_code, "field 'btnObtainVeriCode' and method 'onViewClicked'");
    target.btnObtainVeriCode = Utils.castView(view, R.id.btn_obtain_veri_code, "field 'btnObtainVeriCode'", TextView.class);
    btnObtainVeriCodeView = view;
    // The debouncing listener collapses rapid repeat clicks, so onViewClicked receives one of them
    // rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners call the same method with the clicked view, so the activity tells the
        // clicks apart by the view's id.
        target.onViewClicked(clicked);
      }
    });
    target.rlVerification = Utils.findRequiredViewAsType(source, R.id.rl_verification, "field 'rlVerification'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan_code, "field 'btnScanCode' and method 'onViewClicked'");
    target.btnScanCode = Utils.castView(view, R.id.btn_scan_code, "field 'btnScanCode'", TextView.class);
    btnScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.addressSetting = Utils.findRequiredViewAsType(source, R.id.address_setting, "field 'addressSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agreement_check, "field 'agreementCheck' and method 'onViewClicked'");
    // The checkbox gets a click listener too, so a toggle reaches onViewClicked as well as
    // changing its checked state.
    target.agreementCheck = Utils.castView(view, R.id.agreement_check, "field 'agreementCheck'", CheckBox.class);
    agreementCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "field 'policy' and method 'onViewClicked'");
    target.policy = Utils.castView(view, R.id.policy, "field 'policy'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryLoginActivity target = this.target;
    // Guards against a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be collected even while the activity
    // itself stays alive.
    target.imvLogo = null;
    target.edtPhone = null;
    target.password = null;
    target.rlPassword = null;
    target.verificationCode = null;
    target.btnObtainVeriCode = null;
    target.rlVerification = null;
    target.btnLogin = null;
    target.btnScanCode = null;
    target.addressSetting = null;
    target.agreementCheck = null;
    target.agreement = null;
    target.policy = null;

    // Removing each listener drops its inner-class reference to the activity, which the view would
    // otherwise keep reachable.
    btnObtainVeriCodeView.setOnClickListener(null);
    btnObtainVeriCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnScanCodeView.setOnClickListener(null);
    btnScanCodeView = null;
    agreementCheckView.setOnClickListener(null);
    agreementCheckView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
