/*
 * Looks up the views of a FileDetailsActivity layout, assigns them to the activity's fields and
 * routes clicks on nine of them to the activity's one onViewClicked method. Either constructor
 * does all lookups at once. Each clickable view is also kept in a private field so unbind can
 * detach exactly the listeners installed here. unbind clears the twenty-six view fields on the
 * activity, then removes the nine listeners. It throws if called a second time.
 */
package com.ralnenix.imcore.file;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenix.imcore.R;

import me.codeboy.android.aligntextview.AlignTextView;

public class FileDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is null once unbind has run, and unbind uses that to reject a
     * repeat call.
     */
    private FileDetailsActivity target;

    /**
     * One field per clickable view, nine in all. They are held only so unbind can clear their
     * listeners, and are nulled afterwards.
     */
    private View view2131296891;
    private View view2131297424;
    private View view2131296733;
    private View view2131297590;
    private View view2131297331;
    private View view2131296599;
    private View view2131297096;
    private View view2131297064;
    private View view2131297068;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    @UiThread
    public FileDetailsActivity_ViewBinding(FileDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any ancestor of the bound views. Every lookup below is required, so one
     * missing id or wrong view class aborts the whole binding with an exception.
     */
    @UiThread
    public FileDetailsActivity_ViewBinding(final FileDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView locates the view, then castView checks it against ImageView. Either
        // step throws with the quoted field description in its message if the layout does not
        // match.
        view = Utils.findRequiredView(source, R.id.im_back, "field 'imBack' and method 'onViewClicked'");
        target.imBack = Utils.castView(view, R.id.im_back, "field 'imBack'", ImageView.class);
        view2131296891 = view;
        // Debounced, so a burst of taps delivers only the first to onViewClicked. The handler
        // receives the tapped view and must tell the nine sources apart itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // In this layout rightIm is clickable, so it is kept for unbind and its taps reach the
        // same onViewClicked as the back button.
        view = Utils.findRequiredView(source, R.id.right_im, "field 'rightIm' and method 'onViewClicked'");
        target.rightIm = Utils.castView(view, R.id.right_im, "field 'rightIm'", ImageView.class);
        view2131297424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        // Display-only text views with no listener. The activity is expected to fill them after
        // binding.
        target.fileHave = Utils.findRequiredViewAsType(source, R.id.file_have, "field 'fileHave'", TextView.class);
        target.fileType = Utils.findRequiredViewAsType(source, R.id.file_type, "field 'fileType'", TextView.class);
        target.fileTermValidity = Utils.findRequiredViewAsType(source, R.id.file_term_validity, "field 'fileTermValidity'", TextView.class);
        // fileAuthority, sendTrajectory and openFile are each bound as TextView and also made
        // clickable. castView fails if the layout declares a different class for any of them.
        view = Utils.findRequiredView(source, R.id.file_authority, "field 'fileAuthority' and method 'onViewClicked'");
        target.fileAuthority = Utils.castView(view, R.id.file_authority, "field 'fileAuthority'", TextView.class);
        view2131296733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_trajectory, "field 'sendTrajectory' and method 'onViewClicked'");
        target.sendTrajectory = Utils.castView(view, R.id.send_trajectory, "field 'sendTrajectory'", TextView.class);
        view2131297590 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_file, "field 'openFile' and method 'onViewClicked'");
        target.openFile = Utils.castView(view, R.id.open_file, "field 'openFile'", TextView.class);
        view2131297331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // fileIcon, rightTwo and decryptAuthority are plain lookups; taps on them are not wired
        // here.
        target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
        target.rightTwo = Utils.findRequiredViewAsType(source, R.id.right_two, "field 'rightTwo'", ImageView.class);
        target.decryptAuthority = Utils.findRequiredViewAsType(source, R.id.decrypt_authority, "field 'decryptAuthority'", TextView.class);
        view = Utils.findRequiredView(source, R.id.decrypt_list, "field 'decryptList' and method 'onViewClicked'");
        target.decryptList = Utils.castView(view, R.id.decrypt_list, "field 'decryptList'", TextView.class);
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // decryptExtract gets no listener. llModify, llDestruction and llExtract below each
        // forward taps to onViewClicked, so that method decides what each row does.
        target.decryptExtract = Utils.findRequiredViewAsType(source, R.id.decrypt_extract, "field 'decryptExtract'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_modify, "field 'llModify' and method 'onViewClicked'");
        target.llModify = Utils.castView(view, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
        view2131297096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_destruction, "field 'llDestruction' and method 'onViewClicked'");
        target.llDestruction = Utils.castView(view, R.id.ll_destruction, "field 'llDestruction'", LinearLayout.class);
        view2131297064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_extract, "field 'llExtract' and method 'onViewClicked'");
        target.llExtract = Utils.castView(view, R.id.ll_extract, "field 'llExtract'", LinearLayout.class);
        view2131297068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image and text views inside the modify, destruction and extract rows are looked up
        // separately. The clickable parent layouts and their labels are therefore distinct fields
        // that the activity can update independently.
        target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
        target.modifyImage = Utils.findRequiredViewAsType(source, R.id.modify_image, "field 'modifyImage'", ImageView.class);
        target.modifyText = Utils.findRequiredViewAsType(source, R.id.modify_text, "field 'modifyText'", TextView.class);
        target.destructionImage = Utils.findRequiredViewAsType(source, R.id.destruction_image, "field 'destructionImage'", ImageView.class);
        target.destructionText = Utils.findRequiredViewAsType(source, R.id.destruction_text, "field 'destructionText'", TextView.class);
        target.extractImage = Utils.findRequiredViewAsType(source, R.id.extract_image, "field 'extractImage'", ImageView.class);
        target.extractText = Utils.findRequiredViewAsType(source, R.id.extract_text, "field 'extractText'", TextView.class);
        // fileName is checked against AlignTextView from the aligntextview library. The layout
        // must declare that class here, or the cast check throws.
        target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", AlignTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileDetailsActivity target = this.target;
        // Guard against a repeat call: the first call cleared this.target, so reaching here again
        // means the views were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field on the activity is nulled, so after unbind the activity no longer
        // references the old view hierarchy through these fields.
        target.imBack = null;
        target.title = null;
        target.rightIm = null;
        target.rightText = null;
        target.fileHave = null;
        target.fileType = null;
        target.fileTermValidity = null;
        target.fileAuthority = null;
        target.sendTrajectory = null;
        target.openFile = null;
        target.fileIcon = null;
        target.rightTwo = null;
        target.decryptAuthority = null;
        target.decryptList = null;
        target.decryptExtract = null;
        target.llModify = null;
        target.llDestruction = null;
        target.llExtract = null;
        target.llOpen = null;
        target.modifyImage = null;
        target.modifyText = null;
        target.destructionImage = null;
        target.destructionText = null;
        target.extractImage = null;
        target.extractText = null;
        target.fileName = null;

        // Each stored view has its listener removed before the reference is dropped. Otherwise the
        // debounced callbacks, which capture the activity, would keep it reachable from the views.
        view2131296891.setOnClickListener(null);
        view2131296891 = null;
        view2131297424.setOnClickListener(null);
        view2131297424 = null;
        view2131296733.setOnClickListener(null);
        view2131296733 = null;
        view2131297590.setOnClickListener(null);
        view2131297590 = null;
        view2131297331.setOnClickListener(null);
        view2131297331 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131297096.setOnClickListener(null);
        view2131297096 = null;
        view2131297064.setOnClickListener(null);
        view2131297064 = null;
        view2131297068.setOnClickListener(null);
        view2131297068 = null;
    }
}
