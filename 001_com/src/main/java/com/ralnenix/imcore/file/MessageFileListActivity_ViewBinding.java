/*
 * Binds the views of a file-picker screen to fields of MessageFileListActivity and wires their
 * clicks to the activity's onViewClicked handlers. The constructor looks up every view under a
 * root view, stores it on the activity, and keeps its own reference to each clickable view.
 * unbind() reverses this: it clears the activity's fields and detaches every listener it
 * installed. The constructor must run before unbind(), and unbind() can run only once.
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

public class MessageFileListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); unbind() sets it to null and uses that
   * null to reject a second call.
   */
  private MessageFileListActivity target;

  /**
   * Views that got a click listener are kept here so unbind() can detach them; im_back has no
   * field on the activity, so view2131296891 is the only reference to it.
   */
  private View view2131297473;

  private View view2131297464;

  private View view2131297511;

  private View view2131297449;

  private View view2131297495;

  private View view2131296619;

  private View view2131297454;

  private View view2131297506;

  private View view2131296891;

  @UiThread
  public MessageFileListActivity_ViewBinding(MessageFileListActivity target) {
    // Searches the whole window via its decor view, so the activity's content view must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFileListActivity_ViewBinding(final MessageFileListActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View first, then cast and stored, then
    // given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted string names the field in that error.
    target.myApp = Utils.findRequiredViewAsType(source, R.id.my_app, "field 'myApp'", TextView.class);
    target.myAppLine = Utils.findRequiredView(source, R.id.my_app_line, "field 'myAppLine'");
    // The description names both the field and the handler, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.rl_my_app, "field 'rlMyApp' and method 'onViewClicked'");
    target.rlMyApp = Utils.castView(view, R.id.rl_my_app, "field 'rlMyApp'", RelativeLayout.class);
    // Same view as rlMyApp, kept in this object so unbind() can still reach it after the
    // activity's field is nulled.
    view2131297473 = view;
    // The debouncing listener drops clicks that arrive in quick succession; it passes the clicked
    // view on, so one onViewClicked(View) can tell the tabs apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until unbind() removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", TextView.class);
    target.imageLine = Utils.findRequiredView(source, R.id.image_line, "field 'imageLine'");
    view = Utils.findRequiredView(source, R.id.rl_image, "field 'rlImage' and method 'onViewClicked'");
    target.rlImage = Utils.castView(view, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    view2131297464 = view;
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
    view2131297511 = view;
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
    view2131297449 = view;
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
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and stored; none of them is kept in this
    // object.
    target.titleListview = Utils.findRequiredViewAsType(source, R.id.title_listview, "field 'titleListview'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.appFlieListview = Utils.findRequiredViewAsType(source, R.id.app_flie_listview, "field 'appFlieListview'", RecyclerView.class);
    target.phoneListview = Utils.findRequiredViewAsType(source, R.id.phone_listview, "field 'phoneListview'", RecyclerView.class);
    target.mobileDirectory = Utils.findRequiredViewAsType(source, R.id.mobile_directory, "field 'mobileDirectory'", LinearLayout.class);
    target.selectedText = Utils.findRequiredViewAsType(source, R.id.selected_text, "field 'selectedText'", TextView.class);
    target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
    // The "determine" view is bound like the tabs, but its click goes to a different handler.
    view = Utils.findRequiredView(source, R.id.determine, "field 'determine' and method 'onViewClicked'");
    target.determine = Utils.castView(view, R.id.determine, "field 'determine'", TextView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked overload, so the clicked view is not passed on here,
        // unlike for every other listener in this class.
        target.onViewClicked();
      }
    });
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.imageListview = Utils.findRequiredViewAsType(source, R.id.image_listview, "field 'imageListview'", RecyclerView.class);
    target.videoListview = Utils.findRequiredViewAsType(source, R.id.video_listview, "field 'videoListview'", RecyclerView.class);
    target.encrypted = Utils.findRequiredViewAsType(source, R.id.encrypted, "field 'encrypted'", TextView.class);
    target.encryptedLine = Utils.findRequiredView(source, R.id.encrypted_line, "field 'encryptedLine'");
    view = Utils.findRequiredView(source, R.id.rl_encrypted, "field 'rlEncrypted' and method 'onViewClicked'");
    target.rlEncrypted = Utils.castView(view, R.id.rl_encrypted, "field 'rlEncrypted'", RelativeLayout.class);
    view2131297454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unEncrypted = Utils.findRequiredViewAsType(source, R.id.unEncrypted, "field 'unEncrypted'", TextView.class);
    target.unEncryptedLine = Utils.findRequiredView(source, R.id.unEncrypted_line, "field 'unEncryptedLine'");
    view = Utils.findRequiredView(source, R.id.rl_unEncrypted, "field 'rlUnEncrypted' and method 'onViewClicked'");
    target.rlUnEncrypted = Utils.castView(view, R.id.rl_unEncrypted, "field 'rlUnEncrypted'", RelativeLayout.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    // im_back gets only a listener and no activity field, so the description mentions just the
    // method.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    view2131296891 = view;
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
    // Copied to a local so this.target can be cleared before the activity's fields are reset.
    MessageFileListActivity target = this.target;
    // A second unbind() reaches this with a null target and throws instead of detaching listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call fails at the check above.
    this.target = null;

    // Resets each bound field on the activity, so code that runs after unbind() sees null rather
    // than views of a torn-down layout.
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
    target.encrypted = null;
    target.encryptedLine = null;
    target.rlEncrypted = null;
    target.unEncrypted = null;
    target.unEncryptedLine = null;
    target.rlUnEncrypted = null;
    target.tips = null;

    // Removing each listener drops the captured activity from the view, and nulling the field
    // drops this object's reference to the view. Every view that was given a listener above is
    // handled here, so these steps must stay in step with the constructor.
    view2131297473.setOnClickListener(null);
    view2131297473 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131297454.setOnClickListener(null);
    view2131297454 = null;
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    // im_back is cleared like the others even though it has no activity field, because its
    // listener still holds the activity.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
  }
}
