/*
 * Connects ParticipantManagementActivity's views to its public fields and routes six clickable
 * views to onBindClick. Views that are both fields and click targets are looked up once, cast and
 * stored. back and unmute_all are looked up only to attach a listener. Each view with a listener
 * is kept in this binder so that unbind can remove it. unbind then nulls the activity's fields,
 * and after that the binder cannot be used again.
 */
package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class ParticipantManagementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks that the bindings have already been cleared.
   */
  private ParticipantManagementActivity target;

  /**
   * Views held only so that unbind can detach the listeners set on them.
   */
  private View backView;
  private View llInvitationView;
  private View muteAllView;
  private View unmuteAllView;
  private View lockMeetingView;
  private View rlBottomView;

  @UiThread
  public ParticipantManagementActivity_ViewBinding(ParticipantManagementActivity target) {
    // With no explicit root, lookups search the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParticipantManagementActivity_ViewBinding(final ParticipantManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, which keeps
    // the layout and fields in step.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    // Lookup and cast are split so the same view can both fill the field and receive a listener.
    view = Utils.findRequiredView(source, R.id.ll_invitation, "field 'llInvitation' and method 'onBindClick'");
    target.llInvitation = Utils.castView(view, R.id.ll_invitation, "field 'llInvitation'", LinearLayout.class);
    llInvitationView = view;
    // The debounced listener passes the clicked view to onBindClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.userListView = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mute_all, "field 'muteAll' and method 'onBindClick'");
    target.muteAll = Utils.castView(view, R.id.mute_all, "field 'muteAll'", LinearLayout.class);
    muteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.unmuteAll = Utils.findRequiredViewAsType(source, R.id.Unmute_all, "field 'unmuteAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lock_meeting, "field 'lockMeeting' and method 'onBindClick'");
    target.lockMeeting = Utils.castView(view, R.id.lock_meeting, "field 'lockMeeting'", LinearLayout.class);
    lockMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onBindClick'");
    target.rlBottom = Utils.castView(view, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    rlBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // back has no field; its view is kept only so that unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBindClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // Bound only for its click; no field receives this view.
    view = Utils.findRequiredView(source, R.id.unmute_all, "method 'onBindClick'");
    unmuteAllView = view;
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
    ParticipantManagementActivity target = this.target;
    // A second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.llInvitation = null;
    target.titleBar = null;
    target.userListView = null;
    target.muteAll = null;
    target.unmuteAll = null;
    target.lockMeeting = null;
    target.rlBottom = null;

    // Removing each listener cuts the path from the view back to the activity through target.
    llInvitationView.setOnClickListener(null);
    llInvitationView = null;
    muteAllView.setOnClickListener(null);
    muteAllView = null;
    lockMeetingView.setOnClickListener(null);
    lockMeetingView = null;
    rlBottomView.setOnClickListener(null);
    rlBottomView = null;
    backView.setOnClickListener(null);
    backView = null;
    unmuteAllView.setOnClickListener(null);
    unmuteAllView = null;
  }
}
