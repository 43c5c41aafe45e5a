/*
 * Binds the views of DepartmentActivity's layout onto its fields and sends clicks on the back
 * image, title and search views to its onViewClicked method. The constructor looks up each view by
 * id and casts it to the field's type. For the three clickable views it also keeps the view in a
 * field, so that unbind can later detach the listener. unbind may run once, after construction,
 * and clears every field and listener set here.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.util.view.WaterMarkViews;

public class DepartmentActivity_ViewBinding implements Unbinder {
  private DepartmentActivity target;

  private View view2131296891;

  private View view2131297550;

  private View view2131297729;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public DepartmentActivity_ViewBinding(DepartmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentActivity_ViewBinding(final DepartmentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131296891 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so fast taps reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view2131297729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no click handler, so each is looked up and cast in one step and is not kept
    // for unbind.
    target.titleListview = Utils.findRequiredViewAsType(source, R.id.title_listview, "field 'titleListview'", RecyclerView.class);
    target.departmentListView = Utils.findRequiredViewAsType(source, R.id.department_listView, "field 'departmentListView'", RecyclerView.class);
    target.staffListView = Utils.findRequiredViewAsType(source, R.id.staff_listView, "field 'staffListView'", RecyclerView.class);
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentActivity target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.title = null;
    target.search = null;
    target.titleListview = null;
    target.departmentListView = null;
    target.staffListView = null;
    target.viewWaterMarkViews = null;

    // Listeners are removed through the kept views because the target's fields are already null at
    // this point.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297729.setOnClickListener(null);
    view2131297729 = null;
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
  }
}
