/*
 * Finds the four views of a file row by id and stores them on the holder, then nulls them on
 * unbind. A second unbind throws because the target is cleared first.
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

public class EnterpriseFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EnterpriseFileAdapter.ViewHolder target;

  @UiThread
  public EnterpriseFileAdapter$ViewHolder_ViewBinding(EnterpriseFileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing or the view is
    // not of the stated type.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileRoute = Utils.findRequiredViewAsType(source, R.id.file_route, "field 'fileRoute'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the widgets are released.
    EnterpriseFileAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.fileRoute = null;
    target.fileIcon = null;
    target.llFile = null;
  }
}
