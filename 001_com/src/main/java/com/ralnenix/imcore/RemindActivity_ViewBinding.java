/*
 * Connects RemindActivity's annotated fields to the views in its layout and forwards clicks on the
 * search box and the select-all row to onViewClicked. The constructor looks up each view by id
 * under the given root and casts it to the field's type. unbind reverses this: it nulls every
 * field and detaches both click listeners, and it refuses to run a second time.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.util.view.WaterMarkViews;

public class RemindActivity_ViewBinding implements Unbinder {
  private RemindActivity target;

  /**
   * Holds the search box so that unbind can detach its click listener.
   */
  private View view2131297550;

  /**
   * Holds the select-all row so that unbind can detach its click listener.
   */
  private View view2131297429;

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target) {
    // With no root given, lookups run against the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindActivity_ViewBinding(RemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, and the message names both the field
    // and the method tied to it.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", EditText.class);
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allImage = Utils.findRequiredViewAsType(source, R.id.all_image, "field 'allImage'", ImageView.class);
    target.choice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'choice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    view2131297429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupListvew = Utils.findRequiredViewAsType(source, R.id.group_listvew, "field 'groupListvew'", RecyclerView.class);
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindActivity target = this.target;
    // Clearing target first means a second call throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.allImage = null;
    target.choice = null;
    target.rlAll = null;
    target.groupListvew = null;
    target.viewWaterMarkViews = null;

    // Detaching the listeners drops their references to the activity along with the view fields
    // nulled above.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131297429.setOnClickListener(null);
    view2131297429 = null;
  }
}
