/*
 * Binds an IMMessageInfoActivity to its layout. The constructor looks up each required view under
 * a root view and stores it in the activity's fields. Clicks on nine of those views all go to the
 * activity's single onViewClicked handler. Each clickable view is also kept in a private field
 * here so that unbind can later detach its listener. The binding must be built after the layout is
 * in place, and unbind may run only once, because a second call throws.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.mydefineview.MyGridView;
import com.ralnenix.mydefineview.UCSTopBar;

public class IMMessageInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private IMMessageInfoActivity target;

  /**
   * Each View field of this kind holds one clickable view so that unbind can clear its listener.
   * These fields are filled in the constructor and stay set until unbind.
   */
  private View view2131297121;

  private View view2131297126;

  private View view2131297105;

  private View view2131297145;

  private View view2131297050;

  private View view2131296842;

  private View view2131296851;

  private View view2131297413;

  private View view2131296924;

  @UiThread
  public IMMessageInfoActivity_ViewBinding(IMMessageInfoActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, or the
    // required lookups throw because they cannot find the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IMMessageInfoActivity_ViewBinding(final IMMessageInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is looked up once, cast into the activity field,
    // saved for unbind and then given a listener.
    View view;
    target.UCSTopbar = Utils.findRequiredViewAsType(source, R.id.UCS_topbar, "field 'UCSTopbar'", UCSTopBar.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.info_list_gv, "field 'mGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ll_query_record, "field 'llQueryRecord' and method 'onViewClicked'");
    target.llQueryRecord = Utils.castView(view, R.id.ll_query_record, "field 'llQueryRecord'", RelativeLayout.class);
    view2131297121 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once. The handler tells the views apart
    // by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_replace_bg, "field 'llReplaceBg' and method 'onViewClicked'");
    target.llReplaceBg = Utils.castView(view, R.id.ll_replace_bg, "field 'llReplaceBg'", RelativeLayout.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_interruptions, "field 'llNoInterruptions' and method 'onViewClicked'");
    target.llNoInterruptions = Utils.castView(view, R.id.ll_no_interruptions, "field 'llNoInterruptions'", RelativeLayout.class);
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_news, "field 'llTopNews' and method 'onViewClicked'");
    target.llTopNews = Utils.castView(view, R.id.ll_top_news, "field 'llTopNews'", RelativeLayout.class);
    view2131297145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // itemCheckReceive gets no listener, so unbind only nulls its field.
    target.itemCheckReceive = Utils.findRequiredViewAsType(source, R.id.item_check_receive, "field 'itemCheckReceive'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_record, "field 'llClearRecord' and method 'onViewClicked'");
    target.llClearRecord = Utils.castView(view, R.id.ll_clear_record, "field 'llClearRecord'", RelativeLayout.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These checkboxes are bound as clickable views. Their taps reach the activity through
    // onViewClicked rather than through a checked-change listener.
    view = Utils.findRequiredView(source, R.id.id_checkbox_message, "field 'idCheckboxMessage' and method 'onViewClicked'");
    target.idCheckboxMessage = Utils.castView(view, R.id.id_checkbox_message, "field 'idCheckboxMessage'", CheckBox.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_checkbox_top, "field 'idCheckboxTop' and method 'onViewClicked'");
    target.idCheckboxTop = Utils.castView(view, R.id.id_checkbox_top, "field 'idCheckboxTop'", CheckBox.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onViewClicked'");
    target.report = Utils.castView(view, R.id.report, "field 'report'", RelativeLayout.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity. It is stored here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.imbtn_back, "method 'onViewClicked'");
    view2131296924 = view;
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
    // Reading and clearing target first makes a second unbind throw instead of nulling fields
    // again.
    IMMessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from reaching these views after teardown.
    target.UCSTopbar = null;
    target.mGridView = null;
    target.llQueryRecord = null;
    target.llReplaceBg = null;
    target.llNoInterruptions = null;
    target.llTopNews = null;
    target.itemCheckReceive = null;
    target.llClearRecord = null;
    target.idCheckboxMessage = null;
    target.idCheckboxTop = null;
    target.report = null;

    // Removing each listener drops the anonymous classes' reference to the activity, and then the
    // view reference held here is released.
    view2131297121.setOnClickListener(null);
    view2131297121 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131297145.setOnClickListener(null);
    view2131297145 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
  }
}
