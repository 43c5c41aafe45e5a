/*
 * Wires a VideoCapturerActivity to its layout: it looks up each view by resource id, stores it in
 * the activity's fields, and attaches click handlers to six of them that all forward to the
 * activity's onBindClick. Construction must happen on the UI thread once the activity's layout is
 * in place. unbind then reverses the work, nulling the activity's view fields and detaching the
 * listeners. The instance holds the activity and the clickable views from construction until
 * unbind, and unbind can run only once.
 */
package com.ralnenix.youmi.video.sample2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.youmi.video.videoRender.PercentFrameLayout;
import com.alvivan.voiceengine.video.SurfaceViewRenderer;
import com.teltetix.im.R;

/**
 * Implements Unbinder so its owner can hold it as an Unbinder and release the views with one
 * unbind call, for example when the activity is destroyed.
 */
public class VideoCapturerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where it is set to null; a null value marks the
   * bindings as already cleared.
   */
  private VideoCapturerActivity target;

  /**
   * These six fields keep the clickable views that got a listener, so unbind can still reach them
   * and clear their listeners after the activity's fields are nulled.
   */
  private View micView;
  private View cameraView;
  private View userView;
  private View imView;
  private View setView;
  private View zoomView;

  /**
   * Binds against the window's decor view, so the whole view tree is searched; the content view
   * must already be set, or the first required lookup fails.
   */
  @UiThread
  public VideoCapturerActivity_ViewBinding(VideoCapturerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches source for the id and throws if it is absent or of the wrong type. The
   * quoted string names the field only for that error message. One missing id stops binding at
   * that line, and the fields after it stay unassigned.
   */
  @UiThread
  public VideoCapturerActivity_ViewBinding(final VideoCapturerActivity target, View source) {
    this.target = target;

    target.vtBtnClose = Utils.findRequiredViewAsType(source, R.id.vt_btn_close, "field 'vtBtnClose'", ImageButton.class);
    // The renderers and frame layouts come in numbered pairs from 0 to 5 and are bound in the
    // order 2, 1, 0, then 3, 4, 5; the order of lookups has no effect beyond which missing id is
    // reported first.
    target.surfaceViewRenderer2 = Utils.findRequiredViewAsType(source, R.id.SurfaceViewRenderer2, "field 'surfaceViewRenderer2'", SurfaceViewRenderer.class);
    target.percentFrameLayout2 = Utils.findRequiredViewAsType(source, R.id.PercentFrameLayout2, "field 'percentFrameLayout2'", PercentFrameLayout.class);
    target.surfaceViewRenderer1 = Utils.findRequiredViewAsType(source, R.id.SurfaceViewRenderer1, "field 'surfaceViewRenderer1'", SurfaceViewRenderer.class);
    target.percentFrameLayout1 = Utils.findRequiredViewAsType(source, R.id.PercentFrameLayout1, "field 'percentFrameLayout1'", PercentFrameLayout.class);
    target.surfaceViewRenderer0 = Utils.findRequiredViewAsType(source, R.id.SurfaceViewRenderer0, "field 'surfaceViewRenderer0'", SurfaceViewRenderer.class);
    target.percentFrameLayout0 = Utils.findRequiredViewAsType(source, R.id.PercentFrameLayout0, "field 'percentFrameLayout0'", PercentFrameLayout.class);
    target.recyclerViewParent = Utils.findRequiredViewAsType(source, R.id.RecyclerViewParent, "field 'recyclerViewParent'", LinearLayout.class);
    target.surfaceViewRenderer3 = Utils.findRequiredViewAsType(source, R.id.SurfaceViewRenderer3, "field 'surfaceViewRenderer3'", SurfaceViewRenderer.class);
    target.percentFrameLayout3 = Utils.findRequiredViewAsType(source, R.id.PercentFrameLayout3, "field 'percentFrameLayout3'", PercentFrameLayout.class);
    target.surfaceViewRenderer4 = Utils.findRequiredViewAsType(source, R.id.SurfaceViewRenderer4, "field 'surfaceViewRenderer4'", SurfaceViewRenderer.class);
    target.percentFrameLayout4 = Utils.findRequiredViewAsType(source, R.id.PercentFrameLayout4, "field 'percentFrameLayout4'", PercentFrameLayout.class);
    target.surfaceViewRenderer5 = Utils.findRequiredViewAsType(source, R.id.SurfaceViewRenderer5, "field 'surfaceViewRenderer5'", SurfaceViewRenderer.class);
    target.percentFrameLayout5 = Utils.findRequiredViewAsType(source, R.id.PercentFrameLayout5, "field 'percentFrameLayout5'", PercentFrameLayout.class);
    target.recyclerViewParent2 = Utils.findRequiredViewAsType(source, R.id.RecyclerViewParent2, "field 'recyclerViewParent2'", LinearLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.btnDoubleCamera = Utils.findRequiredViewAsType(source, R.id.btn_doubleCamera, "field 'btnDoubleCamera'", Button.class);
    target.remoteVideoViewTwelve1 = Utils.findRequiredViewAsType(source, R.id.remote_video_view_twelve1, "field 'remoteVideoViewTwelve1'", SurfaceViewRenderer.class);
    target.percentFrameLayoutFullScreen = Utils.findRequiredViewAsType(source, R.id.PercentFrameLayoutFullScreen, "field 'percentFrameLayoutFullScreen'", PercentFrameLayout.class);
    // FocusView is used here without an import, so it resolves to a class in this same package.
    target.cameraFocus = Utils.findRequiredViewAsType(source, R.id.camera_focus, "field 'cameraFocus'", FocusView.class);
    target.vtBtnShare = Utils.findRequiredViewAsType(source, R.id.vt_btn_share, "field 'vtBtnShare'", Button.class);
    target.vtBtnScreenrecord = Utils.findRequiredViewAsType(source, R.id.vt_btn_screenrecord, "field 'vtBtnScreenrecord'", Button.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'idText'", Button.class);
    target.fpsEdittext = Utils.findRequiredViewAsType(source, R.id.fps_edittext, "field 'fpsEdittext'", EditText.class);
    target.fpsSetbutton = Utils.findRequiredViewAsType(source, R.id.fps_setbutton, "field 'fpsSetbutton'", Button.class);
    target.fpsShareEdittext = Utils.findRequiredViewAsType(source, R.id.fps_share_edittext, "field 'fpsShareEdittext'", EditText.class);
    target.fpsShareSetbutton = Utils.findRequiredViewAsType(source, R.id.fps_share_setbutton, "field 'fpsShareSetbutton'", Button.class);
    target.wEdittext = Utils.findRequiredViewAsType(source, R.id.w_edittext, "field 'wEdittext'", EditText.class);
    target.hEdittext = Utils.findRequiredViewAsType(source, R.id.h_edittext, "field 'hEdittext'", EditText.class);
    target.resSetbutton = Utils.findRequiredViewAsType(source, R.id.res_setbutton, "field 'resSetbutton'", Button.class);
    target.wShareEdittext = Utils.findRequiredViewAsType(source, R.id.w_share_edittext, "field 'wShareEdittext'", EditText.class);
    target.hShareEdittext = Utils.findRequiredViewAsType(source, R.id.h_share_edittext, "field 'hShareEdittext'", EditText.class);
    target.resShareSetbutton = Utils.findRequiredViewAsType(source, R.id.res_share_setbutton, "field 'resShareSetbutton'", Button.class);
    target.avtip = Utils.findRequiredViewAsType(source, R.id.avtip, "field 'avtip'", TextView.class);

    // The pager, its points container, the avatar, the name text and offCamera are bound like the
    // others, with plain lookups and no listeners.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", TextView.class);
    target.offCamera = Utils.findRequiredViewAsType(source, R.id.off_camera, "field 'offCamera'", LinearLayout.class);


    // Each toolbar entry binds an icon and a clickable container; the icon gets no listener, so
    // clicks are handled by the container around it.
    target.vtBtnMic = Utils.findRequiredViewAsType(source, R.id.vt_btn_mic, "field 'vtBtnMic'", ImageView.class);
    // A single local is reused for each clickable view: it is looked up, cast into the activity's
    // field, kept in this object's field, and given a listener.
    View view;
    // findRequiredView plus castView gives the same result as findRequiredViewAsType, but keeps
    // the raw View for the listener; the message also names onBindClick, since the method binding
    // needs this view too.
    view = Utils.findRequiredView(source, R.id.ll_mic, "field 'llMic' and method 'onBindClick'");
    target.llMic = Utils.castView(view, R.id.ll_mic, "field 'llMic'", LinearLayout.class);
    micView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six handlers call the same method and pass the clicked view, so onBindClick must
        // tell the buttons apart, for example by the view's id.
        target.onBindClick(clicked);
      }
    });
    target.vtBtnCamera = Utils.findRequiredViewAsType(source, R.id.vt_btn_camera, "field 'vtBtnCamera'", ImageView.class);
    // The camera container is bound the same way as the mic one: it fills llCamera, is kept in
    // cameraView, and sends its clicks to onBindClick.
    view = Utils.findRequiredView(source, R.id.ll_camera, "field 'llCamera' and method 'onBindClick'");
    target.llCamera = Utils.castView(view, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.vtBtnUser = Utils.findRequiredViewAsType(source, R.id.vt_btn_user, "field 'vtBtnUser'", ImageView.class);
    // The user container fills llUser, is kept in userView, and forwards its clicks the same way.
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onBindClick'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.vtBtnIm = Utils.findRequiredViewAsType(source, R.id.vt_btn_im, "field 'vtBtnIm'", ImageView.class);
    // The IM container fills llIm and is kept in imView, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_im, "field 'llIm' and method 'onBindClick'");
    target.llIm = Utils.castView(view, R.id.ll_im, "field 'llIm'", LinearLayout.class);
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.vtBtnSet = Utils.findRequiredViewAsType(source, R.id.vt_btn_set, "field 'vtBtnSet'", ImageView.class);
    // The settings container fills llSet and is kept in setView, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onBindClick'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    // These four image buttons and the panel and header views below are looked up only; any click
    // handling for them is not set here.
    target.vtBtnSpeaker = Utils.findRequiredViewAsType(source, R.id.vt_btn_speaker, "field 'vtBtnSpeaker'", ImageButton.class);
    target.vtBtnSwitchCamera = Utils.findRequiredViewAsType(source, R.id.vt_btn_switch_camera, "field 'vtBtnSwitchCamera'", ImageButton.class);
    target.vtBtnRenderRotation = Utils.findRequiredViewAsType(source, R.id.vt_btn_Render_Rotation, "field 'vtBtnRenderRotation'", ImageButton.class);
    target.vtBtnPreviewMirror = Utils.findRequiredViewAsType(source, R.id.vt_btn_preview_mirror, "field 'vtBtnPreviewMirror'", ImageButton.class);
    target.vtToolbarPanel = Utils.findRequiredViewAsType(source, R.id.vt_toolbar_panel, "field 'vtToolbarPanel'", RelativeLayout.class);
    target.meetingNumber = Utils.findRequiredViewAsType(source, R.id.meeting_number, "field 'meetingNumber'", TextView.class);
    target.llMeetingNumber = Utils.findRequiredViewAsType(source, R.id.ll_meeting_number, "field 'llMeetingNumber'", LinearLayout.class);
    target.meetingTime = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meetingTime'", TextView.class);
    target.hangUp = Utils.findRequiredViewAsType(source, R.id.hang_up, "field 'hangUp'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.activityVideoCapturer = Utils.findRequiredViewAsType(source, R.id.activity_video_capturer, "field 'activityVideoCapturer'", RelativeLayout.class);
    // The zoom ImageView is the sixth and last clickable view; unlike the toolbar entries, it has
    // no separate icon bound next to it.
    view = Utils.findRequiredView(source, R.id.zoom, "field 'zoom' and method 'onBindClick'");
    target.zoom = Utils.castView(view, R.id.zoom, "field 'zoom'", ImageView.class);
    zoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local before the field is cleared, so the fields below can still
    // be nulled through it.
    VideoCapturerActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first means that even if a later step throws, a repeated call is still
    // rejected.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; code in the
    // activity that runs after unbind sees null in these fields.
    target.vtBtnClose = null;
    target.surfaceViewRenderer2 = null;
    target.percentFrameLayout2 = null;
    target.surfaceViewRenderer1 = null;
    target.percentFrameLayout1 = null;
    target.surfaceViewRenderer0 = null;
    target.percentFrameLayout0 = null;
    target.recyclerViewParent = null;
    target.surfaceViewRenderer3 = null;
    target.percentFrameLayout3 = null;
    target.surfaceViewRenderer4 = null;
    target.percentFrameLayout4 = null;
    target.surfaceViewRenderer5 = null;
    target.percentFrameLayout5 = null;
    target.recyclerViewParent2 = null;
    target.state = null;
    target.linearLayout = null;
    target.btnDoubleCamera = null;
    target.remoteVideoViewTwelve1 = null;
    target.percentFrameLayoutFullScreen = null;
    target.cameraFocus = null;
    target.vtBtnShare = null;
    target.vtBtnScreenrecord = null;
    target.idText = null;
    target.fpsEdittext = null;
    target.fpsSetbutton = null;
    target.fpsShareEdittext = null;
    target.fpsShareSetbutton = null;
    target.wEdittext = null;
    target.hEdittext = null;
    target.resSetbutton = null;
    target.wShareEdittext = null;
    target.hShareEdittext = null;
    target.resShareSetbutton = null;
    target.avtip = null;
    target.viewpager = null;
    target.points = null;
    target.avatar = null;
    target.imgName = null;
    target.offCamera = null;
    target.vtBtnMic = null;
    target.llMic = null;
    target.vtBtnCamera = null;
    target.llCamera = null;
    target.vtBtnUser = null;
    target.llUser = null;
    target.vtBtnIm = null;
    target.llIm = null;
    target.vtBtnSet = null;
    target.llSet = null;
    target.vtBtnSpeaker = null;
    target.vtBtnSwitchCamera = null;
    target.vtBtnRenderRotation = null;
    target.vtBtnPreviewMirror = null;
    target.vtToolbarPanel = null;
    target.meetingNumber = null;
    target.llMeetingNumber = null;
    target.meetingTime = null;
    target.hangUp = null;
    target.llTop = null;
    target.activityVideoCapturer = null;
    target.zoom = null;

    // Removing each listener drops the anonymous handler, which captured target; the view then no
    // longer refers to the activity, and its clicks no longer reach onBindClick.
    micView.setOnClickListener(null);
    micView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    userView.setOnClickListener(null);
    userView = null;
    imView.setOnClickListener(null);
    imView = null;
    setView.setOnClickListener(null);
    setView = null;
    // The zoom view is cleared last, which leaves all six stored views null after a successful
    // unbind.
    zoomView.setOnClickListener(null);
    zoomView = null;
  }
}
