/*
 * Connects the four widget fields of a StorageAdapter row holder to views found by id in the row,
 * and clears them on unbind. Each lookup casts the view and throws, naming the field, if the view
 * is missing.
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

public class StorageAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks a binding that has already been released.
     */
    private StorageAdapter.ViewHolder target;

    @UiThread
    public StorageAdapter$ViewHolder_ViewBinding(StorageAdapter.ViewHolder target, View view) {
        this.target = target;
        target.fileName = Utils.findRequiredViewAsType(view, R.id.file_name, "field 'fileName'", TextView.class);
        target.fileTimeSize = Utils.findRequiredViewAsType(view, R.id.file_time_size, "field 'fileTimeSize'",
                TextView.class);
        target.fileIcon = Utils.findRequiredViewAsType(view, R.id.file_icon, "field 'fileIcon'", ImageView.class);
        target.llFile = Utils.findRequiredViewAsType(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StorageAdapter.ViewHolder target = this.target;
        // Guards against a second release, which throws instead of nulling an already cleared
        // holder.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.fileName = null;
        target.fileTimeSize = null;
        target.fileIcon = null;
        target.llFile = null;
    }
}
