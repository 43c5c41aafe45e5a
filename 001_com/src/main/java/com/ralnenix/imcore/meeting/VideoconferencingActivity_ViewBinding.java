/*
 * Connects VideoconferencingActivity's @BindView fields to views in the given root by resource ID
 * and routes clicks on five views to onBindClick. unbind reverses both the field assignments and
 * the click listeners. The lookups search an existing view tree, so binding has to happen after
 * the activity's layout is set, as onCreate does. Each binding can be unbound only once.
 */
package com.ralnenix.imcore.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnenix.imcore.R;

public class VideoconferencingActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, held until unbind clears it.
     */
    private VideoconferencingActivity target;

    /**
     * These fields keep the clickable views so unbind can remove their listeners even after the
     * activity's fields are cleared.
     */
    private View view2131297219;

    private View view2131297195;

    private View view2131296429;

    private View view2131296536;

    private View view2131296934;

    @UiThread
    public VideoconferencingActivity_ViewBinding(VideoconferencingActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoconferencingActivity_ViewBinding(final VideoconferencingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception when the ID is missing or the view has a
        // different type. The quoted text names the field for that error.
        target.waitForHeader = Utils.findRequiredViewAsType(source, R.id.wait_for_header, "field 'waitForHeader'", ClassicsHeader.class);
        target.banners = Utils.findRequiredViewAsType(source, R.id.banners, "field 'banners'", ImageView.class);
        // Clickable views are found first and then cast separately, so one lookup serves both the
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.meeting_add, "field 'meetingAdd' and method 'onBindClick'");
        target.meetingAdd = Utils.castView(view, R.id.meeting_add, "field 'meetingAdd'", LinearLayout.class);
        view2131297195 = view;
        // The debouncing listener filters rapid repeated clicks before passing the view to
        // onBindClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.instant_conference, "field 'instantConference' and method 'onBindClick'");
        target.instantConference = Utils.castView(view, R.id.instant_conference, "field 'instantConference'", LinearLayout.class);
        view2131296934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.book_a_meeting, "field 'bookAMeeting' and method 'onBindClick'");
        target.bookAMeeting = Utils.castView(view, R.id.book_a_meeting, "field 'bookAMeeting'", LinearLayout.class);
        view2131296429 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The two indicator lines are plain View fields, so they need no cast.
        target.waitForLine = Utils.findRequiredView(source, R.id.wait_for_line, "field 'waitForLine'");
        view = Utils.findRequiredView(source, R.id.meeting_to_be_held, "field 'meetingToBeHeld' and method 'onBindClick'");
        target.meetingToBeHeld = Utils.castView(view, R.id.meeting_to_be_held, "field 'meetingToBeHeld'", LinearLayout.class);
        view2131297219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.historyLine = Utils.findRequiredView(source, R.id.history_line, "field 'historyLine'");
        view = Utils.findRequiredView(source, R.id.conference_history, "field 'conferenceHistory' and method 'onBindClick'");
        target.conferenceHistory = Utils.castView(view, R.id.conference_history, "field 'conferenceHistory'", LinearLayout.class);
        view2131296536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        // The remaining views are bound only to fields and get no listeners.
        target.meetingList = Utils.findRequiredViewAsType(source, R.id.meeting_list, "field 'meetingList'", RecyclerView.class);
        target.rlWaitFor = Utils.findRequiredViewAsType(source, R.id.rl_wait_for, "field 'rlWaitFor'", RelativeLayout.class);
        target.historyList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'historyList'", RecyclerView.class);
        target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", RelativeLayout.class);
        target.waitForFooter = Utils.findRequiredViewAsType(source, R.id.wait_for_footer, "field 'waitForFooter'", ClassicsFooter.class);
        target.waitForRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wait_for_refreshLayout, "field 'waitForRefreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoconferencingActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first so the binding no longer refers to the activity.
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.waitForHeader = null;
        target.banners = null;
        target.meetingAdd = null;
        target.instantConference = null;
        target.bookAMeeting = null;
        target.waitForLine = null;
        target.meetingToBeHeld = null;
        target.historyLine = null;
        target.conferenceHistory = null;
        target.meetingList = null;
        target.rlWaitFor = null;
        target.historyList = null;
        target.rlHistory = null;
        target.rlNoData = null;
        target.nullData = null;
        target.waitForFooter = null;
        target.waitForRefreshLayout = null;
        target.scrollView = null;

        // Removing each listener stops clicks from reaching the activity after unbinding.
        view2131297195.setOnClickListener(null);
        view2131297195 = null;
        view2131296934.setOnClickListener(null);
        view2131296934 = null;
        view2131296429.setOnClickListener(null);
        view2131296429 = null;
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131296536.setOnClickListener(null);
        view2131296536 = null;
    }
}
