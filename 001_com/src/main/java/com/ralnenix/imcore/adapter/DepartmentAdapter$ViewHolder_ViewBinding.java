/*
 * Connects a DepartmentAdapter row holder to its layout: the constructor looks up the name text,
 * icon and row container by id and stores them in the holder, and unbind clears the same fields.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class DepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DepartmentAdapter.ViewHolder target;

    @UiThread
    public DepartmentAdapter$ViewHolder_ViewBinding(DepartmentAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, so binding fails at once
        // instead of leaving a null field.
        target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
        target.departmentIcon = Utils.findRequiredViewAsType(source, R.id.department_icon, "field 'departmentIcon'", ImageView.class);
        target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DepartmentAdapter.ViewHolder target = this.target;
        // Only the first unbind succeeds; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departmentName = null;
        target.departmentIcon = null;
        target.llDepartment = null;
    }
}
