// Generated code from Butter Knife. Do not modify!
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralnenix.imcore.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class VideoSingleChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSingleChoiceAdapter.ViewHolder target;

  @UiThread
  public VideoSingleChoiceAdapter$ViewHolder_ViewBinding(VideoSingleChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSingleChoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
  }
}
