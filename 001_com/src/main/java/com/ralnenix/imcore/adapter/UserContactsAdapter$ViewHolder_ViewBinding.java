/*
 * Connects the six views of one contact row to a UserContactsAdapter.ViewHolder: the name labels,
 * the second-line text, the avatar image, the selection checkbox and the clickable row. The
 * constructor resolves each by id from the row view. unbind() drops all six references and refuses
 * to run twice.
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

public class UserContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserContactsAdapter.ViewHolder target;

  @UiThread
  public UserContactsAdapter$ViewHolder_ViewBinding(UserContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The holder field phoneName is filled from the phone_number view.
    target.phoneName = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneName'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    // The checkbox is looked up as a CheckBox. A layout that uses another widget type for
    // item_check fails here.
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserContactsAdapter.ViewHolder target = this.target;
    // Throwing on a null target makes a repeated unbind visible instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.name = null;
    target.phoneName = null;
    target.staffAvatar = null;
    target.itemCheck = null;
    target.llStaff = null;
  }
}
