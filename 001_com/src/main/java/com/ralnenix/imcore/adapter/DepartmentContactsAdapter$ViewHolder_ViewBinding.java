/*
 * Wires the six widget fields of a department row holder to views found by id in the row, and
 * clears them again on unbind. The constructor fills every field in one pass from the source view.
 * Unbind can run only once per binding, because it drops its target before nulling the fields.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class DepartmentContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DepartmentContactsAdapter.ViewHolder target;

  @UiThread
  public DepartmentContactsAdapter$ViewHolder_ViewBinding(DepartmentContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated widget type; the quoted text names the
    // field in the failure message.
    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    target.departmentNumber = Utils.findRequiredViewAsType(source, R.id.department_number, "field 'departmentNumber'", TextView.class);
    target.subordinate = Utils.findRequiredViewAsType(source, R.id.subordinate, "field 'subordinate'", TextView.class);
    target.itemCheck = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'itemCheck'", CheckBox.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", RelativeLayout.class);
    target.departmentArrow = Utils.findRequiredViewAsType(source, R.id.department_arrow, "field 'departmentArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentContactsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentName = null;
    target.departmentNumber = null;
    target.subordinate = null;
    target.itemCheck = null;
    target.llDepartment = null;
    target.departmentArrow = null;
  }
}
