// Generated code from Butter Knife. Do not modify!
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ralnenix.imcore.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ImageChoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageChoiceAdapter.ViewHolder target;

  @UiThread
  public ImageChoiceAdapter$ViewHolder_ViewBinding(ImageChoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageChoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumb = null;
    target.cbCheck = null;
  }
}
