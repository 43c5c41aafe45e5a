package com.ralnenix.imcore.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;
import com.ralnenix.mydefineview.EditTextWithClearImg;

/**
 * Binds ExperienceLoginActivity's login form and routes its buttons and links to onViewClicked;
 * unbind may run only once.
 */
public class ExperienceLoginActivity_ViewBinding implements Unbinder {
  private ExperienceLoginActivity target;

  private View view2131297543;

  private View view2131297544;

  private View view2131297546;

  private View view2131297547;

  private View view2131297548;

  private View view2131297549;

  private View view2131297552;

  private View view2131297553;

  private View view2131297554;

  private View view2131297556;

  @UiThread
  public ExperienceLoginActivity_ViewBinding(ExperienceLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceLoginActivity_ViewBinding(final ExperienceLoginActivity target, View source) {
    this.target = target;

    View view;
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imv_logo, "field 'imvLogo'", ImageView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditTextWithClearImg.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_obtain_veri_code, "field 'btnObtainVeriCode' and method 'onViewClicked'");
    target.btnObtainVeriCode = Utils.castView(view, R.id.btn_obtain_veri_code, "field 'btnObtainVeriCode'", TextView.class);
    view2131297543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131297544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.agreementCheck = Utils.findRequiredViewAsType(source, R.id.agreement_check, "field 'agreementCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy, "field 'policy' and method 'onViewClicked'");
    target.policy = Utils.castView(view, R.id.policy, "field 'policy'", TextView.class);
    view2131297547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view2131297548 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view2131297549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.rlVerification = Utils.findRequiredViewAsType(source, R.id.rl_verification, "field 'rlVerification'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.password_login, "field 'passwordLogin' and method 'onViewClicked'");
    target.passwordLogin = Utils.castView(view, R.id.password_login, "field 'passwordLogin'", TextView.class);
    view2131297552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_login, "field 'verificationLogin' and method 'onViewClicked'");
    target.verificationLogin = Utils.castView(view, R.id.verification_login, "field 'verificationLogin'", TextView.class);
    view2131297553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_setting, "field 'addressSetting' and method 'onViewClicked'");
    target.addressSetting = Utils.castView(view, R.id.address_setting, "field 'addressSetting'", ImageView.class);
    view2131297554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verificationLine = Utils.findRequiredView(source, R.id.verification_line, "field 'verificationLine'");
    view = Utils.findRequiredView(source, R.id.ip_set, "method 'onViewClicked'");
    view2131297556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvLogo = null;
    target.edtPhone = null;
    target.password = null;
    target.verificationCode = null;
    target.btnObtainVeriCode = null;
    target.llPassword = null;
    target.btnLogin = null;
    target.agreementCheck = null;
    target.agreement = null;
    target.policy = null;
    target.btnRegister = null;
    target.forgetPassword = null;
    target.rlPassword = null;
    target.rlVerification = null;
    target.passwordLogin = null;
    target.verificationLogin = null;
    target.addressSetting = null;
    target.verificationLine = null;

    view2131297543.setOnClickListener(null);
    view2131297543 = null;
    view2131297544.setOnClickListener(null);
    view2131297544 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297547.setOnClickListener(null);
    view2131297547 = null;
    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131297549.setOnClickListener(null);
    view2131297549 = null;
    view2131297552.setOnClickListener(null);
    view2131297552 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
    view2131297554.setOnClickListener(null);
    view2131297554 = null;
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
  }
}
