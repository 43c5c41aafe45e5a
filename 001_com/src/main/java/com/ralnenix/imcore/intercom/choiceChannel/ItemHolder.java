/*
 * Shows one channel row with its name and whether it is free (status 0) or taken. It remembers the
 * position from the last bind and forwards a click with that position to the adapter's listener.
 */
package com.ralnenix.imcore.intercom.choiceChannel;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenix.imcore.R;
import com.ralnenix.model.ChoiceChannelBean;

class ItemHolder extends RecyclerView.ViewHolder {

    private TextView tv_channel_name,tv_status;
    private ImageView iv_arrow;
    private ChoiceChannelAdapter.OnListener listener;
    /**
     * Holds the position from the last bind, which is what a click reports.
     */
    private int curPos; //当前条目位置

    public ItemHolder(View itemView) {
        super(itemView);

        tv_channel_name = itemView.findViewById(R.id.tv_channel_name);
        tv_status = itemView.findViewById(R.id.tv_status);
        iv_arrow = itemView.findViewById(R.id.iv_arrow);
        // Installed once per holder. It reads listener when clicked, so a listener set after
        // construction still works. Rows of any status forward the click.
        itemView.setOnClickListener(v -> {
            if (listener != null){
                listener.OnClick(curPos);
            }
        });

    }

    public void setData(ChoiceChannelBean.Content content, int pos){
        this.curPos = pos;
        if (content.channelName != null){
            tv_channel_name.setText(content.channelName);
        }else{
            // Fallback text when the entry has no name.
            tv_channel_name.setText("频道");
        }

        // Both are hidden first so that a recycled holder does not keep the previous row's arrow
        // or label.
        tv_status.setVisibility(View.INVISIBLE);
        iv_arrow.setVisibility(View.INVISIBLE);
        // Status 0 shows the arrow and dark text. Any other value shows the taken label and grey
        // text.
        if (content.status == 0){
            //可以加入
            iv_arrow.setVisibility(View.VISIBLE);
            tv_channel_name.setTextColor(Color.parseColor("#161D27"));
        }else{
            //占用
            tv_status.setVisibility(View.VISIBLE);
            tv_channel_name.setTextColor(Color.parseColor("#BBBBBB"));
            tv_status.setText("已占用");
        }
    }

    public void setListener(ChoiceChannelAdapter.OnListener listener){
        this.listener = listener;
    }
}
