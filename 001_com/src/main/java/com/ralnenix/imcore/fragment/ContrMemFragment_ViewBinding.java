/*
 * Fills ContrMemFragment's two RecyclerView fields by id from the inflated view and sets them to
 * null again on unbind; a missing or wrongly typed view fails in the constructor.
 */
package com.ralnenix.imcore.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class ContrMemFragment_ViewBinding implements Unbinder {
  private ContrMemFragment target;

  @UiThread
  public ContrMemFragment_ViewBinding(ContrMemFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.contactsListvew = Utils.findRequiredViewAsType(source, R.id.contacts_listvew, "field 'contactsListvew'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContrMemFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.contactsListvew = null;
  }
}
