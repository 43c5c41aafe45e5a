// Generated code from Butter Knife. Do not modify!
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralnenix.imcore.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SubordinateDepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubordinateDepartmentAdapter.ViewHolder target;

  @UiThread
  public SubordinateDepartmentAdapter$ViewHolder_ViewBinding(SubordinateDepartmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
    target.departmentNumber = Utils.findRequiredViewAsType(source, R.id.department_number, "field 'departmentNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubordinateDepartmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentName = null;
    target.departmentNumber = null;
  }
}
