/*
 * Connects the three view fields of a SearchGroupChatAdapter row holder to one inflated row, and
 * clears them again on unbind, which may run only once.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class SearchGroupChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGroupChatAdapter.ViewHolder target;

  @UiThread
  public SearchGroupChatAdapter$ViewHolder_ViewBinding(SearchGroupChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail here, and the quoted field name
    // appears in the message.
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGroupChatAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to the row's views.
    target.groupName = null;
    target.userName = null;
    target.llGroup = null;
  }
}
