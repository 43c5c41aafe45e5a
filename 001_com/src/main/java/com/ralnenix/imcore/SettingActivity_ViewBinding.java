/*
 * Wires SettingActivity's view fields to its layout and sends clicks on seven views to its single
 * onViewClicked handler. The constructor looks up each view under the given root and stores the
 * cast view in the activity's field. For every clickable view it also keeps its own reference so
 * that unbind can later detach the listener. unbind clears both sets of references and works only
 * once.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * There is one reference per clickable view; each is held until unbind detaches its listener.
   */
  private View imBackClickView;
  private View rlNewMessageClickView;
  private View rlDontDisturbClickView;
  private View rlCurrencyClickView;
  private View rlCheckUpdatesClickView;
  private View rlCryptSettingClickView;
  /**
   * rl_test gets a listener but has no activity field, so this is the only reference to it.
   */
  private View rlTestClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The default root is the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_new_message, "field 'rlNewMessage' and method 'onViewClicked'");
    target.rlNewMessage = Utils.castView(view, R.id.rl_new_message, "field 'rlNewMessage'", RelativeLayout.class);
    rlNewMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dont_disturb, "field 'rlDontDisturb' and method 'onViewClicked'");
    target.rlDontDisturb = Utils.castView(view, R.id.rl_dont_disturb, "field 'rlDontDisturb'", RelativeLayout.class);
    rlDontDisturbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_currency, "field 'rlCurrency' and method 'onViewClicked'");
    target.rlCurrency = Utils.castView(view, R.id.rl_currency, "field 'rlCurrency'", RelativeLayout.class);
    rlCurrencyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlDocActivation is bound as a field only and gets no click listener here.
    target.rlDocActivation = Utils.findRequiredViewAsType(source, R.id.rl_doc_activation, "field 'rlDocActivation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_check_updates, "field 'rlCheckUpdates' and method 'onViewClicked'");
    target.rlCheckUpdates = Utils.castView(view, R.id.rl_check_updates, "field 'rlCheckUpdates'", RelativeLayout.class);
    rlCheckUpdatesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_crypt_setting, "field 'rlCryptSetting' and method 'onViewClicked'");
    target.rlCryptSetting = Utils.castView(view, R.id.rl_crypt_setting, "field 'rlCryptSetting'", RelativeLayout.class);
    rlCryptSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_test is still required: a layout without this id fails at bind time even though no field
    // holds the view.
    view = Utils.findRequiredView(source, R.id.rl_test, "method 'onViewClicked'");
    rlTestClickView = view;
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
    SettingActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rlNewMessage = null;
    target.rlDontDisturb = null;
    target.rlCurrency = null;
    target.rlDocActivation = null;
    target.rlCheckUpdates = null;
    target.rlCryptSetting = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    rlNewMessageClickView.setOnClickListener(null);
    rlNewMessageClickView = null;
    rlDontDisturbClickView.setOnClickListener(null);
    rlDontDisturbClickView = null;
    rlCurrencyClickView.setOnClickListener(null);
    rlCurrencyClickView = null;
    rlCheckUpdatesClickView.setOnClickListener(null);
    rlCheckUpdatesClickView = null;
    rlCryptSettingClickView.setOnClickListener(null);
    rlCryptSettingClickView = null;
    // rl_test's listener is removed here like the others, even though no activity field ever held
    // that view.
    rlTestClickView.setOnClickListener(null);
    rlTestClickView = null;
  }
}
