/*
 * Binds the two image views of a picture row holder by id and clears them on unbind, which may be
 * called only once per binding.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class DialogImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private DialogImageAdapter.ViewHolder target;

  @UiThread
  public DialogImageAdapter$ViewHolder_ViewBinding(DialogImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups need the id present as an ImageView; otherwise binding fails with the quoted
    // field name.
    target.addIamge = Utils.findRequiredViewAsType(source, R.id.add_iamge, "field 'addIamge'", ImageView.class);
    target.deleteImage = Utils.findRequiredViewAsType(source, R.id.delete_image, "field 'deleteImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addIamge = null;
    target.deleteImage = null;
  }
}
