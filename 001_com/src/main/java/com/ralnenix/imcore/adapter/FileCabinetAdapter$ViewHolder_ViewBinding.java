/*
 * Fills a FileCabinetAdapter.ViewHolder's six view fields, including the checkbox and the
 * open-file area, from one inflated row by id; unbind nulls them again so the holder no longer
 * refers to those views.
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

public class FileCabinetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileCabinetAdapter.ViewHolder target;

  @UiThread
  public FileCabinetAdapter$ViewHolder_ViewBinding(FileCabinetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view's type differs; the quoted field name
    // is used in that error.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTimeSize = Utils.findRequiredViewAsType(source, R.id.file_time_size, "field 'fileTimeSize'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    target.openFile = Utils.findRequiredViewAsType(source, R.id.open_file, "field 'openFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileCabinetAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.fileTimeSize = null;
    target.fileIcon = null;
    target.itemCheck = null;
    target.llFile = null;
    target.openFile = null;
  }
}
