/*
 * Butterknife-style binding for the participant row holder: the constructor looks up each required
 * view by id in the row and assigns it to the holder, and unbind clears them. unbind may be called
 * only once; a second call throws because target is already null.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class MeetingDetailsPersonnelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingDetailsPersonnelAdapter.ViewHolder target;

  @UiThread
  public MeetingDetailsPersonnelAdapter$ViewHolder_ViewBinding(
      MeetingDetailsPersonnelAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    target.meetingStatus = Utils.findRequiredViewAsType(source, R.id.meeting_status, "field 'meetingStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailsPersonnelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.name = null;
    target.staffAvatar = null;
    target.delete = null;
    target.llStaff = null;
    target.meetingStatus = null;
  }
}
