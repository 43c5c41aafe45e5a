/*
 * Connects DocumentValidityPeriodActivity to its layout. Each annotated field is looked up by id
 * and assigned, and the seven clickable views get listeners that forward to onViewClicked. The
 * constructor must run after the activity's content view is set, because every lookup is required.
 * unbind reverses this work, clearing fields and listeners, and it may run only once.
 */
package com.ralnenix.imcore.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class DocumentValidityPeriodActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private DocumentValidityPeriodActivity target;

  /**
   * The clickable views are kept here as well, so unbind can remove their listeners after the
   * target's fields have been nulled.
   */
  private View imBackView;
  private View llForeverView;
  private View llEphemeralView;
  private View llRegularDestructionView;
  private View llCustomView;
  private View llAuthorityView;
  private View llTermValidityView;

  @UiThread
  public DocumentValidityPeriodActivity_ViewBinding(DocumentValidityPeriodActivity target) {
    // Searches the whole window through the decor view, so any view placed by setContentView can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentValidityPeriodActivity_ViewBinding(final DocumentValidityPeriodActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method when the id is absent,
    // rather than leaving a null field behind.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it, and fails with the
    // field name otherwise.
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one. A
    // quick double tap therefore reaches onViewClicked once, instead of opening two pickers or
    // finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so they are assigned directly with a typed lookup.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.foreverCorrect = Utils.findRequiredViewAsType(source, R.id.forever_correct, "field 'foreverCorrect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_forever, "field 'llForever' and method 'onViewClicked'");
    target.llForever = Utils.castView(view, R.id.ll_forever, "field 'llForever'", RelativeLayout.class);
    llForeverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ephemeralCorrect = Utils.findRequiredViewAsType(source, R.id.ephemeral_correct, "field 'ephemeralCorrect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ephemeral, "field 'llEphemeral' and method 'onViewClicked'");
    target.llEphemeral = Utils.castView(view, R.id.ll_ephemeral, "field 'llEphemeral'", RelativeLayout.class);
    llEphemeralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.regularDestructionCorrect = Utils.findRequiredViewAsType(source, R.id.regular_destruction_correct, "field 'regularDestructionCorrect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_regular_destruction, "field 'llRegularDestruction' and method 'onViewClicked'");
    target.llRegularDestruction = Utils.castView(view, R.id.ll_regular_destruction, "field 'llRegularDestruction'", RelativeLayout.class);
    llRegularDestructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.customCorrect = Utils.findRequiredViewAsType(source, R.id.custom_correct, "field 'customCorrect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_custom, "field 'llCustom' and method 'onViewClicked'");
    target.llCustom = Utils.castView(view, R.id.ll_custom, "field 'llCustom'", RelativeLayout.class);
    llCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.authority = Utils.findRequiredViewAsType(source, R.id.authority, "field 'authority'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_authority, "field 'llAuthority' and method 'onViewClicked'");
    target.llAuthority = Utils.castView(view, R.id.ll_authority, "field 'llAuthority'", RelativeLayout.class);
    llAuthorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.termValidityTime = Utils.findRequiredViewAsType(source, R.id.term_validity_time, "field 'termValidityTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_term_validity, "field 'llTermValidity' and method 'onViewClicked'");
    target.llTermValidity = Utils.castView(view, R.id.ll_term_validity, "field 'llTermValidity'", RelativeLayout.class);
    llTermValidityView = view;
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
    DocumentValidityPeriodActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call meets the guard above.
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree, so the activity must
    // not touch these views afterwards.
    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.foreverCorrect = null;
    target.llForever = null;
    target.ephemeralCorrect = null;
    target.llEphemeral = null;
    target.regularDestructionCorrect = null;
    target.llRegularDestruction = null;
    target.customCorrect = null;
    target.llCustom = null;
    target.authority = null;
    target.llAuthority = null;
    target.termValidityTime = null;
    target.llTermValidity = null;

    // Listeners are removed from the kept views so they can no longer call back into the activity.
    // The views' own references are then dropped.
    imBackView.setOnClickListener(null);
    imBackView = null;
    llForeverView.setOnClickListener(null);
    llForeverView = null;
    llEphemeralView.setOnClickListener(null);
    llEphemeralView = null;
    llRegularDestructionView.setOnClickListener(null);
    llRegularDestructionView = null;
    llCustomView.setOnClickListener(null);
    llCustomView = null;
    llAuthorityView.setOnClickListener(null);
    llAuthorityView = null;
    llTermValidityView.setOnClickListener(null);
    llTermValidityView = null;
  }
}
