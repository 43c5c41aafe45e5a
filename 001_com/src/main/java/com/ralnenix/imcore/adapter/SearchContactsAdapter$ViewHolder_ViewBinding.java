/*
 * Connects the six view fields of a SearchContactsAdapter row holder to the views inside one
 * inflated row, and later disconnects them. The constructor fills every field from the source
 * view. unbind clears the fields again and may run only once for each binding.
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

public class SearchContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchContactsAdapter.ViewHolder target;

  @UiThread
  public SearchContactsAdapter$ViewHolder_ViewBinding(SearchContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneName = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneName'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactsAdapter.ViewHolder target = this.target;
    // Reading target and then clearing it makes a second unbind call throw instead of repeating
    // quietly.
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
