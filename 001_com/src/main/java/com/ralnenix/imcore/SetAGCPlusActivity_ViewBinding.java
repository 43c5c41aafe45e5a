/*
 * Connects SetAGCPlusActivity's view fields to the views in its layout, and sends clicks on the
 * back image and the right-hand text to the activity's onViewClicked. The constructor looks up
 * every view under a root view, casts each one to its field type and assigns it to the activity.
 * unbind later nulls those fields and detaches the two click listeners, and it may be called only
 * once.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetAGCPlusActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards means the bindings are already
   * cleared.
   */
  private SetAGCPlusActivity target;

  /**
   * Kept only so unbind can remove the listener that was attached to this view.
   */
  private View imBackClickView;
  private View rightTextClickView;

  @UiThread
  public SetAGCPlusActivity_ViewBinding(SetAGCPlusActivity target) {
    // With the window's decor view as root, the lookups can reach any view of the activity, so the
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAGCPlusActivity_ViewBinding(final SetAGCPlusActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or the view has another
    // type. A layout missing any of these ids therefore fails at bind time rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    imBackClickView = view;
    // The listener captures the final target, so this view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four answer fields and seven checkboxes are only bound as fields; none of them gets a
    // listener here.
    target.answerOne = Utils.findRequiredViewAsType(source, R.id.answer_one, "field 'answerOne'", EditText.class);
    target.answerTwo = Utils.findRequiredViewAsType(source, R.id.answer_two, "field 'answerTwo'", EditText.class);
    target.answerThree = Utils.findRequiredViewAsType(source, R.id.answer_three, "field 'answerThree'", EditText.class);
    target.answerFour = Utils.findRequiredViewAsType(source, R.id.answer_four, "field 'answerFour'", EditText.class);
    target.switchSend = Utils.findRequiredViewAsType(source, R.id.switch_send, "field 'switchSend'", CheckBox.class);
    target.switchAccept = Utils.findRequiredViewAsType(source, R.id.switch_accept, "field 'switchAccept'", CheckBox.class);
    target.switchOne = Utils.findRequiredViewAsType(source, R.id.switch_one, "field 'switchOne'", CheckBox.class);
    target.switchTwo = Utils.findRequiredViewAsType(source, R.id.switch_two, "field 'switchTwo'", CheckBox.class);
    target.switchThree = Utils.findRequiredViewAsType(source, R.id.switch_three, "field 'switchThree'", CheckBox.class);
    target.switchFour = Utils.findRequiredViewAsType(source, R.id.switch_four, "field 'switchFour'", CheckBox.class);
    target.switchFive = Utils.findRequiredViewAsType(source, R.id.switch_five, "field 'switchFive'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAGCPlusActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.answerOne = null;
    target.answerTwo = null;
    target.answerThree = null;
    target.answerFour = null;
    target.switchSend = null;
    target.switchAccept = null;
    target.switchOne = null;
    target.switchTwo = null;
    target.switchThree = null;
    target.switchFour = null;
    target.switchFive = null;

    // The views may outlive the activity's fields. Detaching the listeners breaks the link from
    // each view through its listener back to the activity.
    imBackClickView.setOnClickListener(null);
    imBackClickView = null;
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
  }
}
