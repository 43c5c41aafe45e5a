/*
 * Connects ConferenceInvitationActivity's annotated fields to views in its layout, and routes taps
 * on refuse, leave and join to onViewClicked. The constructor looks up each view in a source view
 * and casts it. It also keeps the three clickable views so that unbind can detach their listeners
 * later. unbind clears the activity's view fields and listeners once; a second call throws because
 * target is already null.
 */
package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class ConferenceInvitationActivity_ViewBinding implements Unbinder {
  private ConferenceInvitationActivity target;

  /**
   * Kept only so that unbind can remove the click listeners installed below.
   */
  private View refuseView;
  private View leaveView;
  private View joinView;

  @UiThread
  public ConferenceInvitationActivity_ViewBinding(ConferenceInvitationActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConferenceInvitationActivity_ViewBinding(final ConferenceInvitationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or has the
    // wrong type, rather than leaving the field null.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.invitation = Utils.findRequiredViewAsType(source, R.id.invitation, "field 'invitation'", TextView.class);
    target.meeting_title = Utils.findRequiredViewAsType(source, R.id.meeting_title, "field 'meeting_title'", TextView.class);
    target.meeting_time = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meeting_time'", TextView.class);
    target.meeting_place = Utils.findRequiredViewAsType(source, R.id.meeting_place, "field 'meeting_place'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", TextView.class);
    refuseView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled. It then passes the view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.leave, "field 'leave' and method 'onViewClicked'");
    target.leave = Utils.castView(view, R.id.leave, "field 'leave'", TextView.class);
    leaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    joinView = view;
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
    ConferenceInvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.avatar = null;
    target.imgName = null;
    target.user_name = null;
    target.invitation = null;
    target.meeting_title = null;
    target.meeting_time = null;
    target.meeting_place = null;
    target.refuse = null;
    target.leave = null;
    target.join = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    refuseView.setOnClickListener(null);
    refuseView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
    joinView.setOnClickListener(null);
    joinView = null;
  }
}
