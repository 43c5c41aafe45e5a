/*
 * Fills a FileBlackWhiteListAdapter.ViewHolder's five view fields from one inflated row by id, and
 * unbind sets them back to null so the holder drops its view references.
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

public class FileBlackWhiteListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileBlackWhiteListAdapter.ViewHolder target;

  @UiThread
  public FileBlackWhiteListAdapter$ViewHolder_ViewBinding(FileBlackWhiteListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted field name goes into that message.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileBlackWhiteListAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.name = null;
    target.staffAvatar = null;
    target.delete = null;
    target.llStaff = null;
  }
}
