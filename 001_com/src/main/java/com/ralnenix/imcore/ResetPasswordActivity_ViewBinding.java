/*
 * Connects the reset-password screen's view fields to its layout and sends taps on the back icon
 * and the confirm text to onViewClicked. The two clickable views are kept so unbind can remove
 * their listeners after clearing all six fields. A second unbind throws.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View imBackView;
  private View rightTextView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Searches the whole window for the ids by using its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Looks up the back icon and fails if it is missing, citing both its field and its handler.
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
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    // Debouncing listener, so one quick double tap sends a single password update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.resetPasswordED = Utils.findRequiredViewAsType(source, R.id.reset_passwordED, "field 'resetPasswordED'", EditText.class);
    target.confirmPasswordED = Utils.findRequiredViewAsType(source, R.id.confirm_passwordED, "field 'confirmPasswordED'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Clearing target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.resetPasswordED = null;
    target.confirmPasswordED = null;

    // Removing listeners stops the views from still holding the activity after unbind.
    imBackView.setOnClickListener(null);
    imBackView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
