/*
 * Connects the ten view fields of a FileTrackAdapter row holder to views found by id in the
 * inflated track row, and nulls them again on unbind. The constructor runs once per holder. unbind
 * clears its own reference first, so a second call throws IllegalStateException.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class FileTrackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileTrackAdapter.ViewHolder target;

  @UiThread
  public FileTrackAdapter$ViewHolder_ViewBinding(FileTrackAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the
    // expected class, so all ten ids must exist there.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.receiverTime = Utils.findRequiredViewAsType(source, R.id.receiver_time, "field 'receiverTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.receiverName = Utils.findRequiredViewAsType(source, R.id.receiver_name, "field 'receiverName'", TextView.class);
    target.withdraw = Utils.findRequiredViewAsType(source, R.id.withdraw, "field 'withdraw'", TextView.class);
    target.withdrawRecord = Utils.findRequiredViewAsType(source, R.id.withdraw_record, "field 'withdrawRecord'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    // llStaff is looked up as a RelativeLayout and llWithdraw as a LinearLayout. The layout must
    // use these classes, or the lookup throws.
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", RelativeLayout.class);
    target.llWithdraw = Utils.findRequiredViewAsType(source, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    target.withdrawName = Utils.findRequiredViewAsType(source, R.id.withdraw_name, "field 'withdrawName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileTrackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.receiverTime = null;
    target.name = null;
    target.receiverName = null;
    target.withdraw = null;
    target.withdrawRecord = null;
    target.staffAvatar = null;
    target.llStaff = null;
    target.llWithdraw = null;
    target.withdrawName = null;
  }
}
