/*
 * Wires the three views of one trial-unit row into a TrialUnitAdapter.ViewHolder and clears them
 * again. The constructor looks up each view by id in the row layout and stores it in the holder's
 * fields. unbind() nulls the same fields so the holder no longer holds those views.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class TrialUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrialUnitAdapter.ViewHolder target;

  @UiThread
  public TrialUnitAdapter$ViewHolder_ViewBinding(TrialUnitAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the id is missing from the
    // layout or the view has a different type.
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    target.departmentNumber = Utils.findRequiredViewAsType(source, R.id.department_number, "field 'departmentNumber'", TextView.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialUnitAdapter.ViewHolder target = this.target;
    // A second unbind() call throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentName = null;
    target.departmentNumber = null;
    target.llDepartment = null;
  }
}
