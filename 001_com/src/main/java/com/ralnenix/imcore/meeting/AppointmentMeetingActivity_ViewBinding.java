/*
 * Fills AppointmentMeetingActivity's public view fields from its layout, and sends clicks on the
 * theme, time and place rows and the submit button to onBindClick. The constructor looks up every
 * field under the given root and keeps the four clickable views. unbind clears the fields and
 * those listeners, and it may run only once per instance.
 */
package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

public class AppointmentMeetingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AppointmentMeetingActivity target;
    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    private View rlThemeView;
    private View rlTimeView;
    private View rlPlaceView;
    private View initiateAppointmentView;

    @UiThread
    public AppointmentMeetingActivity_ViewBinding(AppointmentMeetingActivity target) {
        // Searches under the window's decor view, so the layout must already be set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointmentMeetingActivity_ViewBinding(final AppointmentMeetingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is not in the layout or the view has another
        // type, and the message names the field.
        target.meeting_theme = Utils.findRequiredViewAsType(source, R.id.meeting_theme, "field 'meeting_theme'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_theme, "field 'rl_theme' and method 'onBindClick'");
        target.rl_theme = Utils.castView(view, R.id.rl_theme, "field 'rl_theme'", RelativeLayout.class);
        rlThemeView = view;
        // A debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap calls onBindClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, which chooses its action by view ID.
                target.onBindClick(p0);
            }
        });
        target.meeting_time = Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meeting_time'", TextView.class);
        target.meeting_time_icon = Utils.findRequiredViewAsType(source, R.id.meeting_time_icon, "field 'meeting_time_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_time, "field 'rl_time' and method 'onBindClick'");
        target.rl_time = Utils.castView(view, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
        rlTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.meeting_place_tv = Utils.findRequiredViewAsType(source, R.id.meeting_place_tv, "field 'meeting_place_tv'", TextView.class);
        target.meeting_place = Utils.findRequiredViewAsType(source, R.id.meeting_place, "field 'meeting_place'", TextView.class);
        target.meeting_place_icon = Utils.findRequiredViewAsType(source, R.id.meeting_place_icon, "field 'meeting_place_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_place, "field 'rl_place' and method 'onBindClick'");
        target.rl_place = Utils.castView(view, R.id.rl_place, "field 'rl_place'", RelativeLayout.class);
        rlPlaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.agenda_ed = Utils.findRequiredViewAsType(source, R.id.agenda_ed, "field 'agenda_ed'", EditText.class);
        target.userListView = Utils.findRequiredViewAsType(source, R.id.user_listView, "field 'userListView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.initiate_appointment, "field 'initiate_appointment' and method 'onBindClick'");
        target.initiate_appointment = Utils.castView(view, R.id.initiate_appointment, "field 'initiate_appointment'", TextView.class);
        initiateAppointmentView = view;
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
        AppointmentMeetingActivity target = this.target;
        // A second unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meeting_theme = null;
        target.rl_theme = null;
        target.meeting_time = null;
        target.meeting_time_icon = null;
        target.rl_time = null;
        target.meeting_place_tv = null;
        target.meeting_place = null;
        target.meeting_place_icon = null;
        target.rl_place = null;
        target.agenda_ed = null;
        target.userListView = null;
        target.initiate_appointment = null;

        // Removing the listeners drops the anonymous classes that hold a reference to target.
        rlThemeView.setOnClickListener(null);
        rlThemeView = null;
        rlTimeView.setOnClickListener(null);
        rlTimeView = null;
        rlPlaceView.setOnClickListener(null);
        rlPlaceView = null;
        initiateAppointmentView.setOnClickListener(null);
        initiateAppointmentView = null;
    }
}
