/*
 * Butter Knife binding for StartSecretChatActivity: it finds each required view in the layout,
 * casts it, assigns it to the activity's fields and routes clicks on im_back and search to
 * onViewClicked. It is the Unbinder kept by the activity, and unbind reverses every assignment and
 * listener.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartSecretChatActivity_ViewBinding implements Unbinder {
  private StartSecretChatActivity target;

  /**
   * Kept so unbind can remove the click listeners it set.
   */
  private View imBackView;
  private View searchView;

  @UiThread
  public StartSecretChatActivity_ViewBinding(StartSecretChatActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartSecretChatActivity_ViewBinding(final StartSecretChatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.contactsListvew = Utils.findRequiredViewAsType(source, R.id.contacts_listvew, "field 'contactsListvew'", RecyclerView.class);
    target.llContrmem = Utils.findRequiredViewAsType(source, R.id.ll_contrmem, "field 'llContrmem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartSecretChatActivity target = this.target;
    // A second unbind call throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.search = null;
    target.llSearch = null;
    target.listView = null;
    target.contactsListvew = null;
    target.llContrmem = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
