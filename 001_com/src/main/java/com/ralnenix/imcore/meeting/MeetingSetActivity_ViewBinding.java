/*
 * Connects MeetingSetActivity's checkboxes and rows to its public fields and routes clicks to it.
 * The constructor looks up each checkbox and row by id, stores them into the activity, and gives
 * each row a listener that forwards to onBindClick. The row views are also kept in this binder so
 * that unbind can detach their listeners. unbind clears every field the constructor set and can
 * run only once.
 */
package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class MeetingSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mark that the bindings are
   * already cleared.
   */
  private MeetingSetActivity target;

  /**
   * The row views are held only so that unbind can remove the click listeners set on them.
   */
  private View llHighDefinitionView;
  private View llImageView;
  private View llOpenVideoView;
  private View llOpenMuteView;
  private View llOpenBubbleView;

  @UiThread
  public MeetingSetActivity_ViewBinding(MeetingSetActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingSetActivity_ViewBinding(final MeetingSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // CheckBox, so the layout and these fields must stay in step.
    target.id_checkbox_high_definition = Utils.findRequiredViewAsType(source, R.id.id_checkbox_high_definition, "field 'id_checkbox_high_definition'", CheckBox.class);
    // The description string names both the field and the method, and it appears only in the error
    // raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_high_definition, "field 'll_high_definition' and method 'onBindClick'");
    target.ll_high_definition = Utils.castView(view, R.id.ll_high_definition, "field 'll_high_definition'", RelativeLayout.class);
    llHighDefinitionView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on a previous one. It passes
    // the clicked row itself on, and onBindClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.id_checkbox_image = Utils.findRequiredViewAsType(source, R.id.id_checkbox_image, "field 'id_checkbox_image'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_image, "field 'll_image' and method 'onBindClick'");
    target.ll_image = Utils.castView(view, R.id.ll_image, "field 'll_image'", RelativeLayout.class);
    llImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.id_checkbox_open_video = Utils.findRequiredViewAsType(source, R.id.id_checkbox_open_video, "field 'id_checkbox_open_video'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_open_video, "field 'll_open_video' and method 'onBindClick'");
    target.ll_open_video = Utils.castView(view, R.id.ll_open_video, "field 'll_open_video'", RelativeLayout.class);
    llOpenVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.id_checkbox_mute = Utils.findRequiredViewAsType(source, R.id.id_checkbox_mute, "field 'id_checkbox_mute'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_open_mute, "field 'll_open_mute' and method 'onBindClick'");
    target.ll_open_mute = Utils.castView(view, R.id.ll_open_mute, "field 'll_open_mute'", RelativeLayout.class);
    llOpenMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.id_checkbox_bubble = Utils.findRequiredViewAsType(source, R.id.id_checkbox_bubble, "field 'id_checkbox_bubble'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_open_bubble, "field 'll_open_bubble' and method 'onBindClick'");
    target.ll_open_bubble = Utils.castView(view, R.id.ll_open_bubble, "field 'll_open_bubble'", RelativeLayout.class);
    llOpenBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingSetActivity target = this.target;
    // Calling unbind a second time throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references to the views.
    target.id_checkbox_high_definition = null;
    target.ll_high_definition = null;
    target.id_checkbox_image = null;
    target.ll_image = null;
    target.id_checkbox_open_video = null;
    target.ll_open_video = null;
    target.id_checkbox_mute = null;
    target.ll_open_mute = null;
    target.id_checkbox_bubble = null;
    target.ll_open_bubble = null;

    // Removing the listeners cuts the link from each row back to the activity, which the anonymous
    // listener holds through target.
    llHighDefinitionView.setOnClickListener(null);
    llHighDefinitionView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;
    llOpenVideoView.setOnClickListener(null);
    llOpenVideoView = null;
    llOpenMuteView.setOnClickListener(null);
    llOpenMuteView = null;
    llOpenBubbleView.setOnClickListener(null);
    llOpenBubbleView = null;
  }
}
