/*
 * Binds SelectFileActivity's layout: five clickable rows, each with a label TextView and a line
 * View, plus several RecyclerViews, title and empty-state containers, and a back view. Each row
 * and the back view pass their clicks to the same onViewClicked(View), so that method must tell
 * the source apart from the view it receives, for example by its id. The clicked views are also
 * kept in private fields of this binding, because unbind clears the activity's fields before it
 * removes the listeners. unbind may run only once.
 */
package com.ralnenix.imcore.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class SelectFileActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null here to reject a repeated call.
   */
  private SelectFileActivity target;

  /**
   * Kept only for unbind, which nulls target.rlMyApp before it removes this view's listener; the
   * same holds for the other private view fields below.
   */
  private View rlMyAppView;

  private View rlImageView;

  private View rlVideoView;

  private View rlDocView;

  private View rlStorageView;

  private View imBackView;

  @UiThread
  public SelectFileActivity_ViewBinding(SelectFileActivity target) {
    // Uses the window's decor view as the search root, so this constructor works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFileActivity_ViewBinding(final SelectFileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is not in the layout, and the
    // quoted text names the field in that message, so a missing id fails here rather than later as
    // a null field.
    target.myApp = Utils.findRequiredViewAsType(source, R.id.my_app, "field 'myApp'", TextView.class);
    // Line views stay plain View because no cast type is requested.
    target.myAppLine = Utils.findRequiredView(source, R.id.my_app_line, "field 'myAppLine'");
    view = Utils.findRequiredView(source, R.id.rl_my_app, "field 'rlMyApp' and method 'onViewClicked'");
    // castView throws if the view with this id is not a RelativeLayout. The earlier
    // findRequiredView already guarantees it exists.
    target.rlMyApp = Utils.castView(view, R.id.rl_my_app, "field 'rlMyApp'", RelativeLayout.class);
    rlMyAppView = view;
    // Debounced, so rapid repeated taps trigger the handler once. Every row shares the one handler
    // and is told apart only by the view it passes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image, video, doc and storage rows repeat the app row's steps: label, line, then a
    // clickable RelativeLayout kept for unbind.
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
    target.phoneStorage = Utils.findRequiredViewAsType(source, R.id.phone_storage, "field 'phoneStorage'", TextView.class);
    target.storageLine = Utils.findRequiredView(source, R.id.storage_line, "field 'storageLine'");
    view = Utils.findRequiredView(source, R.id.rl_storage, "field 'rlStorage' and method 'onViewClicked'");
    target.rlStorage = Utils.castView(view, R.id.rl_storage, "field 'rlStorage'", RelativeLayout.class);
    rlStorageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the back view, views are only looked up and cast. None of them gets a listener,
    // so unbind only has to null them.
    target.titleListview = Utils.findRequiredViewAsType(source, R.id.title_listview, "field 'titleListview'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.appFlieListview = Utils.findRequiredViewAsType(source, R.id.app_flie_listview, "field 'appFlieListview'", RecyclerView.class);
    target.phoneListview = Utils.findRequiredViewAsType(source, R.id.phone_listview, "field 'phoneListview'", RecyclerView.class);
    target.mobileDirectory = Utils.findRequiredViewAsType(source, R.id.mobile_directory, "field 'mobileDirectory'", LinearLayout.class);
    target.imageListview = Utils.findRequiredViewAsType(source, R.id.image_listview, "field 'imageListview'", RecyclerView.class);
    target.videoListview = Utils.findRequiredViewAsType(source, R.id.video_listview, "field 'videoListview'", RecyclerView.class);
    // The back view has no field in the activity; it is looked up only to attach the click, and
    // imBackView is the only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackView = view;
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
    SelectFileActivity target = this.target;
    // A repeated unbind throws here before anything is touched, so the clearing below happens only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views in the order they were
    // bound; any use of these fields after unbind meets null.
    target.myApp = null;
    target.myAppLine = null;
    target.rlMyApp = null;
    target.image = null;
    target.imageLine = null;
    target.rlImage = null;
    target.video = null;
    target.videoLine = null;
    target.rlVideo = null;
    target.doc = null;
    target.docLine = null;
    target.rlDoc = null;
    target.phoneStorage = null;
    target.storageLine = null;
    target.rlStorage = null;
    target.titleListview = null;
    target.rlTitle = null;
    target.rlNoData = null;
    target.nullData = null;
    target.appFlieListview = null;
    target.phoneListview = null;
    target.mobileDirectory = null;
    target.imageListview = null;
    target.videoListview = null;

    // Listeners are removed through this binding's own references, since the activity's fields
    // were just nulled and the back view never had one.
    rlMyAppView.setOnClickListener(null);
    rlMyAppView = null;
    rlImageView.setOnClickListener(null);
    rlImageView = null;
    rlVideoView.setOnClickListener(null);
    rlVideoView = null;
    rlDocView.setOnClickListener(null);
    rlDocView = null;
    rlStorageView.setOnClickListener(null);
    rlStorageView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
