package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds AddDepartmentPersonnelActivity's views and routes its clicks to onViewClicked; unbind
 * may run only once.
 */
public class AddDepartmentPersonnelActivity_ViewBinding implements Unbinder {
  private AddDepartmentPersonnelActivity target;

  private View view2131297481;

  private View view2131297441;

  private View view2131297442;

  private View view2131297446;

  @UiThread
  public AddDepartmentPersonnelActivity_ViewBinding(AddDepartmentPersonnelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDepartmentPersonnelActivity_ViewBinding(final AddDepartmentPersonnelActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.groupIcon = Utils.findRequiredViewAsType(source, R.id.group_icon, "field 'groupIcon'", ImageView.class);
    target.groupArrow = Utils.findRequiredViewAsType(source, R.id.group_arrow, "field 'groupArrow'", ImageView.class);
    target.groupLine = Utils.findRequiredView(source, R.id.group_line_, "field 'groupLine'");
    target.llContrmem = Utils.findRequiredViewAsType(source, R.id.ll_contrmem, "field 'llContrmem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    view2131297441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_department, "field 'llDepartment' and method 'onViewClicked'");
    target.llDepartment = Utils.castView(view, R.id.ll_department, "field 'llDepartment'", RelativeLayout.class);
    view2131297442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selectedText'", TextView.class);
    target.selectedNumber = Utils.findRequiredViewAsType(source, R.id.selected_number, "field 'selectedNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    view2131297446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contactsListvew = Utils.findRequiredViewAsType(source, R.id.contacts_listvew, "field 'contactsListvew'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDepartmentPersonnelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.title = null;
    target.rightText = null;
    target.rightIm = null;
    target.listView = null;
    target.groupIcon = null;
    target.groupArrow = null;
    target.groupLine = null;
    target.llContrmem = null;
    target.llSearch = null;
    target.llDepartment = null;
    target.search = null;
    target.selectedText = null;
    target.selectedNumber = null;
    target.determine = null;
    target.contactsListvew = null;

    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297441.setOnClickListener(null);
    view2131297441 = null;
    view2131297442.setOnClickListener(null);
    view2131297442 = null;
    view2131297446.setOnClickListener(null);
    view2131297446 = null;
  }
}
