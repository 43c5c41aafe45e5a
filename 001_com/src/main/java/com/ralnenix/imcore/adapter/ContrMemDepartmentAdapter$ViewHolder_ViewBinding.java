/*
 * Connects a ContrMemDepartmentAdapter row holder to its layout by looking up the name text, icon
 * and row container by id and storing them in the holder's fields; unbind clears those fields and
 * succeeds only once.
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

public class ContrMemDepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContrMemDepartmentAdapter.ViewHolder target;

    @UiThread
    public ContrMemDepartmentAdapter$ViewHolder_ViewBinding(ContrMemDepartmentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, so a
        // layout without these ids cannot be bound.
        target.departmentName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'departmentName'", TextView.class);
        target.departmentIcon = Utils.findRequiredViewAsType(source, R.id.department_icon, "field 'departmentIcon'", ImageView.class);
        target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContrMemDepartmentAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.departmentName = null;
        target.departmentIcon = null;
        target.llDepartment = null;
    }
}
