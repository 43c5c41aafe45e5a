/*
 * Binds EnterpriseFileActivity's fields to views of its layout and sends clicks on the recent and
 * market tab containers to onViewClicked, which switches on those ids. The two clickable views are
 * kept in fields so that unbind can detach their listeners; every other view is only assigned to
 * the target. unbind may run once, after construction, and clears every field set here.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EnterpriseFileActivity_ViewBinding implements Unbinder {
  private EnterpriseFileActivity target;

  private View view2131297456;

  private View view2131297486;

  /**
   * Searches from the window's decor view, so the content view must be set first.
   */
  @UiThread
  public EnterpriseFileActivity_ViewBinding(EnterpriseFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseFileActivity_ViewBinding(final EnterpriseFileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, so the layout
    // and the fields must change together.
    target.recentFiles = Utils.findRequiredViewAsType(source, R.id.recent_files, "field 'recentFiles'", TextView.class);
    // The underline views are bound as plain View, so any view type may back them.
    target.recentFilesLine = Utils.findRequiredView(source, R.id.recent_files_line, "field 'recentFilesLine'");
    target.enterpriseMarket = Utils.findRequiredViewAsType(source, R.id.enterprise_market, "field 'enterpriseMarket'", TextView.class);
    target.enterpriseMarketLine = Utils.findRequiredView(source, R.id.enterprise_market_line, "field 'enterpriseMarketLine'");
    view = Utils.findRequiredView(source, R.id.rl_enterprise_market, "field 'rlEnterpriseMarket' and method 'onViewClicked'");
    target.rlEnterpriseMarket = Utils.castView(view, R.id.rl_enterprise_market, "field 'rlEnterpriseMarket'", RelativeLayout.class);
    view2131297456 = view;
    // Debounced, so a quick second tap on the tab does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_recent, "field 'rlRecent' and method 'onViewClicked'");
    target.rlRecent = Utils.castView(view, R.id.rl_recent, "field 'rlRecent'", RelativeLayout.class);
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlListView = Utils.findRequiredViewAsType(source, R.id.rl_listView, "field 'rlListView'", RelativeLayout.class);
    target.latelyListView = Utils.findRequiredViewAsType(source, R.id.lately_listView, "field 'latelyListView'", RecyclerView.class);
    target.rlLatelyListView = Utils.findRequiredViewAsType(source, R.id.rl_lately_listView, "field 'rlLatelyListView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFileActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentFiles = null;
    target.recentFilesLine = null;
    target.enterpriseMarket = null;
    target.enterpriseMarketLine = null;
    target.rlEnterpriseMarket = null;
    target.rlNoData = null;
    target.nullData = null;
    target.listView = null;
    target.rlRecent = null;
    target.rlListView = null;
    target.latelyListView = null;
    target.rlLatelyListView = null;

    // Listeners are cleared through the kept views because the target's fields were nulled above.
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
  }
}
