/*
 * Displays one meeting row and turns its touches into OnClickListener calls. setData copies the
 * bound item's position, id, name, pin flag, creator and join state into fields. The click
 * handlers, registered once in the constructor, read those fields, so each event reports the item
 * bound most recently. A row tap goes to jumpManager, a tap on tv_join goes to onClick, and a long
 * press goes to onLongClick.
 */
package com.ralnenix.imcore.intercom.start;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenix.imcore.R;
import com.ralnenix.model.IntercomStartBean;

class ItemViewHolder extends RecyclerView.ViewHolder {
    private ConstraintLayout cl_root;
    private TextView tv_join;
    private TextView tv_desc;
    private TextView tv_time;
    private ImageView iv_top;
    /**
     * Adapter position recorded at bind time; the activity uses it to look up the meeting id and
     * the row to delete.
     */
    private int curPos = 0;
    private String meetingId;
    private String curMeetingName;
    private int top;
    private String createUser;
    private boolean isJoin = false;
    private IntercomStartAdapter.OnClickListener listener;


    public ItemViewHolder(View view) {
        super(view);
        cl_root = view.findViewById(R.id.cl_root);
        tv_join = view.findViewById(R.id.tv_join);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_time = view.findViewById(R.id.tv_time);
        iv_top = view.findViewById(R.id.iv_top);

        view.setOnClickListener(v -> {//跳到管理界面
            if (listener != null) {
                listener.jumpManager(createUser, meetingId, isJoin);
            }
        });
        tv_join.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(curPos, isJoin, curMeetingName);
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    // tv_desc is passed as the view for the menu to attach to, and top is the
                    // item's pin flag.
                    listener.onLongClick(curPos, meetingId, curMeetingName, top, tv_desc);
                }
                // Returning true consumes the long press, so the row's ordinary click handler does
                // not also fire.
                return true;
            }
        });
    }

    public void setListener(IntercomStartAdapter.OnClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setData(IntercomStartBean.Item item, int pos, String myId) {
        curPos = pos;
        meetingId = item.id;
        top = item.top;
        createUser = item.createUserId;
        // A null name shows a placeholder label, but curMeetingName becomes an empty string, so
        // listeners receive "" rather than the placeholder.
        if (item.meetingName != null) {
            tv_desc.setText(item.meetingName);
            curMeetingName = item.meetingName;
        } else {
            tv_desc.setText("未命名");
            curMeetingName = "";
        }

        // Any non-zero status counts as in progress and sets isJoin. For example, chatingNum 3
        // shows "3人在对讲", and a count of 0 falls back to the generic in-progress label.
        if (item.status != 0) {//会话中
            if (item.chatingNum != 0) {
                tv_time.setText(item.chatingNum + "人在对讲");
            } else {
                tv_time.setText("语音对讲中");
            }
            tv_time.setTextColor(Color.parseColor("#FE911D"));
            tv_join.setText("加入");
            isJoin = true;
        } else {//未会话
            tv_time.setText("上次对讲时间:" + item.updatetime);
            tv_time.setTextColor(Color.parseColor("#999999"));
            isJoin = false;
            tv_join.setText("发起");
        }

        // Only top == 1 shows the pin icon. INVISIBLE keeps the icon's space, so unpinned rows
        // keep the same layout.
        if (item.top == 1) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.INVISIBLE);
        }

    }

}
