/*
 * Butterknife-style binding for the meeting list row holder: the constructor finds each of the
 * row's eight required views by id and stores it on the holder, and unbind sets them back to null.
 * A second unbind throws, since target is cleared on the first.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class MeetingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.ViewHolder target;

  @UiThread
  public MeetingListAdapter$ViewHolder_ViewBinding(MeetingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view is not of the
    // requested type, so the layout must contain all eight views.
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.meetingTitle = Utils.findRequiredViewAsType(source, R.id.meeting_title, "field 'meetingTitle'", TextView.class);
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.meetingTime = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meetingTime'", TextView.class);
    target.meetingNumer = Utils.findRequiredViewAsType(source, R.id.meeting_numer, "field 'meetingNumer'", TextView.class);
    target.conflict = Utils.findRequiredViewAsType(source, R.id.conflict, "field 'conflict'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffAvatar = null;
    target.name = null;
    target.userName = null;
    target.meetingTitle = null;
    target.rlUser = null;
    target.meetingTime = null;
    target.meetingNumer = null;
    target.conflict = null;
  }
}
