/*
 * Shows a fixed-size popup for one meeting entry, anchored below or above a view, with a
 * pin-toggle label and a delete action. show stores the meetingId and top value that the two
 * buttons later pass to OnListener, so a click always reports the entry from the most recent show.
 */
package com.ralnenix.imcore.intercom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.imagepicker.util.Utils;
import com.ralnenix.imcore.R;

public class PopDialog {
    private String meetingId;
    private int top;
    private PopupWindow popupWindow;
    private int h, xOffset;
    private View root;
    private OnListener listener;
    private TextView tv_name, tv_top, tv_delete;


    public PopDialog(Context context) {

        root = View.inflate(context, R.layout.layout_pop_intercomstart, null);
        int w = Utils.dp2px(context, 217);
        h = Utils.dp2px(context, 125);
        popupWindow = new PopupWindow(root, w, h);
        popupWindow.setOutsideTouchable(true);
        // Half the screen width minus half the popup width, e.g. 540 - 325 = 215 for a 1080 px
        // screen and w = 651 px. The offset counts from the anchor's left edge, so the popup is
        // centred on screen when the anchor starts at the left edge.
        xOffset = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2 - w / 2;
        initView(root);
        initListener();
    }

    private void initView(View v) {
        tv_name = v.findViewById(R.id.tv_name);
        tv_top = v.findViewById(R.id.tv_top);
        tv_delete = v.findViewById(R.id.tv_delete);
    }

    private void initListener() {
        tv_top.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTop(meetingId, top);
            }
        });
        tv_delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(meetingId);
            }
        });

    }

    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    /**
     * An empty or null name returns before anything is stored. top 0 labels the button as pin, and
     * any other value as unpin. If the popup is already showing, only the texts and stored values
     * change, not its position.
     */
    public void show(String name, String meetingId, int top, View v, boolean up) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        tv_name.setText(name);
        this.meetingId = meetingId;
        this.top = top;
        if (top == 0) {
            tv_top.setText("置顶");
        } else {
            tv_top.setText("取消置顶");
        }
        if (popupWindow == null) {
            return;
        }
        if (!popupWindow.isShowing()) {
            if (up) {
                // Moving down by -h minus the anchor height puts the popup just above the anchor
                // instead of below it; for example, h = 375 and an anchor 150 high gives -525.
                popupWindow.showAsDropDown(v, xOffset, -h - v.getHeight());
            } else {
                popupWindow.showAsDropDown(v, xOffset, 0);
            }

        }
    }

    public void dismiss() {
        if (popupWindow == null) {
            return;
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    public interface OnListener {
        void onTop(String meetingId, int top);

        void onDelete(String meetingId);


    }

}
