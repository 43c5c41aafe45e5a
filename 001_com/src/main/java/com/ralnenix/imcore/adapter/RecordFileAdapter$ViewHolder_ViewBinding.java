/*
 * Connects the six view fields of a file-record row holder to views found by id in the row layout,
 * and clears them again on unbind. The constructor fills every field, and unbind can run only
 * once, because a second call sees the target already cleared and throws.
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

public class RecordFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind nulls it so that a repeated unbind is detected.
   */
  private RecordFileAdapter.ViewHolder target;

  @UiThread
  public RecordFileAdapter$ViewHolder_ViewBinding(RecordFileAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view is not of the requested type.
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.fileTimeSize = Utils.findRequiredViewAsType(source, R.id.file_time_size, "field 'fileTimeSize'", TextView.class);
    target.encryption = Utils.findRequiredViewAsType(source, R.id.encryption, "field 'encryption'", TextView.class);
    target.fileTime = Utils.findRequiredViewAsType(source, R.id.file_time, "field 'fileTime'", TextView.class);
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.ll_file, "field 'llFile'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFileAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a holder that may
    // already be rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.fileTimeSize = null;
    target.encryption = null;
    target.fileTime = null;
    target.fileIcon = null;
    target.llFile = null;
  }
}
