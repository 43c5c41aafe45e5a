/*
 * Connects SendTrajectoryActivity's annotated fields to views found by id under a root view. It
 * also wires click listeners that forward taps on im_back and order to the activity's two
 * onViewClicked overloads. unbind clears every field and both listeners, and it can run only once
 * per binding.
 */
package com.ralnenix.imcore.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralnenix.imcore.R;

public class SendTrajectoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private SendTrajectoryActivity target;

    /**
     * The two views that got click listeners are kept so unbind can remove those listeners.
     */
    private View imBackView;
    private View orderView;

    @UiThread
    public SendTrajectoryActivity_ViewBinding(SendTrajectoryActivity target) {
        // With no root given, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendTrajectoryActivity_ViewBinding(final SendTrajectoryActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is absent. The same view is also cast and
        // stored in the field.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        imBackView = view;
        // The listener is debounced, so a rapid repeat tap is dropped. It calls the overload that
        // takes the view, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        target.sender = Utils.findRequiredViewAsType(source, R.id.sender, "field 'sender'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.nullData = Utils.findRequiredViewAsType(source, R.id.null_data, "field 'nullData'", LinearLayout.class);
        target.rightTwo = Utils.findRequiredViewAsType(source, R.id.right_two, "field 'rightTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
        target.order = Utils.castView(view, R.id.order, "field 'order'", ImageView.class);
        orderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The order view calls the no-argument overload, which toggles the sort order.
                target.onViewClicked();
            }
        });
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendTrajectoryActivity target = this.target;
        // A second call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imBack = null;
        target.title = null;
        target.rightIm = null;
        target.rightText = null;
        target.listView = null;
        target.sender = null;
        target.refreshLayout = null;
        target.header = null;
        target.footer = null;
        target.rlNoData = null;
        target.nullData = null;
        target.rightTwo = null;
        target.order = null;
        target.fileName = null;

        // Listeners are removed so the views no longer hold references back into the activity.
        imBackView.setOnClickListener(null);
        imBackView = null;
        orderView.setOnClickListener(null);
        orderView = null;
    }
}
