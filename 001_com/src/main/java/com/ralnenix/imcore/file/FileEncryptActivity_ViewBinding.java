/*
 * Binds the views of a FileEncryptActivity layout to the activity's fields and forwards clicks on
 * eight of them to its one onViewClicked method. The constructors perform every lookup up front.
 * Each clickable view is also stored in a private field, which is what lets unbind detach the
 * listeners later. unbind nulls the twenty-three view fields on the activity, clears the eight
 * listeners and releases all references, and it throws if invoked twice.
 */
package com.ralnenix.imcore.file;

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

import com.ralnenix.imcore.R;

public class FileEncryptActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bound views; unbind nulls it, and a null value means the binding is
     * already released.
     */
    private FileEncryptActivity target;

    /**
     * Eight retained clickable views, used only by unbind to remove their listeners.
     */
    private View view2131296891;
    private View view2131296331;
    private View view2131297274;
    private View view2131297070;
    private View view2131297149;
    private View view2131297039;
    private View view2131296697;
    private View view2131297068;

    /**
     * Searches from the window's decor view, so the activity's layout must be set before this
     * constructor is called.
     */
    @UiThread
    public FileEncryptActivity_ViewBinding(FileEncryptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or mismatched class under source throws immediately, leaving the activity
     * only partly bound.
     */
    @UiThread
    public FileEncryptActivity_ViewBinding(final FileEncryptActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view2131296891 = view;
        // The debounced listener ignores rapid repeat taps and passes the tapped view to
        // onViewClicked. The back button, addFile, modify, the four row layouts and encryption all
        // share this single entry point.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title, rightIm and rightText are display-only here. Unlike the back button they get no
        // listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rightIm = Utils.findRequiredViewAsType(source, R.id.right_im, "field 'rightIm'", ImageView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        // addFile is required to be a TextView; it is both stored on the activity and wired to the
        // shared click handler.
        view = Utils.findRequiredView(source, R.id.add_file, "field 'addFile' and method 'onViewClicked'");
        target.addFile = Utils.castView(view, R.id.add_file, "field 'addFile'", TextView.class);
        view2131296331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
        // fileAttribute is a LinearLayout grouping the file details; only its fields are bound,
        // and it takes no taps.
        target.fileAttribute = Utils.findRequiredViewAsType(source, R.id.file_attribute, "field 'fileAttribute'", LinearLayout.class);
        target.fileSize = Utils.findRequiredViewAsType(source, R.id.file_size, "field 'fileSize'", TextView.class);
        // modify is clickable, while the neighbouring fileArrow is a plain image lookup.
        view = Utils.findRequiredView(source, R.id.modify, "field 'modify' and method 'onViewClicked'");
        target.modify = Utils.castView(view, R.id.modify, "field 'modify'", TextView.class);
        view2131297274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fileArrow = Utils.findRequiredViewAsType(source, R.id.file_arrow, "field 'fileArrow'", ImageView.class);
        // llFile is a LinearLayout, whereas llValidPeriod, llAuthority and llExtract below are
        // checked as RelativeLayout. Changing a row's container class in the layout requires the
        // matching change here.
        view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
        target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        view2131297070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.validPeriod = Utils.findRequiredViewAsType(source, R.id.valid_period, "field 'validPeriod'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_valid_period, "field 'llValidPeriod' and method 'onViewClicked'");
        target.llValidPeriod = Utils.castView(view, R.id.ll_valid_period, "field 'llValidPeriod'", RelativeLayout.class);
        view2131297149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // name, authority and authorityArrow only display state. Taps on the authority row are
        // caught by llAuthority instead.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.authority = Utils.findRequiredViewAsType(source, R.id.authority, "field 'authority'", TextView.class);
        target.authorityArrow = Utils.findRequiredViewAsType(source, R.id.authority_arrow, "field 'authorityArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_authority, "field 'llAuthority' and method 'onViewClicked'");
        target.llAuthority = Utils.castView(view, R.id.ll_authority, "field 'llAuthority'", RelativeLayout.class);
        view2131297039 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // encryption is the last TextView wired to onViewClicked before the extract row.
        view = Utils.findRequiredView(source, R.id.encryption, "field 'encryption' and method 'onViewClicked'");
        target.encryption = Utils.castView(view, R.id.encryption, "field 'encryption'", TextView.class);
        view2131296697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rightTwo, extract and extractArrow are plain lookups with no click handling.
        target.rightTwo = Utils.findRequiredViewAsType(source, R.id.right_two, "field 'rightTwo'", ImageView.class);
        target.extract = Utils.findRequiredViewAsType(source, R.id.extract, "field 'extract'", TextView.class);
        target.extractArrow = Utils.findRequiredViewAsType(source, R.id.extract_arrow, "field 'extractArrow'", ImageView.class);
        // llExtract is cast to RelativeLayout in this binding, so the layout behind
        // FileEncryptActivity must use that class for this id.
        view = Utils.findRequiredView(source, R.id.ll_extract, "field 'llExtract' and method 'onViewClicked'");
        target.llExtract = Utils.castView(view, R.id.ll_extract, "field 'llExtract'", RelativeLayout.class);
        view2131297068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FileEncryptActivity target = this.target;
        // The first unbind clears this.target, so a second call reaches this check and throws
        // rather than touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-three view fields on the activity are nulled so it stops referencing the
        // released views.
        target.imBack = null;
        target.title = null;
        target.rightIm = null;
        target.rightText = null;
        target.addFile = null;
        target.fileIcon = null;
        target.fileName = null;
        target.fileAttribute = null;
        target.fileSize = null;
        target.modify = null;
        target.fileArrow = null;
        target.llFile = null;
        target.validPeriod = null;
        target.llValidPeriod = null;
        target.name = null;
        target.authority = null;
        target.authorityArrow = null;
        target.llAuthority = null;
        target.encryption = null;
        target.rightTwo = null;
        target.extract = null;
        target.extractArrow = null;
        target.llExtract = null;

        // Listeners are cleared view by view. The anonymous callbacks capture the activity, and
        // removing them breaks that link from each view.
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131297274.setOnClickListener(null);
        view2131297274 = null;
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131297149.setOnClickListener(null);
        view2131297149 = null;
        view2131297039.setOnClickListener(null);
        view2131297039 = null;
        view2131296697.setOnClickListener(null);
        view2131296697 = null;
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
    }
}
