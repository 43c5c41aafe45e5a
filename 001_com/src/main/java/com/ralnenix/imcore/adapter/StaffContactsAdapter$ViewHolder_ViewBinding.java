/*
 * Wires the six view fields of a StaffContactsAdapter row holder to the widgets in its item
 * layout, and clears them again later. The constructor finds each widget by resource id and casts
 * it to the field's type. If a widget is missing, it throws and names the quoted field. unbind
 * releases the holder and nulls every field, and it can succeed only once per binding.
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

public class StaffContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. unbind sets it to null so that a second call can be
     * detected.
     */
    private StaffContactsAdapter.ViewHolder target;

    @UiThread
    public StaffContactsAdapter$ViewHolder_ViewBinding(StaffContactsAdapter.ViewHolder target, View view) {
        this.target = target;
        target.staffName = Utils.findRequiredViewAsType(view, R.id.staff_name, "field 'staffName'", TextView.class);
        target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
        target.phoneName = Utils.findRequiredViewAsType(view, R.id.phone_number, "field 'phoneName'", TextView.class);
        target.staffAvatar = Utils.findRequiredViewAsType(view, R.id.staff_avatar, "field 'staffAvatar'",
                ImageView.class);
        target.itemCheck = Utils.findRequiredViewAsType(view, R.id.item_check, "field 'itemCheck'", CheckBox.class);
        target.llStaff = Utils.findRequiredViewAsType(view, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffContactsAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.staffName = null;
        target.name = null;
        target.phoneName = null;
        target.staffAvatar = null;
        target.itemCheck = null;
        target.llStaff = null;
    }
}
