/*
 * Binds the five widget fields of a StorageListAdapter row holder, including the selection check
 * box, to views found by id, and nulls them on unbind. A required lookup that finds nothing throws
 * with the field's name.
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

public class StorageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, so only the first release is allowed.
     */
    private StorageListAdapter.ViewHolder target;

    @UiThread
    public StorageListAdapter$ViewHolder_ViewBinding(StorageListAdapter.ViewHolder target, View view) {
        this.target = target;
        target.fileName = Utils.findRequiredViewAsType(view, R.id.file_name, "field 'fileName'", TextView.class);
        target.fileTimeSize = Utils.findRequiredViewAsType(view, R.id.file_time_size, "field 'fileTimeSize'",
                TextView.class);
        target.fileIcon = Utils.findRequiredViewAsType(view, R.id.file_icon, "field 'fileIcon'", ImageView.class);
        target.itemCheck = Utils.findRequiredViewAsType(view, R.id.item_check, "field 'itemCheck'", CheckBox.class);
        target.llFile = Utils.findRequiredViewAsType(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StorageListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.fileName = null;
        target.fileTimeSize = null;
        target.fileIcon = null;
        target.itemCheck = null;
        target.llFile = null;
    }
}
