/*
 * Connects RecordFileActivity's annotated fields and click handler to views found by id in the
 * activity's layout, and removes them again on unbind. Clicks on cancel and im_back both go
 * through a debouncing listener to onViewClicked.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RecordFileActivity_ViewBinding implements Unbinder {
  private RecordFileActivity target;

  /**
   * The clickable views are held so that unbind can remove their listeners.
   */
  private View view2131296485;

  private View view2131296891;

  @UiThread
  public RecordFileActivity_ViewBinding(RecordFileActivity target) {
    // With no explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordFileActivity_ViewBinding(final RecordFileActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // cancel is both a bound field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    // im_back only forwards clicks and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFileActivity target = this.target;
    // Clearing target on the first call makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancel = null;
    target.listView = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}
