// Stand-in for XPopup (com.lxj.xpopup, not served by any registry): a list of texts (with icons) attached to a view; a tap reports the item and closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {

    private String[] mData = new String[0];
    private int[] mIconIds;
    private OnSelectListener mSelectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        mData = data;
        mIconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < mData.length; i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding * 2, padding);
            if (mIconIds != null && i < mIconIds.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(mIconIds[i]);
                icon.setPadding(0, 0, padding, 0);
                row.addView(icon);
            }
            TextView text = new TextView(getContext());
            text.setText(mData[i]);
            text.setTextColor(Color.BLACK);
            text.setTextSize(15);
            row.addView(text);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSelectListener != null) {
                        mSelectListener.onSelect(position, mData[position]);
                    }
                    dismiss();
                }
            });
            list.addView(row);
        }
        addView(list);
    }
}
