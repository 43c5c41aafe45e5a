/*
 * Connects the five view fields of a recent-contacts row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor fills the fields, and unbind can run
 * only once after it, because a second call finds no target and throws.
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

public class RecentContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private RecentContactsAdapter.ViewHolder target;

  @UiThread
  public RecentContactsAdapter$ViewHolder_ViewBinding(RecentContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // from the layout or the view has a different type.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentContactsAdapter.ViewHolder target = this.target;
    // Reading the target into a local first lets the field be nulled before the holder's views are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.name = null;
    target.position = null;
    target.staffAvatar = null;
    target.llStaff = null;
  }
}
