// Generated code from Butter Knife. Do not modify!
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ralnenix.util.view.WaterMarkViews;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AddFileConversationActivity_ViewBinding implements Unbinder {
  private AddFileConversationActivity target;

  private View view2131297449;

  @UiThread
  public AddFileConversationActivity_ViewBinding(AddFileConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFileConversationActivity_ViewBinding(final AddFileConversationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleListview = Utils.findRequiredViewAsType(source, R.id.title_listview, "field 'titleListview'", RecyclerView.class);
    target.departmentListView = Utils.findRequiredViewAsType(source, R.id.department_listView, "field 'departmentListView'", RecyclerView.class);
    target.staffListView = Utils.findRequiredViewAsType(source, R.id.staff_listView, "field 'staffListView'", RecyclerView.class);
    target.selectedNumber = Utils.findRequiredViewAsType(source, R.id.selected_number, "field 'selectedNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFileConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleListview = null;
    target.departmentListView = null;
    target.staffListView = null;
    target.selectedNumber = null;
    target.determine = null;
    target.viewWaterMarkViews = null;

    view2131297449.setOnClickListener(null);
    view2131297449 = null;
  }
}
