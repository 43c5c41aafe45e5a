/*
 * Connects WorkBenchFragment's view fields to the views in an inflated layout by resource ID and
 * routes the test button's clicks to onViewClicked. unbind reverses all of it, and the fragment
 * calls it from onDestroyView through its stored Unbinder.
 */
package com.ralnenix.imcore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class WorkBenchFragment_ViewBinding implements Unbinder {
  private WorkBenchFragment target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View testClickView;

  @UiThread
  public WorkBenchFragment_ViewBinding(WorkBenchFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type throws an
    // IllegalStateException that names the field.
    target.workListView = Utils.findRequiredViewAsType(source, R.id.work_list_view, "field 'workListView'", RecyclerView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.test, "field 'test' and method 'onViewClicked'");
    target.test = Utils.castView(view, R.id.test, "field 'test'", Button.class);
    testClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive right after one has been
    // handled, so a quick double tap opens the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.workApprovalView = Utils.findRequiredViewAsType(source, R.id.work_approval_view, "field 'workApprovalView'", RecyclerView.class);
    target.workLogView = Utils.findRequiredViewAsType(source, R.id.work_log_view, "field 'workLogView'", RecyclerView.class);
    target.appListName = Utils.findRequiredViewAsType(source, R.id.appList_name, "field 'appListName'", TextView.class);
    target.approvalName = Utils.findRequiredViewAsType(source, R.id.approval_name, "field 'approvalName'", TextView.class);
    target.logName = Utils.findRequiredViewAsType(source, R.id.log_name, "field 'logName'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkBenchFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workListView = null;
    target.companyName = null;
    target.test = null;
    target.workApprovalView = null;
    target.workLogView = null;
    target.appListName = null;
    target.approvalName = null;
    target.logName = null;
    target.rlNoData = null;
    target.nullData = null;

    // Removing the listener drops the click handler's reference to the fragment along with the
    // view reference.
    testClickView.setOnClickListener(null);
    testClickView = null;
  }
}
