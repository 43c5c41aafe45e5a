/*
 * Connects SafeQuestionActivity's annotated fields to views in its layout and routes four views'
 * clicks to its onViewClicked. The constructor looks up each required view by id, checks its type
 * and assigns the field. It keeps the clickable views so unbind can detach their listeners and
 * clear every field. A bound instance can be unbound only once.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SafeQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks the bindings as already
   * released.
   */
  private SafeQuestionActivity target;

  /**
   * The four view fields hold the clickable views (back, confirm text and the two question rows)
   * only so unbind can remove their listeners.
   */
  private View view2131296891;

  private View view2131297426;

  private View view2131297483;

  private View view2131297484;

  @UiThread
  public SafeQuestionActivity_ViewBinding(SafeQuestionActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; SafeQuestionActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeQuestionActivity_ViewBinding(final SafeQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field and method if the id is absent from
    // the layout, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
    target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
    view2131296891 = view;
    // The debouncing listener drops clicks repeated in quick succession, so a double tap on
    // confirm triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single call, and no reference to them
    // is kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131297426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problemOne = Utils.findRequiredViewAsType(source, R.id.problem_one, "field 'problemOne'", TextView.class);
    target.problemOneArrow = Utils.findRequiredViewAsType(source, R.id.problem_one_arrow, "field 'problemOneArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_one, "field 'rlProblemOne' and method 'onViewClicked'");
    target.rlProblemOne = Utils.castView(view, R.id.rl_problem_one, "field 'rlProblemOne'", RelativeLayout.class);
    view2131297483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerOne = Utils.findRequiredViewAsType(source, R.id.answer_one, "field 'answerOne'", EditText.class);
    target.problemTwo = Utils.findRequiredViewAsType(source, R.id.problem_two, "field 'problemTwo'", TextView.class);
    target.problemTwoArrow = Utils.findRequiredViewAsType(source, R.id.problem_two_arrow, "field 'problemTwoArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_two, "field 'rlProblemTwo' and method 'onViewClicked'");
    target.rlProblemTwo = Utils.castView(view, R.id.rl_problem_two, "field 'rlProblemTwo'", RelativeLayout.class);
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.answerTwo = Utils.findRequiredViewAsType(source, R.id.answer_two, "field 'answerTwo'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeQuestionActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
    target.title = null;
    target.rightIm = null;
    target.rightText = null;
    target.problemOne = null;
    target.problemOneArrow = null;
    target.rlProblemOne = null;
    target.answerOne = null;
    target.problemTwo = null;
    target.problemTwoArrow = null;
    target.rlProblemTwo = null;
    target.answerTwo = null;

    // Listeners are removed so the views no longer hold callbacks into the activity after
    // unbinding.
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297426.setOnClickListener(null);
    view2131297426 = null;
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
  }
}
