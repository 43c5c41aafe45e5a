/*
 * Connects InviteCustomersActivity's annotated fields and click handler to the views in its
 * layout, and undoes that link in unbind. The one-argument constructor uses the window's decor
 * view as the search root. Each lookup finds the id and casts it to the field's type, naming the
 * field in the message if the view is missing or has the wrong type. The save and share views both
 * forward clicks to the single onViewClicked.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteCustomersActivity_ViewBinding implements Unbinder {
  private InviteCustomersActivity target;

  /**
   * Keeps the save_image view so unbind can remove its click listener.
   */
  private View view2131297535;

  /**
   * Keeps the share_wechat view so unbind can remove its click listener.
   */
  private View view2131297617;

  @UiThread
  public InviteCustomersActivity_ViewBinding(InviteCustomersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCustomersActivity_ViewBinding(final InviteCustomersActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.imgName = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCode'", TextView.class);
    target.invitationImage = Utils.findRequiredViewAsType(source, R.id.invitation_image, "field 'invitationImage'", ImageView.class);
    target.llInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'llInvitation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.save_image, "field 'saveImage' and method 'onViewClicked'");
    target.saveImage = Utils.castView(view, R.id.save_image, "field 'saveImage'", ImageView.class);
    view2131297535 = view;
    // The debouncing listener filters out repeat clicks that arrive in quick succession before
    // forwarding the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wechat, "field 'shareWechat' and method 'onViewClicked'");
    target.shareWechat = Utils.castView(view, R.id.share_wechat, "field 'shareWechat'", ImageView.class);
    view2131297617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlInvitation = Utils.findRequiredViewAsType(source, R.id.rl_invitation, "field 'rlInvitation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteCustomersActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the listeners are detached
    // below using the kept views.
    target.avatar = null;
    target.imgName = null;
    target.userName = null;
    target.unitName = null;
    target.invitationCode = null;
    target.invitationImage = null;
    target.llInvitation = null;
    target.saveImage = null;
    target.shareWechat = null;
    target.rlInvitation = null;

    view2131297535.setOnClickListener(null);
    view2131297535 = null;
    view2131297617.setOnClickListener(null);
    view2131297617 = null;
  }
}
