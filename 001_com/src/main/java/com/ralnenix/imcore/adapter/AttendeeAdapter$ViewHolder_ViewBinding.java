/*
 * Connects an AttendeeAdapter.ViewHolder to the widgets of its row. The constructor looks up seven
 * views by id in the row view and stores each in its holder field. unbind clears the stored holder
 * first and then those same fields, so it may run only once.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class AttendeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind.
   */
  private AttendeeAdapter.ViewHolder target;

  @UiThread
  public AttendeeAdapter$ViewHolder_ViewBinding(AttendeeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when source has no view with that id or the view there
    // is of another type.
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    target.llAttendee = Utils.findRequiredViewAsType(source, R.id.ll_attendee, "field 'llAttendee'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.speaker = Utils.findRequiredViewAsType(source, R.id.speaker, "field 'speaker'", TextView.class);
    target.idCheckboxMicrophone = Utils.findRequiredViewAsType(source, R.id.id_checkbox_microphone, "field 'idCheckboxMicrophone'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeeAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffAvatar = null;
    target.name = null;
    target.llStaff = null;
    target.llAttendee = null;
    target.userName = null;
    target.speaker = null;
    target.idCheckboxMicrophone = null;
  }
}
