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

/**
 * Binds AddDepartmentContactsActivity's views and routes its clicks to onViewClicked; unbind
 * may run only once.
 */
public class AddDepartmentContactsActivity_ViewBinding implements Unbinder {
  private AddDepartmentContactsActivity target;

  private View view2131297481;

  private View view2131297446;

  private View view2131297424;

  private View view2131297443;

  @UiThread
  public AddDepartmentContactsActivity_ViewBinding(AddDepartmentContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDepartmentContactsActivity_ViewBinding(final AddDepartmentContactsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectedNumber = Utils.findRequiredViewAsType(source, R.id.selected_number, "field 'selectedNumber'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_im, "field 'rightIm' and method 'onViewClicked'");
    target.rightIm = Utils.castView(view, R.id.right_im, "field 'rightIm'", ImageView.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.departmentListView = Utils.findRequiredViewAsType(source, R.id.department_listView, "field 'departmentListView'", RecyclerView.class);
    target.staffListView = Utils.findRequiredViewAsType(source, R.id.staff_listView, "field 'staffListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    view2131297443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleListview = Utils.findRequiredViewAsType(source, R.id.title_listview, "field 'titleListview'", RecyclerView.class);
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDepartmentContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.determine = null;
    target.selectedNumber = null;
    target.rightText = null;
    target.rightIm = null;
    target.title = null;
    target.departmentListView = null;
    target.staffListView = null;
    target.search = null;
    target.titleListview = null;
    target.viewWaterMarkViews = null;

    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
  }
}
