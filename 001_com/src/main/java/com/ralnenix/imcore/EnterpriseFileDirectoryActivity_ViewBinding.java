/*
 * Binds the activity's four view fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EnterpriseFileDirectoryActivity_ViewBinding implements Unbinder {
  private EnterpriseFileDirectoryActivity target;

  @UiThread
  public EnterpriseFileDirectoryActivity_ViewBinding(EnterpriseFileDirectoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseFileDirectoryActivity_ViewBinding(EnterpriseFileDirectoryActivity target,
      View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type. The quoted field name identifies
    // the binding in the error raised when it does not.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.rlListView = Utils.findRequiredViewAsType(source, R.id.rl_listView, "field 'rlListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFileDirectoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException instead of touching
    // the activity again.
    this.target = null;

    target.rlNoData = null;
    target.nullData = null;
    target.listView = null;
    target.rlListView = null;
  }
}
