/*
 * Finds each annotated view of ChatRecordActivity under the given root, casts it and stores it in
 * the activity's fields, and routes clicks on the back button and the three record-menu rows to
 * onViewClicked. The four clickable views are also kept here so unbind can detach their listeners.
 * unbind then nulls every bound field and can succeed only once.
 */
package com.ralnenix.imcore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockerhieu.emojicon.EmojiconEditText;

public class ChatRecordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a second unbind is detected.
     */
    private ChatRecordActivity target;

    /**
     * Each of these four fields keeps one clickable view so unbind can remove its listener later.
     */
    private View view2131296410;
    private View view2131297122;
    private View view2131297124;
    private View view2131297123;

    @UiThread
    public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
        // Uses the window's decor view as the root, which contains everything set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRecordActivity_ViewBinding(final ChatRecordActivity target, View source) {
        this.target = target;

        View view;
        // The required-view helpers throw an exception naming the field if the id is absent or the
        // view has another type, so a layout change shows up here at bind time.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EmojiconEditText.class);
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", TextView.class);
        view2131296410 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its queued
        // re-enable, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same onViewClicked, which tells them apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record_date, "field 'llRecordDate' and method 'onViewClicked'");
        target.llRecordDate = Utils.castView(view, R.id.ll_record_date, "field 'llRecordDate'", LinearLayout.class);
        view2131297122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record_photo, "field 'llRecordPhoto' and method 'onViewClicked'");
        target.llRecordPhoto = Utils.castView(view, R.id.ll_record_photo, "field 'llRecordPhoto'", LinearLayout.class);
        view2131297124 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_record_file, "field 'llRecordFile' and method 'onViewClicked'");
        target.llRecordFile = Utils.castView(view, R.id.ll_record_file, "field 'llRecordFile'", LinearLayout.class);
        view2131297123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recordMenu = Utils.findRequiredViewAsType(source, R.id.record_menu, "field 'recordMenu'", LinearLayout.class);
        target.recordList = Utils.findRequiredViewAsType(source, R.id.recordList, "field 'recordList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRecordActivity target = this.target;
        if (target == null) {
            // A second unbind fails loudly instead of clearing fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.search = null;
        target.back = null;
        target.llRecordDate = null;
        target.llRecordPhoto = null;
        target.llRecordFile = null;
        target.recordMenu = null;
        target.recordList = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131297122.setOnClickListener(null);
        view2131297122 = null;
        view2131297124.setOnClickListener(null);
        view2131297124 = null;
        view2131297123.setOnClickListener(null);
        view2131297123 = null;
    }
}
