/*
 * Binds the four category rows of ReportActivity's layout to its fields and sends a click on any
 * of them to onViewClicked, which tells them apart by view id. Each row is looked up once and
 * stored both in the activity's field and in a private field here. That lets unbind null the
 * activity's fields, detach every listener and drop its own references. Calling unbind a second
 * time throws.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Holds the rl_harass row until unbind detaches its listener.
   */
  private View view2131297461;

  /**
   * Holds the rl_stealing_number row until unbind detaches its listener.
   */
  private View view2131297494;

  /**
   * Holds the rl_tort row until unbind detaches its listener.
   */
  private View view2131297504;

  /**
   * Holds the rl_other_violations row until unbind detaches its listener.
   */
  private View view2131297477;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // With no root given, lookups run against the activity window's decor view, so setContentView
    // must have been called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws if the layout lacks the id, and castView then checks that the view really is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_harass, "field 'rlHarass' and method 'onViewClicked'");
    target.rlHarass = Utils.castView(view, R.id.rl_harass, "field 'rlHarass'", RelativeLayout.class);
    view2131297461 = view;
    // All four rows pass clicks through a DebouncingOnClickListener to the one handler, which then
    // switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stealing_number, "field 'rlStealingNumber' and method 'onViewClicked'");
    target.rlStealingNumber = Utils.castView(view, R.id.rl_stealing_number, "field 'rlStealingNumber'", RelativeLayout.class);
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tort, "field 'rlTort' and method 'onViewClicked'");
    target.rlTort = Utils.castView(view, R.id.rl_tort, "field 'rlTort'", RelativeLayout.class);
    view2131297504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_other_violations, "field 'rlOtherViolations' and method 'onViewClicked'");
    target.rlOtherViolations = Utils.castView(view, R.id.rl_other_violations, "field 'rlOtherViolations'", RelativeLayout.class);
    view2131297477 = view;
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
    ReportActivity target = this.target;
    // Clearing target first means a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHarass = null;
    target.rlStealingNumber = null;
    target.rlTort = null;
    target.rlOtherViolations = null;

    // The listeners are removed in the same order the rows were bound, and each private field is
    // nulled straight after its listener is detached.
    view2131297461.setOnClickListener(null);
    view2131297461 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
  }
}
