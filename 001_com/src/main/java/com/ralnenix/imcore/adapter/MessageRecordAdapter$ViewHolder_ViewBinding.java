/*
 * Connects the seven view fields of MessageRecordAdapter.ViewHolder to the views of one message
 * row by resource id, and releases them on unbind. The position field is bound as an emoji-capable
 * text view; the others are plain text views, an image view or a linear layout. The target
 * reference is the only state: it is set in the constructor and cleared first in unbind, so a
 * second unbind throws.
 */
package com.ralnenix.imcore.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.UCSEmojiconTextView;
import com.ralnenix.imcore.R;

public class MessageRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRecordAdapter.ViewHolder target;

  @UiThread
  public MessageRecordAdapter$ViewHolder_ViewBinding(MessageRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a row layout that lacks any of these ids, or holds a view of
    // another class, fails as soon as the row is bound.
    target.staffName = Utils.findRequiredViewAsType(source, R.id.staff_name, "field 'staffName'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", UCSEmojiconTextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.role = Utils.findRequiredViewAsType(source, R.id.role, "field 'role'", TextView.class);
    target.staffAvatar = Utils.findRequiredViewAsType(source, R.id.staff_avatar, "field 'staffAvatar'", ImageView.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staffName = null;
    target.name = null;
    target.position = null;
    target.phone = null;
    target.role = null;
    target.staffAvatar = null;
    target.llStaff = null;
  }
}
