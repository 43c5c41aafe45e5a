package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.util.view.WaterMarkViews;

/**
 * Binds SearchContactsActivity's search field, result lists and tabs, and routes the back, more
 * and tab clicks to onViewClicked.
 */
public class SearchContactsActivity_ViewBinding implements Unbinder {
  private SearchContactsActivity target;

  private View view2131297485;

  private View view2131297731;

  private View view2131297732;

  private View view2131297561;

  private View view2131297736;

  private View view2131297737;

  @UiThread
  public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContactsActivity_ViewBinding(final SearchContactsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
    view2131297485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupListvew = Utils.findRequiredViewAsType(source, R.id.group_listvew, "field 'groupListvew'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'onViewClicked'");
    target.rlGroup = Utils.castView(view, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    view2131297731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactsListvew = Utils.findRequiredViewAsType(source, R.id.contacts_listvew, "field 'contactsListvew'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_cntacts, "field 'rlCntacts' and method 'onViewClicked'");
    target.rlCntacts = Utils.castView(view, R.id.rl_cntacts, "field 'rlCntacts'", RelativeLayout.class);
    view2131297732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.allLine = Utils.findRequiredView(source, R.id.all_line, "field 'allLine'");
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cntactsLine = Utils.findRequiredView(source, R.id.cntacts_line, "field 'cntactsLine'");
    target.groupLine = Utils.findRequiredView(source, R.id.group_line, "field 'groupLine'");
    target.textContacts = Utils.findRequiredViewAsType(source, R.id.text_contacts, "field 'textContacts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_group, "field 'moreGroup' and method 'onViewClicked'");
    target.moreGroup = Utils.castView(view, R.id.more_group, "field 'moreGroup'", RelativeLayout.class);
    view2131297736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_contacts, "field 'moreContacts' and method 'onViewClicked'");
    target.moreContacts = Utils.castView(view, R.id.more_contacts, "field 'moreContacts'", RelativeLayout.class);
    view2131297737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCintacts = Utils.findRequiredViewAsType(source, R.id.ll_cintacts, "field 'llCintacts'", RelativeLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", RelativeLayout.class);
    target.searchAll = Utils.findRequiredViewAsType(source, R.id.search_all, "field 'searchAll'", TextView.class);
    target.searchCntacts = Utils.findRequiredViewAsType(source, R.id.search_cntacts, "field 'searchCntacts'", TextView.class);
    target.searchGroup = Utils.findRequiredViewAsType(source, R.id.search_group, "field 'searchGroup'", TextView.class);
    target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
    target.viewWaterMarkViews = Utils.findRequiredViewAsType(source, R.id.view_WaterMarkViews, "field 'viewWaterMarkViews'", WaterMarkViews.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.groupListvew = null;
    target.rlGroup = null;
    target.contactsListvew = null;
    target.rlCntacts = null;
    target.allLine = null;
    target.rlAll = null;
    target.cntactsLine = null;
    target.groupLine = null;
    target.textContacts = null;
    target.moreGroup = null;
    target.llAll = null;
    target.moreContacts = null;
    target.llCintacts = null;
    target.llGroup = null;
    target.searchAll = null;
    target.searchCntacts = null;
    target.searchGroup = null;
    target.textGroup = null;
    target.viewWaterMarkViews = null;

    view2131297485.setOnClickListener(null);
    view2131297485 = null;
    view2131297731.setOnClickListener(null);
    view2131297731 = null;
    view2131297732.setOnClickListener(null);
    view2131297732 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297736.setOnClickListener(null);
    view2131297736 = null;
    view2131297737.setOnClickListener(null);
    view2131297737 = null;
  }
}
