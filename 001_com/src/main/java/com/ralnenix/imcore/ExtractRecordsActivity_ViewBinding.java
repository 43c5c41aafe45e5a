// Generated code from Butter Knife. Do not modify!
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ExtractRecordsActivity_ViewBinding implements Unbinder {
  private ExtractRecordsActivity target;

  @UiThread
  public ExtractRecordsActivity_ViewBinding(ExtractRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractRecordsActivity_ViewBinding(ExtractRecordsActivity target, View source) {
    this.target = target;

    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileName = null;
    target.refreshLayout = null;
    target.listView = null;
    target.nullData = null;
  }
}
