package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds RecordPictureActivity's list and clears it in unbind.
 */
public class RecordPictureActivity_ViewBinding implements Unbinder {
  private RecordPictureActivity target;

  @UiThread
  public RecordPictureActivity_ViewBinding(RecordPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordPictureActivity_ViewBinding(RecordPictureActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
