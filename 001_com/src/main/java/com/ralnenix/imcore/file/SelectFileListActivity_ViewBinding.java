/*
 * Binds SelectFileListActivity's layout, which has the same five category rows, lists and
 * empty-state views as the plain selection screen. It also binds the selectedText, fileSize and
 * llChoice views and a clickable determine view. Clicks on the five rows and the back view go to
 * onViewClicked(View), while determine calls a no-argument onViewClicked, so the activity must
 * declare both overloads. Views that get listeners are also kept in private fields, so unbind can
 * detach them after it has cleared the activity's fields. unbind runs once; a second call throws.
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

public class SelectFileListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private SelectFileListActivity target;

  private View rlMyAppView;

  private View rlImageView;

  private View rlVideoView;

  private View rlDocView;

  private View rlStorageView;

  /**
   * Holds the determine view for unbind, which removes its listener after target.determine has
   * already been set to null.
   */
  private View determineView;

  private View imBackView;

  @UiThread
  public SelectFileListActivity_ViewBinding(SelectFileListActivity target) {
    // Searches from the window's decor view, so it must be called after the activity's content
    // view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFileListActivity_ViewBinding(final SelectFileListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field name if the id is
    // missing from the layout, so binding fails as a whole instead of leaving some fields null.
    target.myApp = Utils.findRequiredViewAsType(source, R.id.my_app, "field 'myApp'", TextView.class);
    target.myAppLine = Utils.findRequiredView(source, R.id.my_app_line, "field 'myAppLine'");
    // A click view is fetched once as a plain View, cast into the activity's field, and the same
    // reference stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_my_app, "field 'rlMyApp' and method 'onViewClicked'");
    target.rlMyApp = Utils.castView(view, R.id.rl_my_app, "field 'rlMyApp'", RelativeLayout.class);
    rlMyAppView = view;
    // The debouncing listener collapses rapid taps into one call. It captures target, which keeps
    // the activity reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image, video, doc and storage rows repeat the app row's steps with their own ids and
    // stored views.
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
    // These views only fill fields; they get no listeners, so unbind only has to null them.
    target.titleListview = Utils.findRequiredViewAsType(source, R.id.title_listview, "field 'titleListview'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.appFlieListview = Utils.findRequiredViewAsType(source, R.id.app_flie_listview, "field 'appFlieListview'", RecyclerView.class);
    target.phoneListview = Utils.findRequiredViewAsType(source, R.id.phone_listview, "field 'phoneListview'", RecyclerView.class);
    target.mobileDirectory = Utils.findRequiredViewAsType(source, R.id.mobile_directory, "field 'mobileDirectory'", LinearLayout.class);
    // selectedText and fileSize are plain TextView lookups; the activity writes to them, this
    // binding does not.
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selectedText'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    // determine is both a field and a click source, so it is cast like the rows and also stored in
    // determineView.
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    determineView = view;
    // Unlike every other listener here, this one discards the clicked view and calls the
    // no-argument onViewClicked, so onViewClicked(View) never receives determine.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.imageListview = Utils.findRequiredViewAsType(source, R.id.image_listview, "field 'imageListview'", RecyclerView.class);
    target.videoListview = Utils.findRequiredViewAsType(source, R.id.video_listview, "field 'videoListview'", RecyclerView.class);
    // The back view is bound only for its click; the activity has no field for it, so imBackView
    // is the sole reference unbind can use.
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
    SelectFileListActivity target = this.target;
    // Fails before clearing anything, so calling unbind twice throws instead of dereferencing the
    // view fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-eight activity fields set by the constructor are nulled, including the ones
    // without listeners.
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
    target.selectedText = null;
    target.fileSize = null;
    target.determine = null;
    target.llChoice = null;
    target.imageListview = null;
    target.videoListview = null;

    // Detached through the binding's own references, since the activity's fields are already null
    // and the back view never had one. Each reference is then dropped so the binding holds no
    // views.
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
    // determine's listener holds the activity like the others, so it is detached too even though
    // it calls a different overload.
    determineView.setOnClickListener(null);
    determineView = null;
    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
