/*
 * Connects an AddContactsAdapter.ViewHolder to the widgets of its row. The constructor looks up
 * six views by id in the row view and stores each one in the matching holder field. Later, unbind
 * clears the stored holder and those fields. The two calls are meant to run once each, in that
 * order.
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

public class AddContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and null after unbind; a null here is how a second unbind is detected.
   */
  private AddContactsAdapter.ViewHolder target;

  @UiThread
  public AddContactsAdapter$ViewHolder_ViewBinding(AddContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when source has no view with that id or the
    // view there is of another type.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneName = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneName'", TextView.class);
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.name = null;
    target.phoneName = null;
    target.itemCheck = null;
    target.staffAvatar = null;
    target.llStaff = null;
  }
}
