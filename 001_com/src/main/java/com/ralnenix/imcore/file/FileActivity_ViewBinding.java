/*
 * Links FileActivity's share button to its onViewClicked method and removes that link on unbind.
 * Only rl_share is bound here, because the activity looks up its other views itself.
 */
package com.ralnenix.imcore.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class FileActivity_ViewBinding implements Unbinder {
  private FileActivity target;

  private View rlShare;

  @UiThread
  public FileActivity_ViewBinding(FileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileActivity_ViewBinding(final FileActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_share is missing from the layout; the description string is used in the error
    // message.
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onViewClicked'");
    rlShare = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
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
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    rlShare.setOnClickListener(null);
    rlShare = null;
  }
}
