/*
 * Connects a picture-record row holder's inner RecyclerView, date label and outer layout to views
 * found by id, and clears them on unbind. unbind works once, and a second call throws because the
 * target is already null.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class RecordPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so a repeated unbind can be detected.
   */
  private RecordPictureAdapter.ViewHolder target;

  @UiThread
  public RecordPictureAdapter$ViewHolder_ViewBinding(RecordPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is missing or the
    // view has the wrong type.
    target.pictureListView = Utils.findRequiredViewAsType(source, R.id.picture_listView, "field 'pictureListView'", RecyclerView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureListView = null;
    target.date = null;
    target.llPicture = null;
  }
}
