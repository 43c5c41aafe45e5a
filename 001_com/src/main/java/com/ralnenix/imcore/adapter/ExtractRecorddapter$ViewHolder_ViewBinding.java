/*
 * Attaches the staff name, time and container views of a record row to its holder by id, and
 * detaches them on unbind, which throws if run twice.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class ExtractRecorddapter$ViewHolder_ViewBinding implements Unbinder {
  private ExtractRecorddapter.ViewHolder target;

  @UiThread
  public ExtractRecorddapter$ViewHolder_ViewBinding(ExtractRecorddapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a wrong widget type stops binding with an error naming the
    // quoted field.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.llExtrct = Utils.findRequiredViewAsType(source, R.id.ll_extrct, "field 'llExtrct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractRecorddapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.staffName = null;
    target.time = null;
    target.llExtrct = null;
  }
}
