// Generated code from Butter Knife. Do not modify!
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ExtractPermissionsActivity_ViewBinding implements Unbinder {
  private ExtractPermissionsActivity target;

  private View view2131297597;

  private View view2131297599;

  private View view2131297601;

  @UiThread
  public ExtractPermissionsActivity_ViewBinding(ExtractPermissionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractPermissionsActivity_ViewBinding(final ExtractPermissionsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_forbid, "field 'llForbid' and method 'onViewClicked'");
    target.llForbid = Utils.castView(view, R.id.ll_forbid, "field 'llForbid'", RelativeLayout.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_extract, "field 'llAllExtract' and method 'onViewClicked'");
    target.llAllExtract = Utils.castView(view, R.id.ll_all_extract, "field 'llAllExtract'", RelativeLayout.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appoint, "field 'llAppoint' and method 'onViewClicked'");
    target.llAppoint = Utils.castView(view, R.id.ll_appoint, "field 'llAppoint'", RelativeLayout.class);
    view2131297601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forbidCorrect = Utils.findRequiredViewAsType(source, R.id.forbid_correct, "field 'forbidCorrect'", ImageView.class);
    target.allExtractCorrect = Utils.findRequiredViewAsType(source, R.id.all_extract_correct, "field 'allExtractCorrect'", ImageView.class);
    target.appointCorrect = Utils.findRequiredViewAsType(source, R.id.appoint_correct, "field 'appointCorrect'", ImageView.class);
    target.llExtractUser = Utils.findRequiredViewAsType(source, R.id.ll_extract_user, "field 'llExtractUser'", LinearLayout.class);
    target.extractUserView = Utils.findRequiredViewAsType(source, R.id.extract_user_view, "field 'extractUserView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractPermissionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llForbid = null;
    target.llAllExtract = null;
    target.llAppoint = null;
    target.forbidCorrect = null;
    target.allExtractCorrect = null;
    target.appointCorrect = null;
    target.llExtractUser = null;
    target.extractUserView = null;

    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297601.setOnClickListener(null);
    view2131297601 = null;
  }
}
