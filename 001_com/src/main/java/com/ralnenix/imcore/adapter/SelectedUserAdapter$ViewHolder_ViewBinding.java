/*
 * Copies the eight view references of a SelectedUserAdapter.ViewHolder out of its row view by
 * resource id, and clears them again. The constructor does every lookup at once, so a row layout
 * that lacks any of these ids fails when the holder is built rather than later. unbind releases
 * the holder's views and may be called only once.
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

public class SelectedUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectedUserAdapter.ViewHolder target;

  @UiThread
  public SelectedUserAdapter$ViewHolder_ViewBinding(SelectedUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, or if that view is not of the given
    // class; the quoted field name goes into that error message.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedUserAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.name = null;
    target.position = null;
    target.phone = null;
    target.role = null;
    target.delete = null;
    target.staffAvatar = null;
    target.llStaff = null;
  }
}
