/*
 * Butter Knife binding for TrialUnitActivity: it finds the list, the no-data layout and the
 * null_data layout in the window's decor view and assigns them to the activity's fields. There are
 * no click bindings here. unbind nulls the three fields.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TrialUnitActivity_ViewBinding implements Unbinder {
  private TrialUnitActivity target;

  @UiThread
  public TrialUnitActivity_ViewBinding(TrialUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrialUnitActivity_ViewBinding(TrialUnitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialUnitActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.rlNoData = null;
    target.nullData = null;
  }
}
