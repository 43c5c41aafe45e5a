/*
 * ButterKnife view binding for UserMeetingNumActivity. The constructor finds each required view
 * under a source view, assigns it to the activity's public field, and gives the checkbox, the
 * ll_open_microphone row and the copy view debouncing click listeners that forward to onBindClick.
 * unbind undoes all of this: it nulls the fields and removes the listeners, and it may be called
 * only once.
 */
package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class UserMeetingNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private UserMeetingNumActivity target;

  /**
   * Kept only so that unbind can detach the click listeners from these views.
   */
  private View checkboxPasswordView;
  private View llOpenMicrophoneView;
  private View copyView;

  @UiThread
  public UserMeetingNumActivity_ViewBinding(UserMeetingNumActivity  target) {
    // Uses the window's decor view as the source, so the search covers the whole layout set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMeetingNumActivity_ViewBinding( UserMeetingNumActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type, and names the field in the message.
    target.user_meeting = Utils.findRequiredViewAsType(source, R.id.user_meeting, "field 'user_meeting'", LinearLayout.class);
    target.user_meeting_number = Utils.findRequiredViewAsType(source, R.id.user_meeting_number, "field 'user_meeting_number'", TextView.class);
    target.ll_meeting_number = Utils.findRequiredViewAsType(source, R.id.ll_meeting_number, "field 'll_meeting_number'", LinearLayout.class);
    target.ll_open_watermark = Utils.findRequiredViewAsType(source, R.id.ll_open_watermark, "field 'll_open_watermark'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_checkbox_password, "field 'id_checkbox_password' and method 'onBindClick'");
    target.id_checkbox_password = Utils.castView(view, R.id.id_checkbox_password, "field 'id_checkbox_password'", CheckBox.class);
    checkboxPasswordView = view;
    // A rapid second tap is ignored, so onBindClick does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_microphone, "field 'll_open_microphone' and method 'onBindClick'");
    target.ll_open_microphone = Utils.castView(view, R.id.ll_open_microphone, "field 'll_open_microphone'", RelativeLayout.class);
    llOpenMicrophoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // No cast is needed because password_line is declared as a plain View.
    target.password_line = Utils.findRequiredView(source, R.id.password_line, "field 'password_line'");
    // copy has no field, only a click handler, so copyView is the only place its view is kept.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onBindClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMeetingNumActivity target = this.target;
    // A second unbind throws here instead of failing on the listener views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_meeting = null;
    target.user_meeting_number = null;
    target.ll_meeting_number = null;
    target.ll_open_watermark = null;
    target.id_checkbox_password = null;
    target.ll_open_microphone = null;
    target.password = null;
    target.password_line = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which hold
    // the activity.
    checkboxPasswordView.setOnClickListener(null);
    checkboxPasswordView = null;
    llOpenMicrophoneView.setOnClickListener(null);
    llOpenMicrophoneView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
