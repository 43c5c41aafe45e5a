package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

/**
 * Binds MeetingDetailsActivity's detail fields and member list, and sends the enter button's
 * click to onBindClick.
 */
public class MeetingDetailsActivity_ViewBinding implements Unbinder {
  private MeetingDetailsActivity target;

  private View view2131297657;

  @UiThread
  public MeetingDetailsActivity_ViewBinding(MeetingDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingDetailsActivity_ViewBinding(final MeetingDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.meeting_number = Utils.findRequiredViewAsType(source, R.id.meeting_number, "field 'meeting_number'", TextView.class);
    target.meeting_title = Utils.findRequiredViewAsType(source, R.id.meeting_title, "field 'meeting_title'", TextView.class);
    target.meeting_time = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meeting_time'", TextView.class);
    target.meeting_state = Utils.findRequiredViewAsType(source, R.id.meeting_state, "field 'meeting_state'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.agenda = Utils.findRequiredViewAsType(source, R.id.agenda, "field 'agenda'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter_the_meeting, "field 'btn_enter_the_meeting' and method 'onBindClick'");
    target.btn_enter_the_meeting = Utils.castView(view, R.id.btn_enter_the_meeting, "field 'btn_enter_the_meeting'", TextView.class);
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.reply_number = Utils.findRequiredViewAsType(source, R.id.reply_number, "field 'reply_number'", TextView.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", TextView.class);
    target.start_time = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'start_time'", TextView.class);
    target.end_date = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date'", TextView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.userListView = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meeting_number = null;
    target.meeting_title = null;
    target.meeting_time = null;
    target.meeting_state = null;
    target.address = null;
    target.agenda = null;
    target.btn_enter_the_meeting = null;
    target.number = null;
    target.reply_number = null;
    target.start_date = null;
    target.start_time = null;
    target.end_date = null;
    target.end_time = null;
    target.userListView = null;

    view2131297657.setOnClickListener(null);
    view2131297657 = null;
  }
}
