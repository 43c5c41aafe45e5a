/*
 * Connects the report screen's view fields to its layout and routes its two buttons to
 * onViewClicked. The constructor looks up each view by id, stores it in the activity's field and
 * keeps the two clickable views so unbind can detach their listeners. unbind nulls every field and
 * listener and can run only once.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportSubmissionActivity_ViewBinding implements Unbinder {
  private ReportSubmissionActivity target;

  private View btnSubmitView;
  private View btnSuccessView;

  @UiThread
  public ReportSubmissionActivity_ViewBinding(ReportSubmissionActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSubmissionActivity_ViewBinding(final ReportSubmissionActivity target, View source) {
    this.target = target;

    View view;
    target.imageNumber = Utils.findRequiredViewAsType(source, R.id.image_number, "field 'imageNumber'", TextView.class);
    target.imageListview = Utils.findRequiredViewAsType(source, R.id.image_listview, "field 'imageListview'", RecyclerView.class);
    target.problem = Utils.findRequiredViewAsType(source, R.id.problem, "field 'problem'", EditText.class);
    target.problemNumber = Utils.findRequiredViewAsType(source, R.id.problem_number, "field 'problemNumber'", TextView.class);
    // Fails if the id is absent from the layout, naming both the field and the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap gives one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_success, "field 'btnSuccess' and method 'onViewClicked'");
    target.btnSuccess = Utils.castView(view, R.id.btn_success, "field 'btnSuccess'", TextView.class);
    btnSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSubmissionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNumber = null;
    target.imageListview = null;
    target.problem = null;
    target.problemNumber = null;
    target.btnSubmit = null;
    target.llSubmit = null;
    target.btnSuccess = null;
    target.llSuccess = null;

    // Detaches listeners so the buttons no longer point back at the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSuccessView.setOnClickListener(null);
    btnSuccessView = null;
  }
}
