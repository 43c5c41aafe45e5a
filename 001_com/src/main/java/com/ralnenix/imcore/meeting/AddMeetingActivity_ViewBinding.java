/*
 * Binds the views of AddMeetingActivity to its public fields, routes four clicks to its
 * onBindClick, and undoes all of this in unbind. The constructor looks up each view by id in the
 * given root, checks its type, and stores it on the target. The four clickable views also get a
 * listener and are kept here so unbind can detach them. unbind clears the fields and listeners
 * once, and a second call throws.
 */
package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class AddMeetingActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value marks the bindings as already
     * cleared.
     */
    private AddMeetingActivity target;

    /**
     * These four views are kept only so that unbind can detach their click listeners.
     */
    private View setPasswordView;
    private View againEnterMeetingView;
    private View rlNumberView;
    private View copyView;

    @UiThread
    public AddMeetingActivity_ViewBinding(AddMeetingActivity target) {
        // Without an explicit root, the window's decor view is searched, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMeetingActivity_ViewBinding(final AddMeetingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type, and the quoted text names the field in that error.
        target.user_meeting=   Utils.findRequiredViewAsType(source, R.id.user_meeting, "field 'user_meeting'", LinearLayout.class);
        target.user_meeting_number = Utils.findRequiredViewAsType(source, R.id.user_meeting_number, "field 'user_meeting_number'", TextView.class);
        target.ll_meeting_number = Utils.findRequiredViewAsType(source, R.id.ll_meeting_number, "field 'll_meeting_number'", LinearLayout.class);
        target.id_checkbox_meeting_number = Utils.findRequiredViewAsType(source, R.id.id_checkbox_meeting_number, "field 'id_checkbox_meeting_number'", CheckBox.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        target.whether_open_password = Utils.findRequiredViewAsType(source, R.id.whether_open_password, "field 'whether_open_password'", TextView.class);
        // A view that is both a field and a click target is fetched once, cast into the field,
        // kept for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.set_password, "field 'set_password' and method 'onBindClick'");
        target.set_password = Utils.castView(view, R.id.set_password, "field 'set_password'", TextView.class);
        setPasswordView = view;
        // DebouncingOnClickListener forwards a click to doClick and ignores clicks that arrive
        // before it re-enables itself, which guards against double taps on this button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.id_checkbox_microphone = Utils.findRequiredViewAsType(source, R.id.id_checkbox_microphone, "field 'id_checkbox_microphone'", CheckBox.class);
        target.ll_open_microphone = Utils.findRequiredViewAsType(source, R.id.ll_open_microphone, "field 'll_open_microphone'", RelativeLayout.class);
        target.id_checkbox_camera = Utils.findRequiredViewAsType(source, R.id.id_checkbox_camera, "field 'id_checkbox_camera'", CheckBox.class);
        target.ll_open_camera = Utils.findRequiredViewAsType(source, R.id.ll_open_camera, "field 'll_open_camera'", RelativeLayout.class);
        target.id_checkbox_beauty = Utils.findRequiredViewAsType(source, R.id.id_checkbox_beauty, "field 'id_checkbox_beauty'", CheckBox.class);
        target.ll_open_beauty = Utils.findRequiredViewAsType(source, R.id.ll_open_beauty, "field 'll_open_beauty'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.again_enter_the_meeting, "field 'again_enter_the_meeting' and method 'onBindClick'");
        target.again_enter_the_meeting = Utils.castView(view, R.id.again_enter_the_meeting, "field 'again_enter_the_meeting'", TextView.class);
        againEnterMeetingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.meeting_number = Utils.findRequiredViewAsType(source, R.id.meeting_number, "field 'meeting_number'", TextView.class);
        target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
        target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_number, "field 'rlNumber' and method 'onBindClick'");
        target.rlNumber = Utils.castView(view, R.id.rl_number, "field 'rlNumber'", RelativeLayout.class);
        rlNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The copy view is bound only for its click and has no field on the target.
        view = Utils.findRequiredView(source, R.id.copy, "method 'onBindClick'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMeetingActivity target = this.target;
        // Guards against a second unbind. The target is cleared before anything else, so a repeat
        // call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the target's references to all nineteen bound views.
        target.user_meeting = null;
        target.user_meeting_number = null;
        target.ll_meeting_number = null;
        target.id_checkbox_meeting_number = null;
        target.rlUser = null;
        target.whether_open_password = null;
        target.set_password = null;
        target.id_checkbox_microphone = null;
        target.ll_open_microphone = null;
        target.id_checkbox_camera = null;
        target.ll_open_camera = null;
        target.id_checkbox_beauty = null;
        target.ll_open_beauty = null;
        target.again_enter_the_meeting = null;
        target.meeting_number = null;
        target.rlRecord = null;
        target.recordList = null;
        target.llPassword = null;
        target.rlNumber = null;

        // Each anonymous listener holds the target, so removing the listeners stops the views from
        // keeping the activity reachable.
        setPasswordView.setOnClickListener(null);
        setPasswordView = null;
        againEnterMeetingView.setOnClickListener(null);
        againEnterMeetingView = null;
        rlNumberView.setOnClickListener(null);
        rlNumberView = null;
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
