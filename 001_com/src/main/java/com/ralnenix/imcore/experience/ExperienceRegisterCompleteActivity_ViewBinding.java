/*
 * Wires the activity's views: each required view is looked up in the given root, cast and stored
 * in the activity's fields. Clicks on the back icon, card and start button go to onViewClicked
 * through debouncing listeners. The three view fields keep the clicked views so unbind can detach
 * their listeners. unbind may run once and clears every reference.
 */
package com.ralnenix.imcore.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class ExperienceRegisterCompleteActivity_ViewBinding implements Unbinder {
    private ExperienceRegisterCompleteActivity target;

    private View view7f09027b;
    private View view7f0900ea;
    private View view7f090573;

    @UiThread
    public ExperienceRegisterCompleteActivity_ViewBinding(ExperienceRegisterCompleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExperienceRegisterCompleteActivity_ViewBinding(final ExperienceRegisterCompleteActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view7f09027b = view;
        // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // No click binding for this view, so it is found and cast in one step.
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cardview, "field 'cardview' and method 'onViewClicked'");
        target.cardview = Utils.castView(view, R.id.cardview, "field 'cardview'", CardView.class);
        view7f0900ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.startExperiencing, "field 'startExperiencing' and method 'onViewClicked'");
        target.startExperiencing = Utils.castView(view, R.id.startExperiencing, "field 'startExperiencing'", TextView.class);
        view7f090573 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExperienceRegisterCompleteActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.message = null;
        target.cardview = null;
        target.startExperiencing = null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // listeners.
        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f0900ea.setOnClickListener(null);
        view7f0900ea = null;
        view7f090573.setOnClickListener(null);
        view7f090573 = null;
    }
}
