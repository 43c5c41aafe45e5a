/*
 * Connects an AddresAdapter.ViewHolder to its row's two text views and container. The constructor
 * looks each one up by id in the row view, and unbind later clears them along with the stored
 * holder.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class AddresAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddresAdapter.ViewHolder target;

  @UiThread
  public AddresAdapter$ViewHolder_ViewBinding(AddresAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if source lacks the id or holds another view type there.
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'positionName'", TextView.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddresAdapter.ViewHolder target = this.target;
    // The holder reference is cleared before the fields, so any second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressName = null;
    target.positionName = null;
    target.llUnit = null;
  }
}
