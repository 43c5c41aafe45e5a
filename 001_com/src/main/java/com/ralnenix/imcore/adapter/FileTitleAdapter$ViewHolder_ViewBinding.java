/*
 * Connects the title text, icon and container fields of a FileTitleAdapter row holder to views in
 * the inflated row, and nulls them on unbind. A second unbind throws IllegalStateException,
 * because the first call clears the held target.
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

public class FileTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FileTitleAdapter.ViewHolder target;

  @UiThread
  public FileTitleAdapter$ViewHolder_ViewBinding(FileTitleAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type in the title layout fails here with an exception that
    // names the field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleIcon = Utils.findRequiredViewAsType(source, R.id.title_icon, "field 'titleIcon'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileTitleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleIcon = null;
    target.llTitle = null;
  }
}
