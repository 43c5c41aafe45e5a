/*
 * Connects SearchfileActivity's layout views to its fields and sends clicks on the cancel and back
 * views to its onViewClicked(View), then undoes both in unbind. The constructor looks up each view
 * by id under a root view and casts it to the field's type. It keeps the two clicked views in
 * private fields so unbind can still remove their listeners after the activity's fields are
 * cleared. Bind once after the layout is set, and call unbind once; a second call throws.
 */
package com.ralnenix.imcore.file;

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

import com.ralnenix.imcore.R;

public class SearchfileActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so it also serves as the already-unbound flag.
   */
  private SearchfileActivity target;

  private View cancelView;

  private View imBackView;

  @UiThread
  public SearchfileActivity_ViewBinding(SearchfileActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchfileActivity_ViewBinding(final SearchfileActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // The view is fetched as a plain View first so the same reference can be cast into the field
    // and also kept in cancelView for removing the listener later.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener ignores a click that arrives too soon after another, so a double tap
    // reaches onViewClicked once; the anonymous class holds target until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchfileActivity target = this.target;
    // Checked first so a second unbind fails at once instead of calling setOnClickListener on
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancel = null;
    target.listView = null;
    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;

    // Detaching the listeners drops the anonymous classes that still reference the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
