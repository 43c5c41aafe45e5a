/*
 * Connects ExtractFilesActivity's annotated fields to views in its layout and routes clicks on the
 * back icon and the five tab rows to its onViewClicked. The constructor looks up each ID under the
 * source view, casts it to the field's type and assigns it. unbind later nulls those fields and
 * detaches the listeners, and it may run only once. The activity creates this through
 * ButterKnife.bind(this) after setContentView, so the layout is already present when the lookups
 * run.
 */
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

public class ExtractFilesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it as the guard against a second call.
   */
  private ExtractFilesActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View imBackView;
  private View rlAllView;
  private View rlImageView;
  private View rlDocView;
  private View rlAudioView;
  private View rlVideoView;

  @UiThread
  public ExtractFilesActivity_ViewBinding(ExtractFilesActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractFilesActivity_ViewBinding(final ExtractFilesActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the ID is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which dispatches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", TextView.class);
    // The underline views are plain View fields, so no cast is needed.
    target.allLine = Utils.findRequiredView(source, R.id.all_line, "field 'allLine'");
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    rlAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", TextView.class);
    target.imageLine = Utils.findRequiredView(source, R.id.image_line, "field 'imageLine'");
    view = Utils.findRequiredView(source, R.id.rl_image, "field 'rlImage' and method 'onViewClicked'");
    target.rlImage = Utils.castView(view, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    rlImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doc = Utils.findRequiredViewAsType(source, R.id.doc, "field 'doc'", TextView.class);
    target.docLine = Utils.findRequiredView(source, R.id.doc_line, "field 'docLine'");
    view = Utils.findRequiredView(source, R.id.rl_doc, "field 'rlDoc' and method 'onViewClicked'");
    target.rlDoc = Utils.castView(view, R.id.rl_doc, "field 'rlDoc'", RelativeLayout.class);
    rlDocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.audio = Utils.findRequiredViewAsType(source, R.id.audio, "field 'audio'", TextView.class);
    target.audioLine = Utils.findRequiredView(source, R.id.audio_line, "field 'audioLine'");
    view = Utils.findRequiredView(source, R.id.rl_audio, "field 'rlAudio' and method 'onViewClicked'");
    target.rlAudio = Utils.castView(view, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    rlAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", TextView.class);
    target.videoLine = Utils.findRequiredView(source, R.id.video_line, "field 'videoLine'");
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    rlVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractFilesActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.all = null;
    target.allLine = null;
    target.rlAll = null;
    target.image = null;
    target.imageLine = null;
    target.rlImage = null;
    target.doc = null;
    target.docLine = null;
    target.rlDoc = null;
    target.audio = null;
    target.audioLine = null;
    target.rlAudio = null;
    target.video = null;
    target.videoLine = null;
    target.rlVideo = null;
    target.rlNoData = null;
    target.nullData = null;
    target.listView = null;

    // The anonymous listeners capture target, so removing them breaks that reference from the
    // views back to the activity.
    imBackView.setOnClickListener(null);
    imBackView = null;
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlImageView.setOnClickListener(null);
    rlImageView = null;
    rlDocView.setOnClickListener(null);
    rlDocView = null;
    rlAudioView.setOnClickListener(null);
    rlAudioView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
  }
}
