/*
 * Binds the views of a FileAuthorityActivity layout to that activity's fields and sends clicks on
 * four of them to its single onViewClicked method. A constructor looks up every required view
 * under a source view and stores it on the target. It also keeps each clickable view in a private
 * field so that unbind can later detach exactly the listeners set here. unbind clears the fourteen
 * view fields, removes the four listeners and drops every reference, and it can run only once per
 * binding.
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

import com.ralnenix.imcore.R;

public class FileAuthorityActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. unbind sets it to null, which marks the binding as
     * cleared.
     */
    private FileAuthorityActivity target;

    /**
     * Clickable views kept only so unbind can remove the listeners installed in the constructor.
     * Each is null after unbind.
     */
    private View view2131297032;
    private View view2131297598;
    private View view2131297603;
    private View view2131296891;

    /**
     * Convenience constructor that searches the whole window from its decor view. It must run
     * after the activity's content view is set, or the required lookups throw.
     */
    @UiThread
    public FileAuthorityActivity_ViewBinding(FileAuthorityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileAuthorityActivity_ViewBinding(final FileAuthorityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not an
        // ImageView. A layout missing any of these views therefore fails here at bind time, not
        // later through a null field.
        target.allCorrect = Utils.findRequiredViewAsType(source, R.id.all_correct, "field 'allCorrect'", ImageView.class);
        // The same view both fills llAll and gets a listener. The quoted description names both
        // uses so a lookup failure says which field and method were involved.
        view = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
        target.llAll = Utils.castView(view, R.id.ll_all, "field 'llAll'", RelativeLayout.class);
        view2131297032 = view;
        // The debounced listener drops rapid repeat clicks and forwards the clicked view to
        // onViewClicked. All four clickable views share that one handler, so the activity must
        // branch on the view it receives, for example by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.blacklistCorrect = Utils.findRequiredViewAsType(source, R.id.blacklist_correct, "field 'blacklistCorrect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.set_blacklist, "field 'setBlacklist' and method 'onViewClicked'");
        target.setBlacklist = Utils.castView(view, R.id.set_blacklist, "field 'setBlacklist'", RelativeLayout.class);
        view2131297598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.whitelistCorrect = Utils.findRequiredViewAsType(source, R.id.whitelist_correct, "field 'whitelistCorrect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.set_whitelist, "field 'setWhitelist' and method 'onViewClicked'");
        target.setWhitelist = Utils.castView(view, R.id.set_whitelist, "field 'setWhitelist'", RelativeLayout.class);
        view2131297603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view2131296891 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are plain lookups with no listener, so clicks on them are not
        // handled by this binding.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.llWhitelist = Utils.findRequiredViewAsType(source, R.id.ll_whitelist, "field 'llWhitelist'", LinearLayout.class);
        target.llBlacklist = Utils.findRequiredViewAsType(source, R.id.ll_blacklist, "field 'llBlacklist'", LinearLayout.class);
        target.blacklistView = Utils.findRequiredViewAsType(source, R.id.blacklistView, "field 'blacklistView'", RecyclerView.class);
        target.whitelistView = Utils.findRequiredViewAsType(source, R.id.whitelistView, "field 'whitelistView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileAuthorityActivity target = this.target;
        // The first call sets target to null, so a second call throws here instead of nulling
        // fields on an activity that is already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allCorrect = null;
        target.llAll = null;
        target.blacklistCorrect = null;
        target.setBlacklist = null;
        target.whitelistCorrect = null;
        target.setWhitelist = null;
        target.imBack = null;
        target.title = null;
        target.rightIm = null;
        target.rightText = null;
        target.llWhitelist = null;
        target.llBlacklist = null;
        target.blacklistView = null;
        target.whitelistView = null;

        // Clearing each listener lets the anonymous callbacks, which capture target, stop holding
        // the activity once the binding is released.
        view2131297032.setOnClickListener(null);
        view2131297032 = null;
        view2131297598.setOnClickListener(null);
        view2131297598 = null;
        view2131297603.setOnClickListener(null);
        view2131297603 = null;
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
    }
}
