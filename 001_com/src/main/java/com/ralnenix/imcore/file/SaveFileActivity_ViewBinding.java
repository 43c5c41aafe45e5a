/*
 * Connects SaveFileActivity to its layout. The constructor looks up each bound view by id under a
 * root view, assigns it to the activity's field, and points the save and back buttons at
 * onViewClicked through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once.
 */
package com.ralnenix.imcore.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class SaveFileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects this and throws.
   */
  private SaveFileActivity target;

  /**
   * Both click views are kept only so that unbind can remove their listeners.
   */
  private View saveFileClickView;

  private View imBackClickView;

  @UiThread
  public SaveFileActivity_ViewBinding(SaveFileActivity target) {
    // Searches the window's decor view, so the content view must already be set, as
    // SaveFileActivity does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveFileActivity_ViewBinding(final SaveFileActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and names the field
    // in the error message.
    target.titleListview = Utils.findRequiredViewAsType(source, R.id.title_listview, "field 'titleListview'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
    target.phoneListview = Utils.findRequiredViewAsType(source, R.id.phone_listview, "field 'phoneListview'", RecyclerView.class);
    target.mobileDirectory = Utils.findRequiredViewAsType(source, R.id.mobile_directory, "field 'mobileDirectory'", LinearLayout.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", EditText.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'llSave'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_file, "field 'saveFile' and method 'onViewClicked'");
    target.saveFile = Utils.castView(view, R.id.save_file, "field 'saveFile'", TextView.class);
    saveFileClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on save runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // im_back has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'onViewClicked'");
    imBackClickView = view;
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
    SaveFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleListview = null;
    target.rlTitle = null;
    target.rlNoData = null;
    target.nullData = null;
    target.phoneListview = null;
    target.mobileDirectory = null;
    target.fileName = null;
    target.llSave = null;
    target.saveFile = null;

    // Removing the listeners drops the views' references to the activity.
    saveFileClickView.setOnClickListener(null);
    saveFileClickView = null;
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
  }
}
