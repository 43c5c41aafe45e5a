/*
 * Shows a dimmed dialog offering to save or open an approval file, labelled with its save path,
 * and reports the tapped button to an OnItemClickListener as TYPE_SAVE or TYPE_OPEN. The listener
 * constructor binds its views through initView. The other constructors bind them inline with no
 * listener, and can make the Back key show a toast instead of closing the dialog.
 */
package com.ralnenix.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralnenix.mydefineview.MyToast;
import com.teltetix.im.R;

public class ApprovalFileDialog extends BaseDialog {

    public static final int TYPE_SAVE = 0;
    public static final int TYPE_OPEN = 1;
    private OnItemClickListener clickListener;
    private Animation loadingAnimation;

    private   TextView saveFile;
    private   TextView openFile;
    private   TextView filePath;

    private   boolean  canNotCancel;                  //是否禁止使用物理按键取消dialog
    private   String backTipMsg;
    private   String path;


    /**
     * Passes a null path and no listener, so the buttons do nothing when tapped.
     */
    public ApprovalFileDialog(Context context) {
        this(context,null);

    }

    /**
     * The setContentView here is replaced by the one in initView, so the approval-file layout is
     * what shows; path is set first because initView writes it into the label.
     */
    public ApprovalFileDialog(Context context, String path, OnItemClickListener clickListener) {
        super(context);
        this.path=path;
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_phone);
        initView();

    }

    /**
     * Back closes the dialog normally, as canNotCancel is passed false. The label is written after
     * delegation because the four-argument constructor never sets it, and a null path is printed
     * as the text null.
     */
    public ApprovalFileDialog(Context context, String  path) {
        this(context, path,false , null);
        this.path=path;
        filePath.setText("文件保存路径: " +path  );
    }

    /**
     * Never sets clickListener, so buttons built here do nothing when tapped.
     */
    public ApprovalFileDialog(Context context,  String path, boolean canNotCancel, String backTipMsg) {
        super(context);
        this.canNotCancel = canNotCancel;
        this.backTipMsg = backTipMsg;
        setContentView(R.layout.dialog_approval_file);
         filePath= findViewById(R.id.filePath);
         saveFile = findViewById(R.id.save_file);
         openFile = findViewById(R.id.open_file);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Replaces every existing window flag with dim-behind alone; a dimAmount of 0.4 darkens
        // what lies behind by 40 percent.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        saveFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ApprovalFileDialog.this, TYPE_SAVE);
                }
            }
        });
        openFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(ApprovalFileDialog.this,TYPE_OPEN);
                }
            }
        });
    }


    /**
     * Used only by the listener constructor; these handlers call clickListener without a null
     * check, so that constructor needs a non-null listener.
     */
    private void initView() {
        setContentView(R.layout.dialog_approval_file);
        filePath=  findViewById(R.id.filePath);
        saveFile = findViewById(R.id.save_file);
        openFile = findViewById(R.id.open_file);
        filePath.setText("文件保存路径: " +path  );
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.4f;
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        saveFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick(ApprovalFileDialog.this, TYPE_SAVE);
            }
        });
        openFile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.onClick(ApprovalFileDialog.this,TYPE_OPEN);
            }
        });
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
        super.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With canNotCancel true, Back is consumed and backTipMsg appears as a short toast, so the
        // dialog stays open; any other key, or Back when cancellable, gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && canNotCancel) {
            MyToast.showShortToast(getContext(), backTipMsg);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Receives the dialog itself and TYPE_SAVE (0) or TYPE_OPEN (1).
     */
    public interface OnItemClickListener {
        void onClick(ApprovalFileDialog dialog, int type);

    }
}
