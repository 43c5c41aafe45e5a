/*
 * Binds the add and delete image views of one PositionImageAdapter row by id, and releases them in
 * unbind. Both lookups are required and fail if an id is missing or the view is not an ImageView.
 * unbind clears the target first, so calling it again throws.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class PositionImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PositionImageAdapter.ViewHolder target;

  @UiThread
  public PositionImageAdapter$ViewHolder_ViewBinding(PositionImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.addIamge = Utils.findRequiredViewAsType(source, R.id.add_iamge, "field 'addIamge'", ImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addIamge = null;
    target.deleteImage = null;
  }
}
