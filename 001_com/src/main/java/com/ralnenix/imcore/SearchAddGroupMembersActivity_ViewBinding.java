/*
 * Binds the views of SearchAddGroupMembersActivity to its fields through ButterKnife. The
 * constructor looks up each required view by id and sends clicks on back, determine, clear and
 * selected to the activity's onViewClicked methods. unbind undoes all of it once, nulling the
 * fields and removing the listeners through the kept view references.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchAddGroupMembersActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private SearchAddGroupMembersActivity target;

  /**
   * This and the next three fields keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131296410;

  private View view2131296619;

  private View view2131296516;

  private View view2131297581;

  @UiThread
  public SearchAddGroupMembersActivity_ViewBinding(SearchAddGroupMembersActivity target) {
    // With no explicit root, views are looked up from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAddGroupMembersActivity_ViewBinding(final SearchAddGroupMembersActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in the error. DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.contactsListvew = Utils.findRequiredViewAsType(source, R.id.contacts_listvew, "field 'contactsListvew'", RecyclerView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selectedText'", TextView.class);
    target.selectedNumber = Utils.findRequiredViewAsType(source, R.id.selected_number, "field 'selectedNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userNameList = Utils.findRequiredViewAsType(source, R.id.user_name_list, "field 'userNameList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clear calls the no-argument onViewClicked overload; the other three buttons pass the
        // clicked view.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.selected, "field 'selected' and method 'onViewClicked'");
    target.selected = Utils.castView(view, R.id.selected, "field 'selected'", ImageView.class);
    view2131297581 = view;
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
    SearchAddGroupMembersActivity target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.search = null;
    target.contactsListvew = null;
    target.selectedText = null;
    target.selectedNumber = null;
    target.determine = null;
    target.userNameList = null;
    target.clear = null;
    target.selected = null;

    // Removing the listeners stops the views from holding references to the activity.
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
  }
}
