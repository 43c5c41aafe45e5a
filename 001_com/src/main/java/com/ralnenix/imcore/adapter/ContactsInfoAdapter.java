/*
 * Backs a list view of enterprise contact nodes and shows one name per row, choosing which name
 * field to show from the level string last passed to notifyData. The adapter keeps its own copy of
 * the items, so callers change the rows only through notifyData or clearData, and each of these
 * triggers a redraw. Each row turns the pressed colour while touched and passes taps to the
 * optional OnItemListener along with that row's contact.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenix.db.domain.EnterpriseContactsInfo;
import com.ralnenix.imcore.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsInfoAdapter extends BaseAdapter {
    /** 节点一级 - key */
    public static String FIRST_LEVEL = "firstLevel";
    /** 节点二级 - key */
    public static String SECOND_LEVEL = "secondLevel";
    /** 节点三级 - key */
    public static String THREE_LEVEL = "threeLevel";

    /**
     * Owned list filled by copying and never null, so getCount works before any data arrives.
     */
    private List<EnterpriseContactsInfo> contactsInfoList = new ArrayList<>();

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Null until notifyData is called; while it is null or matches no level key, getView sets no
     * name text.
     */
    private String level;
    private OnItemListener listener;

    public ContactsInfoAdapter(List<EnterpriseContactsInfo> list, Context mContext) {
        if (list != null) {
            contactsInfoList.addAll(list);
        }
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 设置回调接口
     * */
    public void setItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * @param level 层级
     * @param list 节点列表
     * */
    public void notifyData(String level, List<EnterpriseContactsInfo> list) {
        // The level is stored even when list is null, but only a non-null list replaces the items
        // and triggers notifyDataSetChanged, so a new level with a null list shows only on the
        // next redraw.
        this.level = level;
        if (list != null) {
            contactsInfoList.clear();
            contactsInfoList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 清空数据
     * */
    public void clearData() {
        contactsInfoList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contactsInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return contactsInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read first so the click listener below can capture this row's contact.
        final EnterpriseContactsInfo contactsInfo = contactsInfoList.get(position);
        ViewHolder viewHolder = null;
        View convertViewItem = convertView;
        // A fresh row inflates the layout and caches its two views in a holder stored as the tag;
        // a recycled row reuses that holder instead of looking the views up again.
        if (convertViewItem == null){
            viewHolder = new ViewHolder();
            convertViewItem = inflater.inflate(R.layout.contacts_list_adapter, null);
            viewHolder.rlDepartList = (RelativeLayout)convertViewItem.findViewById(R.id.rl_depart_item);
            viewHolder.departName = (TextView)convertViewItem.findViewById(R.id.depart_name);
            convertViewItem.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertViewItem.getTag();
        }

        // Both listeners are set again on every bind because a recycled row would otherwise keep
        // the listeners, and so the contact, of its previous position.
        viewHolder.rlDepartList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v != null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            v.setBackgroundColor(mContext.getResources().getColor(R.color.info_show_press));
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL: {
                            v.setBackgroundColor(Color.parseColor("#ffffff"));
                            break;
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener still fires
                // after the colour change.
                return false;
            }
        });

        viewHolder.rlDepartList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItem(contactsInfo);
                }
            }
        });

        // Example: with SECOND_LEVEL the row shows sub_sname, and with THREE_LEVEL it shows ename.
        if (contactsInfo != null) {
            // 一级成员列表显示
            if (FIRST_LEVEL.equals(level)) {
                viewHolder.departName.setText(contactsInfo.sname);
            } else if (SECOND_LEVEL.equals(level)) {
                viewHolder.departName.setText(contactsInfo.sub_sname);
            } else if (THREE_LEVEL.equals(level)) {
                viewHolder.departName.setText(contactsInfo.ename);
            }
        }

        return convertViewItem;
    }

    class ViewHolder {
        RelativeLayout rlDepartList;
        TextView departName;
    }

    /**
     * Receives the contact of the tapped row; taps are ignored while no listener is set.
     */
    public interface OnItemListener {
        void onItem(EnterpriseContactsInfo info);
    }
}
